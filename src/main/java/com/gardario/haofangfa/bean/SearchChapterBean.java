/*
 * Models a search result that holds a list of chapter records. Each chapter nests a speaker record
 * and a course-info record, plus a second pair of records with the same field layouts under
 * Wf-prefixed names. Every class here is a passive holder: each field is private and is reached
 * only through a getter that returns it unchanged and a setter that overwrites it. Nothing
 * validates input, fills in defaults, derives values or keeps related fields in step. Many fields
 * are typed as Object, so callers must check the runtime type before casting.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds only the chapter list on top of BaseBean; whatever BaseBean carries is handled there, not
 * here.
 */
public class SearchChapterBean extends BaseBean{

    /**
     * Starts as null on a new instance until set, so callers iterating it must handle null as well
     * as an empty list.
     */
    private List<CourseChapterlistBean> courseChapterlist;

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing items through
     * the returned list changes this bean's contents.
     */
    public List<CourseChapterlistBean> getCourseChapterlist() {
        return courseChapterlist;
    }

    /**
     * Stores the given reference as-is. Null is accepted and later returned by the getter, and the
     * caller's list stays shared with this bean.
     */
    public void setCourseChapterlist(List<CourseChapterlistBean> courseChapterlist) {
        this.courseChapterlist = courseChapterlist;
    }

    /**
     * Static nested, so instances can be created without a SearchChapterBean; each element of the
     * outer list is one of these. Its fields mix primitives, Strings, typed nested beans and
     * untyped Objects, and each one is read and written independently.
     */
    public static class CourseChapterlistBean {

        /**
         * The int fields in this class start at 0 on a new instance, so a 0 cannot be told apart
         * from a value that was never set.
         */
        private int time;
        private int id;
        /**
         * Typed as Object and stored separately from courseInfoEntity's int id; setting one never
         * changes the other.
         */
        private Object courseid;
        private String chaptername;
        /**
         * Prices are held as Strings, so comparison or arithmetic needs parsing first. As text,
         * "10.5" and "10.50" are not equal.
         */
        private String chapterprice;
        /**
         * Spelled as it stands. It is held independently of chapterprice, and no ordering or
         * relation between the two is enforced.
         */
        private String chapterorignalprice;
        private Object chapterduration;
        private Object chapterdesc;
        /**
         * Primitive int, so it cannot be null; unlike the Object fields around it, a value never
         * set reads as 0.
         */
        private int chaptertype;
        private Object chapternumber;
        private String videopath;
        private String imgpath;
        /**
         * Object-typed, so whether it holds a String, a list or something else depends on whoever
         * set it; callers need an instanceof check before casting.
         */
        private Object imgs;
        private Object ordernum;
        private Object chaptersubtitle;
        private int chaptersalenumber;
        private Object chapterstatus;
        private Object isBigGift;
        private Object realCourseId;
        /**
         * playType, h5PlayType and androidPlayType are three separate ints with no shared logic;
         * each defaults to 0 and is read and written on its own.
         */
        private int playType;
        private int h5PlayType;
        /**
         * A String, while the other identifiers in this class are int or Object, so equality
         * checks need equals rather than ==.
         */
        private String videoId;
        /**
         * Object-typed and stored apart from speakerEntity's speakername. The two can differ,
         * since nothing copies one into the other.
         */
        private Object speakerName;
        private Object createTime;
        private Object createDate;
        private Object createDay;
        /**
         * Typed nested bean, null until set. A chained call such as
         * getSpeakerEntity().getSpeakername() must null-check the first step.
         */
        private SpeakerEntityBean speakerEntity;
        /**
         * Same null caveat as speakerEntity. Its own speakerEntity and courseChapterList fields
         * are only Object, so typed nesting stops one level down.
         */
        private CourseInfoEntityBean courseInfoEntity;
        private Object label;
        private int playTotal;
        /**
         * int here but Object in the course-info classes, so the same name yields a primitive or
         * an Object depending on the level it is read from.
         */
        private int belongFlag;
        private int playPlan;
        private Object vipFlag;
        private Object isNew;
        private Object wxGroupInfo;
        private Object purchaseInstructions;
        private Object mindMap;
        /**
         * chapterStartTime and chapterStartTimeStr are separate Object fields; nothing derives one
         * from the other or keeps them consistent.
         */
        private Object chapterStartTime;
        private Object chapterStartTimeStr;
        private Object onlineStatus;
        private Object playbackUrl;
        private Object onlineFlag;
        private Object keyNumbers;
        private Object lastLiveTime;
        private Object isPlayBack;
        /**
         * These two Wf-prefixed fields use their own classes, whose field layouts copy
         * CourseInfoEntityBean and SpeakerEntityBean. The types are still distinct, so an instance
         * of one cannot be assigned to a field of the other.
         */
        private WfCourseInfoEntityBean wfCourseInfoEntity;
        private WfSpeakerEntityBean wfSpeakerEntity;
        private int androidPlayType;

