/*
 * Carries a page of goods entries under data.list. The entries have the same id, name, image,
 * speaker, chapter count and sort fields as ClassKeyBean's entries, plus goodsPrice and saleNum.
 * The two classes are distinct types, so an entry from one cannot be passed where the other is
 * expected.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ClassSimilarPageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int chapterCount;
            private int goodsId;
            private String goodsImgUrl;
            private String goodsName;
            /**
             * The price is a String, while saleNum below is an int that reads 0 when not filled.
             */
            private String goodsPrice;
            private int goodsSort;
            private int saleNum;
            private String speakerName;

            public int getChapterCount() {
                return chapterCount;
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

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public int getGoodsSort() {
                return goodsSort;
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
