/*
 * Holds a list of coupon entries plus an int couponManager read beside it. Each ResultListBean
 * exposes every field through a getter, and cost, ftype, id, time, title and validDate also have
 * setters, so callers can build or edit an entry; couponColorType, giveFlag and limits have no
 * setter.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CouponBean extends BaseBean {

    private int couponManager;
    /**
     * getResultList returns this same list object, so adding or removing entries through it
     * changes the bean; it is null when never assigned.
     */
    private List<ResultListBean> resultList;

    public int getCouponManager() {
        return couponManager;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {

        /**
         * The setters below store the passed value as is; nothing checks ranges, so a negative
         * cost or a null title is kept.
         */
        private int cost;
        private int couponColorType;
        private int ftype;
        private int giveFlag;
        private int id;
        private int limits;
        private String time;
        private String title;
        private String validDate;

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public int getCouponColorType() {
            return couponColorType;
        }

        public int getFtype() {
            return ftype;
        }

        public void setFtype(int ftype) {
            this.ftype = ftype;
        }

        public int getGiveFlag() {
            return giveFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLimits() {
            return limits;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }
    }
}
