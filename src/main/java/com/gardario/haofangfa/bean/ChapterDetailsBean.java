/*
 * Holds the details of one chapter as a tree of plain mutable objects. ChapterDetailsBean carries
 * counts, flags, per-platform notice strings and a CourseChapterEntityBean, which in turn nests a
 * WfSpeakerEntityBean and a WfCourseInfoEntityBean. Every class here only stores values through
 * get/set pairs, with no validation, conversion or derived values, so each field reads its Java
 * default (0 for int, null for String and Object) until its setter runs. The one shared state is
 * androidPlayType, which two accessor pairs reach. Fields typed Object accept any value, so
 * readers must check the runtime type before casting.
 */
package com.gardario.haofangfa.bean;

/**
 * @description: 章节对应详情
 */
public class ChapterDetailsBean extends BaseBean {

    /**
     * The status fields below are plain ints with no constants or checks in this class, so any
     * value is accepted, and an unset field reads 0, which cannot be told apart from an explicit
     * 0.
     */
    private int chapterQAStatus;
    private int essayApprovalStatus;

    /**
     * commentHideStatus is stored only; nothing in this class hides or filters commentTotal or
     * anything else based on it.
     */
    private int commentHideStatus;

    /**
     * pageColor is kept as an unparsed String with no format check, and it is null until
     * setPageColor runs.
     */
    private String pageColor;
    private int courseFilePreviewExist;
    /**
     * The three notice strings are independent, one per name suffix, so setting ios_notice leaves
     * android_notice and h5_notice unchanged. Their accessors keep the underscore, as in
     * getIos_notice, so renaming a field also means renaming its getter and setter.
     */
    private String ios_notice;
    private String android_notice;
    /**
     * access is a bare int with no allowed values defined here, so this class makes no access
     * decision from it.
     */
    private int access;
    /**
     * realCourseFlag and courseFlag are separate ints with no link kept between them, so setting
     * one to 1 leaves the other at whatever it held.
     */
    private int realCourseFlag;
    /**
     * greatTotal and great are independent fields, so updating greatTotal to 5 does not change
     * great, and vice versa.
     */
    private int greatTotal;
    private String h5_notice;
    /**
     * distributionStatus is only stored and returned; no branch in this class reads it.
     */
    private int distributionStatus;
    /**
     * Counters such as commentTotal and playTotal are int, so they hold at most 2147483647. This
     * class does no range check, and a caller adding 1 to that maximum wraps to -2147483648.
     */
    private int commentTotal;
    private int playTotal;
    /**
     * collection is an int like the flags around it; the shown code gives it no meaning beyond the
     * stored number.
     */
    private int collection;
    private int great;
    private int courseFlag;
    /**
     * Nested chapter record, null until setCourseChapterEntity is called, so callers must
     * null-check it before reading its fields.
     */
    private CourseChapterEntityBean courseChapterEntity;
    /**
     * videoTime is an int while the nested chapterduration is a String, and neither is derived
     * from the other, so both must be set separately.
     */
    private int videoTime;

    public int getChapterQAStatus() {
        return chapterQAStatus;
    }

    public void setChapterQAStatus(int chapterQAStatus) {
        this.chapterQAStatus = chapterQAStatus;
    }

    public int getEssayApprovalStatus() {
        return essayApprovalStatus;
    }

    public void setEssayApprovalStatus(int essayApprovalStatus) {
        this.essayApprovalStatus = essayApprovalStatus;
    }

    public int getCommentHideStatus() {
        return commentHideStatus;
    }

    public void setCommentHideStatus(int commentHideStatus) {
        this.commentHideStatus = commentHideStatus;
    }

    public String getPageColor() {
        return pageColor;
    }

    public void setPageColor(String pageColor) {
        this.pageColor = pageColor;
    }

    public int getCourseFilePreviewExist() {
        return courseFilePreviewExist;
    }

    public void setCourseFilePreviewExist(int courseFilePreviewExist) {
        this.courseFilePreviewExist = courseFilePreviewExist;
    }

