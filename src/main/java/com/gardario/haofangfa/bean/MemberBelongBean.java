/*
 * Holds one record linking a belong value, a chapter id, a course id, a platform type and a video
 * path to an optional nested course description. The course description nests a speaker and a
 * flash-sale object. Every class in the tree implements Serializable, so the whole graph can pass
 * through Java serialization together. All accessors store or return raw values, and no field is
 * derived from another.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through ObjectOutputStream. The fields are written
 * along with the objects they reference.
 */
public class MemberBelongBean extends BaseBean  implements Serializable {

    /**
     * The four int fields default to 0 when never set, so 0 cannot be told apart from an absent
     * value.
     */
    private int belong;
    private int chapterId;
    private int courseId;
    private int platformType;
    /**
     * Null until setCourseInfo runs. When set, it is serialized with the outer object, which is
     * why CourseInfoBean is Serializable as well.
     */
    private CourseInfoBean courseInfo;
    /**
     * Typed as String here, whereas ListBean in LiveMyClassListBean stores its videopath as
     * Object.
     */
    private String videopath;

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Returns the stored reference, so edits made through it change this bean's nested course
     * data.
     */
    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    /**
     * Static and Serializable, so it can be built without an outer instance and serialized on its
     * own or inside MemberBelongBean.
     */
    public static class CourseInfoBean implements Serializable {

        private int id;
        private String coursename;
        private String speakerid;
        /**
         * Both prices are kept as Strings and nothing here parses them. Arithmetic needs parsing
         * first, and parsing fails on null or non-numeric text.
         */
        private String orignalprice;
        private String activityprice;
        /**
         * chaptercount and chapterCount are two distinct fields differing only in case. Each has
         * its own getter and setter, so setting one leaves the other at its previous value, 0 by
         * default.
         */
        private int chaptercount;
        private int chapterCount;
        private String courseduration;
        private String coursedesc;
        private String coursedetails;
        private String createtime;
        private String courseimgurl;
        private int coursetype;
        private String coursecategoryid;
        private int ordernum;
        private int newflag;
        private int coursesalenumber;
        private int coursestatus;
        private int allowRecharge;
        private String speakerName;
        private int vipFlag;
        private int vipPriceFlag;
        private int isWxGroup;
        /**
         * Both nested objects are null until set and are serialized with this course when present.
         */
        private SpeakerEntityBean speakerEntity;
        private FlashSaleEntityBean flashSaleEntity;
        /**
         * onlineFlag is an int here, unlike the Object-typed onlineFlag in ListBean.
         */
        private int onlineFlag;
        private int bookmarkNum;
        private int isCardBuy;
        private int needCardNumber;
        private String pageColor;
        private int essayApprovalStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public String getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(String speakerid) {
            this.speakerid = speakerid;
        }

        public String getOrignalprice() {
            return orignalprice;
        }

        public void setOrignalprice(String orignalprice) {
            this.orignalprice = orignalprice;
        }

        public String getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(String activityprice) {
            this.activityprice = activityprice;
        }

        /**
         * Reads only the lower-case chaptercount field; getChapterCount reads the other.
         */
        public int getChaptercount() {
            return chaptercount;
        }

        public void setChaptercount(int chaptercount) {
            this.chaptercount = chaptercount;
        }

        /**
         * Reads only the camel-case chapterCount field, independent of getChaptercount.
         */
        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public String getCourseduration() {
            return courseduration;
        }

        public void setCourseduration(String courseduration) {
            this.courseduration = courseduration;
        }

        public String getCoursedesc() {
            return coursedesc;
        }

        public void setCoursedesc(String coursedesc) {
            this.coursedesc = coursedesc;
        }

        public String getCoursedetails() {
            return coursedetails;
        }

