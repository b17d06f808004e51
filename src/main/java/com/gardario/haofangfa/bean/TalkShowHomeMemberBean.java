/*
 * Holds one nested, mutable data record. A top-level object carries a course-info holder, an int
 * vipType, a list of chapter entries and an int freeChapterId, and the course-info holder in turn
 * owns one flash-sale holder and one speaker holder. Every type here only stores and returns
 * values through paired getters and setters, and none of them validates, converts or cross-checks
 * anything. Numeric fields default to 0 and reference fields to null until a setter runs, so
 * readers must treat those defaults as possible values. Fields typed Object accept any value and
 * give it back untyped.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Extends BaseBean, so whatever that parent declares is also part of each instance. The four
 * fields declared here are independent, and no method keeps them consistent with one another.
 */
public class TalkShowHomeMemberBean extends BaseBean{

    /**
     * Starts as null. getCourseInfo returns exactly the reference last passed to setCourseInfo, so
     * a caller reading nested values has to check for null first.
     */
    private CourseInfoBean courseInfo;
    /**
     * Plain int with no range check: any value, including negatives, is stored, and 0 cannot be
     * told apart from never having been set.
     */
    private int vipType;
    /**
     * The list reference is stored and handed back as is, with no copy. Adding or removing entries
     * through the returned list changes what later callers of getChapterlist see. It is null until
     * set, and it may be empty.
     */
    private List<ChapterlistBean> chapterlist;
    /**
     * Not checked against the ids in chapterlist. Finding the entry whose getId equals this value
     * may find none, for example when freeChapterId is 0 and no entry has id 0. It may also find
     * several if ids repeat.
     */
    private int freeChapterId;

    /**
     * Returns 0 both when the value was never set and when 0 was set explicitly.
     */
    public int getFreeChapterId() {
        return freeChapterId;
    }

