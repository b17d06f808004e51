/*
 * Holds a list of course entries as plain data. The outer type extends BaseBean and carries one
 * list, and each entry in that list is a CourseListBean whose fields are read and written only
 * through matching getters and setters. No method computes, checks or converts anything: every
 * setter stores the value it receives, and every getter hands back that same reference. Until a
 * setter runs, an int field reads as 0 and any reference field reads as null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds only courseList to what BaseBean provides; the other beans in this package that extend
 * BaseBean use it the same way.
 */
public class HomeLiveClassBean extends BaseBean {

    /**
     * Stays null until setCourseList runs, so a caller that iterates it must check for null first;
     * an empty list is kept as it is.
     */
    private List<CourseListBean> courseList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes what this bean holds.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show
     * through getCourseList.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * One course entry. Each field has exactly one getter and one setter with the same name stem,
     * and no field is derived from another, so setting one never changes a second.
     */
    public static class CourseListBean {
        /**
         * courseSmallImgUrl and courseimgurl are two separate String fields with their own
         * accessors; a value set on one is not visible through the other.
         */
        private String courseSmallImgUrl;
        /**
         * Price fields have mixed types. activityprice and orignalprice are Strings, while
         * combinedprice and vipPrice are Object, so any arithmetic needs the caller to parse or
         * cast first; for example a stored "19.9" must go through Double.parseDouble before it can
         * be compared with a number.
         */
        private String activityprice;
        /**
         * Object-typed fields such as this one accept any value, whether a String, a Number or a
         * nested structure, so a reader must check the runtime type with instanceof before
         * casting; a wrong cast throws ClassCastException.
         */
        private Object allowRecharge;
        /**
         * The int fields (belongFlag, chaptercount, coursesalenumber, coursestatus, coursetype,
         * id, onlineStatus, vipPriceFlag) read as 0 when never set, so 0 cannot be told apart from
         * a value that was never assigned.
         */
        private int belongFlag;
        private int chaptercount;
        /**
         * chapterupdatecount is Object while chaptercount is int, so the two cannot be compared
         * directly without a cast.
         */
        private Object chapterupdatecount;
        private Object combinedprice;
        /**
         * Typed as Object rather than List, so callers get no element type and must cast before
         * iterating.
         */
        private Object courseChapterList;
        private Object courseTime;
        private Object coursecategoryid;
        private Object coursecount;
        private String coursedesc;
        private Object coursedetails;
        private Object courseduration;
        private String courseimgurl;
        private String coursename;
        private int coursesalenumber;
        private int coursestatus;
        private int coursetype;
        private Object createtime;
        private Object flashSaleEntity;
        private Object goodsid;
        /**
         * An int id holds at most 2147483647; a larger value cannot be stored here without
         * changing the field type.
         */
        private int id;
        private Object isWxGroup;
        private Object label;
        /**
         * logoUrl and logourl differ only in letter case but are distinct fields with distinct
         * accessors (getLogoUrl and getLogourl); code that writes one and reads the other gets
         * null.
         */
        private Object logoUrl;
        private Object logourl;
        private Object newflag;
        private Object onlineFlag;
        private int onlineStatus;
        private Object ordernum;
        private String orignalprice;
        private Object position;
        private Object purchaseInstructions;
        private Object recommend;
        private Object speakerEntity;
        /**
         * speakerName and speakerTitle are Strings, while speakerEntity and speakerid are Object;
         * none of the four is filled from another.
         */
        private String speakerName;
        private String speakerTitle;
        private Object speakerid;
        private Object updateInfo;
        private Object vipFlag;
        private Object vipPrice;
        private int vipPriceFlag;
        private Object wxGroupInfo;

        public String getCourseSmallImgUrl() {
            return courseSmallImgUrl;
        }

        public void setCourseSmallImgUrl(String courseSmallImgUrl) {
            this.courseSmallImgUrl = courseSmallImgUrl;
        }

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

        public Object getCourseChapterList() {
            return courseChapterList;
        }

        public void setCourseChapterList(Object courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

        public Object getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(Object courseTime) {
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

        public Object getCoursedetails() {
            return coursedetails;
        }

        public void setCoursedetails(Object coursedetails) {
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

        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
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

        /**
         * Returns whatever setWxGroupInfo last stored, or null if it was never called.
         */
        public Object getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }
    }
}
