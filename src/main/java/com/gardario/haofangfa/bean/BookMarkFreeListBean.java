/*
 * Holds a titled list of chapter records, where each record can carry typed speaker and course
 * sub-records from two parallel families. Every method in every class here only reads or writes
 * one private field, with no validation, conversion or derived values. Values arrive only through
 * the setters and leave through the matching getters, so whatever a caller stores is returned
 * unchanged. Object references, lists included, are stored and returned as the same instance
 * rather than copied. Many fields are declared as Object, so code that consumes them has to test
 * and cast at runtime.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one applies, and it compiles only while
 * BaseBean keeps an accessible no-argument constructor. A new instance starts with both fields
 * null until their setters are called.
 */
public class BookMarkFreeListBean extends BaseBean{

    /**
     * Stays null until setFreeTitle runs, and nothing here replaces null with an empty string, so
     * display code must handle a missing title itself.
     */
    private String freeTitle;
    /**
     * Holds whatever List reference was last passed in: null if the setter was never called, and
     * possibly empty. Callers iterating it should check for null first, because a for-each over
     * null throws NullPointerException.
     */
    private List<ChapterListBean> chapterList;

    public String getFreeTitle() {
        return freeTitle;
    }

    public void setFreeTitle(String freeTitle) {
        this.freeTitle = freeTitle;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes the list this bean holds.
     */
    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    /**
     * Stores the caller's reference without copying it, so later changes the caller makes to that
     * list show through getChapterList, and passing null clears the field.
     */
    public void setChapterList(List<ChapterListBean> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Static nested class, so it can be created with new BookMarkFreeListBean.ChapterListBean()
     * and needs no outer instance. It extends Object directly and overrides neither equals nor
     * hashCode, so two records with equal field values still compare unequal, and lookups in sets
     * or maps match by identity only.
     */
    public static class ChapterListBean {

        /**
         * A primitive int defaults to 0, so a record whose id was never set cannot be told apart
         * from one explicitly set to 0.
         */
        private int id;
        /**
         * Kept as a plain int with no link to courseInfoEntity or wfCourseInfoEntity, so nothing
         * keeps this value in step with the nested records' own id fields.
         */
        private int courseid;
        private String chaptername;
        /**
         * Typed Object, so it holds any reference or null; arithmetic on it needs an instanceof
         * check and cast, and a cast to the wrong type throws ClassCastException at runtime.
         */
        private Object chapterprice;
        private Object chapterorignalprice;
        /**
         * Kept as a String, so any numeric use requires parsing first, and parsing null or
         * non-numeric text throws.
         */
        private String chapterduration;
        private Object chapterdesc;
        /**
         * Defaults to 0 when unset; the shown code defines no named constants for its values and
         * never checks its range.
         */
        private int chaptertype;
        private Object chapternumber;
        /**
         * Plain String with no format check; the setter accepts null, empty or any other text.
         */
        private String videopath;
        private String imgpath;
        private Object imgs;
        /**
         * Ordering value stored as given: the list holder never sorts by it, so chapterList keeps
         * the order in which elements were inserted into the list.
         */
        private int ordernum;
        private Object chaptersubtitle;
        private int chaptersalenumber;
        private int chapterstatus;
        /**
         * Declared Object despite its is-prefixed name, and the getter is getIsBigGift rather than
         * a boolean-style accessor, so callers get an Object back and must test its type before
         * treating it as true or false.
         */
        private Object isBigGift;
        private Object realCourseId;
        /**
         * The separate play-type ints (playType, h5PlayType, androidPlayType) and playPlan are
         * independent fields; setting one never updates the others.
         */
        private int playType;
        private int h5PlayType;
        /**
         * A String key, unlike the int id above, so comparisons need equals, not ==.
         */
        private String videoId;
        private Object speakerName;
        /**
         * Together with createDate and createDay these are untyped, so no date parsing or
         * time-zone handling happens in this class; consumers must interpret whatever object was
         * stored.
         */
        private Object createTime;
        private Object createDate;
        private Object createDay;
        /**
         * Typed as the nested SpeakerEntityBean, so reads such as
         * getSpeakerEntity().getSpeakername() are checked at compile time, though they throw
         * NullPointerException while this field is still null.
         */
        private SpeakerEntityBean speakerEntity;
        /**
         * Typed CourseInfoEntityBean, and independent of wfCourseInfoEntity: the two may hold
         * different data, or one may be null while the other is set.
         */
        private CourseInfoEntityBean courseInfoEntity;
        /**
         * The Object fields from here through isPlayBack have no typed counterpart anywhere in
         * this record, so their content is only known to whatever code stores and reads them.
         */
        private Object wxGroupInfo;
        private Object purchaseInstructions;
        private Object mindMap;
        private Object chapterStartTime;
        private Object chapterStartTimeStr;
        private Object onlineStatus;
        private Object playbackUrl;
        private Object onlineFlag;
        private Object keyNumbers;
        private Object lastLiveTime;
        private Object isPlayBack;
        /**
         * Has the same field layout as courseInfoEntity's type, but WfCourseInfoEntityBean is a
         * distinct class, so one object cannot be assigned to the other field without copying
         * values field by field.
         */
        private WfCourseInfoEntityBean wfCourseInfoEntity;
        /**
         * Same layout as speakerEntity's type but a separate class, so the two are not
         * interchangeable at compile time.
         */
        private WfSpeakerEntityBean wfSpeakerEntity;
        /**
         * Declared last among the play settings; like playType, a primitive default of 0 applies
         * when it is never set.
         */
        private int androidPlayType;
        private Object label;
        /**
         * An int counter with no overflow guard; the setter stores any value, including negatives.
         */
        private int playTotal;
        private Object belongFlag;
        private int playPlan;
        /**
         * An int here, while the same-named field on the course records is also an int but a
         * separate field: nothing copies one to the other.
         */
        private int vipFlag;
        private Object isNew;

        /**
         * From here to the end of the class each field has exactly one getter and one setter;
         * their order differs from the field order but has no effect on behaviour.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        /**
         * Returns the raw Object; with prices at, say, a stored Integer 100, a cast to String
         * would fail at runtime, so consumers should branch on the actual type.
         */
        public Object getChapterprice() {
            return chapterprice;
        }

        public void setChapterprice(Object chapterprice) {
            this.chapterprice = chapterprice;
        }

        public Object getChapterorignalprice() {
            return chapterorignalprice;
        }

        public void setChapterorignalprice(Object chapterorignalprice) {
            this.chapterorignalprice = chapterorignalprice;
        }

        public String getChapterduration() {
            return chapterduration;
        }

        public void setChapterduration(String chapterduration) {
            this.chapterduration = chapterduration;
        }

        public Object getChapterdesc() {
            return chapterdesc;
        }

        public void setChapterdesc(Object chapterdesc) {
            this.chapterdesc = chapterdesc;
        }

        /**
         * Returns 0 both for an unset field and for an explicit 0.
         */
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

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public Object getChaptersubtitle() {
            return chaptersubtitle;
        }

        public void setChaptersubtitle(Object chaptersubtitle) {
            this.chaptersubtitle = chaptersubtitle;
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

        /**
         * The getters for the play fields return primitive ints and so never return null.
         */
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
         * May return null; callers should guard before chaining into the speaker's own getters.
         */
        public SpeakerEntityBean getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        /**
         * Returns the same CourseInfoEntityBean instance that was stored, so changes made through
         * it affect this record.
         */
        public CourseInfoEntityBean getCourseInfoEntity() {
            return courseInfoEntity;
        }

        public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
            this.courseInfoEntity = courseInfoEntity;
        }

        /**
         * The accessors for label, playTotal, belongFlag, playPlan, vipFlag and isNew sit here
         * even though those fields are declared after the Object block; lookup is by name, so
         * placement does not matter.
         */
        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public int getPlayTotal() {
            return playTotal;
        }

        public void setPlayTotal(int playTotal) {
            this.playTotal = playTotal;
        }

        public Object getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(Object belongFlag) {
            this.belongFlag = belongFlag;
        }

        public int getPlayPlan() {
            return playPlan;
        }

        public void setPlayPlan(int playPlan) {
            this.playPlan = playPlan;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public Object getIsNew() {
            return isNew;
        }

        public void setIsNew(Object isNew) {
            this.isNew = isNew;
        }

        /**
         * Accessors for the Object fields that follow are plain pass-throughs: null in, null out.
         */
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
         * Returns the stored instance directly, and may return null even when getCourseInfoEntity
         * is non-null.
         */
        public WfCourseInfoEntityBean getWfCourseInfoEntity() {
            return wfCourseInfoEntity;
        }

        public void setWfCourseInfoEntity(WfCourseInfoEntityBean wfCourseInfoEntity) {
            this.wfCourseInfoEntity = wfCourseInfoEntity;
        }

        /**
         * Has the same null behaviour as getSpeakerEntity but holds a different type.
         */
        public WfSpeakerEntityBean getWfSpeakerEntity() {
            return wfSpeakerEntity;
        }

        public void setWfSpeakerEntity(WfSpeakerEntityBean wfSpeakerEntity) {
            this.wfSpeakerEntity = wfSpeakerEntity;
        }

        /**
         * Returns a primitive, so an unset value reads as 0.
         */
        public int getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(int androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        /**
         * Static nested holder with text fields for name, description and image plus several
         * Object fields. It has no equals override, so speakers with identical values remain
         * distinct objects.
         */
        public static class SpeakerEntityBean {

            /**
             * Defaults to 0 when unset, and nothing ties it to any id stored on the enclosing
             * chapter record.
             */
            private int id;
            private String speakername;
            /**
             * Untyped status holder; any comparison needs a type check first, because there is no
             * int or enum contract here.
             */
            private Object status;
            private Object speakerphone;
            private String speakerdesc;
            private Object speakertitle;
            private Object createtime;
            /**
             * A single image as String, next to speakerimages below, which is untyped; the two
             * fields are independent and neither is derived from the other.
             */
            private String speakerimage;
            /**
             * Object-typed, so a collection stored here comes back as Object and must be cast to
             * its concrete type before use.
             */
            private Object speakerimages;

            /**
             * The accessors below mirror the fields one-to-one and do no trimming, defaulting or
             * null handling.
             */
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

            public String getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(String speakerdesc) {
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

            /**
             * Returns null when unset; no fallback to speakerimages is made.
             */
            public String getSpeakerimage() {
                return speakerimage;
            }

            public void setSpeakerimage(String speakerimage) {
                this.speakerimage = speakerimage;
            }

            /**
             * Returns the stored reference unchanged, so mutating the returned object also mutates
             * what this record holds.
             */
            public Object getSpeakerimages() {
                return speakerimages;
            }

            public void setSpeakerimages(Object speakerimages) {
                this.speakerimages = speakerimages;
            }
        }

        /**
         * Static nested course record, and a separate class from WfCourseInfoEntityBean even
         * though their fields match. It keeps only id, coursename, coursedesc, courseimgurl,
         * ordernum, vipFlag and vipPriceFlag typed; everything else is Object. No equals override
         * exists, so equality is by identity.
         */
        public static class CourseInfoEntityBean {

            /**
             * Primitive int that defaults to 0 when unset, and is separate from the chapter's
             * courseid field.
             */
            private int id;
            private String coursename;
            private Object speakerid;
            /**
             * The price-related fields here (orignalprice, activityprice, combinedprice, vipPrice)
             * are untyped and unrelated in code, so no discount or total is computed from them.
             */
            private Object orignalprice;
            private Object activityprice;
            private Object coursecount;
            private Object chaptercount;
            private Object chapterupdatecount;
            private Object courseduration;
            private String coursedesc;
            private Object coursedetails;
            private Object createtime;
            private String courseimgurl;
            private Object coursetype;
            private Object coursecategoryid;
            private Object goodsid;
            private Object combinedprice;
            /**
             * An int sort key that nothing in this class uses to order anything.
             */
            private int ordernum;
            /**
             * Distinct from logoUrl further down: the names differ only by case, so they are two
             * separate fields with separate accessors, getLogourl and getLogoUrl, and setting one
             * leaves the other unchanged.
             */
            private Object logourl;
            private Object newflag;
            private Object coursesalenumber;
            private Object coursestatus;
            private Object allowRecharge;
            private Object speakerName;
            private Object speakerImages;
            private Object speakerImage;
            /**
             * The course's own VIP int, independent of the chapter-level vipFlag and of
             * vipPriceFlag here.
             */
            private int vipFlag;
            /**
             * A primitive int next to the untyped vipPrice; nothing checks that vipPrice is set
             * when this flag is non-zero.
             */
            private int vipPriceFlag;
            private Object vipPrice;
            /**
             * The second logo field; see logourl for how the two relate.
             */
            private Object logoUrl;
            private Object position;
            private Object isWxGroup;
            private Object wxGroupInfo;
            private Object purchaseInstructions;
            private Object updateInfo;
            /**
             * Untyped here, unlike the chapter record's typed speakerEntity, so a speaker stored
             * on the course must be cast before its fields can be read.
             */
            private Object speakerEntity;
            /**
             * Declared Object, so even a list of chapters stored here is not typed as
             * ChapterListBean elements and needs casting.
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
            /**
             * Untyped counter holder; an Integer, a String or null may all appear, so numeric use
             * needs a check.
             */
            private Object bookmarkNum;
            private Object label;

            /**
             * Everything from here on is a getter and setter pair per field, in declaration order,
             * each a direct read or write.
             */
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

            public Object getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(Object speakerid) {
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

            public Object getCourseduration() {
                return courseduration;
            }

            public void setCourseduration(Object courseduration) {
                this.courseduration = courseduration;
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

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public String getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(String courseimgurl) {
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

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            /**
             * Reads only the lowercase-named field; it never falls back to getLogoUrl.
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

            public Object getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(Object vipPrice) {
                this.vipPrice = vipPrice;
            }

            /**
             * Reads only logoUrl, never logourl.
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
             * Returns Object; the chapter-level getSpeakerEntity is the typed alternative, but
             * this method does not consult it.
             */
            public Object getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(Object speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

            /**
             * Returns Object, so a caller expecting a List must cast, and gets ClassCastException
             * if something else was stored.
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

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }
        }

        /**
         * Parallel course record with the same fields and accessors as CourseInfoEntityBean but a
         * different class, so values move between the two only by copying each field. Equality is
         * by identity, since equals is not overridden.
         */
        public static class WfCourseInfoEntityBean {

            /**
             * Int id that defaults to 0, unrelated in code to CourseInfoEntityBean's id.
             */
            private int id;
            private String coursename;
            private Object speakerid;
            private Object orignalprice;
            private Object activityprice;
            private Object coursecount;
            private Object chaptercount;
            private Object chapterupdatecount;
            private Object courseduration;
            private String coursedesc;
            private Object coursedetails;
            private Object createtime;
            private String courseimgurl;
            private Object coursetype;
            private Object coursecategoryid;
            private Object goodsid;
            private Object combinedprice;
            private int ordernum;
            private Object logourl;
            private Object newflag;
            private Object coursesalenumber;
            private Object coursestatus;
            private Object allowRecharge;
            private Object speakerName;
            private Object speakerImages;
            private Object speakerImage;
            /**
             * vipFlag and vipPriceFlag are the only ints besides id and ordernum; both read 0 when
             * unset.
             */
            private int vipFlag;
            private int vipPriceFlag;
            private Object vipPrice;
            private Object logoUrl;
            private Object position;
            private Object isWxGroup;
            private Object wxGroupInfo;
            private Object purchaseInstructions;
            private Object updateInfo;
            /**
             * Untyped, as in the other course class; the typed wfSpeakerEntity lives on the
             * chapter record instead.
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
            /**
             * Last field of this class; like the other Object fields, it starts as null.
             */
            private Object label;

            /**
             * The accessors from here mirror those of CourseInfoEntityBean name for name, so code
             * can call either class's methods the same way, but no shared interface links them.
             */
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

            public Object getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(Object speakerid) {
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

            public Object getCourseduration() {
                return courseduration;
            }

            public void setCourseduration(Object courseduration) {
                this.courseduration = courseduration;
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

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public String getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(String courseimgurl) {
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

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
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

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }
        }

        /**
         * Parallel speaker record matching SpeakerEntityBean field for field, but a separate class
         * with no common supertype beyond Object, so values cannot be assigned across without
         * copying. Instances compare by identity.
         */
        public static class WfSpeakerEntityBean {

            /**
             * Defaults to 0 when unset, with no link to SpeakerEntityBean's id.
             */
            private int id;
            private String speakername;
            private Object status;
            private Object speakerphone;
            private String speakerdesc;
            private Object speakertitle;
            private Object createtime;
            /**
             * String image next to the untyped speakerimages; the two are stored independently.
             */
            private String speakerimage;
            private Object speakerimages;

            /**
             * Every accessor below reads or writes one field directly, with no null handling.
             */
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

            public String getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(String speakerdesc) {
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

            public String getSpeakerimage() {
                return speakerimage;
            }

            public void setSpeakerimage(String speakerimage) {
                this.speakerimage = speakerimage;
            }

            public Object getSpeakerimages() {
                return speakerimages;
            }

            /**
             * Stores the given reference as-is, so the caller and this record share the same
             * object afterwards.
             */
            public void setSpeakerimages(Object speakerimages) {
                this.speakerimages = speakerimages;
            }
        }
    }
}
