/*
 * Read-only log response: chapterCardLoglist holds a pageSize and a list of entries, each with a
 * createTimeStr, an int num and a remark.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberKeyRecordBean extends BaseBean {

    private ChapterCardLoglistBean chapterCardLoglist;

    public ChapterCardLoglistBean getChapterCardLoglist() {
        return chapterCardLoglist;
    }

    public static class ChapterCardLoglistBean {

        private List<ListBean> list;
        /**
         * pageSize is stored as given and never compared with the list, so list.size() may differ
         * from it.
         */
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String createTimeStr;
            /**
             * num is an int and defaults to 0 when the entry never had it set.
             */
            private int num;
            private String remark;

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public int getNum() {
                return num;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
