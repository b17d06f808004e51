/*
 * Carries order data: a single activity entry, a coins string, a list of course entities, a cut
 * price and a list of ResultListBean entries. The activity field and each resultList element share
 * the ResultListBean type, so the same getters read both. Only ResultListBean.select can be
 * changed after the fields are set; all other values are read-only here.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class OrderBean extends BaseBean {

    /**
     * Uses the same type as the resultList elements, so code that handles one can handle the
     * other.
     */
    private ResultListBean activity;
    private String coins;
    private List<CourseEntityList> courseEntityList;
    /**
     * A double, unlike coins and the price strings in CourseEntityList, so it reads 0.0 rather
     * than null when unset.
     */
    private double cutCoursePrice;
    private List<ResultListBean> resultList;
    private boolean couponWarn;

    public ResultListBean getActivity() {
        return activity;
    }

    public String getCoins() {
        return coins;
    }

    public List<CourseEntityList> getCourseEntityList() {
        return courseEntityList;
    }

    public double getCutCoursePrice() {
        return cutCoursePrice;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public boolean isCouponWarn() {
        return couponWarn;
    }

    public static class CourseEntityList {

        private String goodActivityPrice;
        private String goodImgUrl;
        private String goodName;
        private int goodType;

        public String getGoodActivityPrice() {
            return goodActivityPrice;
        }

        public String getGoodImgUrl() {
            return goodImgUrl;
        }

        public String getGoodName() {
            return goodName;
        }

        public int getGoodType() {
            return goodType;
        }
    }

    public static class ResultListBean {

        private String beginDate;
        private String cost;
        private String endDate;
        private int ftype;
        private int id;
        private String time;
        private String title;
        /**
         * The only mutable field in this file: setSelect lets callers mark an entry while the rest
         * stay fixed.
         */
        private boolean select;

        public String getBeginDate() {
            return beginDate;
        }

        public String getCost() {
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
}
