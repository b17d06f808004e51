/*
 * Holds one page of course entries as nested plain data. The outer class keeps a single
 * CourseListBean, which keeps four paging counters and a list of ListBean records, each a flat set
 * of course fields. No method computes, validates or copies anything: each getter returns its
 * stored field as is, and each setter replaces it. The objects are therefore only as consistent as
 * whatever code fills them. A reader reaches the data by calling getCourseList, then getList, then
 * the getters of each ListBean.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class StudayCenterLiveCourseBean extends BaseBean {

    /**
     * Null until setCourseList is called, so code that walks getCourseList().getList() must check
     * both steps for null before iterating.
     */
    private CourseListBean courseList;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the result also
     * show up in this bean.
     */
    public CourseListBean getCourseList() {
        return courseList;
    }

    /**
     * Stores the given reference as is and does no null check, so passing null clears the nested
     * data.
     */
    public void setCourseList(CourseListBean courseList) {
        this.courseList = courseList;
    }

    /**
     * Static nested class, so instances can be created without an outer bean and moved from one
     * outer bean to another.
     */
    public static class CourseListBean {

        /**
         * The four counters are stored independently. Nothing here derives totalPage from
         * totalCount and pageSize, or checks currPage against totalPage, so code that changes one
         * must keep the others in line itself. For example, totalCount 45 with pageSize 10 needs
         * totalPage 5, but only the setter's caller can make that true. All four read 0 until set,
         * which cannot be told apart from a real 0.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Null until set. An empty list and a missing list are different states here, and getList
         * returns whichever one was stored.
         */
        private List<ListBean> list;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Hands out the live list rather than a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's reference, so later changes the caller makes to that list are visible
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One course entry. Fields typed Object accept any value, so reading one as a number or
         * string needs an instanceof check or a cast at the point of use. Fields typed int or
         * String fix their type up front.
         */
        public static class ListBean {

            /**
             * The int fields coursetype, coursestatus, chaptercount, id, belongFlag, vipPriceFlag
             * and onlineStatus default to 0, so an unset value reads the same as an explicit 0.
             * The String and Object fields default to null instead.
             */
            private int coursetype;
            private String coursename;
            /**
             * Both prices are held as strings, so any comparison or sum needs parsing first, and
             * the caller must handle null or non-numeric text. For example, "19.9" and "19.90"
             * compare unequal as strings although they are equal as numbers.
             */
            private String activityprice;
            private String orignalprice;
            private Object createtime;
            private String courseimgurl;
            private int coursestatus;
            private Object coursesalenumber;
            private Object updateInfo;
            private Object coursedetails;
            private Object coursecount;
            private int chaptercount;
            /**
             * logourl and logoUrl are two separate fields that differ only in letter case, each
             * with its own getter and setter. Setting one leaves the other untouched.
             */
            private Object logourl;
            private Object logoUrl;
            private Object courseduration;
            private int id;
            private Object ordernum;
            private Object coursecategoryid;
            private Object newflag;
            private Object isWxGroup;
            private Object wxGroupInfo;
            private Object recommend;
            private Object combinedprice;
            private Object chapterupdatecount;
            private Object courseChapterList;
            private int belongFlag;
            private String speakerTitle;
            private String speakerName;
            private Object flashSaleEntity;
            private Object position;
            private String coursedesc;
            private Object label;
            /**
             * vipPriceFlag is an int while vipPrice and vipFlag are Object. The class keeps all
             * three apart and never derives one from another.
             */
            private int vipPriceFlag;
            private Object allowRecharge;
            private Object speakerid;
            private Object speakerEntity;
            private Object vipFlag;
            private Object vipPrice;
            private Object purchaseInstructions;
            private Object goodsid;
            private Object onlineFlag;
            private String courseSmallImgUrl;
            private String courseTime;//直播课 时间
            /**
             * Stored as an int while onlineFlag is an Object. The two are independent, and nothing
             * here links them.
             */
            private int onlineStatus;

            public String getCourseSmallImgUrl() {
                return courseSmallImgUrl;
            }

            public void setCourseSmallImgUrl(String courseSmallImgUrl) {
                this.courseSmallImgUrl = courseSmallImgUrl;
            }

            /**
             * Returns the text exactly as stored, with no parsing, or null if it was never set.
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

            /**
             * Returns the string unchanged. No parsing or formatting happens here, so its layout
             * depends on the code that called the setter.
             */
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

            public Object getCoursesalenumber() {
                return coursesalenumber;
            }

            public void setCoursesalenumber(Object coursesalenumber) {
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
             * Returns 0 when id was never set, so 0 only works as an absence check if real ids are
             * never 0.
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
             * Reads only the camel-case field. getLogourl reads the lowercase field, which is a
             * different value.
             */
            public Object getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(Object logoUrl) {
                this.logoUrl = logoUrl;
            }

            /**
             * Reads only the lowercase field. getLogoUrl reads the camel-case one.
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
             * Returns the stored String unparsed, or null if it was never set. Compare it with
             * getActivityprice only after both have been converted to numbers.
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

            /**
             * Returns the stored Object as is. Its runtime type depends on what was passed to
             * setWxGroupInfo, so check it before casting.
             */
            public Object getWxGroupInfo() {
                return wxGroupInfo;
            }

            public void setWxGroupInfo(Object wxGroupInfo) {
                this.wxGroupInfo = wxGroupInfo;
            }
        }
    }
}
