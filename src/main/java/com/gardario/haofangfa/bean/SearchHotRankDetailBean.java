/*
 * Response holder for a ranked list page: data has a list of entries and a total page count. Each
 * entry has an id, a type, a sort value, hot and num counters, an image and a name.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchHotRankDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.ListBean> list;
        /**
         * Total page count as an int. When absent it reads as 0, so a caller testing page <
         * totalPage with page 1 would see no further pages.
         */
        private int totalPage;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListBean {

            private int goodsSort;
            private int hot;
            private int id;
            private String img;
            private String name;
            private int num;
            /**
             * type is an int code kept as received.
             */
            private int type;

            public int getGoodsSort() {
                return goodsSort;
            }

            public int getHot() {
                return hot;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public int getType() {
                return type;
            }
        }
    }
}
