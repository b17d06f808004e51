/*
 * Holds the detail data for a bookmark view as a tree of plain fields with getters and setters and
 * no logic of its own. The outer object carries int status values and three notice strings, plus
 * two nested objects: a CourseInfoEntityBean and a PhysicalBookBean. The course bean in turn nests
 * a SpeakerEntityBean and a FlashSaleEntityBean. Callers build the tree through the setters and
 * walk it through the getters, and no accessor checks, converts or copies anything. Because no
 * constructor is declared, every int and double field reads 0 and every reference field reads null
 * until its setter runs, so an unset value cannot be told apart from a real 0.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

/**
 * Every field is private and reachable only through its own getter and setter. All nested types
 * are static, so each can be created with a plain new call and needs no instance of this class.
 */
public class BookMarkDetailBean extends BaseBean{
    /**
     * A bare int code; nothing here limits its range, so any int a caller sets is returned
     * unchanged.
     */
    private int bookmark;
    private int access;
    /**
     * The three notice strings are independent fields. Setting one leaves the other two as they
     * were, null if never set.
     */
    private String ios_notice;
    private String android_notice;
    private String h5_notice;
    /**
     * An int status code stored as given; no value is treated specially by this class.
     */
    private int cannotViewInfoStatus;
    /**
     * Null until setCourseInfoEntity runs. A chained read such as
     * getCourseInfoEntity().getCoursename() throws NullPointerException while it is null.
     */
    private CourseInfoEntityBean courseInfoEntity;
    private int distributionStatus;
    private int bookSharingStatus;
    /**
     * Both of these fields are plain ints that are set independently; neither setter touches the
     * other field.
     */
    private int lingduGoodsId;
    private int lingduGoodsShoppingMallStatus;
    /**
     * Null until setPhysicalBook runs, so callers reading its fields need the same null check as
     * for courseInfoEntity.
     */
    private PhysicalBookBean physicalBook;
    private int commentManage;

    public PhysicalBookBean getPhysicalBook() {
        return physicalBook;
    }

    /**
     * Stores the reference itself, so later changes made through the caller's reference are
     * visible through getPhysicalBook.
     */
    public void setPhysicalBook(PhysicalBookBean physicalBook) {
        this.physicalBook = physicalBook;
    }

    public int getLingduGoodsId() {
        return lingduGoodsId;
    }

    public void setLingduGoodsId(int lingduGoodsId) {
        this.lingduGoodsId = lingduGoodsId;
    }

    public int getLingduGoodsShoppingMallStatus() {
        return lingduGoodsShoppingMallStatus;
    }

    public void setLingduGoodsShoppingMallStatus(int lingduGoodsShoppingMallStatus) {
        this.lingduGoodsShoppingMallStatus = lingduGoodsShoppingMallStatus;
    }

    public int getCannotViewInfoStatus() {
        return cannotViewInfoStatus;
    }

    public void setCannotViewInfoStatus(int cannotViewInfoStatus) {
        this.cannotViewInfoStatus = cannotViewInfoStatus;
    }

    public int getCommentManage() {
        return commentManage;
    }

    public void setCommentManage(int commentManage) {
        this.commentManage = commentManage;
    }

    public int getBookSharingStatus() {
        return bookSharingStatus;
    }

    public void setBookSharingStatus(int bookSharingStatus) {
        this.bookSharingStatus = bookSharingStatus;
    }

    public String getIos_notice() {
        return ios_notice;
    }

    public void setIos_notice(String ios_notice) {
        this.ios_notice = ios_notice;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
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

    public CourseInfoEntityBean getCourseInfoEntity() {
        return courseInfoEntity;
    }

    /**
     * Replaces the whole nested object by reference; fields of the previous object are not merged
     * into the new one.
     */
    public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
        this.courseInfoEntity = courseInfoEntity;
    }