    public String getIos_notice() {
        return ios_notice;
    }

    public void setIos_notice(String ios_notice) {
        this.ios_notice = ios_notice;
    }

    public String getAndroid_notice() {
        return android_notice;
    }

    public void setAndroid_notice(String android_notice) {
        this.android_notice = android_notice;
    }

    public int getAccess() {
        return access;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    public int getRealCourseFlag() {
        return realCourseFlag;
    }

    public void setRealCourseFlag(int realCourseFlag) {
        this.realCourseFlag = realCourseFlag;
    }

    public int getGreatTotal() {
        return greatTotal;
    }

    public void setGreatTotal(int greatTotal) {
        this.greatTotal = greatTotal;
    }

    public String getH5_notice() {
        return h5_notice;
    }

    public void setH5_notice(String h5_notice) {
        this.h5_notice = h5_notice;
    }

    public int getDistributionStatus() {
        return distributionStatus;
    }

    public void setDistributionStatus(int distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getPlayTotal() {
        return playTotal;
    }

    public void setPlayTotal(int playTotal) {
        this.playTotal = playTotal;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getGreat() {
        return great;
    }

    public void setGreat(int great) {
        this.great = great;
    }

    public int getCourseFlag() {
        return courseFlag;
    }

    public void setCourseFlag(int courseFlag) {
        this.courseFlag = courseFlag;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object are seen by
     * every later caller of this getter.
     */
    public CourseChapterEntityBean getCourseChapterEntity() {
        return courseChapterEntity;
    }

    public void setCourseChapterEntity(CourseChapterEntityBean courseChapterEntity) {
        this.courseChapterEntity = courseChapterEntity;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * Static nested class, so it can be created without a ChapterDetailsBean instance. It holds
     * the chapter's own fields plus the speaker and course records.
     */
    public static class CourseChapterEntityBean {

        /**
         * mindMap and purchaseInstructions are Strings stored as given; no parsing or length limit
         * is applied here.
         */
        private String mindMap;
        private String purchaseInstructions;
        /**
         * createDay is a String, not a date type, so any text is accepted and no date check
         * happens here.
         */
        private String createDay;
        /**
         * androidPlayType is the only field backed by two accessor pairs:
         * getAndroidPlayType/setAndroidPlayType and getPlayType/setPlayType both read and write
         * it.
         */
        private int androidPlayType;
        private String chaptername;
        /**
         * Chapter prices are Strings, unlike the double prices in ChapterKeyPackageBean.ListBean,
         * so callers must parse them before arithmetic. A null or non-numeric value fails at that
         * parse step in the caller, not here.
         */
        private String chapterorignalprice;
        private String imgpath;
        /**
         * chapterduration is free text; the outer videoTime int is not computed from it.
         */
        private String chapterduration;
        /**
         * label is typed Object, so it holds whatever was assigned, whether a String, a number, a
         * collection or null, and readers need an instanceof check before casting.
         */
        private Object label;
        private String chapterdesc;
        /**
         * chapterstatus and chaptertype are bare ints with no constants defined here, so an unset
         * value reads 0.
         */
        private int chapterstatus;
        /**
         * courseid, realCourseId, this id and the nested course id are separate ints. None is
         * copied into another by this class, so they can differ.
         */
        private int courseid;
        private int id;
        private String chapterprice;
        /**
         * videoId and videopath are separate Strings, and neither is built from the other here.
         */
        private String videoId;
        /**
         * isBigGift is an int, not a boolean, so any value, such as 2, is accepted unchanged.
         */
        private int isBigGift;
        /**
         * ordernum is only stored; no sorting by it happens in this class.
         */
        private int ordernum;
        /**
         * chapternumber is a String while ordernum is an int, and the two are kept independently.
         */
        private String chapternumber;
        private int chaptertype;
        private String chaptersubtitle;
        /**
         * chaptersalenumber is stored as given; this class never increments it.
         */
        private int chaptersalenumber;
        private int realCourseId;
        private String videopath;
        /**
         * Both nested records are null until their setters run, so code reading
         * getWfSpeakerEntity().getSpeakername() needs a null check first.
         */
        private WfSpeakerEntityBean wfSpeakerEntity;
        private WfCourseInfoEntityBean wfCourseInfoEntity;

        public String getMindMap() {
            return mindMap;
        }

        public void setMindMap(String mindMap) {
            this.mindMap = mindMap;
        }

        public String getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public void setPurchaseInstructions(String purchaseInstructions) {
            this.purchaseInstructions = purchaseInstructions;
        }

        /**
         * wxGroupInfo is declared below its accessors. Java field order does not matter, so this
         * pair works like the others.
         */
        public String getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(String wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }

        private String wxGroupInfo;

        public int getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(int androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        public String getCreateDay() {
            return createDay;
        }

        public void setCreateDay(String createDay) {
            this.createDay = createDay;
        }

        /**
         * Alias for getAndroidPlayType: both return androidPlayType, so after setPlayType(2),
         * getAndroidPlayType() also returns 2.
         */
        public int getPlayType() {
            return androidPlayType;
        }

        /**
         * Writes the same field as setAndroidPlayType, so whichever of the two setters runs last
         * decides the stored value.
         */
        public void setPlayType(int androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getChapterdesc() {
            return chapterdesc;
        }

        public void setChapterdesc(String chapterdesc) {
            this.chapterdesc = chapterdesc;
        }

        public String getChapterduration() {
            return chapterduration;
        }

        public void setChapterduration(String chapterduration) {
            this.chapterduration = chapterduration;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public String getChapternumber() {
            return chapternumber;
        }

        public void setChapternumber(String chapternumber) {
            this.chapternumber = chapternumber;
        }

        public String getChapterorignalprice() {
            return chapterorignalprice;
        }

        public void setChapterorignalprice(String chapterorignalprice) {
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

        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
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

        public int getIsBigGift() {
            return isBigGift;
        }

        public void setIsBigGift(int isBigGift) {
            this.isBigGift = isBigGift;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public int getRealCourseId() {
            return realCourseId;
        }

        public void setRealCourseId(int realCourseId) {
            this.realCourseId = realCourseId;
        }

        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }

        /**
         * Returns the stored course record reference, or null if setWfCourseInfoEntity was never
         * called.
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
         * Speaker record with storage only. createtime, speakerphone, speakertitle and status are
         * Object, so their runtime type depends entirely on what was assigned.
         */
        public static class WfSpeakerEntityBean {
            /**
             * createtime is typed Object and declared above the other fields, so no date parsing
             * or formatting happens here.
             */
            private Object createtime;

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }


            private String speakername;
            /**
             * This speaker id is independent of the chapter's id and the course's id.
             */
            private int id;
            private String speakerdesc;
            private String speakerimage;
            /**
             * speakerphone is an Object, not a String, so a caller wanting text must check its
             * type or call toString, and must handle null.
             */
            private Object speakerphone;
            private Object speakertitle;
            private Object status;

            public String getSpeakername() {
                return speakername;
            }

            public void setSpeakername(String speakername) {
                this.speakername = speakername;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

        /**
         * Course record nested in the chapter. Most of its fields are Object, so only id,
         * coursetype, chaptercount and ordernum give a number without a cast, and each reads 0
         * when unset.
         */
        public static class WfCourseInfoEntityBean {

            private String readerName;

            public String getReaderName() {
                return readerName;
            }

            public void setReaderName(String readerName) {
                this.readerName = readerName;
            }

            /**
             * speakerEntity is an Object, not a WfSpeakerEntityBean, so it is not linked to the
             * chapter's wfSpeakerEntity and needs its own type check.
             */
            private Object speakerEntity;

            private int id;
            private String coursename;
            private Object coursecategoryid;
            /**
             * This label is a separate field from the chapter's label, so setting one leaves the
             * other unchanged.
             */
            private Object label;
            private Object logourl;
            private Object coursecount;
            private int coursetype;

            private Object courseduration;
            private Object newflag;
            private String coursedesc;
            /**
             * The course price fields orignalprice, activityprice and combinedprice are Object, so
             * their numeric form depends on what was assigned. Compare them only after checking
             * the type.
             */
            private Object orignalprice;
            private String courseimgurl;
            /**
             * chaptercount is stored as given and is not computed from courseChapterList, which is
             * an untyped Object, so the two can disagree.
             */
            private int chaptercount;
            private Object flashSaleEntity;
            private Object allowRecharge;
            private Object coursestatus;
            private Object createtime;
            private Object activityprice;
            private Object courseChapterList;
            private Object combinedprice;
            private Object speakerid;
            private Object goodsid;
            private Object coursedetails;
            /**
             * This ordernum belongs to the course and is separate from the chapter's ordernum.
             */
            private int ordernum;
            private Object coursesalenumber;

            public Object getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(Object speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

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

            public Object getCoursecategoryid() {
                return coursecategoryid;
            }

            public void setCoursecategoryid(Object coursecategoryid) {
                this.coursecategoryid = coursecategoryid;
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

            public Object getCoursecount() {
                return coursecount;
            }

            public void setCoursecount(Object coursecount) {
                this.coursecount = coursecount;
            }

            public int getCoursetype() {
                return coursetype;
            }

            public void setCoursetype(int coursetype) {
                this.coursetype = coursetype;
            }

            public Object getCourseduration() {
                return courseduration;
            }

            public void setCourseduration(Object courseduration) {
                this.courseduration = courseduration;
            }

            public Object getNewflag() {
                return newflag;
            }

            public void setNewflag(Object newflag) {
                this.newflag = newflag;
            }

            public String getCoursedesc() {
                return coursedesc;
            }

            public void setCoursedesc(String coursedesc) {
                this.coursedesc = coursedesc;
            }

            public Object getOrignalprice() {
                return orignalprice;
            }

            public void setOrignalprice(Object orignalprice) {
                this.orignalprice = orignalprice;
            }

            public String getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(String courseimgurl) {
                this.courseimgurl = courseimgurl;
            }

            public int getChaptercount() {
                return chaptercount;
            }

            public void setChaptercount(int chaptercount) {
                this.chaptercount = chaptercount;
            }

            public Object getFlashSaleEntity() {
                return flashSaleEntity;
            }

            public void setFlashSaleEntity(Object flashSaleEntity) {
                this.flashSaleEntity = flashSaleEntity;
            }

            public Object getAllowRecharge() {
                return allowRecharge;
            }

            public void setAllowRecharge(Object allowRecharge) {
                this.allowRecharge = allowRecharge;
            }

            public Object getCoursestatus() {
                return coursestatus;
            }

            public void setCoursestatus(Object coursestatus) {
                this.coursestatus = coursestatus;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(Object activityprice) {
                this.activityprice = activityprice;
            }

            public Object getCourseChapterList() {
                return courseChapterList;
            }

            public void setCourseChapterList(Object courseChapterList) {
                this.courseChapterList = courseChapterList;
            }

            public Object getCombinedprice() {
                return combinedprice;
            }

            public void setCombinedprice(Object combinedprice) {
                this.combinedprice = combinedprice;
            }

            public Object getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(Object speakerid) {
                this.speakerid = speakerid;
            }

            public Object getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(Object goodsid) {
                this.goodsid = goodsid;
            }

            public Object getCoursedetails() {
                return coursedetails;
            }

            public void setCoursedetails(Object coursedetails) {
                this.coursedetails = coursedetails;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public Object getCoursesalenumber() {
                return coursesalenumber;
            }

            public void setCoursesalenumber(Object coursesalenumber) {
                this.coursesalenumber = coursesalenumber;
            }
        }
    }
}
