/*
 * Carries one page of history entries: data holds the list and an int pageSize. Each entry has
 * content, a creation time, a group count, an id and a title.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class AiWriteEssayHistoryListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String content;
            /**
             * Kept as text; nothing here parses it into a date.
             */
            private String createTime;
            private int groupCount;
            private int id;
            private String title;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getGroupCount() {
                return groupCount;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
