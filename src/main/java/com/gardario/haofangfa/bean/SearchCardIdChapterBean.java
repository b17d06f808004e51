/*
 * Response holder for one page of chapters. data holds the chapter list and a page size. Each
 * chapter carries an id, a name, a type, a duration, a video path and three int playback counters,
 * all read-only here.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchCardIdChapterBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.ListBean> list;
        /**
         * Page size is kept as received and is not checked against list.size().
         */
        private int pageSize;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            /**
             * Duration is a string while time is an int; the class does not convert between them
             * or keep them in step.
             */
            private String chapterduration;
            private String chaptername;
            private int chaptertype;
            private int id;
            /**
             * playPlan and playTotal are separate ints, with no check that one stays within the
             * other.
             */
            private int playPlan;
            private int playTotal;
            private int time;
            private String videopath;

            public String getChapterduration() {
                return chapterduration;
            }

            public String getChaptername() {
                return chaptername;
            }

            public int getChaptertype() {
                return chaptertype;
            }

            public int getId() {
                return id;
            }

            public int getPlayPlan() {
                return playPlan;
            }

            public int getPlayTotal() {
                return playTotal;
            }

            public int getTime() {
                return time;
            }

            public String getVideopath() {
                return videopath;
            }
        }
    }
}
