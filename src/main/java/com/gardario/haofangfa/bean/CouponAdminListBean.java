/*
 * Holds a response whose data is a list of coupon entries, each with id, title, cost, ftype and
 * validDate read through getters. cost is an int here, unlike the String cost in CouponCenterBean,
 * so callers format it themselves.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CouponAdminListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int cost;
        private int ftype;
        private int id;
        private String title;
        private String validDate;

        public int getCost() {
            return cost;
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
