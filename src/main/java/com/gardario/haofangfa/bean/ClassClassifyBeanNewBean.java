/*
 * Holds one page of a category listing: the outer bean wraps a PageUtilBean with paging figures
 * and a list of ListBean entries, each describing one good with its prices, image strings, sale
 * count and course details. The javadoc samples above the nested types show the shape the fields
 * follow, mostly field for field. Nothing here computes or checks the paging numbers; they are
 * stored as set and read back unchanged.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * 新分类
 */

public class ClassClassifyBeanNewBean extends BaseBean {

    /**
     * Null until setPageUtil runs, so callers of getPageUtil must check it before reaching the
     * list.
     */
    private PageUtilBean pageUtil;

    /**
     * Paging holder in which totalPage is not derived from totalCount and pageSize; in the sample,
     * 2 items at 10 per page come with totalPage 1, and both items sit in list on currPage 1.
     */
    public static class PageUtilBean {
        /**
         * currPage : 1
         * pageSize : 10
         * totalCount : 2
         * totalPage : 1
         * list : [{"position":1,"logoUrl":"agebfkhg.jpg","activityFlag":0,"chapterCount":5,"courseType":2,"goodActivityPrice":"","goodDesc":"","goodId":\t104,"goodImgUrl":"huap.jpg","goodName":"泳池客源管理好用法","goodOrignalPrice":"399","goodType":1,"saleNum":143},{"position":1,"logoUrl":"CFQBag.jpg","activityFlag":0,"chapterCount":7,"courseType":2,"goodActivityPrice":"","goodDesc":"","goodId":\t30,"goodImgUrl":"yhiust.jpg","goodName":"招聘面试好用法","goodOrignalPrice":"169","goodType":1,"saleNum":355}]
         */
        private int currPage;
        /**
         * All four paging figures are ints; an unset one reads 0, so a pageSize of 0 has to be
         * handled before any division by it.
         */
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Entries of the current page only; null when unset, and getList returns this same list,
         * not a copy.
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
         * One good on the page; prices are Strings, so any numeric use needs parsing that copes
         * with text that is not a number.
         */
        public static class ListBean {
            /**
             * position : 1
             * logoUrl : agebfkhg.jpg
             * activityFlag : 0
             * chapterCount : 5
             * courseType : 2
             * goodActivityPrice :
             * goodDesc :
             * goodId : 	104
             * goodImgUrl : huap.jpg
             * goodName : 泳池客源管理好用法
             * goodOrignalPrice : 399
             * goodType : 1
             * saleNum : 143
             */
            private int position;
            /**
             * logoUrl and goodImgUrl are two separate image strings per good; nothing here picks
             * one over the other.
             */
            private String logoUrl;
            private int activityFlag;// 活动标识 0 无 1 有
            private int chapterCount;
            /**
             * courseType and goodType are separate int codes, 2 and 1 in both sample records;
             * their meanings are not defined in this class.
             */
            private int courseType;
            private String goodActivityPrice;
            private String goodDesc;
            private int goodId;
            private String goodImgUrl;
            private String goodName;
            private String goodOrignalPrice;
            private int goodType;
            /**
             * A plain int count, 143 and 355 in the two sample records; the bean never changes it
             * by itself.
             */
            private int saleNum;
            /**
             * Has no entry in the sample record above; when left unset it is null.
             */
            private String speakers;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public int getActivityFlag() {
                return activityFlag;
            }

            public void setActivityFlag(int activityFlag) {
                this.activityFlag = activityFlag;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public int getCourseType() {
                return courseType;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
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

            public String getGoodOrignalPrice() {
                return goodOrignalPrice;
            }

            public void setGoodOrignalPrice(String goodOrignalPrice) {
                this.goodOrignalPrice = goodOrignalPrice;
            }

            public int getGoodType() {
                return goodType;
            }

            public void setGoodType(int goodType) {
                this.goodType = goodType;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public String getSpeakers() {
                return speakers;
            }

            public void setSpeakers(String speakers) {
                this.speakers = speakers;
            }
        }
    }

    /**
     * Returns the stored PageUtilBean itself, so edits made through it change this bean.
     */
    public PageUtilBean getPageUtil() {
        return pageUtil;
    }

    public void setPageUtil(PageUtilBean pageUtil) {
        this.pageUtil = pageUtil;
    }

}
