/*
 * Splits search results into two lists under data, courseList and vipCardList; each entry gives an
 * id, name, image and goodsIntegral string, and there is no pageSize.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class IntegralShoppingClassMoreSearchResultBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list can be null independently of the other, so check each one before use.
         */
        private List<DataBean.CourseListBean> courseList;
        private List<DataBean.VipCardListBean> vipCardList;

        public List<DataBean.CourseListBean> getCourseList() {
            return courseList;
        }

        public List<DataBean.VipCardListBean> getVipCardList() {
            return vipCardList;
        }

        /**
         * Has the same four fields as VipCardListBean but is a distinct type, so entries from one
         * list cannot be passed where the other type is expected without copying.
         */
        public static class CourseListBean {

            private String goodsImg;
            /**
             * A String, not a number, so ordering by it needs parsing first: compared as text,
             * "100" sorts before "20".
             */
            private String goodsIntegral;
            private String goodsName;
            private int id;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsIntegral() {
                return goodsIntegral;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getId() {
                return id;
            }
        }

        public static class VipCardListBean {

            private String goodsImg;
            private String goodsIntegral;
            private String goodsName;
            private int id;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsIntegral() {
                return goodsIntegral;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
