/*
 * Holds one page of goods entries: data wraps the list and pageSize, and each entry gives a goods
 * id, name, image, price, sort, type and sale count along with a chapter count, duration and
 * speaker name.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class HomeMoreListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the source had no list.
         */
        private List<ListBean> list;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            /**
             * Both chapterCount and saleNum read 0 when absent, which looks the same as a real
             * zero.
             */
            private int chapterCount;
            private String chapterDuration;
            private int goodsId;
            private String goodsImgUrl;
            private String goodsName;
            /**
             * A boxed Double, unlike the other numeric fields, so it can be null; assigning
             * getGoodsPrice() to a primitive double then throws NullPointerException.
             */
            private Double goodsPrice;
            private int goodsSort;
            private int goodsType;
            private int saleNum;
            private String speakerName;

            public int getChapterCount() {
                return chapterCount;
            }

            public String getChapterDuration() {
                return chapterDuration;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public Double getGoodsPrice() {
                return goodsPrice;
            }

            public int getGoodsSort() {
                return goodsSort;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getSpeakerName() {
                return speakerName;
            }
        }
    }
}
