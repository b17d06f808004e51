/*
 * Holds a coupon string and one page of goods, as a plain data holder extending BaseBean. The
 * outer bean owns a PageCourseListBean, which keeps paging counters and a list of ListBean
 * entries. Each entry has good, price and activity fields plus a boolean selection flag. Every
 * getter returns the stored field and every setter replaces it, so no value is derived, and
 * counters, list and entries are only as consistent as the values put in.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Top-level object holding one coupon string and one page of entries; both references start null,
 * so a fresh instance has no page to read.
 */
public class CouponCarGoodClassBean extends BaseBean {

    /**
     * Reaching the entries takes two steps, getPageCourseList() then getList(), and either step
     * can yield null when the matching setter was never called.
     */
    private PageCourseListBean pageCourseList;
    /**
     * Kept exactly as given; no parsing, trimming or validation happens here, so its format is
     * settled wherever it is produced or read.
     */
    private String couponStr;

    public PageCourseListBean getPageCourseList() {
        return pageCourseList;
    }

    public void setPageCourseList(PageCourseListBean pageCourseList) {
        this.pageCourseList = pageCourseList;
    }

    public String getCouponStr() {
        return couponStr;
    }

    public void setCouponStr(String couponStr) {
        this.couponStr = couponStr;
    }

    /**
     * Static nested type, so it can be created without an outer CouponCarGoodClassBean, and it is
     * a different type from the same-named class in CouponCenterShareListBean.
     */
    public static class PageCourseListBean {

        /**
         * The four counters are independent ints that default to 0. Nothing ties totalPage to
         * totalCount and pageSize: with totalCount 25 and pageSize 10, a caller expecting 3 pages
         * gets whatever value was set, or 0 if none was.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * setList stores the given reference and getList hands back that same reference, so
         * adding, removing or reordering through either side changes what this bean holds.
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One good in the page; all fields are independent values with no derived or checked
         * relations between them.
         */
        public static class ListBean {

            /**
             * Fields typed Object accept a value of any type, so a caller must test the runtime
             * type before casting. Prices are mixed: goodActivityPrice is a String while
             * goodOrignalPrice and vipPrice are Object.
             */
            private Object activityFlag;
            private Object activityId;
            /**
             * activityIds is a String here but an Object in CouponCenterShareListBean's entry, so
             * code shared between the two must not assume one type.
             */
            private String activityIds;
            private int chapterCount;
            private Object courseType;
            private String createTime;
            private String goodActivityPrice;
            private String goodDesc;
            /**
             * goodId is a primitive int, so an entry whose id was never set reads 0 rather than
             * null; a zero id cannot be told apart from an unset one.
             */
            private int goodId;
            private String goodImgUrl;
            private String goodName;
            private Object goodOrignalPrice;
            private int goodType;
            private int isWxGroup;
            private Object logoUrl;
            private Object position;
            private int saleNum;
            private Object scId;
            private String speakers;
            private int status;
            private Object vipPrice;
            private int vipPriceFlag;
            /**
             * Selection state is kept on the entry itself; it starts false on each new instance,
             * and only setSelect changes it.
             */
            private boolean isSelect;

            /**
             * The accessor pair isSelect/setSelect names the JavaBeans property select, while the
             * field is named isSelect; tools that go by field names and tools that go by accessors
             * see different names.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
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

            public String getActivityIds() {
                return activityIds;
            }

            public void setActivityIds(String activityIds) {
                this.activityIds = activityIds;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public Object getCourseType() {
                return courseType;
            }

            public void setCourseType(Object courseType) {
                this.courseType = courseType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getGoodActivityPrice() {
                return goodActivityPrice;
            }

            public void setGoodActivityPrice(String goodActivityPrice) {
                this.goodActivityPrice = goodActivityPrice;
            }

            public String getGoodDesc() {
                return goodDesc;
            }

            public void setGoodDesc(String goodDesc) {
                this.goodDesc = goodDesc;
            }

            public int getGoodId() {
                return goodId;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public String getGoodImgUrl() {
                return goodImgUrl;
            }

            public void setGoodImgUrl(String goodImgUrl) {
                this.goodImgUrl = goodImgUrl;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public Object getGoodOrignalPrice() {
                return goodOrignalPrice;
            }

            public void setGoodOrignalPrice(Object goodOrignalPrice) {
                this.goodOrignalPrice = goodOrignalPrice;
            }

            public int getGoodType() {
                return goodType;
            }

            public void setGoodType(int goodType) {
                this.goodType = goodType;
            }

            public int getIsWxGroup() {
                return isWxGroup;
            }

            public void setIsWxGroup(int isWxGroup) {
                this.isWxGroup = isWxGroup;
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

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public Object getScId() {
                return scId;
            }

            public void setScId(Object scId) {
                this.scId = scId;
            }

            public String getSpeakers() {
                return speakers;
            }

            public void setSpeakers(String speakers) {
                this.speakers = speakers;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
        }
    }
}
