/*
 * Read-only list response shaped like MyClassBuyedBean but flatter: data holds the item list
 * directly, with no paging holder, no totalPage and no chapter update counters.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MyClassBuyedListenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * DataBean.ListBean refers to the nested class below inside this DataBean. It is a
         * different type from MyClassBuyedBean's ListBean despite sharing fields, so items cannot
         * be shared between the two lists.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int chapterCount;
            private int goodsId;
            private int goodsSort;
            private String imgurl;
            private String name;
            private String speakerName;

            public int getChapterCount() {
                return chapterCount;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getGoodsSort() {
                return goodsSort;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getName() {
                return name;
            }

            public String getSpeakerName() {
                return speakerName;
            }
        }
    }
}