    public void setFreeChapterId(int freeChapterId) {
        this.freeChapterId = freeChapterId;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    /**
     * Returns the same list object held in the field, or null, never a defensive copy.
     */
    public List<ChapterlistBean> getChapterlist() {
        return chapterlist;
    }

    /**
     * Replaces the whole list reference: passing null clears it, and the caller keeps sharing the
     * list it passed in.
     */
    public void setChapterlist(List<ChapterlistBean> chapterlist) {
        this.chapterlist = chapterlist;
    }

    /**
     * Static nested type, so it can be created without an outer instance. It pairs typed fields
     * (String, int and two nested holders) with many Object fields whose concrete type is whatever
     * was last set.
     */
    public static class CourseInfoBean {

        /**
         * Held as a String and never parsed here, so any numeric use needs the caller to parse it
         * and cope with null, empty or non-numeric text. It is separate from
         * FlashSaleEntityBean.activityPrice, a double, and setting one leaves the other unchanged.
         */
        private String activityprice;
        /**
         * This and the other Object fields below accept any value. Their getters return Object, so
         * reading one as a number, string or list takes an instanceof check or cast by the caller,
         * and a wrong cast throws ClassCastException.
         */
        private Object allowRecharge;
        private Object chaptercount;
        private Object chapterupdatecount;
        private Object combinedprice;
        /**
         * Independent of the outer chapterlist: it is typed Object, and nothing copies values
         * between the two.
         */
        private Object courseChapterList;
        private Object coursecategoryid;
        private Object coursecount;
        private String coursedesc;
        private Object coursedetails;
        private String courseduration;
        private String courseimgurl;
        private String coursename;
        /**
         * An int, so 0 covers both an unset value and an actual zero, and a count beyond
         * Integer.MAX_VALUE cannot be held.
         */
        private int coursesalenumber;
        private Object coursestatus;
        private Object coursetype;
        private String createtime;
        /**
         * Null until set. getFlashSaleEntity returns the stored holder itself, so changes made
         * through it are visible to every other user of this course-info object.
         */
        private FlashSaleEntityBean flashSaleEntity;
        private Object goodsid;
        /**
         * Separate from FlashSaleEntityBean.id, SpeakerEntityBean.id and each ChapterlistBean.id;
         * no code here relates these ids.
         */
        private int id;
        private Object label;
        private Object logourl;
        private Object newflag;
        private Object ordernum;
        private Object orignalprice;
        /**
         * A typed holder here, while ChapterlistBean keeps its speakerEntity as a plain Object, so
         * only this one exposes speaker fields without a cast.
         */
        private SpeakerEntityBean speakerEntity;
        /**
         * Not kept in step with speakerEntity.getId(): the two can differ, or one can be set
         * without the other.
         */
        private Object speakerid;
        private Object vipFlag;
        private Object vipPrice;
        private Object vipPriceFlag;

        public String getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(String activityprice) {
            this.activityprice = activityprice;
        }

        public Object getAllowRecharge() {
            return allowRecharge;
        }

        public void setAllowRecharge(Object allowRecharge) {
            this.allowRecharge = allowRecharge;
        }

        public Object getChaptercount() {
            return chaptercount;
        }

        public void setChaptercount(Object chaptercount) {
            this.chaptercount = chaptercount;
        }

        public Object getChapterupdatecount() {
            return chapterupdatecount;
        }

        public void setChapterupdatecount(Object chapterupdatecount) {
            this.chapterupdatecount = chapterupdatecount;
        }

        public Object getCombinedprice() {
            return combinedprice;
        }

        public void setCombinedprice(Object combinedprice) {
            this.combinedprice = combinedprice;
        }

        public Object getCourseChapterList() {
            return courseChapterList;
        }

        public void setCourseChapterList(Object courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

        public Object getCoursecategoryid() {
            return coursecategoryid;
        }

        public void setCoursecategoryid(Object coursecategoryid) {
            this.coursecategoryid = coursecategoryid;
        }

        public Object getCoursecount() {
            return coursecount;
        }

        public void setCoursecount(Object coursecount) {
            this.coursecount = coursecount;
        }

        public String getCoursedesc() {
            return coursedesc;
        }

        public void setCoursedesc(String coursedesc) {
            this.coursedesc = coursedesc;
        }

        public Object getCoursedetails() {
            return coursedetails;
        }

        public void setCoursedetails(Object coursedetails) {
            this.coursedetails = coursedetails;
        }

        public String getCourseduration() {
            return courseduration;
        }

        public void setCourseduration(String courseduration) {
            this.courseduration = courseduration;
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

        public void setCoursesalenumber(int coursesalenumber) {
            this.coursesalenumber = coursesalenumber;
        }

        public Object getCoursestatus() {
            return coursestatus;
        }

        public void setCoursestatus(Object coursestatus) {
            this.coursestatus = coursestatus;
        }

        public Object getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(Object coursetype) {
            this.coursetype = coursetype;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public FlashSaleEntityBean getFlashSaleEntity() {
            return flashSaleEntity;
        }

        public void setFlashSaleEntity(FlashSaleEntityBean flashSaleEntity) {
            this.flashSaleEntity = flashSaleEntity;
        }

        public Object getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(Object goodsid) {
            this.goodsid = goodsid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public Object getLogourl() {
            return logourl;
        }

        public void setLogourl(Object logourl) {
            this.logourl = logourl;
        }

        public Object getNewflag() {
            return newflag;
        }

        public void setNewflag(Object newflag) {
            this.newflag = newflag;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        public Object getOrignalprice() {
            return orignalprice;
        }

        public void setOrignalprice(Object orignalprice) {
            this.orignalprice = orignalprice;
        }

        public SpeakerEntityBean getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public Object getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(Object speakerid) {
            this.speakerid = speakerid;
        }

        public Object getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(Object vipFlag) {
            this.vipFlag = vipFlag;
        }

        public Object getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(Object vipPrice) {
            this.vipPrice = vipPrice;
        }

        public Object getVipPriceFlag() {
            return vipPriceFlag;
        }

        public void setVipPriceFlag(Object vipPriceFlag) {
            this.vipPriceFlag = vipPriceFlag;
        }

        /**
         * Nested inside CourseInfoBean and static, so instances exist on their own. CourseInfoBean
         * holds at most one through its flashSaleEntity field.
         */
        public static class FlashSaleEntityBean {

            /**
             * A double, so decimal values are stored in binary floating point. For example, 0.1 +
             * 0.2 yields 0.30000000000000004, so equality checks or sums on this value can be off
             * in the last digits.
             */
            private double activityPrice;
            /**
             * Plain int with no fixed set of values enforced. It is stored alongside
             * activityTypeName, an Object, and nothing derives one from the other.
             */
            private int activityType;
            private Object activityTypeName;
            private Object beginTime;
            /**
             * Stored as raw text with no format check, unlike beginTime, endTime and updateTime,
             * which are typed Object.
             */
            private String createTime;
            private Object endTime;
            private Object goodsChapterCount;
            private Object goodsDesc;
            private Object goodsId;
            private Object goodsImageUrl;
            private Object goodsName;
            /**
             * goodsType and goodsTypeName are set independently; changing one does not update the
             * other.
             */
            private int goodsType;
            private Object goodsTypeName;
            private int id;
            private Object originalPrice;
            private Object presellNumber;
            private Object soldNumber;
            private String speakerName;
            /**
             * An int here, while SpeakerEntityBean.status is an Object, so code comparing status
             * values across the two holders has to handle the two types differently.
             */
            private int status;
            private Object updateTime;

            /**
             * Returns the stored double exactly as set, with no rounding to any fixed number of
             * decimals.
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

            public Object getActivityTypeName() {
                return activityTypeName;
            }

            public void setActivityTypeName(Object activityTypeName) {
                this.activityTypeName = activityTypeName;
            }

            public Object getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(Object beginTime) {
                this.beginTime = beginTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public Object getGoodsChapterCount() {
                return goodsChapterCount;
            }

            public void setGoodsChapterCount(Object goodsChapterCount) {
                this.goodsChapterCount = goodsChapterCount;
            }

            public Object getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(Object goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            public Object getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Object goodsId) {
                this.goodsId = goodsId;
            }

            public Object getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public void setGoodsImageUrl(Object goodsImageUrl) {
                this.goodsImageUrl = goodsImageUrl;
            }

            public Object getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(Object goodsName) {
                this.goodsName = goodsName;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public Object getGoodsTypeName() {
                return goodsTypeName;
            }

            public void setGoodsTypeName(Object goodsTypeName) {
                this.goodsTypeName = goodsTypeName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Object originalPrice) {
                this.originalPrice = originalPrice;
            }

            public Object getPresellNumber() {
                return presellNumber;
            }

            public void setPresellNumber(Object presellNumber) {
                this.presellNumber = presellNumber;
            }

            public Object getSoldNumber() {
                return soldNumber;
            }

            public void setSoldNumber(Object soldNumber) {
                this.soldNumber = soldNumber;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Static nested holder reached through CourseInfoBean.speakerEntity. Only id, speakerimage
         * and speakername are typed; the rest are Object.
         */
        public static class SpeakerEntityBean {

            private Object createtime;
            /**
             * Defaults to 0 when never set, which a caller cannot tell apart from a real 0.
             */
            private int id;
            private Object speakerdesc;
            /**
             * Kept as a plain String with no check that it is non-empty or well formed.
             */
            private String speakerimage;
            private String speakername;
            private Object speakerphone;
            private Object speakertitle;
            private Object status;

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(Object speakerdesc) {
                this.speakerdesc = speakerdesc;
            }

            public String getSpeakerimage() {
                return speakerimage;
            }

            public void setSpeakerimage(String speakerimage) {
                this.speakerimage = speakerimage;
            }

            public String getSpeakername() {
                return speakername;
            }

            public void setSpeakername(String speakername) {
                this.speakername = speakername;
            }

            public Object getSpeakerphone() {
                return speakerphone;
            }

            public void setSpeakerphone(Object speakerphone) {
                this.speakerphone = speakerphone;
            }

            public Object getSpeakertitle() {
                return speakertitle;
            }

            public void setSpeakertitle(Object speakertitle) {
                this.speakertitle = speakertitle;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }
    }

    /**
     * Static nested type for the elements of the outer chapterlist. Each element is independent,
     * and the list imposes no order and no uniqueness on id.
     */
    public static class ChapterlistBean {

        /**
         * androidPlayType, h5PlayType and playType are three separate Object fields; no method
         * picks among them or merges them.
         */
        private Object androidPlayType;
        /**
         * An int with no range enforced; 0 is both the default and a storable value.
         */
        private int belongFlag;
        private Object chapterdesc;
        private Object chapterduration;
        private String chaptername;
        private Object chapternumber;
        private Object chapterorignalprice;
        /**
         * A String price with no parsing. chapterorignalprice next to it is an Object, so the two
         * can be compared only after the caller converts both.
         */
        private String chapterprice;
        private int chaptersalenumber;
        private int chapterstatus;
        private String chaptersubtitle;
        private int chaptertype;
        /**
         * An Object, not a CourseInfoBean, so it is not linked to the outer courseInfo and needs a
         * cast to be used as one.
         */
        private Object courseInfoEntity;
        private Object courseid;
        /**
         * createDate and createTime are both raw Strings kept side by side; neither is derived
         * from or checked against the other.
         */
        private String createDate;
        private String createTime;
        private Object h5PlayType;
        /**
         * The id that the outer freeChapterId may match; nothing here guarantees it is unique
         * across the list.
         */
        private int id;
        private String imgpath;
        private Object isBigGift;
        private Object label;
        private Object ordernum;
        /**
         * An int counter, so if a caller increments it past Integer.MAX_VALUE it wraps to a
         * negative number. This class only stores what it is given.
         */
        private int playTotal;
        private Object playType;
        private Object realCourseId;
        /**
         * An Object here rather than a SpeakerEntityBean, and speakerName beside it is also an
         * Object, so neither exposes typed speaker fields.
         */
        private Object speakerEntity;
        private Object speakerName;
        private Object videoId;
        /**
         * Stored as a plain String; videoId next to it is a separate Object, and nothing keeps the
         * two consistent.
         */
        private String videopath;
        private Object wfCourseInfoEntity;
        private Object wfSpeakerEntity;

        public Object getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(Object androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        public int getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(int belongFlag) {
            this.belongFlag = belongFlag;
        }

        public Object getChapterdesc() {
            return chapterdesc;
        }

        public void setChapterdesc(Object chapterdesc) {
            this.chapterdesc = chapterdesc;
        }

        public Object getChapterduration() {
            return chapterduration;
        }

        public void setChapterduration(Object chapterduration) {
            this.chapterduration = chapterduration;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public Object getChapternumber() {
            return chapternumber;
        }

        public void setChapternumber(Object chapternumber) {
            this.chapternumber = chapternumber;
        }

        public Object getChapterorignalprice() {
            return chapterorignalprice;
        }

        public void setChapterorignalprice(Object chapterorignalprice) {
            this.chapterorignalprice = chapterorignalprice;
        }

        public String getChapterprice() {
            return chapterprice;
        }

        public void setChapterprice(String chapterprice) {
            this.chapterprice = chapterprice;
        }

        public int getChaptersalenumber() {
            return chaptersalenumber;
        }

        public void setChaptersalenumber(int chaptersalenumber) {
            this.chaptersalenumber = chaptersalenumber;
        }

        public int getChapterstatus() {
            return chapterstatus;
        }

        public void setChapterstatus(int chapterstatus) {
            this.chapterstatus = chapterstatus;
        }

        public String getChaptersubtitle() {
            return chaptersubtitle;
        }

        public void setChaptersubtitle(String chaptersubtitle) {
            this.chaptersubtitle = chaptersubtitle;
        }

        public int getChaptertype() {
            return chaptertype;
        }

        public void setChaptertype(int chaptertype) {
            this.chaptertype = chaptertype;
        }

        public Object getCourseInfoEntity() {
            return courseInfoEntity;
        }

        public void setCourseInfoEntity(Object courseInfoEntity) {
            this.courseInfoEntity = courseInfoEntity;
        }

        public Object getCourseid() {
            return courseid;
        }

        public void setCourseid(Object courseid) {
            this.courseid = courseid;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getH5PlayType() {
            return h5PlayType;
        }

        public void setH5PlayType(Object h5PlayType) {
            this.h5PlayType = h5PlayType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public Object getIsBigGift() {
            return isBigGift;
        }

        public void setIsBigGift(Object isBigGift) {
            this.isBigGift = isBigGift;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        public int getPlayTotal() {
            return playTotal;
        }

        public void setPlayTotal(int playTotal) {
            this.playTotal = playTotal;
        }

        public Object getPlayType() {
            return playType;
        }

        public void setPlayType(Object playType) {
            this.playType = playType;
        }

        public Object getRealCourseId() {
            return realCourseId;
        }

        public void setRealCourseId(Object realCourseId) {
            this.realCourseId = realCourseId;
        }

        public Object getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(Object speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public Object getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(Object speakerName) {
            this.speakerName = speakerName;
        }

        public Object getVideoId() {
            return videoId;
        }

        public void setVideoId(Object videoId) {
            this.videoId = videoId;
        }

        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }

        /**
         * wfCourseInfoEntity and wfSpeakerEntity are further Object fields distinct from
         * courseInfoEntity and speakerEntity; setting one pair leaves the other unchanged.
         */
        public Object getWfCourseInfoEntity() {
            return wfCourseInfoEntity;
        }

        public void setWfCourseInfoEntity(Object wfCourseInfoEntity) {
            this.wfCourseInfoEntity = wfCourseInfoEntity;
        }

        public Object getWfSpeakerEntity() {
            return wfSpeakerEntity;
        }

        public void setWfSpeakerEntity(Object wfSpeakerEntity) {
            this.wfSpeakerEntity = wfSpeakerEntity;
        }
    }
}
