/*
 * Holds three separate lists at the top level, courseOrVipCardList, goodsList and virtualList,
 * whose entries each give an id, name, image and goodsIntegral string.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class IntegralShoppingListBean extends BaseBean {

    /**
     * Each list can be null on its own when the source omitted it.
     */
    private List<CourseOrVipCardListBean> courseOrVipCardList;
    private List<GoodsListBean> goodsList;
    private List<VirtualListBean> virtualList;

    public List<CourseOrVipCardListBean> getCourseOrVipCardList() {
        return courseOrVipCardList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<VirtualListBean> getVirtualList() {
        return virtualList;
    }

    /**
     * The three nested entry types have identical fields but are distinct classes, so code that
     * handles all three must treat each type separately or copy between them.
     */
    public static class CourseOrVipCardListBean {

        private String goodsImg;
        /**
         * Text rather than a number; compared as strings, "100" comes before "20", so parse before
         * sorting.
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

    public static class GoodsListBean {

        private String goodsImg;
        private String goodsIntegral;
        private String goodsName;
        /**
         * Ids belong to each list; nothing here stops the same id appearing in two lists.
         */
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

    public static class VirtualListBean {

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
