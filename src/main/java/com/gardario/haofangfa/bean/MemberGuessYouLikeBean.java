/*
 * Holds a list of result records, each a set of private fields read and written through plain
 * getters and setters with no computation or validation. The list is the only field added on top
 * of BaseBean and is null until setResult is called.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberGuessYouLikeBean extends BaseBean {

    private List<ResultBean> result;

    /**
     * Returns the stored list reference, so changes made through it alter this object's contents.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A static nested record that can be created on its own. Ints read 0 and String and Object
     * fields read null until set.
     */
    public static class ResultBean {

        /**
         * activityprice and orignalprice are Strings while vipPrice is Object, so each needs its
         * own conversion before any arithmetic or comparison.
         */
        private String activityprice;
        private int chaptercount;
        /**
         * coursecount is Object while chaptercount is an int, so only chaptercount is guaranteed
         * to hold a number.
         */
        private Object coursecount;
        private String courseimgurl;
        private String coursename;
        private int coursesalenumber;
        private int coursetype;
        private int id;
        private String logoUrl;
        /**
         * newflag, vipFlag and vipPriceFlag are ints, not booleans, so any int value is accepted
         * and an unset flag reads 0.
         */
        private int newflag;
        private String orignalprice;
        private int position;
        /**
         * speakerid is held as text rather than a number, so whatever characters it is given are
         * kept exactly.
         */
        private String speakerid;
        private String speakername;
        private int vipFlag;
        /**
         * vipPrice may be null or of any type. vipPriceFlag is a separate int, and nothing here
         * ties the two together.
         */
        private Object vipPrice;
        private int vipPriceFlag;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(String activityprice) {
            this.activityprice = activityprice;
        }

        public int getChaptercount() {
            return chaptercount;
        }

        public void setChaptercount(int chaptercount) {
            this.chaptercount = chaptercount;
        }

        public Object getCoursecount() {
            return coursecount;
        }

        public void setCoursecount(Object coursecount) {
            this.coursecount = coursecount;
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

        public int getCoursesalenumber() {
            return coursesalenumber;
        }

        public void setCoursesalenumber(int coursesalenumber) {
            this.coursesalenumber = coursesalenumber;
        }

        public int getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(int coursetype) {
            this.coursetype = coursetype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNewflag() {
            return newflag;
        }

        public void setNewflag(int newflag) {
            this.newflag = newflag;
        }

        public String getOrignalprice() {
            return orignalprice;
        }

        public void setOrignalprice(String orignalprice) {
            this.orignalprice = orignalprice;
        }

        public String getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(String speakerid) {
            this.speakerid = speakerid;
        }

        public String getSpeakername() {
            return speakername;
        }

        public void setSpeakername(String speakername) {
            this.speakername = speakername;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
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
    }
}
