/*
 * Holds one page of history entries: getData gives a DataBean with the entry list and pageSize,
 * and each ListBean carries id, title, score, createTime and imgs. Every field has a getter and no
 * setter, so code outside these classes can't change the values through them.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CompositionCorrectHistoryListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * getList returns this same list object, so edits a caller makes to it change the bean
         * too; it is null, not empty, when never assigned.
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

            private String createTime;
            private int id;
            private String imgs;
            private int score;
            private String title;

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getImgs() {
                return imgs;
            }

            public int getScore() {
                return score;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
