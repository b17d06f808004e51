/*
 * Holds a list of course records, each of which can carry a nested speaker record and a nested
 * flash sale record. LiveClassSearchBean extends BaseBean and adds only the course list.
 * CourseInfolistBean and its two nested static classes are plain mutable holders whose getters
 * return exactly what the matching setter last stored. No method validates, converts or copies
 * anything, so every field keeps its Java default (null for references, 0 for int) until something
 * sets it. Callers must check for null, and for the runtime type of the many Object-typed fields,
 * before use.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds one field to whatever BaseBean declares; the accessors here neither read nor change
 * inherited state.
 */
public class LiveClassSearchBean extends BaseBean{

    /**
     * Null until setCourseInfolist is called; an empty list and a missing list are distinct
     * states, so code that loops over the courses needs a null check before iterating.
     */
    private List<CourseInfolistBean> courseInfolist;

    /**
     * Returns the same list reference that was stored, so adding or removing entries through the
     * returned list changes what this bean holds.
     */
    public List<CourseInfolistBean> getCourseInfolist() {
        return courseInfolist;
    }

    /**
     * Stores the given reference as is, with no copy and no null check; later changes the caller
     * makes to that list show up here too.
     */
    public void setCourseInfolist(List<CourseInfolistBean> courseInfolist) {
        this.courseInfolist = courseInfolist;
    }

    /**
     * Static nested class, so instances can be created with new
     * LiveClassSearchBean.CourseInfolistBean() without an outer LiveClassSearchBean; one instance
     * describes a single course entry in the list.
     */
    public static class CourseInfolistBean {

        /**
         * Primitive int, so a course whose id was never set reads as 0 rather than null; code that
         * uses 0 to mean missing cannot tell it apart from a real id of 0.
         */
        private int id;
        private String coursename;
        /**
         * Kept as a String here, while SpeakerEntityBean.id is an int, so matching a course to its
         * speaker record needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on a null or non-numeric value.
         */
        private String speakerid;
        /**
         * Both prices are Strings, not numbers; comparing them as Strings orders them by
         * characters, so "100" sorts before "99", and arithmetic needs parsing first.
         */
        private String orignalprice;
        private String activityprice;
        /**
         * Object-typed fields accept any value and return it unchanged; a caller must test the
         * runtime type with instanceof before casting, or a ClassCastException results.
         */
        private Object coursecount;
        /**
         * Int counters default to 0 when unset, so a zero chapter count can mean either no
         * chapters or no value supplied.
         */
        private int chaptercount;
        private Object chapterupdatecount;
        private Object courseduration;
        private Object coursedesc;
        private Object coursedetails;
        private Object createtime;
        /**
         * Separate from courseSmallImgUrl further down; setting one leaves the other untouched, so
         * a view that needs a particular image must read that exact field.
         */
        private String courseimgurl;
        private int coursetype;
        private Object coursecategoryid;
        private Object goodsid;
        private Object combinedprice;
        private Object ordernum;
        /**
         * logourl and logoUrl below are two distinct fields with distinct accessors, getLogourl
         * and getLogoUrl, that differ only in letter case; writing to one never changes the other.
         */
        private Object logourl;
        private Object newflag;
        private int coursesalenumber;
        private Object coursestatus;
        private Object allowRecharge;
        /**
         * Independent of speakerEntity.speakername; the two are not kept in step, so either may be
         * set while the other stays null.
         */
        private String speakerName;
        //是否支持萌新卡
        private Object vipFlag;
        /**
         * An int flag alongside the Object-typed vipPrice; nothing here ties them together, so a
         * nonzero flag does not guarantee that vipPrice is set.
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
         * Null unless set; getSpeakerEntity().getSpeakername() throws NullPointerException when no
         * speaker record was stored.
         */
        private SpeakerEntityBean speakerEntity;
        private Object courseChapterList;
        /**
         * Null unless set, like speakerEntity; read it through getFlashSaleEntity and check for
         * null before reaching activityPrice or status.
         */
        private FlashSaleEntityBean flashSaleEntity;
        /**
         * A String here, while SpeakerEntityBean holds its own speakertitle as an Object; the two
         * values are stored separately.
         */
        private String speakerTitle;
        private String courseTime;
        /**
         * onlineStatus is an int defaulting to 0, while onlineFlag further down is an Object
         * defaulting to null; setting one does not affect the other.
         */
        private int onlineStatus;
        private Object recommend;
        private Object onlineFlag;
        private int belongFlag;

