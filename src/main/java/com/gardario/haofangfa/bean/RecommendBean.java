/*
 * Response holder for a list of recommendations. Each entry is tagged with course, chapter and
 * card ids plus an int buy type, and carries three nested entity fields: a course, a chapter with
 * its own course, and a VIP card whose relation list points back to courses. One
 * CourseInfoEntityBean type serves every course slot, and each course holds a speaker object with
 * just a name. recommendType and resultList have setters, so the top level can be retagged or
 * rebuilt after loading, while everything below it is read-only.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class RecommendBean extends BaseBean {

    private int recommendType;
    private List<ResultListBean> resultList;
    /**
     * total has only a getter, so it keeps its loaded value even after setResultList replaces the
     * list; it is never checked against resultList.size().
     */
    private int total;

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public int getTotal() {
        return total;
    }

    public static class ResultListBean {

        /**
         * Int code kept as received. Nothing here ties its value to which of the entity fields
         * below is filled.
         */
        private int buytype;
        private int cardid;
        private int chapterid;
        /**
         * Any of the three entity fields may be null; the getters return them as held, without
         * checking.
         */
        private CourseChapterEntityBean courseChapterEntity;
        private CourseInfoEntityBean courseInfoEntity;
        private int courseid;
        private VipCardEntityBean vipCardEntity;

        public int getBuytype() {
            return buytype;
        }

        public int getCardid() {
            return cardid;
        }

        public int getChapterid() {
            return chapterid;
        }

        public CourseChapterEntityBean getCourseChapterEntity() {
            return courseChapterEntity;
        }

        public CourseInfoEntityBean getCourseInfoEntity() {
            return courseInfoEntity;
        }

        public int getCourseid() {
            return courseid;
        }

        public VipCardEntityBean getVipCardEntity() {
            return vipCardEntity;
        }

        public static class VipCardEntityBean {

            /**
             * Written with the full path ResultListBean.VipCardEntityBean, which names the same
             * nested type the short name would.
             */
            private List<ResultListBean.VipCardEntityBean.CardCourseRelationListBean> cardCourseRelationList;
            private String carddesc;
            private String cardimg;
            private String cardname;
            /**
             * Price and sale count are kept as strings, so any arithmetic needs the caller to
             * parse them first.
             */
            private String cardprice;
            private String cardsalenumber;
            /**
             * Unlike the string counts beside it, chapterCount is an int, so a missing value reads
             * as 0.
             */
            private int chapterCount;

            public List<ResultListBean.VipCardEntityBean.CardCourseRelationListBean> getCardCourseRelationList() {
                return cardCourseRelationList;
            }

            public String getCarddesc() {
                return carddesc;
            }

            public String getCardimg() {
                return cardimg;
            }

            public String getCardname() {
                return cardname;
            }

            public String getCardprice() {
                return cardprice;
            }

            public String getCardsalenumber() {
                return cardsalenumber;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public static class CardCourseRelationListBean {

                /**
                 * Points at the shared CourseInfoEntityBean, so each card relation holds a whole
                 * course record of the same shape as ResultListBean.courseInfoEntity.
                 */
                private ResultListBean.CourseInfoEntityBean courseInfoEntity;

                public ResultListBean.CourseInfoEntityBean getCourseInfoEntity() {
                    return courseInfoEntity;
                }
            }
        }

        public static class CourseChapterEntityBean {

            private String chaptername;
            private String chapterprice;
            private String chaptersalenumber;
            private String chaptersubtitle;
            private int chaptertype;
            private String imgpath;
            /**
             * The chapter's parent course uses the same type as the top-level course entity, so
             * one recommendation can hold two course records.
             */
            private CourseInfoEntityBean wfCourseInfoEntity;

            public String getChaptername() {
                return chaptername;
            }

            public String getChapterprice() {
                return chapterprice;
            }

            public String getChaptersalenumber() {
                return chaptersalenumber;
            }

            public String getChaptersubtitle() {
                return chaptersubtitle;
            }

            public int getChaptertype() {
                return chaptertype;
            }

            public String getImgpath() {
                return imgpath;
            }

            public CourseInfoEntityBean getWfCourseInfoEntity() {
                return wfCourseInfoEntity;
            }
        }

        public static class CourseInfoEntityBean {

            private String activityprice;
            /**
             * chaptercount is a string here, while VipCardEntityBean keeps its chapter count as an
             * int.
             */
            private String chaptercount;
            private String coursedesc;
            private String courseimgurl;
            private String coursename;
            private String coursesalenumber;
            private int coursetype;
            /**
             * Speaker is its own object holding only a name, so reading speakername means checking
             * this reference for null first.
             */
            private SpeakerEntityBean speakerEntity;

            public String getActivityprice() {
                return activityprice;
            }

            public String getChaptercount() {
                return chaptercount;
            }

            public String getCoursedesc() {
                return coursedesc;
            }

            public String getCourseimgurl() {
                return courseimgurl;
            }

            public String getCoursename() {
                return coursename;
            }

            public String getCoursesalenumber() {
                return coursesalenumber;
            }

            public int getCoursetype() {
                return coursetype;
            }

            public SpeakerEntityBean getSpeakerEntity() {
                return speakerEntity;
            }
        }

        public static class SpeakerEntityBean {

            private String speakername;

            public String getSpeakername() {
                return speakername;
            }
        }
    }
}