    /**
     * Mixes typed fields with fields declared as Object. An Object field accepts any value, so a
     * reader must cast or use instanceof, and a cast to the wrong type throws ClassCastException
     * in the caller, not here.
     */
    public static class CourseInfoEntityBean {
        private int id;
        private String coursename;
        private String speakerid;
        /**
         * Both prices are kept as text and never parsed here, so arithmetic or ordering needs
         * parsing by the caller. Compared as strings, "10".compareTo("9.9") is negative because
         * '1' sorts before '9', which puts 10 before 9.9.
         */
        private String orignalprice;
        private String activityprice;
        /**
         * coursecount and chapterupdatecount are Object while chaptercount is int, so only
         * chaptercount has a default of 0; the other two read null when unset.
         */
        private Object coursecount;
        private int chaptercount;
        private Object chapterupdatecount;
        /**
         * Held as a String, so no unit or format is enforced here.
         */
        private String courseduration;
        private String coursedesc;
        private String coursedetails;
        /**
         * A String, while the speaker's createtime is an Object and the flash sale's createTime is
         * a String; each is set separately.
         */
        private String createtime;
        private String courseimgurl;
        private int coursetype;
        private String coursecategoryid;
        /**
         * goodsid and combinedprice are untyped, unlike the String price fields above them.
         */
        private Object goodsid;
        private Object combinedprice;
        /**
         * Defaults to 0 when unset; this class does no ordering of its own by this value.
         */
        private int ordernum;
        /**
         * Not the same field as logoUrl further down: the names differ only in letter case, each
         * has its own accessor pair, and setting one leaves the other unchanged.
         */
        private Object logourl;
        private int newflag;
        private int coursesalenumber;
        private int coursestatus;
        private int allowRecharge;
        /**
         * Kept separately from speakerEntity's speakername; neither setter copies into the other,
         * so the two can hold different values.
         */
        private String speakerName;
        /**
         * speakerImages and speakerImage are two distinct Object fields with separate accessors.
         */
        private Object speakerImages;
        private Object speakerImage;
        /**
         * vipFlag and vipPriceFlag are separate ints, and vipPrice is an Object; no accessor links
         * one to another.
         */
        private int vipFlag;
        private int vipPriceFlag;
        private Object vipPrice;
        /**
         * The camel-case twin of logourl above, with its own getter and setter.
         */
        private Object logoUrl;
        private Object position;
        /**
         * An int, while wxGroupInfo beside it is a String; setting one does not change the other.
         */
        private int isWxGroup;
        private String wxGroupInfo;
        private String purchaseInstructions;
        private Object updateInfo;
        /**
         * A nested SpeakerEntityBean that is null until set; its fields are independent of
         * speakerName and speakerImage on this object.
         */
        private SpeakerEntityBean speakerEntity;
        /**
         * Declared as Object, so any list or other value may be stored, and a reader must cast it.
         */
        private Object courseChapterList;
        /**
         * Null until setFlashSaleEntity runs; reading its activityPrice without a null check
         * throws NullPointerException.
         */
        private FlashSaleEntityBean flashSaleEntity;
        private Object speakerTitle;
        private Object courseTime;
        private Object onlineStatus;
        private Object recommend;
        private Object onlineFlag;
        private Object belongFlag;
        /**
         * A String, unlike courseimgurl's neighbours declared as Object; it is null when unset.
         */
        private String courseSmallImgUrl;
        private Object physicalCardImg;
        private Object isApply;
        private Object posters;

        /**
         * label and bookmarkNum sit apart from the other fields but are ordinary members with the
         * same plain accessors.
         */
        private Object label;

        /**
         * An int count that reads 0 when unset.
         */
        private int bookmarkNum;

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

        public Object getCoursecount() {
            return coursecount;
        }

        public void setCoursecount(Object coursecount) {
            this.coursecount = coursecount;
        }

        /**
         * Returns the primitive, so an unset field gives 0 and never null.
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

        /**
         * Returns whatever object was last set, or null; the static type gives the caller no hint
         * of what to cast to.
         */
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

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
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

        public int getIsWxGroup() {
            return isWxGroup;
        }

        public void setIsWxGroup(int isWxGroup) {
            this.isWxGroup = isWxGroup;
        }

        public String getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(String wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }

        public String getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public void setPurchaseInstructions(String purchaseInstructions) {
            this.purchaseInstructions = purchaseInstructions;
        }

        public Object getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(Object updateInfo) {
            this.updateInfo = updateInfo;
        }

        public SpeakerEntityBean getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public Object getCourseChapterList() {
            return courseChapterList;
        }

