/*
 * Keeps gift cards in two lists, receive and noReceive, each holding its own static nested element
 * type with the same fourteen field names. The two element types differ only in how those fields
 * are typed. ReceiveBean uses String for headImage, receiveDate, receiveTime, telephone and
 * vipName and int for orderCode, while NoReceiveBean uses String only for imgPath, vipName and
 * vipPrice; every other field in both is Object. Both lists start as null and are stored by
 * reference without copying.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MyGiftCardBean extends BaseBean {


    /**
     * Null until setReceive is called; an empty list and a missing list are separate cases for
     * code that iterates it.
     */
    private List<ReceiveBean> receive;
    /**
     * Has the same null rule as receive. The two lists are independent, so moving an entry from
     * one to the other means changing both lists.
     */
    private List<NoReceiveBean> noReceive;

    public List<ReceiveBean> getReceive() {
        return receive;
    }

    public void setReceive(List<ReceiveBean> receive) {
        this.receive = receive;
    }

    public List<NoReceiveBean> getNoReceive() {
        return noReceive;
    }

    public void setNoReceive(List<NoReceiveBean> noReceive) {
        this.noReceive = noReceive;
    }

    /**
     * Each Object-typed field here can hold any value, so a reader must check its runtime type
     * before casting; all of them read null until set.
     */
    public static class ReceiveBean {

        private Object createTime;
        private String headImage;
        private Object id;
        private Object imgPath;
        private Object message;
        /**
         * Here orderCode is an int and reads 0 when it was never set, while in NoReceiveBean it is
         * an Object and reads null; code handling both types has to treat the two "no value" cases
         * differently.
         */
        private int orderCode;
        private String receiveDate;
        private Object receiveOrderCode;
        private String receiveTime;
        private Object status;
        private String telephone;
        private String vipName;
        /**
         * vipPrice is an Object here but a String in NoReceiveBean, so one accessor cannot serve
         * both types without a cast or conversion.
         */
        private Object vipPrice;
        private Object winner;

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        /**
         * id is an Object in both element types, so comparing ids across the two lists relies on
         * the equals method of whatever runtime type was stored.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getImgPath() {
            return imgPath;
        }

        public void setImgPath(Object imgPath) {
            this.imgPath = imgPath;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public int getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(int orderCode) {
            this.orderCode = orderCode;
        }

        public String getReceiveDate() {
            return receiveDate;
        }

        public void setReceiveDate(String receiveDate) {
            this.receiveDate = receiveDate;
        }

        public Object getReceiveOrderCode() {
            return receiveOrderCode;
        }

        public void setReceiveOrderCode(Object receiveOrderCode) {
            this.receiveOrderCode = receiveOrderCode;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public Object getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(Object vipPrice) {
            this.vipPrice = vipPrice;
        }

        public Object getWinner() {
            return winner;
        }

        public void setWinner(Object winner) {
            this.winner = winner;
        }
    }

    /**
     * The mirror of ReceiveBean with the same field names but mostly Object types; an instance is
     * not convertible to ReceiveBean, and moving data between them means copying each field.
     */
    public static class NoReceiveBean {

        private Object createTime;
        private Object headImage;
        private Object id;
        /**
         * imgPath is a String here but an Object in ReceiveBean, and it reads null until set.
         */
        private String imgPath;
        private Object message;
        private Object orderCode;
        private Object receiveDate;
        private Object receiveOrderCode;
        private Object receiveTime;
        private Object status;
        private Object telephone;
        private String vipName;
        /**
         * Stored as a String with no numeric parsing or format check, so any text the setter
         * receives is returned unchanged.
         */
        private String vipPrice;
        private Object winner;

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getHeadImage() {
            return headImage;
        }

        public void setHeadImage(Object headImage) {
            this.headImage = headImage;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public Object getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(Object orderCode) {
            this.orderCode = orderCode;
        }

        public Object getReceiveDate() {
            return receiveDate;
        }

        public void setReceiveDate(Object receiveDate) {
            this.receiveDate = receiveDate;
        }

        public Object getReceiveOrderCode() {
            return receiveOrderCode;
        }

        public void setReceiveOrderCode(Object receiveOrderCode) {
            this.receiveOrderCode = receiveOrderCode;
        }

        public Object getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(Object receiveTime) {
            this.receiveTime = receiveTime;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * telephone is an Object here but a String in ReceiveBean.
         */
        public Object getTelephone() {
            return telephone;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * winner is an Object in both element types and reads null until set.
         */
        public Object getWinner() {
            return winner;
        }

        public void setWinner(Object winner) {
            this.winner = winner;
        }
    }
}