        /**
         * Returns the primitive directly; 0 if never set.
         */
        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns an Object the caller must cast; assuming the wrong runtime type throws
         * ClassCastException at the cast.
         */
        public Object getCourseid() {
            return courseid;
        }

        public void setCourseid(Object courseid) {
            this.courseid = courseid;
        }

        /**
         * Returns null when no name has been set, since String fields start as null.
         */
        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        /**
         * Returns the raw text with no parsing or formatting applied.
         */
        public String getChapterprice() {
            return chapterprice;
        }

        public void setChapterprice(String chapterprice) {
            this.chapterprice = chapterprice;
        }

        public String getChapterorignalprice() {
            return chapterorignalprice;
        }

        public void setChapterorignalprice(String chapterorignalprice) {
            this.chapterorignalprice = chapterorignalprice;
        }

        public Object getChapterduration() {
            return chapterduration;
        }

        public void setChapterduration(Object chapterduration) {
            this.chapterduration = chapterduration;
        }

        public Object getChapterdesc() {
            return chapterdesc;
        }

        public void setChapterdesc(Object chapterdesc) {
            this.chapterdesc = chapterdesc;
        }

        public int getChaptertype() {
            return chaptertype;
        }

        public void setChaptertype(int chaptertype) {
            this.chaptertype = chaptertype;
        }

        public Object getChapternumber() {
            return chapternumber;
        }

        public void setChapternumber(Object chapternumber) {
            this.chapternumber = chapternumber;
        }

        /**
         * Returns the stored path text untouched; null until set.
         */
        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public Object getImgs() {
            return imgs;
        }