        public void setCourseChapterList(Object courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

        public FlashSaleEntityBean getFlashSaleEntity() {
            return flashSaleEntity;
        }

        public void setFlashSaleEntity(FlashSaleEntityBean flashSaleEntity) {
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

        public String getCourseSmallImgUrl() {
            return courseSmallImgUrl;
        }

        public void setCourseSmallImgUrl(String courseSmallImgUrl) {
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

        public int getBookmarkNum() {
            return bookmarkNum;
        }

        public void setBookmarkNum(int bookmarkNum) {
            this.bookmarkNum = bookmarkNum;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }


        /**
         * Static nested type, so it is created without an instance of CourseInfoEntityBean. Only
         * id, speakername, speakerdesc and speakerimage are typed; the rest are Object.
         */
        public static class SpeakerEntityBean {
            private int id;
            private String speakername;
            /**
             * status, speakerphone, speakertitle and createtime are untyped, so each reads null
             * when unset and needs a cast when read.
             */
            private Object status;
            private Object speakerphone;
            private String speakerdesc;
            private Object speakertitle;
            private Object createtime;
            /**
             * speakerimage is a String and speakerimages an Object; they are separate fields that
             * no setter keeps in step.
             */
            private String speakerimage;
            private Object speakerimages;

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

            public void setSpeakerimages(Object speakerimages) {
                this.speakerimages = speakerimages;
            }
        }

        /**
         * Static nested type holding one flash-sale record. Its speakerName is a separate copy
         * from CourseInfoEntityBean.speakerName and is not filled from it.
         */
        public static class FlashSaleEntityBean {
            private int id;
            /**
             * goodsType is an int code, while goodsTypeName is an Object; setting the code does
             * not set the name.
             */
            private int goodsType;
            private Object goodsTypeName;
            /**
             * goodsId is an Object here, while the outer class keeps lingduGoodsId as an int; the
             * two are unrelated fields.
             */
            private Object goodsId;
            private Object goodsName;
            private Object goodsDesc;
            private String speakerName;
            private Object goodsChapterCount;
            private Object goodsImageUrl;
            /**
             * originalPrice is an Object, while activityPrice below is a double, so only
             * activityPrice can be used in arithmetic without a cast.
             */
            private Object originalPrice;
            /**
             * Held as a binary double, unlike the String prices on the course bean, so 0.1 + 0.2
             * evaluates to 0.30000000000000004; an unset value reads 0.0.
             */
            private double activityPrice;
            /**
             * activityType is an int code, and activityTypeName is a separate Object that is set
             * independently.
             */
            private int activityType;
            private Object activityTypeName;
            /**
             * presellNumber and soldNumber are Object, so they have no default count and read null
             * when unset.
             */
            private Object presellNumber;
            private Object soldNumber;
            /**
             * beginTime and endTime are untyped, so no date parsing or range check between them
             * happens here.
             */
            private Object beginTime;
            private Object endTime;
            /**
             * The only time field in this type declared as String; updateTime beside it is an
             * Object.
             */
            private String createTime;
            private Object updateTime;
            /**
             * An int status that reads 0 when unset.
             */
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

            public Object getGoodsTypeName() {
                return goodsTypeName;
            }

            public void setGoodsTypeName(Object goodsTypeName) {
                this.goodsTypeName = goodsTypeName;
            }

            public Object getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Object goodsId) {
                this.goodsId = goodsId;
            }

            public Object getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(Object goodsName) {
                this.goodsName = goodsName;
            }

            public Object getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(Object goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            public Object getGoodsChapterCount() {
                return goodsChapterCount;
            }

            public void setGoodsChapterCount(Object goodsChapterCount) {
                this.goodsChapterCount = goodsChapterCount;
            }

            public Object getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public void setGoodsImageUrl(Object goodsImageUrl) {
                this.goodsImageUrl = goodsImageUrl;
            }

            public Object getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Object originalPrice) {
                this.originalPrice = originalPrice;
            }

            /**
             * Returns the stored double as is; no rounding to a currency scale is done.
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

            public Object getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(Object beginTime) {
                this.beginTime = beginTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * Implements Serializable, and every field is an int or a String, so an instance can be
     * written with ObjectOutputStream. With no serialVersionUID declared, the JVM computes one
     * from the class shape, so adding or removing a field makes previously serialized instances
     * fail to read with InvalidClassException.
     */
    public static class PhysicalBookBean implements Serializable{
        private int id;
        private String name;
        private String jumpUrl;
        /**
         * Held as a String, while id, courseId and the outer lingduGoodsId are ints.
         */
        private String wdGoodsId;
        private String img;
        private String title;
        /**
         * orderNum and goodsSort are plain ints with no sorting done in this class; both read 0
         * when unset.
         */
        private int orderNum;
        private String authorName;
        private int status;
        /**
         * A plain int; no accessor checks it against the id of the CourseInfoEntityBean held by
         * the outer object.
         */
        private int courseId;
        private int goodsSort;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getWdGoodsId() {
            return wdGoodsId;
        }

        public void setWdGoodsId(String wdGoodsId) {
            this.wdGoodsId = wdGoodsId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getGoodsSort() {
            return goodsSort;
        }

        public void setGoodsSort(int goodsSort) {
            this.goodsSort = goodsSort;
        }
    }
}
