/*
 * Read-only pay-page data: a coins balance, a coupon list, a description string and a
 * VipTalkShowBean with name, image, info and activityPrice. Coupons are the only mutable part.
 * Each CouponList keeps a select flag with a setter, so a caller can mark choices on the objects
 * returned by getCouponList.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberVipPayInfoBean extends BaseBean {

    private double coins;
    private List<CouponList> couponList;
    private String talkShowPurchaseInstructionsBuyDesc;
    private VipTalkShowBean vipTalkShow;

    public double getCoins() {
        return coins;
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }

    public String getTalkShowPurchaseInstructionsBuyDesc() {
        return talkShowPurchaseInstructionsBuyDesc;
    }

    public VipTalkShowBean getVipTalkShow() {
        return vipTalkShow;
    }

    public static class CouponList {

        private double cost;
        private int ftype;
        private int id;
        private String time;
        private String title;
        /**
         * select starts false for every coupon, and nothing in this class enforces that only one
         * coupon is selected at a time.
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

        /**
         * Changes the shared coupon object in place, so the new state is seen wherever that list
         * is held.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class VipTalkShowBean {

        private double activityPrice;
        private String image;
        private String info;
        private String name;

        public double getActivityPrice() {
            return activityPrice;
        }

        public String getImage() {
            return image;
        }

        public String getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }
    }
}
