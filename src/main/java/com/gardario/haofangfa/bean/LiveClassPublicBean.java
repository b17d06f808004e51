/*
 * Models a paged list of courses as plain data in three levels. The outer bean holds one page
 * object, the page object holds paging counters plus a list of course entries, and each entry
 * holds the course values. Data flows in only through setters and out only through getters, and no
 * member derives, checks or converts a value. Unset references read as null and unset int fields
 * as 0. A reader reaching a course entry therefore has to guard each level (getPageUtils(), then
 * getList(), then the entry) against null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Title: LiveClassPublicBean
 * <p>
 * Description: 直播公开课bean
 * </p>
 */

public class LiveClassPublicBean extends BaseBean {


    /**
     * Null until setPageUtils runs, so a caller walking down to the course list must test it
     * before calling getList on it.
     */
    private PageUtilsBean pageUtils;

    /**
     * Returns the stored page object itself, so changes made through it reach this bean.
     */
    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    /**
     * Stores the reference as given, with no copy.
     */
    public void setPageUtils(PageUtilsBean pageUtils) {
        this.pageUtils = pageUtils;
    }

    /**
     * Because this is a static nested type, a page object can be created without an outer bean and
     * attached later through setPageUtils.
     */
    public static class PageUtilsBean {

        /**
         * The four counters are set one by one and never derived from each other. Setting
         * totalCount to 25 and pageSize to 10 leaves totalPage at 0 until setTotalPage is called,
         * so the 3 a caller might expect is never computed here.
         */
        private int totalCount;
        private int pageSize;
        private int totalPage;
        /**
         * currPage is not checked against totalPage; any int, including 0 or a value past the last
         * page, is kept as given.
         */
        private int currPage;
        /**
         * Null until setList is called, and the number of entries is not tied to pageSize or
         * totalCount.
         */
        private List< ListBean > list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        /**
         * Hands back the stored list itself, so changes to it alter this page's contents.
         */
        public List< ListBean > getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference; passing null clears the entries.
         */
        public void setList(List< ListBean > list) {
            this.list = list;
        }

        /**
         * One course in the page's list. Its fields mix String, int and Object types, and each
         * type behaves as described for the page counters and lists above.
         */
        public static class ListBean {

            /**
             * The prices here (activityprice and orignalprice) are text, so comparing or summing
             * them requires parsing by the caller, including handling for null or non-numeric
             * text.
             */
            private String activityprice;
            /**
             * Object-typed fields accept any value and return it as Object, so a reader must check
             * the runtime type before casting.
             */
            private Object allowRecharge;
            /**
             * belongFlag is an int in this class, so it can never be null and reads as 0 when
             * unset.
             */
            private int belongFlag;
            private int chaptercount;
            private Object chapterupdatecount;
            private Object combinedprice;
            /**
             * Held as Object rather than as a typed list, so reading chapters from it needs a type
             * check and cast by the caller.
             */
            private Object courseChapterList;
            private String courseSmallImgUrl;
            private String courseTime;
            private Object coursecategoryid;
            private Object coursecount;
            private Object coursedesc;
            private Object coursedetails;
            private Object courseduration;
            private String courseimgurl;
            private String coursename;
            /**
             * coursesalenumber, coursestatus and coursetype are ints with no range check, so
             * negative values are stored as given.
             */
            private int coursesalenumber;
            private int coursestatus;
            private int coursetype;
            private Object createtime;
            private Object flashSaleEntity;
            private Object goodsid;
            /**
             * An unset entry reports 0 for this id, the same value an explicit 0 would give.
             */
            private int id;
            private Object isWxGroup;
            private Object label;
            /**
             * logoUrl and logourl are two different fields whose names differ only in case. Each
             * has its own getter and setter, and setting one does not change the other.
             */
            private Object logoUrl;
            private Object logourl;
            private Object newflag;
            private Object onlineFlag;
            /**
             * onlineStatus is an int and onlineFlag below is an Object. They are kept apart, and
             * neither is updated when the other is set.
             */
            private int onlineStatus;
            private Object ordernum;
            private String orignalprice;
            private Object physicalCardImg;
            private Object position;
            private Object purchaseInstructions;
            private Object recommend;
            private Object speakerEntity;
            /**
             * speakerName is a String here and has no link to speakerid or speakerEntity; the
             * three are stored and read separately.
             */
            private String speakerName;
            private String speakerTitle;
            private Object speakerid;
            private Object updateInfo;
            private Object vipFlag;
            /**
             * vipPrice is an Object while vipPriceFlag is an int. The flag does not gate reading
             * or writing the price, which is returned as stored whatever the flag holds.
             */
            private Object vipPrice;
            private int vipPriceFlag;
            private Object wxGroupInfo;

            /**
             * The accessors follow a different order from the field list, but each pair still
             * reads and writes exactly one field.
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

            /**
             * Pair for the lower-case logourl field, kept apart from getLogoUrl further down.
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

            /**
             * Pair for the camel-case logoUrl field; it returns only what setLogoUrl stored, never
             * the value of logourl.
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

            public Object getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(Object speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

            /**
             * Returns the chapter data as Object, with no conversion to a list here.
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

            /**
             * This is the last setter of the entry. As elsewhere, it overwrites the field without
             * any check, so passing null simply clears it.
             */
            public void setLabel(Object label) {
                this.label = label;
            }
        }
    }
}