        public void setCoursedetails(String coursedetails) {
            this.coursedetails = coursedetails;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCourseimgurl() {
            return courseimgurl;
        }

        public void setCourseimgurl(String courseimgurl) {
            this.courseimgurl = courseimgurl;
        }

        public int getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(int coursetype) {
            this.coursetype = coursetype;
        }

        public String getCoursecategoryid() {
            return coursecategoryid;
        }

        public void setCoursecategoryid(String coursecategoryid) {
            this.coursecategoryid = coursecategoryid;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public int getNewflag() {
            return newflag;
        }

        public void setNewflag(int newflag) {
            this.newflag = newflag;
        }


        public int getCoursesalenumber() {
            return coursesalenumber;
        }

        public void setCoursesalenumber(int coursesalenumber) {
            this.coursesalenumber = coursesalenumber;
        }

        public int getCoursestatus() {
            return coursestatus;
        }

        public void setCoursestatus(int coursestatus) {
            this.coursestatus = coursestatus;
        }

        public int getAllowRecharge() {
            return allowRecharge;
        }

        public void setAllowRecharge(int allowRecharge) {
            this.allowRecharge = allowRecharge;
        }

        /**
         * This speakerName is separate from speakerEntity's speakername, and no code keeps the two
         * copies in step.
         */
        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public int getVipPriceFlag() {
            return vipPriceFlag;
        }

        public void setVipPriceFlag(int vipPriceFlag) {
            this.vipPriceFlag = vipPriceFlag;
        }

        public int getIsWxGroup() {
            return isWxGroup;
        }

        public void setIsWxGroup(int isWxGroup) {
            this.isWxGroup = isWxGroup;
        }

        /**
         * Returns null when no speaker object was set. Callers reading its fields must check for
         * that first.
         */
        public SpeakerEntityBean getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public FlashSaleEntityBean getFlashSaleEntity() {
            return flashSaleEntity;
        }

        public void setFlashSaleEntity(FlashSaleEntityBean flashSaleEntity) {
            this.flashSaleEntity = flashSaleEntity;
        }

        public int getOnlineFlag() {
            return onlineFlag;
        }

        public void setOnlineFlag(int onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public int getBookmarkNum() {
            return bookmarkNum;
        }

        public void setBookmarkNum(int bookmarkNum) {
            this.bookmarkNum = bookmarkNum;
        }

        public int getIsCardBuy() {
            return isCardBuy;
        }

        public void setIsCardBuy(int isCardBuy) {
            this.isCardBuy = isCardBuy;
        }

        public int getNeedCardNumber() {
            return needCardNumber;
        }

        public void setNeedCardNumber(int needCardNumber) {
            this.needCardNumber = needCardNumber;
        }

        public String getPageColor() {
            return pageColor;
        }

        public void setPageColor(String pageColor) {
            this.pageColor = pageColor;
        }

        public int getEssayApprovalStatus() {
            return essayApprovalStatus;
        }

        public void setEssayApprovalStatus(int essayApprovalStatus) {
            this.essayApprovalStatus = essayApprovalStatus;
        }

        /**
         * Small Serializable record of an int id and three Strings, nested so it serializes with
         * the course that holds it.
         */
        public static class SpeakerEntityBean implements Serializable {

            private int id;
            private String speakername;
            private String speakerdesc;
            private String speakerimage;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSpeakername() {
                return speakername;
            }

            public void setSpeakername(String speakername) {
                this.speakername = speakername;
            }

            public String getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(String speakerdesc) {
                this.speakerdesc = speakerdesc;
            }

            public String getSpeakerimage() {
                return speakerimage;
            }

            public void setSpeakerimage(String speakerimage) {
                this.speakerimage = speakerimage;
            }
        }

        /**
         * Serializable sale record. Its price is a double, unlike the String prices of the
         * enclosing course.
         */
        public static class FlashSaleEntityBean implements Serializable {

            private int id;
            private int goodsType;
            private String speakerName;
            /**
             * Being a binary double, the price cannot represent most decimal fractions exactly.
             * For example, adding 0.1 and 0.2 gives 0.30000000000000004, so any display or
             * comparison needs rounding.
             */
            private double activityPrice;
            private int activityType;
            private String createTime;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            /**
             * Returns the primitive value, 0.0 when it was never set.
             */
            public double getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(double activityPrice) {
                this.activityPrice = activityPrice;
            }

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }


            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the int status, 0 if unset. No set of allowed values is enforced.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
