/*
 * Carries an order confirmation reply: a bookmark item with an activity price and a count, a
 * double coins value, and a list of coupons with cost, ftype, id, time, title and a selection
 * flag. Only the coupon selection flag can change after the object is filled.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BookMarkSureOrderBean extends BaseBean {

    private BookmarkBean bookmark;
    private double coins;
    private List<CouponsListBean> couponsList;

    public BookmarkBean getBookmark() {
        return bookmark;
    }

    public double getCoins() {
        return coins;
    }

    public List<CouponsListBean> getCouponsList() {
        return couponsList;
    }

    public static class CouponsListBean {

        private double cost;
        private int ftype;
        private int id;
        private String time;
        private String title;
        /**
         * Selection flag starts false and is changed only through setSelect; it is the one mutable
         * field in this reply.
         */
        private boolean select;

        public double getCost() {
            return cost;
        }

        public int getFtype() {
            return ftype;
        }

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class BookmarkBean {

        private double activityPrice;
        private int num;

        public double getActivityPrice() {
            return activityPrice;
        }

        public int getNum() {
            return num;
        }
    }
}