        public void setImgs(Object imgs) {
            this.imgs = imgs;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        public Object getChaptersubtitle() {
            return chaptersubtitle;
        }

        public void setChaptersubtitle(Object chaptersubtitle) {
            this.chaptersubtitle = chaptersubtitle;
        }

        /**
         * Primitive count, so never null; it reads 0 before any set.
         */
        public int getChaptersalenumber() {
            return chaptersalenumber;
        }

        public void setChaptersalenumber(int chaptersalenumber) {
            this.chaptersalenumber = chaptersalenumber;
        }

        public Object getChapterstatus() {
            return chapterstatus;
        }

        public void setChapterstatus(Object chapterstatus) {
            this.chapterstatus = chapterstatus;
        }

        public Object getIsBigGift() {
            return isBigGift;
        }

        public void setIsBigGift(Object isBigGift) {
            this.isBigGift = isBigGift;
        }

        public Object getRealCourseId() {
            return realCourseId;
        }

        public void setRealCourseId(Object realCourseId) {
            this.realCourseId = realCourseId;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public int getH5PlayType() {
            return h5PlayType;
        }

        public void setH5PlayType(int h5PlayType) {
            this.h5PlayType = h5PlayType;
        }

        /**
         * Returns the String as stored; null if never set.
         */
        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public Object getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(Object speakerName) {
            this.speakerName = speakerName;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getCreateDay() {
            return createDay;
        }

        public void setCreateDay(Object createDay) {
            this.createDay = createDay;
        }

        /**
         * Returns the nested bean reference shared with this chapter, so edits made through it
         * show up on later reads from here.
         */
        public SpeakerEntityBean getSpeakerEntity() {
            return speakerEntity;
        }

        /**
         * Replaces the whole nested bean. Null is stored as-is and clears it.
         */
        public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        /**
         * Shares the reference in the same way as getSpeakerEntity.
         */
        public CourseInfoEntityBean getCourseInfoEntity() {
            return courseInfoEntity;
        }

        public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
            this.courseInfoEntity = courseInfoEntity;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        /**
         * Primitive total, 0 until set; nothing here increments it.
         */
        public int getPlayTotal() {
            return playTotal;
        }

        public void setPlayTotal(int playTotal) {
            this.playTotal = playTotal;
        }

        public int getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(int belongFlag) {
            this.belongFlag = belongFlag;
        }

        public int getPlayPlan() {
            return playPlan;
        }

        public void setPlayPlan(int playPlan) {
            this.playPlan = playPlan;
        }

        /**
         * Object-typed at this level, unlike the int vipPriceFlag in the course-info classes.
         */
        public Object getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(Object vipFlag) {
            this.vipFlag = vipFlag;
        }

        public Object getIsNew() {
            return isNew;
        }

        public void setIsNew(Object isNew) {
            this.isNew = isNew;
        }

        public Object getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }

        public Object getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public void setPurchaseInstructions(Object purchaseInstructions) {
            this.purchaseInstructions = purchaseInstructions;
        }

        public Object getMindMap() {
            return mindMap;
        }

        public void setMindMap(Object mindMap) {
            this.mindMap = mindMap;
        }

        public Object getChapterStartTime() {
            return chapterStartTime;
        }

        public void setChapterStartTime(Object chapterStartTime) {
            this.chapterStartTime = chapterStartTime;
        }

        public Object getChapterStartTimeStr() {
            return chapterStartTimeStr;
        }

        public void setChapterStartTimeStr(Object chapterStartTimeStr) {
            this.chapterStartTimeStr = chapterStartTimeStr;
        }

        public Object getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(Object onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        /**
         * Untyped, so callers treating it as text must check it is a String first.
         */
        public Object getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(Object playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public Object getOnlineFlag() {
            return onlineFlag;
        }

        public void setOnlineFlag(Object onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public Object getKeyNumbers() {
            return keyNumbers;
        }

        public void setKeyNumbers(Object keyNumbers) {
            this.keyNumbers = keyNumbers;
        }

        public Object getLastLiveTime() {
            return lastLiveTime;
        }

        public void setLastLiveTime(Object lastLiveTime) {
            this.lastLiveTime = lastLiveTime;
        }

        public Object getIsPlayBack() {
            return isPlayBack;
        }

        public void setIsPlayBack(Object isPlayBack) {
            this.isPlayBack = isPlayBack;
        }

        /**
         * Returns the Wf course record, which is independent of getCourseInfoEntity even though
         * both types have the same fields.
         */
        public WfCourseInfoEntityBean getWfCourseInfoEntity() {
            return wfCourseInfoEntity;
        }

        public void setWfCourseInfoEntity(WfCourseInfoEntityBean wfCourseInfoEntity) {
            this.wfCourseInfoEntity = wfCourseInfoEntity;
        }

        public WfSpeakerEntityBean getWfSpeakerEntity() {
            return wfSpeakerEntity;
        }

        public void setWfSpeakerEntity(WfSpeakerEntityBean wfSpeakerEntity) {
            this.wfSpeakerEntity = wfSpeakerEntity;
        }

        /**
         * The last of the three play-type ints; like the others, it defaults to 0.
         */
        public int getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(int androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        /**
         * Static nested holder for one speaker. Only id (int) and speakername (String) are typed;
         * the rest are Object.
         */
        public static class SpeakerEntityBean {

            /**
             * Defaults to 0, which cannot be told apart from a real id of 0.
             */
            private int id;
            private String speakername;
            private Object status;
            private Object speakerphone;
            private Object speakerdesc;
            private Object speakertitle;
            private Object createtime;
            /**
             * speakerimage and speakerimages are two unrelated fields that differ only by a
             * trailing s; setting one leaves the other untouched.
             */
            private Object speakerimage;
            private Object speakerimages;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns null when no name has been stored.
             */
            public String getSpeakername() {
                return speakername;
            }

            public void setSpeakername(String speakername) {
                this.speakername = speakername;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getSpeakerphone() {
                return speakerphone;
            }

            public void setSpeakerphone(Object speakerphone) {
                this.speakerphone = speakerphone;
            }

            public Object getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(Object speakerdesc) {
                this.speakerdesc = speakerdesc;
            }

            public Object getSpeakertitle() {
                return speakertitle;
            }

            public void setSpeakertitle(Object speakertitle) {
                this.speakertitle = speakertitle;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getSpeakerimage() {
                return speakerimage;
            }

            public void setSpeakerimage(Object speakerimage) {
                this.speakerimage = speakerimage;
            }

            public Object getSpeakerimages() {
                return speakerimages;
            }

            public void setSpeakerimages(Object speakerimages) {
                this.speakerimages = speakerimages;
            }
        }

        /**
         * Static nested holder for course-level data attached to a chapter. Nearly every field is
         * Object; only id, speakerid and vipPriceFlag are typed.
         */
        public static class CourseInfoEntityBean {

            private int id;
            private Object coursename;
            /**
             * A String key, not linked to the int id in SpeakerEntityBean. Matching them needs a
             * conversion, for example String.valueOf(7) to compare with "7".
             */
            private String speakerid;
            private Object orignalprice;
            private Object activityprice;
            private Object coursecount;
            /**
             * chaptercount and chapterCount are separate fields that differ only in letter case.
             * Each has its own getter and setter, and they can hold different values.
             */
            private Object chaptercount;
            private Object chapterCount;
            private Object chapterupdatecount;
            private Object courseduration;
            private Object coursedesc;
            private Object coursedetails;
            private Object createtime;
            private Object courseimgurl;
            private Object coursetype;
            private Object coursecategoryid;
            private Object goodsid;
            private Object combinedprice;
            private Object ordernum;
            /**
             * logourl here and logoUrl further down are likewise two separate fields told apart
             * only by case.
             */
            private Object logourl;
            private Object newflag;
            private Object coursesalenumber;
            private Object coursestatus;
            private Object allowRecharge;
            private Object speakerName;
            private Object speakerImages;
            private Object speakerImage;
            private Object vipFlag;
            /**
             * The only primitive flag in this class, so it defaults to 0, while vipFlag beside it
             * defaults to null.
             */
            private int vipPriceFlag;
            private Object vipPrice;
            private Object logoUrl;
            private Object position;
            private Object isWxGroup;
            private Object wxGroupInfo;
            private Object purchaseInstructions;
            private Object updateInfo;
            /**
             * Untyped here, unlike the chapter-level speakerEntity, which is a SpeakerEntityBean;
             * getSpeakername cannot be called on it without a cast.
             */
            private Object speakerEntity;
            /**
             * Also untyped. It is not the outer List of CourseChapterlistBean, and nothing here
             * fills it from that list.
             */
            private Object courseChapterList;
            private Object flashSaleEntity;
            private Object speakerTitle;
            private Object courseTime;
            private Object onlineStatus;
            private Object recommend;
            private Object onlineFlag;
            private Object belongFlag;
            private Object courseSmallImgUrl;
            private Object physicalCardImg;
            private Object isApply;
            private Object posters;
            private Object bookmarkNum;
            private Object isCardBuy;
            private Object needCardNumber;
            private Object label;

            /**
             * Returns 0 when unset.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getCoursename() {
                return coursename;
            }

            public void setCoursename(Object coursename) {
                this.coursename = coursename;
            }

            /**
             * Returns the text as stored, possibly null.
             */
            public String getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(String speakerid) {
                this.speakerid = speakerid;
            }

            public Object getOrignalprice() {
                return orignalprice;
            }

            public void setOrignalprice(Object orignalprice) {
                this.orignalprice = orignalprice;
            }

            public Object getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(Object activityprice) {
                this.activityprice = activityprice;
            }

            public Object getCoursecount() {
                return coursecount;
            }

            public void setCoursecount(Object coursecount) {
                this.coursecount = coursecount;
            }

            /**
             * Reads only the lowercase chaptercount field; getChapterCount below reads the other
             * one.
             */
            public Object getChaptercount() {
                return chaptercount;
            }

            public void setChaptercount(Object chaptercount) {
                this.chaptercount = chaptercount;
            }

            /**
             * Reads only the camel-case field, so a value set through setChaptercount is not
             * visible here.
             */
            public Object getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(Object chapterCount) {
                this.chapterCount = chapterCount;
            }

            public Object getChapterupdatecount() {
                return chapterupdatecount;
            }

            public void setChapterupdatecount(Object chapterupdatecount) {
                this.chapterupdatecount = chapterupdatecount;
            }

            public Object getCourseduration() {
                return courseduration;
            }

            public void setCourseduration(Object courseduration) {
                this.courseduration = courseduration;
            }

            public Object getCoursedesc() {
                return coursedesc;
            }

            public void setCoursedesc(Object coursedesc) {
                this.coursedesc = coursedesc;
            }

            public Object getCoursedetails() {
                return coursedetails;
            }

            public void setCoursedetails(Object coursedetails) {
                this.coursedetails = coursedetails;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(Object courseimgurl) {
                this.courseimgurl = courseimgurl;
            }

            public Object getCoursetype() {
                return coursetype;
            }

            public void setCoursetype(Object coursetype) {
                this.coursetype = coursetype;
            }

            public Object getCoursecategoryid() {
                return coursecategoryid;
            }

            public void setCoursecategoryid(Object coursecategoryid) {
                this.coursecategoryid = coursecategoryid;
            }

            public Object getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(Object goodsid) {
                this.goodsid = goodsid;
            }

            public Object getCombinedprice() {
                return combinedprice;
            }

            public void setCombinedprice(Object combinedprice) {
                this.combinedprice = combinedprice;
            }

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
            }

            /**
             * Similar in name to getLogoUrl but backed by a different field.
             */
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

            public Object getCoursesalenumber() {
                return coursesalenumber;
            }

            public void setCoursesalenumber(Object coursesalenumber) {
                this.coursesalenumber = coursesalenumber;
            }

            public Object getCoursestatus() {
                return coursestatus;
            }

            public void setCoursestatus(Object coursestatus) {
                this.coursestatus = coursestatus;
            }

            public Object getAllowRecharge() {
                return allowRecharge;
            }

            public void setAllowRecharge(Object allowRecharge) {
                this.allowRecharge = allowRecharge;
            }

            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
            }

            public Object getSpeakerImages() {
                return speakerImages;
            }

            public void setSpeakerImages(Object speakerImages) {
                this.speakerImages = speakerImages;
            }

            public Object getSpeakerImage() {
                return speakerImage;
            }

            public void setSpeakerImage(Object speakerImage) {
                this.speakerImage = speakerImage;
            }

            public Object getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(Object vipFlag) {
                this.vipFlag = vipFlag;
            }

            /**
             * Returns the primitive flag; 0 if never set.
             */
            public int getVipPriceFlag() {
                return vipPriceFlag;
            }

            public void setVipPriceFlag(int vipPriceFlag) {
                this.vipPriceFlag = vipPriceFlag;
            }

            public Object getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(Object vipPrice) {
                this.vipPrice = vipPrice;
            }

            /**
             * Backed by logoUrl, separate from logourl.
             */
            public Object getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(Object logoUrl) {
                this.logoUrl = logoUrl;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getIsWxGroup() {
                return isWxGroup;
            }

            public void setIsWxGroup(Object isWxGroup) {
                this.isWxGroup = isWxGroup;
            }

            public Object getWxGroupInfo() {
                return wxGroupInfo;
            }

            public void setWxGroupInfo(Object wxGroupInfo) {
                this.wxGroupInfo = wxGroupInfo;
            }

            public Object getPurchaseInstructions() {
                return purchaseInstructions;
            }

            public void setPurchaseInstructions(Object purchaseInstructions) {
                this.purchaseInstructions = purchaseInstructions;
            }

            public Object getUpdateInfo() {
                return updateInfo;
            }

            public void setUpdateInfo(Object updateInfo) {
                this.updateInfo = updateInfo;
            }

            /**
             * Returns an Object, so callers needing speaker fields must cast to whatever type was
             * stored.
             */
            public Object getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(Object speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

            /**
             * Returns the untyped value as set; it may be null even when the outer chapter list is
             * filled.
             */
            public Object getCourseChapterList() {
                return courseChapterList;
            }

            public void setCourseChapterList(Object courseChapterList) {
                this.courseChapterList = courseChapterList;
            }

            public Object getFlashSaleEntity() {
                return flashSaleEntity;
            }

            public void setFlashSaleEntity(Object flashSaleEntity) {
                this.flashSaleEntity = flashSaleEntity;
            }

            public Object getSpeakerTitle() {
                return speakerTitle;
            }

            public void setSpeakerTitle(Object speakerTitle) {
                this.speakerTitle = speakerTitle;
            }

            public Object getCourseTime() {
                return courseTime;
            }

            public void setCourseTime(Object courseTime) {
                this.courseTime = courseTime;
            }

            public Object getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(Object onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public Object getRecommend() {
                return recommend;
            }

            public void setRecommend(Object recommend) {
                this.recommend = recommend;
            }

            public Object getOnlineFlag() {
                return onlineFlag;
            }

            public void setOnlineFlag(Object onlineFlag) {
                this.onlineFlag = onlineFlag;
            }

            public Object getBelongFlag() {
                return belongFlag;
            }

            public void setBelongFlag(Object belongFlag) {
                this.belongFlag = belongFlag;
            }

            public Object getCourseSmallImgUrl() {
                return courseSmallImgUrl;
            }

            public void setCourseSmallImgUrl(Object courseSmallImgUrl) {
                this.courseSmallImgUrl = courseSmallImgUrl;
            }

            public Object getPhysicalCardImg() {
                return physicalCardImg;
            }

            public void setPhysicalCardImg(Object physicalCardImg) {
                this.physicalCardImg = physicalCardImg;
            }

            public Object getIsApply() {
                return isApply;
            }

            public void setIsApply(Object isApply) {
                this.isApply = isApply;
            }

            public Object getPosters() {
                return posters;
            }

            public void setPosters(Object posters) {
                this.posters = posters;
            }

            public Object getBookmarkNum() {
                return bookmarkNum;
            }

            public void setBookmarkNum(Object bookmarkNum) {
                this.bookmarkNum = bookmarkNum;
            }

            public Object getIsCardBuy() {
                return isCardBuy;
            }

            public void setIsCardBuy(Object isCardBuy) {
                this.isCardBuy = isCardBuy;
            }

            public Object getNeedCardNumber() {
                return needCardNumber;
            }

            public void setNeedCardNumber(Object needCardNumber) {
                this.needCardNumber = needCardNumber;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }
        }

        /**
         * Copies CourseInfoEntityBean's layout field for field but is its own type. Code written
         * against one cannot take the other, and edits to one class do not carry over.
         */
        public static class WfCourseInfoEntityBean {

            private int id;
            private Object coursename;
            /**
             * A String key, like its counterpart in CourseInfoEntityBean.
             */
            private String speakerid;
            private Object orignalprice;
            private Object activityprice;
            private Object coursecount;
            /**
             * As in CourseInfoEntityBean, chaptercount and chapterCount are independent fields
             * that differ only in case.
             */
            private Object chaptercount;
            private Object chapterCount;
            private Object chapterupdatecount;
            private Object courseduration;
            private Object coursedesc;
            private Object coursedetails;
            private Object createtime;
            private Object courseimgurl;
            private Object coursetype;
            private Object coursecategoryid;
            private Object goodsid;
            private Object combinedprice;
            private Object ordernum;
            /**
             * Independent of logoUrl further down despite the similar name.
             */
            private Object logourl;
            private Object newflag;
            private Object coursesalenumber;
            private Object coursestatus;
            private Object allowRecharge;
            private Object speakerName;
            private Object speakerImages;
            private Object speakerImage;
            private Object vipFlag;
            /**
             * Primitive, defaulting to 0, while the neighbouring vipFlag is an Object defaulting
             * to null.
             */
            private int vipPriceFlag;
            private Object vipPrice;
            private Object logoUrl;
            private Object position;
            private Object isWxGroup;
            private Object wxGroupInfo;
            private Object purchaseInstructions;
            private Object updateInfo;
            /**
             * Untyped, unlike the chapter's wfSpeakerEntity field, which is a WfSpeakerEntityBean.
             */
            private Object speakerEntity;
            private Object courseChapterList;
            private Object flashSaleEntity;
            private Object speakerTitle;
            private Object courseTime;
            private Object onlineStatus;
            private Object recommend;
            private Object onlineFlag;
            private Object belongFlag;
            private Object courseSmallImgUrl;
            private Object physicalCardImg;
            private Object isApply;
            private Object posters;
            private Object bookmarkNum;
            private Object isCardBuy;
            private Object needCardNumber;
            private Object label;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getCoursename() {
                return coursename;
            }

            public void setCoursename(Object coursename) {
                this.coursename = coursename;
            }

            public String getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(String speakerid) {
                this.speakerid = speakerid;
            }

            public Object getOrignalprice() {
                return orignalprice;
            }

            public void setOrignalprice(Object orignalprice) {
                this.orignalprice = orignalprice;
            }

            public Object getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(Object activityprice) {
                this.activityprice = activityprice;
            }

            public Object getCoursecount() {
                return coursecount;
            }

            public void setCoursecount(Object coursecount) {
                this.coursecount = coursecount;
            }

            /**
             * Backed only by the lowercase chaptercount field.
             */
            public Object getChaptercount() {
                return chaptercount;
            }

            public void setChaptercount(Object chaptercount) {
                this.chaptercount = chaptercount;
            }

            /**
             * Backed only by the camel-case chapterCount field.
             */
            public Object getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(Object chapterCount) {
                this.chapterCount = chapterCount;
            }

            public Object getChapterupdatecount() {
                return chapterupdatecount;
            }

            public void setChapterupdatecount(Object chapterupdatecount) {
                this.chapterupdatecount = chapterupdatecount;
            }

            public Object getCourseduration() {
                return courseduration;
            }

            public void setCourseduration(Object courseduration) {
                this.courseduration = courseduration;
            }

            public Object getCoursedesc() {
                return coursedesc;
            }

            public void setCoursedesc(Object coursedesc) {
                this.coursedesc = coursedesc;
            }

            public Object getCoursedetails() {
                return coursedetails;
            }

            public void setCoursedetails(Object coursedetails) {
                this.coursedetails = coursedetails;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(Object courseimgurl) {
                this.courseimgurl = courseimgurl;
            }

            public Object getCoursetype() {
                return coursetype;
            }

            public void setCoursetype(Object coursetype) {
                this.coursetype = coursetype;
            }

            public Object getCoursecategoryid() {
                return coursecategoryid;
            }

            public void setCoursecategoryid(Object coursecategoryid) {
                this.coursecategoryid = coursecategoryid;
            }

            public Object getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(Object goodsid) {
                this.goodsid = goodsid;
            }

            public Object getCombinedprice() {
                return combinedprice;
            }

            public void setCombinedprice(Object combinedprice) {
                this.combinedprice = combinedprice;
            }

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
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

            public Object getCoursesalenumber() {
                return coursesalenumber;
            }

            public void setCoursesalenumber(Object coursesalenumber) {
                this.coursesalenumber = coursesalenumber;
            }

            public Object getCoursestatus() {
                return coursestatus;
            }

            public void setCoursestatus(Object coursestatus) {
                this.coursestatus = coursestatus;
            }

            public Object getAllowRecharge() {
                return allowRecharge;
            }

            public void setAllowRecharge(Object allowRecharge) {
                this.allowRecharge = allowRecharge;
            }

            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
            }

            public Object getSpeakerImages() {
                return speakerImages;
            }

            public void setSpeakerImages(Object speakerImages) {
                this.speakerImages = speakerImages;
            }

            public Object getSpeakerImage() {
                return speakerImage;
            }

            public void setSpeakerImage(Object speakerImage) {
                this.speakerImage = speakerImage;
            }

            public Object getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(Object vipFlag) {
                this.vipFlag = vipFlag;
            }

            /**
             * Returns 0 when never set.
             */
            public int getVipPriceFlag() {
                return vipPriceFlag;
            }

            public void setVipPriceFlag(int vipPriceFlag) {
                this.vipPriceFlag = vipPriceFlag;
            }

            public Object getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(Object vipPrice) {
                this.vipPrice = vipPrice;
            }

            public Object getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(Object logoUrl) {
                this.logoUrl = logoUrl;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getIsWxGroup() {
                return isWxGroup;
            }

            public void setIsWxGroup(Object isWxGroup) {
                this.isWxGroup = isWxGroup;
            }

            public Object getWxGroupInfo() {
                return wxGroupInfo;
            }

            public void setWxGroupInfo(Object wxGroupInfo) {
                this.wxGroupInfo = wxGroupInfo;
            }

            public Object getPurchaseInstructions() {
                return purchaseInstructions;
            }

            public void setPurchaseInstructions(Object purchaseInstructions) {
                this.purchaseInstructions = purchaseInstructions;
            }

            public Object getUpdateInfo() {
                return updateInfo;
            }

            public void setUpdateInfo(Object updateInfo) {
                this.updateInfo = updateInfo;
            }

            /**
             * Returns an Object the caller must cast; nothing here ties it to wfSpeakerEntity on
             * the chapter.
             */
            public Object getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(Object speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

            public Object getCourseChapterList() {
                return courseChapterList;
            }

            public void setCourseChapterList(Object courseChapterList) {
                this.courseChapterList = courseChapterList;
            }

            public Object getFlashSaleEntity() {
                return flashSaleEntity;
            }

            public void setFlashSaleEntity(Object flashSaleEntity) {
                this.flashSaleEntity = flashSaleEntity;
            }

            public Object getSpeakerTitle() {
                return speakerTitle;
            }

            public void setSpeakerTitle(Object speakerTitle) {
                this.speakerTitle = speakerTitle;
            }

            public Object getCourseTime() {
                return courseTime;
            }

            public void setCourseTime(Object courseTime) {
                this.courseTime = courseTime;
            }

            public Object getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(Object onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public Object getRecommend() {
                return recommend;
            }

            public void setRecommend(Object recommend) {
                this.recommend = recommend;
            }

            public Object getOnlineFlag() {
                return onlineFlag;
            }

            public void setOnlineFlag(Object onlineFlag) {
                this.onlineFlag = onlineFlag;
            }

            public Object getBelongFlag() {
                return belongFlag;
            }

            public void setBelongFlag(Object belongFlag) {
                this.belongFlag = belongFlag;
            }

            public Object getCourseSmallImgUrl() {
                return courseSmallImgUrl;
            }

            public void setCourseSmallImgUrl(Object courseSmallImgUrl) {
                this.courseSmallImgUrl = courseSmallImgUrl;
            }

            public Object getPhysicalCardImg() {
                return physicalCardImg;
            }

            public void setPhysicalCardImg(Object physicalCardImg) {
                this.physicalCardImg = physicalCardImg;
            }

            public Object getIsApply() {
                return isApply;
            }

            public void setIsApply(Object isApply) {
                this.isApply = isApply;
            }

            public Object getPosters() {
                return posters;
            }

            public void setPosters(Object posters) {
                this.posters = posters;
            }

            public Object getBookmarkNum() {
                return bookmarkNum;
            }

            public void setBookmarkNum(Object bookmarkNum) {
                this.bookmarkNum = bookmarkNum;
            }

            public Object getIsCardBuy() {
                return isCardBuy;
            }

            public void setIsCardBuy(Object isCardBuy) {
                this.isCardBuy = isCardBuy;
            }

            public Object getNeedCardNumber() {
                return needCardNumber;
            }

            public void setNeedCardNumber(Object needCardNumber) {
                this.needCardNumber = needCardNumber;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }
        }

        /**
         * Same fields as SpeakerEntityBean but a distinct type, so converting between the two
         * means copying each field by hand.
         */
        public static class WfSpeakerEntityBean {

            /**
             * Defaults to 0 on a new instance.
             */
            private int id;
            private String speakername;
            private Object status;
            private Object speakerphone;
            private Object speakerdesc;
            private Object speakertitle;
            private Object createtime;
            /**
             * As in SpeakerEntityBean, speakerimage and speakerimages are unrelated fields.
             */
            private Object speakerimage;
            private Object speakerimages;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns null when nothing has been set.
             */
            public String getSpeakername() {
                return speakername;
            }

            public void setSpeakername(String speakername) {
                this.speakername = speakername;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getSpeakerphone() {
                return speakerphone;
            }

            public void setSpeakerphone(Object speakerphone) {
                this.speakerphone = speakerphone;
            }

            public Object getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(Object speakerdesc) {
                this.speakerdesc = speakerdesc;
            }

            public Object getSpeakertitle() {
                return speakertitle;
            }

            public void setSpeakertitle(Object speakertitle) {
                this.speakertitle = speakertitle;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getSpeakerimage() {
                return speakerimage;
            }

            public void setSpeakerimage(Object speakerimage) {
                this.speakerimage = speakerimage;
            }

            /**
             * Returns the untyped images value, whose runtime type depends on what was set.
             */
            public Object getSpeakerimages() {
                return speakerimages;
            }

            public void setSpeakerimages(Object speakerimages) {
                this.speakerimages = speakerimages;
            }
        }
    }
}
