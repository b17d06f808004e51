/*
 * Wraps a paged history list: data holds a pageSize and a list of ListBean entries, each with a
 * creation time, an id, an image, a question count and a type.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PhotoAnswerHistoryListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Sits beside the list rather than inside each entry, so one page size covers the whole
         * list.
         */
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
            private String img;
            private int questionsCount;
            private int type;

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getQuestionsCount() {
                return questionsCount;
            }

            public int getType() {
                return type;
            }
        }
    }
}
