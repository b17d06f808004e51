/*
 * Holds a search result as a tree of plain value objects. The outer object carries a platformType
 * number and one DataBean, and DataBean carries three separate lists of matched entries. One list
 * pairs each course with the chapters that matched inside it. The other two hold flat entries that
 * share the same seven fields. No method computes anything: each getter returns the stored field
 * and each setter replaces it, so whatever fills these objects decides which lists are null, empty
 * or populated.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares Serializable itself, and so does every nested type. Java's built-in serialization can
 * write out the whole tree, provided the List objects stored in it are serializable at runtime as
 * well.
 */
public class SearchMathResultClassBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called, so a chained call such as
     * getData().getMatchSearchCourseToCourseList() needs a null check on getData() first.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never set; nothing in this class gives any value a meaning.
     */
    private int platformType;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Groups the three result lists. Each list field starts as null rather than empty, so a caller
     * has to handle both null and size zero before iterating.
     */
    public static class DataBean implements Serializable {
        private List<MatchSearchCourseToChapterListBean> matchSearchCourseToChapterList;
        private List<MatchSearchCourseToCourseListBean> matchSearchCourseToCourseList;
        private List<MatchSearchCourseToCardListBean> matchSearchCourseToCardList;

        /**
         * Returns the stored list reference itself, not a copy, so adding to or removing from the
         * returned list changes this bean.
         */
        public List<MatchSearchCourseToChapterListBean> getMatchSearchCourseToChapterList() {
            return matchSearchCourseToChapterList;
        }

        /**
         * Stores the given reference as is; passing null clears the category, and later changes to
         * the caller's list show through here.
         */
        public void setMatchSearchCourseToChapterList(List<MatchSearchCourseToChapterListBean> matchSearchCourseToChapterList) {
            this.matchSearchCourseToChapterList = matchSearchCourseToChapterList;
        }

        public List<MatchSearchCourseToCourseListBean> getMatchSearchCourseToCourseList() {
            return matchSearchCourseToCourseList;
        }

        public void setMatchSearchCourseToCourseList(List<MatchSearchCourseToCourseListBean> matchSearchCourseToCourseList) {
            this.matchSearchCourseToCourseList = matchSearchCourseToCourseList;
        }

        public List<MatchSearchCourseToCardListBean> getMatchSearchCourseToCardList() {
            return matchSearchCourseToCardList;
        }

        public void setMatchSearchCourseToCardList(List<MatchSearchCourseToCardListBean> matchSearchCourseToCardList) {
            this.matchSearchCourseToCardList = matchSearchCourseToCardList;
        }

        /**
         * Course-level entry that also holds the chapters matched within that course. Unlike the
         * two flat entry types, it has plain name and speakerName fields instead of the
         * Html-suffixed ones.
         */
        public static class MatchSearchCourseToChapterListBean implements Serializable {

            private String img;
            private String speakerName;
            /**
             * Kept as a double, so a decimal amount such as 9.9 is stored only approximately;
             * display code must round it rather than print the raw value.
             */
            private double price;
            private String name;
            private int id;
            private int saleNum;
            /**
             * Set separately from matchSearchChapterList, and nothing here keeps the two equal;
             * for example, chapterNum can be 12 while the list holds only 2 matched chapters.
             */
            private int chapterNum;
            /**
             * Null until set; each element is one matched chapter of this course.
             */
            private List<MatchSearchChapterListBean> matchSearchChapterList;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public int getChapterNum() {
                return chapterNum;
            }

            public void setChapterNum(int chapterNum) {
                this.chapterNum = chapterNum;
            }

            public List<MatchSearchChapterListBean> getMatchSearchChapterList() {
                return matchSearchChapterList;
            }

            public void setMatchSearchChapterList(List<MatchSearchChapterListBean> matchSearchChapterList) {
                this.matchSearchChapterList = matchSearchChapterList;
            }

            /**
             * One matched chapter. courseId is its only link to a course, and nothing here checks
             * it against the id of the enclosing entry.
             */
            public static class MatchSearchChapterListBean implements Serializable {

                /**
                 * Stored as a String, so any arithmetic on the duration first needs parsing whose
                 * format is not defined here.
                 */
                private String chapterDuration;
                /**
                 * Kept exactly as received; nothing in these beans strips or escapes markup before
                 * the text is shown.
                 */
                private String nameHtml;
                /**
                 * Plain int, 0 when never set, so a missing count and a real zero look the same.
                 */
                private int playTotal;
                private int id;
                private int courseId;

                public String getChapterDuration() {
                    return chapterDuration;
                }

                public void setChapterDuration(String chapterDuration) {
                    this.chapterDuration = chapterDuration;
                }

                public String getNameHtml() {
                    return nameHtml;
                }

                public void setNameHtml(String nameHtml) {
                    this.nameHtml = nameHtml;
                }

                public int getPlayTotal() {
                    return playTotal;
                }

                public void setPlayTotal(int playTotal) {
                    this.playTotal = playTotal;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getCourseId() {
                    return courseId;
                }

                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }
            }
        }

        /**
         * Flat course entry. Its fields match those of MatchSearchCourseToCardListBean one for
         * one, but the two are distinct types, so an element from one list cannot be added to the
         * other without copying its fields.
         */
        public static class MatchSearchCourseToCourseListBean implements Serializable {

            private String img;
            private double price;
            /**
             * Html-suffixed text is stored exactly as received, with no escaping or stripping in
             * this class.
             */
            private String nameHtml;
            private int id;
            private String speakerNameHtml;
            /**
             * int fields default to 0 when absent, so a count of zero cannot be told apart from a
             * missing one.
             */
            private int saleNum;
            private int chapterNum;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getNameHtml() {
                return nameHtml;
            }

            public void setNameHtml(String nameHtml) {
                this.nameHtml = nameHtml;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSpeakerNameHtml() {
                return speakerNameHtml;
            }

            public void setSpeakerNameHtml(String speakerNameHtml) {
                this.speakerNameHtml = speakerNameHtml;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public int getChapterNum() {
                return chapterNum;
            }

            public void setChapterNum(int chapterNum) {
                this.chapterNum = chapterNum;
            }
        }

        /**
         * Flat entry with the same seven fields as the course list entry. It is kept separate so
         * that the card list keeps its own element type.
         */
        public static class MatchSearchCourseToCardListBean implements Serializable {

            private String img;
            /**
             * double, so the same rounding care as the other price fields applies before display.
             */
            private double price;
            private String nameHtml;
            private int id;
            private String speakerNameHtml;
            private int saleNum;
            private int chapterNum;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getNameHtml() {
                return nameHtml;
            }

            public void setNameHtml(String nameHtml) {
                this.nameHtml = nameHtml;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSpeakerNameHtml() {
                return speakerNameHtml;
            }

            public void setSpeakerNameHtml(String speakerNameHtml) {
                this.speakerNameHtml = speakerNameHtml;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public int getChapterNum() {
                return chapterNum;
            }

            public void setChapterNum(int chapterNum) {
                this.chapterNum = chapterNum;
            }
        }
    }
}
