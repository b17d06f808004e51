/*
 * Carries order data as a serializable tree of plain holders: the outer object has a platform
 * number and a data holder, which in turn has an order-status holder, an empty payment holder and
 * two codes. Every type in the tree implements Serializable and every field is a primitive, a
 * String or one of these types, so the tree's own fields serialize together. No method computes
 * anything; each accessor reads or writes one field.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class BuyBookSendFriendBean extends BaseBean implements Serializable {

    private DataBean data;
    private int platformType;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public static class DataBean implements Serializable {

        private OnlinePayJSONObjectBean onlinePayJSONObject;
        private GiveAwayBookOrderBean giveAwayBookOrder;
        /**
         * Independent of the receiveCode inside the give-away order holder; setting one does not
         * update the other, so the two can differ.
         */
        private String receiveCode;
        private String orderCode;

        public GiveAwayBookOrderBean getGiveAwayBookOrder() {
            return giveAwayBookOrder;
        }

        public void setGiveAwayBookOrder(GiveAwayBookOrderBean giveAwayBookOrder) {
            this.giveAwayBookOrder = giveAwayBookOrder;
        }

        public String getReceiveCode() {
            return receiveCode;
        }

        public void setReceiveCode(String receiveCode) {
            this.receiveCode = receiveCode;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public OnlinePayJSONObjectBean getOnlinePayJSONObject() {
            return onlinePayJSONObject;
        }

        public void setOnlinePayJSONObject(OnlinePayJSONObjectBean onlinePayJSONObject) {
            this.onlinePayJSONObject = onlinePayJSONObject;
        }

        /**
         * Declares no fields, so an instance carries nothing but the fact that it is present
         * rather than null.
         */
        public static class OnlinePayJSONObjectBean implements Serializable {
        }

        public static class GiveAwayBookOrderBean implements Serializable  {

            /**
             * An unset status reads as 0; orderStatusRemark is a separate string that nothing
             * keeps in step with this number.
             */
            private int orderStatus;
            private String receiveCode;
            private String orderStatusRemark;
            private String courseImgUrl;

            public String getOrderStatusRemark() {
                return orderStatusRemark;
            }

            public void setOrderStatusRemark(String orderStatusRemark) {
                this.orderStatusRemark = orderStatusRemark;
            }

            public String getCourseImgUrl() {
                return courseImgUrl;
            }

            public void setCourseImgUrl(String courseImgUrl) {
                this.courseImgUrl = courseImgUrl;
            }

            public String getReceiveCode() {
                return receiveCode;
            }

            public void setReceiveCode(String receiveCode) {
                this.receiveCode = receiveCode;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }
        }
    }
}
