/*
 * Holds one coupon entry as data, with the same id, title, cost, ftype and validDate as a
 * CouponAdminListBean entry plus beginDate and endDate. All dates are plain strings, so nothing
 * here parses or compares them, and unassigned ones read as null.
 */
package com.gardario.haofangfa.bean;

public class CouponAdminSendBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String beginDate;
        private int cost;
        private String endDate;
        private int ftype;
        private int id;
        private String title;
        private String validDate;

        public String getBeginDate() {
            return beginDate;
        }

        public int getCost() {
            return cost;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getFtype() {
            return ftype;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getValidDate() {
            return validDate;
        }
    }
}