        //课程实物卡
        private Object physicalCardImg;
        private String courseSmallImgUrl;
        //标签
        private Object label;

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
         * Returns Object; for example, if an Integer was stored, a caller must write (Integer)
         * getCoursecount() after an instanceof check, and a null result means nothing was set.
         */
        public Object getCoursecount() {
            return coursecount;
        }

        public void setCoursecount(Object coursecount) {
            this.coursecount = coursecount;
        }

        /**
         * Returns 0 both for a course with no chapters and for one where setChaptercount was never
         * called.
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

        public Object getAllowRecharge() {
            return allowRecharge;
        }

        public void setAllowRecharge(Object allowRecharge) {
            this.allowRecharge = allowRecharge;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public Object getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(Object vipFlag) {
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

        /**
         * Returns the stored nested bean reference, not a copy, so setters called on it change
         * this course's speaker data.
         */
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

        /**
         * Returns the stored reference or null; changes made through the returned object affect
         * this course.
         */
        public FlashSaleEntityBean getFlashSaleEntity() {
            return flashSaleEntity;
        }

        public void setFlashSaleEntity(FlashSaleEntityBean flashSaleEntity) {
            this.flashSaleEntity = flashSaleEntity;
        }

        public String getSpeakerTitle() {
            return speakerTitle;
        }

        public void setSpeakerTitle(String speakerTitle) {
            this.speakerTitle = speakerTitle;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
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

        public int getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(int belongFlag) {
            this.belongFlag = belongFlag;
        }

        /**
         * Accessors from here on do not follow the field declaration order; each still reads or
         * writes exactly one field.
         */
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

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        /**
         * Static nested class for a speaker record attached to a course through setSpeakerEntity;
         * it holds no reference back to the course.
         */
        public static class SpeakerEntityBean {

            /**
             * Int id defaulting to 0, unlike the String speakerid on the enclosing course record.
             */
            private int id;
            private String speakername;
            /**
             * Every speaker field except id and speakername is Object-typed, so each of those
             * values must be type-checked before casting.
             */
            private Object status;
            private Object speakerphone;
            private Object speakerdesc;
            private Object speakertitle;
            private Object createtime;
            private Object speakerimage;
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
         * Static nested class for a flash sale record attached to a course through
         * setFlashSaleEntity; like the other holders it stores values without any checks.
         */
        public static class FlashSaleEntityBean {

            private int id;
            private int goodsType;
            private Object goodsTypeName;
            private Object goodsId;
            private Object goodsName;
            private Object goodsDesc;
            /**
             * Stored separately from the course's speakerName and from the speaker record's
             * speakername; changing one leaves the others as they were.
             */
            private String speakerName;
            private Object goodsChapterCount;
            private Object goodsImageUrl;
            /**
             * originalPrice is an Object while activityPrice below is an int, and the course
             * record keeps its own prices as Strings, so comparing a sale price with a list price
             * needs each value converted to a common numeric type first.
             */
            private Object originalPrice;
            /**
             * Primitive int, so an unset sale price reads as 0, indistinguishable from a price of
             * 0.
             */
            private int activityPrice;
            /**
             * Int code defaulting to 0; activityTypeName is kept separately as an Object and is
             * not derived from it.
             */
            private int activityType;
            private Object activityTypeName;
            private Object presellNumber;
            private Object soldNumber;
            /**
             * beginTime and endTime are untyped; any check against them must first find their
             * runtime type, and either may be null.
             */
            private Object beginTime;
            private Object endTime;
            private Object createTime;
            private Object updateTime;
            /**
             * Int status defaulting to 0 when unset; no method here checks it against beginTime or
             * endTime.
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
             * Returns the stored int directly; a value of 0 means either a sale price of 0 or no
             * value set.
             */
            public int getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(int activityPrice) {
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

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Returns 0 if setStatus was never called.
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
