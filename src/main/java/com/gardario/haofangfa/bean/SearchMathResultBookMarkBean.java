/*
 * Response holder for a single search section. data carries header fields (name, image,
 * description, speaker, sale count) and a list of matched course entries. Each entry has an id, an
 * image, name markup, a speaker name, a chapter count and a bookmark count. All of these fields
 * are read-only.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchMathResultBookMarkBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String desc;
        private String img;
        /**
         * This nested MatchSearchCourseListBean is a separate class from the one in
         * SearchMathResultAllBean and lacks price, type and sale count, so entries cannot be
         * passed between the two.
         */
        private List<DataBean.MatchSearchCourseListBean> matchSearchCourseList;
        private String name;
        private int saleNum;
        private String speakerName;

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public List<DataBean.MatchSearchCourseListBean> getMatchSearchCourseList() {
            return matchSearchCourseList;
        }

        public String getName() {
            return name;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public static class MatchSearchCourseListBean {

            /**
             * bookmarkNum and chapterNum are ints that read as 0 when absent.
             */
            private int bookmarkNum;
            private int chapterNum;
            private int id;
            private String img;
            private String nameHtml;
            private String speakerName;

            public int getBookmarkNum() {
                return bookmarkNum;
            }

            public int getChapterNum() {
                return chapterNum;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getNameHtml() {
                return nameHtml;
            }

            public String getSpeakerName() {
                return speakerName;
            }
        }
    }
}
