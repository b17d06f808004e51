/*
 * Holds a nested page object whose paging counters and list of item records are set and read only
 * through plain setters and getters, with no derived values or checks. Each record mixes int
 * counters, String text and prices, and Object fields whose runtime type is left for callers to
 * determine.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * courseList is null until set, so the result of getCourseList() must be null-checked before
 * reaching the page.
 */
public class MemberDiscountMoreBean extends BaseBean {

    private CourseListBean courseList;

    public CourseListBean getCourseList() {
        return courseList;
    }

    public void setCourseList(CourseListBean courseList) {
        this.courseList = courseList;
    }

    /**
     * The paging counters are independent ints defaulting to 0. For example, totalCount 23 with
     * pageSize 10 is not turned into totalPage 3 here; the getter returns whatever the setter was
     * given.
     */
    public static class CourseListBean {

        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Null until setList is called, and the getter returns the stored reference itself rather
         * than a copy.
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
         * One item record. Strings and Objects read null and ints read 0 until set, and no setter
         * validates its argument.
         */
        public static class ListBean {

            private Object activityFlag;
            private Object activityId;
            private int chapterCount;
            private Object courseType;
            /**
             * goodActivityPrice and vipPrice are Strings while goodOrignalPrice is Object, so
             * comparing the prices requires converting each one in its own way.
             */
            private String goodActivityPrice;
            private String goodDesc;
            /**
             * goodId is a primitive int, so an unset record reports 0 rather than null.
             */
            private int goodId;
            private String goodImgUrl;
            private String goodName;
            private Object goodOrignalPrice;
            private int goodType;
            private String logoUrl;
            /**
             * position is stored as given, and nothing here keeps it unique or matching the
             * record's index in list.
             */
            private int position;
            /**
             * saleNum and chapterCount are ints with no range check, so any negative value that is
             * set is returned unchanged.
             */
            private int saleNum;
            private String speakers;
            private String vipPrice;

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

            public String getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(String vipPrice) {
                this.vipPrice = vipPrice;
            }
        }
    }
}
