/*
 * Plain data holders for a paged list of course entries that carry bookmark counts: the outer
 * object holds one page object, and the page holds four paging counters plus a list of per-course
 * records. Values enter only through the setters and leave unchanged through the getters, with no
 * computation, validation or cross-field logic anywhere. Each level is linked to the next by a
 * reference that is null until set, so reading a course goes through getPageUtil() and then
 * getList(), and either step can return null. No call order is required; reading before writing
 * yields 0 for int fields and null for the rest.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds a single page reference to whatever BaseBean supplies; its own accessors touch only that
 * reference.
 */
public class BookMarkNewBean extends BaseBean{

    /**
     * Null until setPageUtil runs, so getPageUtil() can return null and callers must check before
     * reading counters or the list.
     */
    private PageUtilBean pageUtil;

    /**
     * Returns the stored page itself, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public PageUtilBean getPageUtil() {
        return pageUtil;
    }

    public void setPageUtil(PageUtilBean pageUtil) {
        this.pageUtil = pageUtil;
    }

    /**
     * Same four counters and list shape as ChapterListBean in BookMarkListBean, but a distinct
     * static nested type, so instances of one cannot be assigned to the other without copying
     * fields.
     */
    public static class PageUtilBean {

        /**
         * Stored as given with no link to list size; a totalCount of 30 alongside a list of 10
         * entries is kept as is.
         */
        private int totalCount;
        /**
         * Not used here to split or limit anything; a pageSize of 0 or a negative value is
         * accepted.
         */
        private int pageSize;
        /**
         * Not computed from totalCount and pageSize. With totalCount 21 and pageSize 10, rounding
         * up gives 3, yet getTotalPage returns whatever was last set.
         */
        private int totalPage;
        /**
         * Unchecked against totalPage, so currPage may exceed it, and nothing here signals that
         * the final page was reached.
         */
        private int currPage;
        /**
         * Null and empty are distinct: null when never set or set to null, empty only when an
         * empty list was passed in.
         */
        private List<ListBean> list;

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
         * Returns the live list reference, so adding or removing through it changes this page's
         * contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object without copying, so later edits the caller makes to it
         * appear through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One course record. Its fields are a mix of String, int and Object types; only the String
         * and int ones are usable without a cast.
         */
        public static class ListBean {

            /**
             * Prices appear as String here and in orignalprice, but as Object in vipPrice and
             * combinedprice; comparing them needs conversion, and parsing text that is not a
             * number fails.
             */
            private String activityprice;
            private Object allowRecharge;
            /**
             * An int with no restricted range; any integer is stored and nothing here interprets
             * particular values.
             */
            private int belongFlag;
            /**
             * Primitive int, so a record whose count was never set reports 0, the same as one set
             * to 0.
             */
            private int bookmarkNum;
            /**
             * An int, while chapterupdatecount below is an Object; they are separate fields and
             * neither is derived from the other.
             */
            private int chaptercount;
            private Object chapterupdatecount;
            private Object combinedprice;
            /**
             * Declared as Object rather than List, so its elements cannot be iterated without
             * first checking the runtime type and casting.
             */
            private Object courseChapterList;
            /**
             * Separate from courseimgurl; both are Strings and either may be null while the other
             * is set.
             */
            private String courseSmallImgUrl;
            private Object courseTime;
            private Object coursecategoryid;
            private Object coursecount;
            private String coursedesc;
            private Object coursedetails;
            private Object createtime;
            private Object courseduration;
            /**
             * Accepts any String, including null or empty; no trimming or length check is done.
             */
            private String coursename;
            private Object coursesalenumber;
            private Object coursestatus;
            private Object coursetype;
            private String courseimgurl;
            private Object flashSaleEntity;
            private Object goodsid;
            /**
             * Defaults to 0 when unset, so a missing id and an id of 0 look the same to callers.
             */
            private int id;
            private Object isApply;
            private Object isWxGroup;
            private Object label;
            /**
             * logoUrl and logourl below are two distinct fields with their own accessors; setting
             * one does not affect the other.
             */
            private Object logoUrl;
            private Object logourl;
            private Object newflag;
            private Object onlineFlag;
            private Object onlineStatus;
            private Object ordernum;
            private String orignalprice;
            private Object physicalCardImg;
            private Object position;
            private Object posters;
            private Object purchaseInstructions;
            private Object recommend;
            /**
             * Object-typed, and independent of speakerName, speakerid and speakerTitle; nothing
             * fills one from another.
             */
            private Object speakerEntity;
            private Object speakerImage;
            private Object speakerImages;
            /**
             * A String here, whereas the chapter record in BookMarkListBean types its speakerName
             * as Object, so code shared between the two must handle both types.
             */
            private String speakerName;
            private Object speakerTitle;
            /**
             * Held as a String, not a number, so numeric comparison or lookup by integer id needs
             * parsing first.
             */
            private String speakerid;
            private Object updateInfo;
            private Object vipFlag;
            private Object vipPrice;
            /**
             * An int, while vipFlag and vipPrice are Objects; the three are set separately and
             * stay unrelated.
             */
            private int vipPriceFlag;
            private Object wxGroupInfo;
            /**
             * Declared last, yet its accessors come first below; declaration order has no effect
             * on behaviour.
             */
            private int time;

            /**
             * Returns 0 for a record whose time was never set, since the field is a primitive int.
             */
            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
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

            public int getBookmarkNum() {
                return bookmarkNum;
            }

            public void setBookmarkNum(int bookmarkNum) {
                this.bookmarkNum = bookmarkNum;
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

            public String getCourseSmallImgUrl() {
                return courseSmallImgUrl;
            }

            public void setCourseSmallImgUrl(String courseSmallImgUrl) {
                this.courseSmallImgUrl = courseSmallImgUrl;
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

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getCourseduration() {
                return courseduration;
            }

            public void setCourseduration(Object courseduration) {
                this.courseduration = courseduration;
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

            public String getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(String courseimgurl) {
                this.courseimgurl = courseimgurl;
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
             * Like every getter in this record, returns the stored field directly with no
             * defaulting or conversion.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getIsApply() {
                return isApply;
            }

            public void setIsApply(Object isApply) {
                this.isApply = isApply;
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

            public Object getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(Object onlineStatus) {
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

            public Object getPhysicalCardImg() {
                return physicalCardImg;
            }

            public void setPhysicalCardImg(Object physicalCardImg) {
                this.physicalCardImg = physicalCardImg;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getPosters() {
                return posters;
            }

            public void setPosters(Object posters) {
                this.posters = posters;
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

            public Object getSpeakerImage() {
                return speakerImage;
            }

            public void setSpeakerImage(Object speakerImage) {
                this.speakerImage = speakerImage;
            }

            public Object getSpeakerImages() {
                return speakerImages;
            }

            public void setSpeakerImages(Object speakerImages) {
                this.speakerImages = speakerImages;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            public Object getSpeakerTitle() {
                return speakerTitle;
            }

            public void setSpeakerTitle(Object speakerTitle) {
                this.speakerTitle = speakerTitle;
            }

            public String getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(String speakerid) {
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

            /**
             * Accepts any int without checks, including negatives.
             */
            public void setVipPriceFlag(int vipPriceFlag) {
                this.vipPriceFlag = vipPriceFlag;
            }

            public Object getWxGroupInfo() {
                return wxGroupInfo;
            }

            /**
             * Stores whatever is passed, null included, and null simply clears the field.
             */
            public void setWxGroupInfo(Object wxGroupInfo) {
                this.wxGroupInfo = wxGroupInfo;
            }
        }
    }
}
