/*
 * Carries a page of goods entries together with an int pageSize. Each entry has an id, name, image
 * URL, speaker name, chapter count and sort value.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ClassKeyBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Stored as given, not derived from the list, so it may differ from list.size().
         */
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private int chapterCount;
            private int goodsId;
            private String goodsImgUrl;
            private String goodsName;
            /**
             * A plain int sort key. The list is returned as loaded, so any ordering by this value
             * is up to callers.
             */
            private int goodsSort;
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

            public int getGoodsSort() {
                return goodsSort;
            }

            public String getSpeakerName() {
                return speakerName;
            }
        }
    }
}
