/*
 * Describes one course's detail page. It holds top-level flags and counts, a chapter category
 * list, a chapter list, and the course's own info with nested flash-sale and speaker objects. It
 * also holds the last studied chapter, a first chapter for play-all, a physical book link and
 * recommended comments. Nearly everything is read-only; only CourseInfoEntityBean has setters for
 * activityprice, courseimgurl, coursename and needCardNumber, and FlashSaleEntity one for
 * countTime. Nested objects are null when never assigned, so chained calls such as
 * getCourseInfoEntity().getFlashSaleEntity() need a check at each step.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CourseDetailsBean extends BaseBean {

    /**
     * Like every int field in this class, access reads as 0 when never assigned, so 0 doubles as
     * the missing value.
     */
    private int access;
    /**
     * activityInfo, android_notice and pageColor are kept as raw strings; nothing here parses or
     * checks their content.
     */
    private String activityInfo;
    private String android_notice;
    private int auditionStatus;
    private int chapterCardNum;
    /**
     * Two separate chapter collections: chapterCateList holds id and name pairs, chapterlist holds
     * the chapters with prices and paths; nothing here links an entry in one to an entry in the
     * other.
     */
    private List<ChapterCateListBean> chapterCateList;
    private List<ChapterlistBean> chapterlist;
    private int collection;
    private int commentTotal;
    private CourseInfoEntityBean courseInfoEntity;
    private int distributionStatus;
    /**
     * lastStudyChapter and playAllFirstChapterInfo both carry an id and a videoPath, with
     * lastStudyChapter adding a chapterName; either is null when never assigned.
     */
    private LastStudyChapterBean lastStudyChapter;
    private String pageColor;
    private PhysicalBookBean physicalBook;
    private PlayAllFirstChapterInfoBean playAllFirstChapterInfo;
    /**
     * getRecommendComment returns this list object itself, and the same RecommendCommentBean type
     * also fills CoursePackageDetailsBean.recommendComment, so a change to that type reaches both
     * responses.
     */
    private List<RecommendCommentBean> recommendComment;

    public int getAccess() {
        return access;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public String getAndroid_notice() {
        return android_notice;
    }

    public int getAuditionStatus() {
        return auditionStatus;
    }

    public int getChapterCardNum() {
        return chapterCardNum;
    }

    public List<ChapterCateListBean> getChapterCateList() {
        return chapterCateList;
    }

    public List<ChapterlistBean> getChapterlist() {
        return chapterlist;
    }

    public int getCollection() {
        return collection;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public CourseInfoEntityBean getCourseInfoEntity() {
        return courseInfoEntity;
    }

    public int getDistributionStatus() {
        return distributionStatus;
    }

    public LastStudyChapterBean getLastStudyChapter() {
        return lastStudyChapter;
    }

    public String getPageColor() {
        return pageColor;
    }

    public PhysicalBookBean getPhysicalBook() {
        return physicalBook;
    }

    public PlayAllFirstChapterInfoBean getPlayAllFirstChapterInfo() {
        return playAllFirstChapterInfo;
    }

    public List<RecommendCommentBean> getRecommendComment() {
        return recommendComment;
    }

    public static class ChapterCateListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * chapterprice and chaptersalenumber are Strings, not numbers, so sorting or summing them
     * needs parsing; chaptertype and belongFlag are plain ints that read 0 when unset.
     */
    public static class ChapterlistBean {

        private int belongFlag;
        private String chaptername;
        private String chapterprice;
        private String chaptersalenumber;
        private String chaptersubtitle;
        private int chaptertype;
        private int id;
        private String imgpath;
        private String videopath;

        public int getBelongFlag() {
            return belongFlag;
        }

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

        public int getId() {
            return id;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getVideopath() {
            return videopath;
        }
    }

    /**
     * Prices here are Strings (activityprice, orignalprice) while counts are ints (chaptercount,
     * coursesalenumber, needCardNumber). Four fields have setters, so a caller can overwrite the
     * name, image, activity price and needed card number after the bean is filled, while every
     * other field keeps its first value.
     */
    public static class CourseInfoEntityBean {

        private String activityprice;
        private int chaptercount;
        private String classScheduleHtml;
        private String coursedesc;
        private String coursedetails;
        private String courseimgurl;
        private String coursename;
        private int coursesalenumber;
        private int coursestatus;
        private int coursetype;
        private FlashSaleEntity flashSaleEntity;
        private String goodsid;
        private int id;
        private int isCardBuy;
        private String label;
        private int needCardNumber;
        private String orignalprice;
        private String purchaseInstructions;
        private String readerName;
        private SpeakerEntityBean speakerEntity;
        /**
         * speakerName is a separate string from speakerEntity's speakername; nothing here keeps
         * the two equal.
         */
        private String speakerName;
        private String translatorName;
        private String updateInfo;
        private String wxGroupInfo;

        public String getActivityprice() {
            return activityprice;
        }

        /**
         * Stores the given string as is, with no format check; passing null replaces the old value
         * with null.
         */
        public void setActivityprice(String activityprice) {
            this.activityprice = activityprice;
        }

        public int getChaptercount() {
            return chaptercount;
        }

        public String getClassScheduleHtml() {
            return classScheduleHtml;
        }

        public String getCoursedesc() {
            return coursedesc;
        }

        public String getCoursedetails() {
            return coursedetails;
        }

        public String getCourseimgurl() {
            return courseimgurl;
        }

        public void setCourseimgurl(String courseimgurl) {
            this.courseimgurl = courseimgurl;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public int getCoursesalenumber() {
            return coursesalenumber;
        }

        public int getCoursestatus() {
            return coursestatus;
        }

        public int getCoursetype() {
            return coursetype;
        }

        public FlashSaleEntity getFlashSaleEntity() {
            return flashSaleEntity;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public int getId() {
            return id;
        }

        public int getIsCardBuy() {
            return isCardBuy;
        }

        public String getLabel() {
            return label;
        }

        public int getNeedCardNumber() {
            return needCardNumber;
        }

        /**
         * Overwrites the int directly with no range check, so a negative number is kept as given.
         */
        public void setNeedCardNumber(int needCardNumber) {
            this.needCardNumber = needCardNumber;
        }

        public String getOrignalprice() {
            return orignalprice;
        }

        public String getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public String getReaderName() {
            return readerName;
        }

        public SpeakerEntityBean getSpeakerEntity() {
            return speakerEntity;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getTranslatorName() {
            return translatorName;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getWxGroupInfo() {
            return wxGroupInfo;
        }

        /**
         * Holds flash-sale figures; presellNumber and soldNumber are independent ints, nothing
         * here keeps soldNumber at or below presellNumber, and endTime stays unparsed text.
         */
        public static class FlashSaleEntity {

            private int activityType;
            private String activityTypeName;
            private String endTime;
            private int presellNumber;
            private int soldNumber;
            /**
             * countTime is a long, unlike the other numeric fields, so it can hold values above
             * the int limit of 2147483647.
             */
            private long countTime;

            public int getActivityType() {
                return activityType;
            }

            public String getActivityTypeName() {
                return activityTypeName;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getPresellNumber() {
                return presellNumber;
            }

            public int getSoldNumber() {
                return soldNumber;
            }

            public void setCountTime(long countTime) {
                this.countTime = countTime;
            }
        }

        /**
         * A separate type from the SpeakerEntityBean nested in CoursePackageDetailsBean, though
         * both hold speakerdesc and speakername; values pass between them only by copying.
         */
        public static class SpeakerEntityBean {

            private String speakerdesc;
            private String speakername;

            public String getSpeakerdesc() {
                return speakerdesc;
            }

            public String getSpeakername() {
                return speakername;
            }
        }
    }

    public static class PlayAllFirstChapterInfoBean {

        private int id;
        private String videoPath;

        public int getId() {
            return id;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }

    /**
     * imgs is a single String, not a list, and recommendIndex is an int that reads 0 when unset.
     */
    public static class RecommendCommentBean {

        private String createTime;
        private String headImage;
        private String headdressImage;
        private String imgs;
        private String recommendComment;
        private int recommendIndex;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getHeaddressImage() {
            return headdressImage;
        }

        public String getImgs() {
            return imgs;
        }

        public String getRecommendComment() {
            return recommendComment;
        }

        public int getRecommendIndex() {
            return recommendIndex;
        }

        public String getUserName() {
            return userName;
        }
    }

    /**
     * Holds the chapter to resume, carrying chapterName where PlayAllFirstChapterInfoBean has
     * none, and is distinct from ChapterlistBean, whose getter is spelled getChaptername.
     */
    public static class LastStudyChapterBean {

        private String chapterName;
        private int id;
        private String videoPath;

        public String getChapterName() {
            return chapterName;
        }

        public int getId() {
            return id;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }

    /**
     * Holds only a jumpUrl string; CoursePackageDetailsBean has its own PhysicalBookBean with the
     * same field that declares Serializable, and the two types are not interchangeable.
     */
    public static class PhysicalBookBean {

        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
