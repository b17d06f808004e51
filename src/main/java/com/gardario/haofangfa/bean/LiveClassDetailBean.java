/*
 * Holds the details of a live class as a tree of plain mutable objects. The outer object refers to
 * one course object and one activity object, and the course object holds a list of chapter
 * objects. Data goes in only through setters and comes out only through getters. No method reads
 * any field but its own, and nothing is computed, validated or converted, so calls can come in any
 * order. Many fields are typed Object, so readers must check the runtime type of whatever value
 * was stored.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Root of the object tree. A fresh instance has both nested references null, so callers must set
 * them or check for null before reading nested values. For example,
 * getOnlineCourse().getCoursename() on a new instance throws NullPointerException.
 */
public class LiveClassDetailBean extends BaseBean{


    /**
     * Stores exactly the reference given to setOnlineCourse, with no copy, so edits made to that
     * OnlineCourseBean through any other reference also show up here.
     */
    private OnlineCourseBean onlineCourse;
    /**
     * Unrelated to the Object-typed field activityInfo inside ActivityInfoBean despite the shared
     * name: this one is the nested bean, and that one holds a raw value.
     */
    private ActivityInfoBean activityInfo;

    /**
     * Returns null until setOnlineCourse has been called with a non-null value.
     */
    public OnlineCourseBean getOnlineCourse() {
        return onlineCourse;
    }

    public void setOnlineCourse(OnlineCourseBean onlineCourse) {
        this.onlineCourse = onlineCourse;
    }

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    /**
     * Accepts null and stores it as given, which leaves getActivityInfo returning null afterwards.
     */
    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Static nested class, so it can be created as new LiveClassDetailBean.OnlineCourseBean()
     * without an outer instance. It declares no constructor, so every int field starts at 0 and
     * every reference field at null. A reader therefore cannot tell an int that was never set from
     * one set to 0.
     */
    public static class OnlineCourseBean {

        private String coursename;
        /**
         * Kept as a String with no parsing or format check, so any date or time arithmetic has to
         * parse it first and handle text that does not parse.
         */
        private String courseTime;
        private String courseSmallImgUrl;
        /**
         * Defaults to 0 on a fresh object, so code that looks courses up by id gets 0 for a bean
         * that was never filled in.
         */
        private int id;
        private int belongFlag;
        /**
         * An Object, and a different field from logourl further down. The two names differ only in
         * letter case, each has its own getter and setter, and writing one leaves the other
         * untouched.
         */
        private Object logoUrl;
        private int chaptercount;
        /**
         * Like belongFlag, coursetype, coursestatus and vipPriceFlag, this is a plain int with no
         * range check, so any int the caller sets is kept as it is.
         */
        private int isApply;
        private int coursetype;
        private int coursesalenumber;
        private int coursestatus;
        private int vipPriceFlag;
        private String coursedetails;
        private String coursedesc;
        private String courseimgurl;
        /**
         * Prices are held as Strings, not numbers, so comparing them as text gives the wrong
         * order. For example, "9.9".compareTo("19.9") is positive because '9' sorts after '1'.
         * Parse with BigDecimal or Double before comparing or adding, and expect
         * NumberFormatException on non-numeric text.
         */
        private String orignalprice;
        private String activityprice;
        /**
         * Fields typed Object accept any value, so a reader must test with instanceof before
         * casting. Casting a stored Integer to String, for example, throws ClassCastException.
         */
        private Object coursecategoryid;
        private Object chapterupdatecount;
        /**
         * A String here but an Object in CourseChapterListBean, so copying a chapter's speakerName
         * into the course needs a type check and a conversion.
         */
        private String speakerName;
        private Object combinedprice;



        /**
         * From here to the end of the field list, everything is Object except speakerTitle
         * (String) and onlineStatus (int). No method in this class derives anything from these
         * fields.
         */
        private Object courseduration;
        private Object updateInfo;
        private Object coursecount;
        private Object speakerEntity;
        private Object speakerid;
        private Object allowRecharge;
        private Object flashSaleEntity;
        private Object createtime;
        private Object goodsid;

        /**
         * An Object, not a boolean, so testing it for truth needs a cast or an equals check
         * against whatever value was stored.
         */
        private Object isWxGroup;
        private Object logourl;
        private Object wxGroupInfo;

