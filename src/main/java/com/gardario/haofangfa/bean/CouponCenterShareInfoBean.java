/*
 * Holds one ActivityCouponsBean under activityCoupons, with a coupon's id, title, cost, ftype,
 * time and sharePeople read through getters. cost and sharePeople are strings here, so a caller
 * that needs numbers parses them, and activityCoupons is null when never assigned.
 */
package com.gardario.haofangfa.bean;

public class CouponCenterShareInfoBean extends BaseBean {

    private ActivityCouponsBean activityCoupons;

    public ActivityCouponsBean getActivityCoupons() {
        return activityCoupons;
    }

    public static class ActivityCouponsBean {

        private String cost;
        private int ftype;
        private int id;
        private String sharePeople;
        private String time;
        private String title;

        public String getCost() {
            return cost;
        }

        public int getFtype() {
            return ftype;
        }

        public int getId() {
            return id;
        }

        public String getSharePeople() {
            return sharePeople;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
