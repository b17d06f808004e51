/*
 * Reply bean for a paged list of course work items, each naming a chapter and a course with an int
 * status and type, plus a finish value.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class TaskChapterBean extends BaseBean {

    private int finish;
    private MyCourseWorkListBean myCourseWorkList;

    public int getFinish() {
        return finish;
    }

    public MyCourseWorkListBean getMyCourseWorkList() {
        return myCourseWorkList;
    }

    public static class MyCourseWorkListBean {

        private List<ListBean> list;
        /**
         * With pageSize and totalCount a caller can tell whether more pages remain: after loading
         * n items, more exist while n < totalCount, e.g. 20 loaded of 35.
         */
        private int pageSize;
        private int totalCount;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public static class ListBean {

            private int chapterId;
            private String chapterName;
            private int courseId;
            /**
             * status and type are plain ints, so a value that was never filled reads as 0.
             */
            private int status;
            private int type;

            public int getChapterId() {
                return chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }
        }
    }
}
