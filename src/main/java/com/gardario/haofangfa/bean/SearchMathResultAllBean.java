/*
 * Response holder for a combined search result: data is a list of sections. Each section has a
 * type, a title, a count, header fields (name, image, description, speaker, sale count, update
 * info) and three nested match lists. Chapter matches, course matches and course-to-chapter groups
 * each have their own entry class, and the grouped form nests a fourth, slimmer chapter class.
 * Fields ending in Html are kept as raw strings. Apart from belongFlag on chapter matches, every
 * field is read-only here.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchMathResultAllBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count is its own int, not derived from the size of any nested list, and nothing keeps
         * the two in step.
         */
        private int count;
        private String desc;
        private String img;
        /**
         * All three lists can be present on one section, and nothing here picks one by type, so a
         * reader that switches on type must still null-check the chosen list.
         */
        private List<DataBean.MatchSearchChapterListBean> matchSearchChapterList;
        /**
         * The short name resolves to the nested DataBean.MatchSearchCourseListBean, not the class
         * of the same name in SearchMathResultBookMarkBean.
         */
        private List<MatchSearchCourseListBean> matchSearchCourseList;
        private List<MatchSearchCourseToChapterListBean> matchSearchCourseToChapterList;
        private String name;
        private int saleNum;
        private String speakerName;
        private String title;
        private int type;
        private String updateInfo;

        public int getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public List<DataBean.MatchSearchChapterListBean> getMatchSearchChapterList() {
            return matchSearchChapterList;
        }

        public List<MatchSearchCourseListBean> getMatchSearchCourseList() {
            return matchSearchCourseList;
        }

        public List<MatchSearchCourseToChapterListBean> getMatchSearchCourseToChapterList() {
            return matchSearchCourseToChapterList;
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

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public static class MatchSearchChapterListBean {

            /**
             * Int flag that setBelongFlag overwrites in place, with no range check.
             */
            private int belongFlag;
            private String chapterDuration;
            /**
             * createTime and chapterDuration are strings; no date or time parsing happens here.
             */
            private String createTime;
            private int id;
            /**
             * keyNumbers is an int kept as received; a missing value reads as 0.
             */
            private int keyNumbers;
            /**
             * Name with markup kept as a raw string; whoever shows it must render or escape the
             * markup.
             */
            private String nameHtml;
            private int playTotal;

            public int getBelongFlag() {
                return belongFlag;
            }

            public void setBelongFlag(int belongFlag) {
                this.belongFlag = belongFlag;
            }

            public String getChapterDuration() {
                return chapterDuration;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getKeyNumbers() {
                return keyNumbers;
            }

            public String getNameHtml() {
                return nameHtml;
            }

            public int getPlayTotal() {
                return playTotal;
            }
        }

        public static class MatchSearchCourseListBean {

            private int bookmarkNum;
            private int chapterNum;
            private int id;
            private String img;
            private String nameHtml;
            /**
             * Price is a double here, while SearchMathResultListenBean keeps price as a string, so
             * comparing the two needs parsing.
             */
            private double price;
            /**
             * Reader and speaker names are stored as markup strings, and the speaker also as a
             * plain string. The two forms are stored separately and not derived from each other.
             */
            private String readerNameHtml;
            private int saleNum;
            private String speakerName;
            private String speakerNameHtml;
            private int type;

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

            public double getPrice() {
                return price;
            }

            public String getReaderNameHtml() {
                return readerNameHtml;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public String getSpeakerNameHtml() {
                return speakerNameHtml;
            }

            public int getType() {
                return type;
            }
        }

        public static class MatchSearchCourseToChapterListBean {

            private int chapterNum;
            private int id;
            private String img;
            /**
             * Chapters under a grouped course use the slimmer MatchSearchChapterListBeanX, which
             * holds only duration, id, name markup and play total, with no belongFlag or setter.
             */
            private List<MatchSearchChapterListBeanX> matchSearchChapterList;
            private String name;
            private double price;
            private int saleNum;
            private String speakerName;

            public int getChapterNum() {
                return chapterNum;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public List<MatchSearchChapterListBeanX> getMatchSearchChapterList() {
                return matchSearchChapterList;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public static class MatchSearchChapterListBeanX {

                private String chapterDuration;
                private int id;
                private String nameHtml;
                private int playTotal;

                public String getChapterDuration() {
                    return chapterDuration;
                }

                public int getId() {
                    return id;
                }

                public String getNameHtml() {
                    return nameHtml;
                }

                public int getPlayTotal() {
                    return playTotal;
                }
            }
        }
    }
}