        private Object onlineFlag;
        private Object ordernum;
        private Object position;
        private Object purchaseInstructions;
        private Object recommend;
        private Object vipFlag;
        private Object vipPrice;
        private Object newflag;
        private Object label;
        private String speakerTitle;

        /**
         * An int, while onlineFlag above is an Object. The two are independent fields, and setting
         * one does not update the other.
         */
        private int onlineStatus;


        /**
         * Returns the raw int, which is 0 both for an explicit 0 and for a value never set.
         */
        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }

        /**
         * Stored by reference and may be null, empty or hold any number of chapters. Nothing here
         * sorts it, removes duplicates or ties its size to chaptercount, so the two can disagree.
         */
        private List<CourseChapterListBean> courseChapterList;

        /**
         * Returns the stored String with no trimming or parsing; it is null until set.
         */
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

        public int getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(int belongFlag) {
            this.belongFlag = belongFlag;
        }

        /**
         * An independent int that is not recomputed from courseChapterList. Calling
         * setCourseChapterList leaves it unchanged, so a caller that wants the two to match must
         * set both.
         */
        public int getChaptercount() {
            return chaptercount;
        }

        public void setChaptercount(int chaptercount) {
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

        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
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

        public String getCoursedetails() {
            return coursedetails;
        }

        public void setCoursedetails(String coursedetails) {
            this.coursedetails = coursedetails;
        }

        public Object getCourseduration() {
            return courseduration;
        }

        public void setCourseduration(Object courseduration) {
            this.courseduration = courseduration;
        }

        public String getCourseimgurl() {
            return courseimgurl;
        }

        public void setCourseimgurl(String courseimgurl) {
            this.courseimgurl = courseimgurl;
        }

        public String getCourseSmallImgUrl() {
            return courseSmallImgUrl;
        }

        public void setCourseSmallImgUrl(String courseSmallImgUrl) {
            this.courseSmallImgUrl = courseSmallImgUrl;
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

        public int getCoursestatus() {
            return coursestatus;
        }

        public void setCoursestatus(int coursestatus) {
            this.coursestatus = coursestatus;
        }

        public int getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(int coursetype) {
            this.coursetype = coursetype;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getFlashSaleEntity() {
            return flashSaleEntity;
        }

        public void setFlashSaleEntity(Object flashSaleEntity) {
            this.flashSaleEntity = flashSaleEntity;
        }

        public Object getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(Object goodsid) {
            this.goodsid = goodsid;
        }

        /**
         * Separate from ActivityInfoBean.id and CourseChapterListBean.id; nothing in these classes
         * links the three values.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIsWxGroup() {
            return isWxGroup;
        }

        public void setIsWxGroup(Object isWxGroup) {
            this.isWxGroup = isWxGroup;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        /**
         * Reads the mixed-case logoUrl field, not the lower-case logourl read by getLogourl.
         */
        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        /**
         * Reads the lower-case logourl field. A caller that picks this getter when the value was
         * stored through setLogoUrl gets null or a different value.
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

        public Object getOnlineFlag() {
            return onlineFlag;
        }

        public void setOnlineFlag(Object onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        /**
         * Returns the text exactly as stored. For arithmetic, new BigDecimal("19.90").subtract(new
         * BigDecimal("9.90")) gives 10.00, but check both values for null first, because the
         * BigDecimal constructor throws on null.
         */
        public String getOrignalprice() {
            return orignalprice;
        }

        public void setOrignalprice(String orignalprice) {
            this.orignalprice = orignalprice;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public Object getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public void setPurchaseInstructions(Object purchaseInstructions) {
            this.purchaseInstructions = purchaseInstructions;
        }

        public Object getRecommend() {
            return recommend;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        public Object getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(Object speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getSpeakerTitle() {
            return speakerTitle;
        }

        public void setSpeakerTitle(String speakerTitle) {
            this.speakerTitle = speakerTitle;
        }

        public Object getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(Object speakerid) {
            this.speakerid = speakerid;
        }

        public Object getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(Object updateInfo) {
            this.updateInfo = updateInfo;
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

        public int getVipPriceFlag() {
            return vipPriceFlag;
        }

        public void setVipPriceFlag(int vipPriceFlag) {
            this.vipPriceFlag = vipPriceFlag;
        }

        public Object getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }

        /**
         * Returns the same List object that was set, not a copy, so adding or removing chapters
         * through the result changes this bean's list. It returns null if the list was never set,
         * so iterate only after a null check.
         */
        public List<CourseChapterListBean> getCourseChapterList() {
            return courseChapterList;
        }

        /**
         * Keeps the caller's list, so later changes the caller makes to that list are visible
         * here. Passing null clears it.
         */
        public void setCourseChapterList(List<CourseChapterListBean> courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

        /**
         * Static nested class inside OnlineCourseBean, created as new
         * LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean(). There is one instance per
         * chapter entry in the list. Like the enclosing class, it has only fields, getters and
         * setters, with ints starting at 0 and references at null.
         */
        public static class CourseChapterListBean {

            /**
             * The chapter id is an int, separate from courseid, which is an Object. A chapter
             * holds no reference back to the OnlineCourseBean that lists it.
             */
            private int id;
            private Object courseid;
            private Object chapternumber;
            private String chaptername;
            /**
             * chapterprice is a String, while chapterorignalprice is an Object, so they need
             * different handling before being compared: parse the String, and type-check the
             * Object first.
             */
            private String chapterprice;
            private Object chapterorignalprice;
            private Object chapterduration;
            private Object speakerName;
            private int chaptertype;
            private int belongFlag;
            private Object chapterdesc;
            private String videoId;
            private Object wxGroupInfo;
            private Object realCourseId;
            /**
             * An int defaulting to 0, while h5PlayType and playType are Objects. Each is its own
             * field, and setting one does not touch the others.
             */
            private int androidPlayType;
            private Object h5PlayType;
            private int chapterstatus;
            private int chaptersalenumber;
            private Object vipFlag;
            private Object isBigGift;
            private Object courseInfoEntity;
            private Object speakerEntity;
            private Object imgs;
            private Object wfCourseInfoEntity;
            private Object wfSpeakerEntity;
            /**
             * Stored separately from chapterStartTimeStr below; no method keeps the Object and
             * String forms in step with each other.
             */
            private Object chapterStartTime;
            private Object isNew;
            private Object playType;
            private Object purchaseInstructions;
            private Object mindMap;
            private Object ordernum;
            /**
             * createDate, createDay and createTime are three unrelated Object fields, and no
             * method derives one from another.
             */
            private Object createDate;
            private Object createDay;
            private Object createTime;
            private Object label;
            private Object onlineFlag;
            private int onlineStatus;
            /**
             * playbackUrl and videopath are separate Strings, and either may be null.
             */
            private String playbackUrl;
            /**
             * playTotal and playPlan are plain ints with no relation enforced between them. Any
             * ratio of the two computed with int division throws ArithmeticException when the
             * divisor is 0 and truncates otherwise, for example 1 * 100 / 3 gives 33.
             */
            private int playTotal;
            private int playPlan;
            private String videopath;
            private String chapterStartTimeStr;
            private String chaptersubtitle;
            private String imgpath;
            /**
             * An int kept apart from playbackUrl; storing a URL does not change this value, which
             * stays 0 until set.
             */
            private int isPlayBack;

            public int getIsPlayBack() {
                return isPlayBack;
            }

            public void setIsPlayBack(int isPlayBack) {
                this.isPlayBack = isPlayBack;
            }

            /**
             * Returns the text as stored, without reading chapterStartTime.
             */
            public String getChapterStartTimeStr() {
                return chapterStartTimeStr;
            }

            public void setChapterStartTimeStr(String chapterStartTimeStr) {
                this.chapterStartTimeStr = chapterStartTimeStr;
            }

            public int getAndroidPlayType() {
                return androidPlayType;
            }

            public void setAndroidPlayType(int androidPlayType) {
                this.androidPlayType = androidPlayType;
            }

            public int getBelongFlag() {
                return belongFlag;
            }

            public void setBelongFlag(int belongFlag) {
                this.belongFlag = belongFlag;
            }

            public Object getChapterStartTime() {
                return chapterStartTime;
            }

            public void setChapterStartTime(Object chapterStartTime) {
                this.chapterStartTime = chapterStartTime;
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

            /**
             * Returns the stored String, or null if it was never set; it is not parsed here.
             */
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

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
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

            public Object getImgs() {
                return imgs;
            }

            public void setImgs(Object imgs) {
                this.imgs = imgs;
            }

            public Object getIsBigGift() {
                return isBigGift;
            }

            public void setIsBigGift(Object isBigGift) {
                this.isBigGift = isBigGift;
            }

            public Object getIsNew() {
                return isNew;
            }

            public void setIsNew(Object isNew) {
                this.isNew = isNew;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

            public Object getMindMap() {
                return mindMap;
            }

            public void setMindMap(Object mindMap) {
                this.mindMap = mindMap;
            }

            public Object getOnlineFlag() {
                return onlineFlag;
            }

            public void setOnlineFlag(Object onlineFlag) {
                this.onlineFlag = onlineFlag;
            }

            /**
             * Returns the int, which is 0 until set, independent of the Object returned by
             * getOnlineFlag.
             */
            public int getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
            }

            /**
             * Returns the raw int. It is not bounded by playTotal, so callers cannot assume it is
             * at most that value.
             */
            public int getPlayPlan() {
                return playPlan;
            }

            public void setPlayPlan(int playPlan) {
                this.playPlan = playPlan;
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

            /**
             * May return null even when videopath is set, because the two fields are written
             * separately.
             */
            public String getPlaybackUrl() {
                return playbackUrl;
            }

            public void setPlaybackUrl(String playbackUrl) {
                this.playbackUrl = playbackUrl;
            }

            public Object getPurchaseInstructions() {
                return purchaseInstructions;
            }

            public void setPurchaseInstructions(Object purchaseInstructions) {
                this.purchaseInstructions = purchaseInstructions;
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

            /**
             * Returns an Object, unlike OnlineCourseBean.getSpeakerName, which returns a String.
             * Check the type before casting to String.
             */
            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
            }

            /**
             * Returns the stored String as it is, or null if never set.
             */
            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideopath() {
                return videopath;
            }

            public void setVideopath(String videopath) {
                this.videopath = videopath;
            }

            public Object getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(Object vipFlag) {
                this.vipFlag = vipFlag;
            }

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

            public Object getWxGroupInfo() {
                return wxGroupInfo;
            }

            public void setWxGroupInfo(Object wxGroupInfo) {
                this.wxGroupInfo = wxGroupInfo;
            }
        }
    }

    /**
     * Static nested class of the outer bean. Apart from the int id, every field is typed Object,
     * so each value must be type-checked before use. Fresh instances have id 0 and every other
     * field null.
     */
    public static class ActivityInfoBean {

        /**
         * Shares its name with the outer class's activityInfo field but is unrelated to it: this
         * one is a raw Object, not an ActivityInfoBean.
         */
        private Object activityInfo;
        /**
         * beginTime and endTime are independent Objects, and nothing here orders or compares them.
         */
        private Object beginTime;
        /**
         * conditionCost and cost are independent Objects, so comparing them means converting both
         * to a numeric type first.
         */
        private Object conditionCost;
        private Object cost;
        private Object endTime;
        /**
         * Defaults to 0 and is the only primitive field in this class.
         */
        private int id;
        private Object logoUrl;
        private Object position;
        private Object remark;
        private Object status;
        private Object title;
        private Object type;
        private Object updateTime;

        /**
         * Returns the raw Object stored by setActivityInfo, not an ActivityInfoBean.
         */
        public Object getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(Object activityInfo) {
            this.activityInfo = activityInfo;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getConditionCost() {
            return conditionCost;
        }

        public void setConditionCost(Object conditionCost) {
            this.conditionCost = conditionCost;
        }

        public Object getCost() {
            return cost;
        }

        public void setCost(Object cost) {
            this.cost = cost;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Compare the returned value with equals, not ==. Boxed values compare by identity with
         * ==, so Integer.valueOf(1000) == Integer.valueOf(1000) may be false even though the
         * numbers match.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        /**
         * Returns whatever Object was stored, and the same equals-not-== rule applies as for
         * getStatus.
         */
        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        /**
         * Stores the value unchanged with no type or format check, so any Object, including null,
         * is accepted.
         */
        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
