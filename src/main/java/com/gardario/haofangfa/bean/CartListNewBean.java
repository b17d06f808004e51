/*
 * Holds a list of course records as plain mutable data, each record also carrying a selection flag
 * and a position slot that callers can change. The outer object exposes the list by reference, and
 * every record accessor reads or writes a single field with no checks. Int fields cannot be absent
 * and read 0 when unset, while the Object-typed fields hold any value or null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CartListNewBean extends BaseBean {

    /**
     * Null until setCourseList is called; setCourseList and getCourseList pass the same list
     * object through, so changes the caller makes to it show up here.
     */
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Shares many field names with the search result records, but here activityFlag, activityId,
     * scId and position are ints and activityIds and logoUrl are Strings, where those records type
     * them as Object, so values cannot move between the two without conversion.
     */
    public static class CourseListBean {

        private int activityFlag;
        private int activityId;
        private String activityIds;
        private int chapterCount;
        private Object courseType;
        private String createTime;
        private String goodActivityPrice;
        private String goodDesc;
        private int goodId;
        private String goodImgUrl;
        private String goodName;
        private Object goodOrignalPrice;
        private int goodType;
        private int saleNum;
        private int scId;
        private String speakers;
        /**
         * The only field with an explicit initializer; false is also Java's default for boolean,
         * so a new record starts unselected either way. Its accessors follow the JavaBeans boolean
         * pattern, isSelect and setSelect, which names the property select.
         */
        private boolean isSelect=false;

        /**
         * Stored as given; nothing here checks it against the record's index in courseList, so
         * after the list is reordered the two can disagree.
         */
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        private String logoUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(int activityFlag) {
            this.activityFlag = activityFlag;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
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

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public int getScId() {
            return scId;
        }

        public void setScId(int scId) {
            this.scId = scId;
        }

        public String getSpeakers() {
            return speakers;
        }

        public void setSpeakers(String speakers) {
            this.speakers = speakers;
        }
    }
}
