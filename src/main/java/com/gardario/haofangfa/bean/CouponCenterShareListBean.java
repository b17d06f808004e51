/*
 * Holds one page of goods, as a plain data holder extending BaseBean, with the same two-level
 * shape as CouponCarGoodClassBean but without a coupon string or a selection flag. The outer bean
 * owns a PageCourseListBean with paging counters and a list of ListBean entries. Every getter
 * returns the stored field and every setter replaces it. Nothing is computed or checked, so paging
 * counters and list contents are only as consistent as the values given.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * A fresh instance has a null pageCourseList, so reading entries needs a null check before calling
 * getList.
 */
public class CouponCenterShareListBean extends BaseBean {

    private PageCourseListBean pageCourseList;

    public PageCourseListBean getPageCourseList() {
        return pageCourseList;
    }

    public void setPageCourseList(PageCourseListBean pageCourseList) {
        this.pageCourseList = pageCourseList;
    }

    /**
     * Static nested and distinct from CouponCarGoodClassBean.PageCourseListBean despite the same
     * name and fields, so an instance of one cannot be passed where the other is expected.
     */
    public static class PageCourseListBean {

        /**
         * Counters are plain ints defaulting to 0 and set one by one; for example, setting
         * totalCount 25 and pageSize 10 leaves totalPage at 0 until it is set too.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * The list reference is stored and returned without copying, so edits made through getList
         * show up in this bean.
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
         * One good. Field for field it matches CouponCarGoodClassBean's entry, except for the
         * types of activityIds and vipPrice and the missing selection flag.
         */
        public static class ListBean {

            private Object activityFlag;
            private Object activityId;
            /**
             * Typed Object here, where the other entry type uses String, so values must be
             * type-checked before use as text.
             */
            private Object activityIds;
            private int chapterCount;
            private Object courseType;
            private String createTime;
            private String goodActivityPrice;
            private String goodDesc;
            /**
             * goodId and the other int fields read 0 when unset, so 0 cannot be told apart from a
             * missing value.
             */
            private int goodId;
            private String goodImgUrl;
            private String goodName;
            /**
             * goodOrignalPrice is Object and goodActivityPrice is a String, so comparing the two
             * needs conversion by the caller.
             */
            private Object goodOrignalPrice;
            private int goodType;
            private int isWxGroup;
            private Object logoUrl;
            private Object position;
            private int saleNum;
            private Object scId;
            private String speakers;
            private int status;
            /**
             * vipPrice is a primitive int here, so it is never null and reads 0 when unset, unlike
             * the Object-typed vipPrice of CouponCarGoodClassBean's entry.
             */
            private int vipPrice;
            /**
             * Nothing in this class links vipPriceFlag to vipPrice, so each must be set on its
             * own.
             */
            private int vipPriceFlag;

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

            public int getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(int vipPrice) {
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
