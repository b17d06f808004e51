/*
 * Holds one page of result records as plain mutable data: the outer object carries a single page
 * holder, which carries paging counters and a list of item records. Nothing here fetches, computes
 * or validates; callers fill the objects through setters and read them back through getters, and
 * every accessor touches only its own field. Until a setter runs, reference fields are null and
 * int fields are 0, so a reader cannot tell an absent number from a real zero.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds only the page holder to whatever BaseBean supplies; getPageUtils returns null until
 * setPageUtils has been called, so readers should check it before walking into the page.
 */
public class BookMarkSearchBean extends BaseBean {

    private PageUtilsBean pageUtils;

    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    public void setPageUtils(PageUtilsBean pageUtils) {
        this.pageUtils = pageUtils;
    }

    /**
     * Paging counters and the records of one page. The four counters are stored as given and never
     * checked against each other or against the list size: with 45 records at 10 per page, 5 pages
     * would be consistent, yet setting totalPage to 3 is accepted just the same.
     */
    public static class PageUtilsBean {

        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int currPage;
        /**
         * Kept by reference: setList stores the caller's list and getList hands back that same
         * object, so adding or removing entries through either side changes what this holder
         * reports; it stays null, not empty, until set.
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record in the page, mixing primitive and Object fields: an int field reads 0 when
         * never set, while an Object field can hold a value of any class or null, so code reading
         * it must check the runtime type before casting.
         */
        public static class ListBean {

            private Object activityFlag;
            private Object activityId;
            private Object activityIds;
            private int belongFlag;
            private int bookmarkNum;
            private int chapterCount;
            private String courseSmallImgUrl;
            private Object courseType;
            /**
             * Kept as raw text; nothing here parses it or checks its format, so any string,
             * including an empty one, is stored.
             */
            private String createTime;
            private Object cutPriceId;
            private String goodActivityPrice;
            private String goodDesc;
            private int goodId;
            private String goodImgUrl;
            private String goodName;
            /**
             * Typed Object, unlike the String activity price beside it, so the two prices cannot
             * be compared or formatted together without first checking what this one holds.
             */
            private Object goodOrignalPrice;
            private int goodType;
            private int goodsSort;
            /**
             * Stored as an int rather than a boolean, so any integer is accepted; the class
             * attaches no meaning to particular values.
             */
            private int isWxGroup;
            private Object logoUrl;
            private Object position;
            private String readerName;
            private int saleNum;
            private Object scId;
            private String speakers;
            private int status;
            /**
             * Nothing in the class links this to vipPriceFlag; either can be set without the
             * other.
             */
            private Object vipPrice;
            private int vipPriceFlag;

            /**
             * Each getter and setter below only reads or writes its own field, with no validation,
             * copying or side effects, so the order they are called in does not matter.
             */
            public int getGoodsSort() {
                return goodsSort;
            }

            public void setGoodsSort(int goodsSort) {
                this.goodsSort = goodsSort;
            }

            public String getReaderName() {
                return readerName;
            }

            public void setReaderName(String readerName) {
                this.readerName = readerName;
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

            /**
             * Returns Object, whereas the cart record's scId is an int, so moving this value there
             * needs a type check and conversion.
             */
            public Object getScId() {
                return scId;
            }

            public void setScId(Object scId) {
                this.scId = scId;
            }

            public int getGoodId() {
                return goodId;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public String getGoodDesc() {
                return goodDesc;
            }

            public void setGoodDesc(String goodDesc) {
                this.goodDesc = goodDesc;
            }

            public String getGoodImgUrl() {
                return goodImgUrl;
            }

            public void setGoodImgUrl(String goodImgUrl) {
                this.goodImgUrl = goodImgUrl;
            }

            public Object getGoodOrignalPrice() {
                return goodOrignalPrice;
            }

            public void setGoodOrignalPrice(Object goodOrignalPrice) {
                this.goodOrignalPrice = goodOrignalPrice;
            }

            public String getGoodActivityPrice() {
                return goodActivityPrice;
            }

            public void setGoodActivityPrice(String goodActivityPrice) {
                this.goodActivityPrice = goodActivityPrice;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getCourseType() {
                return courseType;
            }

            public void setCourseType(Object courseType) {
                this.courseType = courseType;
            }

            public String getSpeakers() {
                return speakers;
            }

            public void setSpeakers(String speakers) {
                this.speakers = speakers;
            }

            public Object getActivityFlag() {
                return activityFlag;
            }

            public void setActivityFlag(Object activityFlag) {
                this.activityFlag = activityFlag;
            }

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public Object getActivityIds() {
                return activityIds;
            }

            public void setActivityIds(Object activityIds) {
                this.activityIds = activityIds;
            }

            public int getGoodType() {
                return goodType;
            }

            public void setGoodType(int goodType) {
                this.goodType = goodType;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getCutPriceId() {
                return cutPriceId;
            }

            public void setCutPriceId(Object cutPriceId) {
                this.cutPriceId = cutPriceId;
            }

            /**
             * Returns 0 both for a record whose count was set to 0 and for one whose count was
             * never set.
             */
            public int getBookmarkNum() {
                return bookmarkNum;
            }

            public void setBookmarkNum(int bookmarkNum) {
                this.bookmarkNum = bookmarkNum;
            }
        }
    }
}
