/*
 * Holds a list of good entries on top of BaseBean, using plain getters and setters with no logic.
 * Each ListBean mixes int, String and Object fields, so the primitive fields read 0 when unset,
 * the Strings read null, and the Object fields need a runtime type check before a cast. Callers
 * reach entries through getList(), which starts as null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class GoCollectGoodBean extends BaseBean {

    /**
     * Null until setList is called; getList returns this same reference, so changes made through
     * it change the bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One good entry: identifiers, names, prices, counts and a speakers string.
     */
    public static class ListBean {
        private Object activityFlag;
        /**
         * activityId is a single int, defaulting to 0, while activityIds is a separate String held
         * independently; nothing here keeps the two consistent.
         */
        private int activityId;
        private String activityIds;
        private int chapterCount;
        private Object courseType;
        private Object createTime;
        /**
         * goodActivityPrice is a String, but goodOrignalPrice is an Object, so the two prices need
         * different handling before they can be compared.
         */
        private String goodActivityPrice;
        private String goodDesc;
        /**
         * Primitive int, so an entry with no id set reads as 0.
         */
        private int goodId;
        private String goodImgUrl;
        private String goodName;
        private Object goodOrignalPrice;
        /**
         * Primitive int defaulting to 0 when not set.
         */
        private int goodType;
        private Object saleNum;
        private Object scId;
        /**
         * A single String, null until set; any splitting into separate speakers is left to the
         * caller.
         */
        private String speakers;

        public Object getActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(Object activityFlag) {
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

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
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

        public Object getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(Object saleNum) {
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
    }
}
