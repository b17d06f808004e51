/*
 * Holds two top-level values, a count and a balance, together with a nested page object whose
 * counters and list of item records are filled and read only through plain setters and getters. No
 * method computes or checks anything. Agreement between the counters and the list, and between the
 * two top-level values, rests with the code that fills the object. Its nested record class shares
 * many field names with the one in MemberClassBean, but it is a separate type with different field
 * types. Records therefore cannot be passed from one class to the other without copying field by
 * field.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Of the three fields here, only vipChapters can be null; cardNum and coins read 0 and 0.0 until
 * set.
 */
public class MemberClassDetailMoreBean extends BaseBean {

    /**
     * cardNum is an int with no range enforced, so a negative value is stored as given.
     */
    private int cardNum;
    /**
     * coins is the only double among these beans, while prices elsewhere are Strings or Objects. A
     * setter given 0.1 therefore hands back the nearest binary double, not an exact decimal.
     */
    private double coins;
    /**
     * Holds the passed reference, so mutating the nested object after setting is visible through
     * getVipChapters.
     */
    private VipChaptersBean vipChapters;

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }

    public VipChaptersBean getVipChapters() {
        return vipChapters;
    }

    public void setVipChapters(VipChaptersBean vipChapters) {
        this.vipChapters = vipChapters;
    }

    /**
     * Has the same four independent paging counters as the other page beans, defaulting to 0 and
     * never derived. With totalCount 0 and pageSize 20, totalPage stays whatever was last set,
     * which is 0 by default.
     */
    public static class VipChaptersBean {

        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Null until setList is called. getList returns this same reference, so edits made through
         * it change this object's contents.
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
         * A record type separate from MemberClassBean.MyVipChaptersBean.ListBean. Here
         * chapterprice, chaptersubtitle and createDay are Strings and chaptersalenumber and
         * chapterstatus are ints, while courseid and ordernum are Object where that class has
         * ints. isNew and keyNumbers exist only here.
         */
        public static class ListBean {

            private Object androidPlayType;
            private int belongFlag;
            private Object chapterdesc;
            private String chapterduration;
            private String chaptername;
            private Object chapternumber;
            private Object chapterorignalprice;
            /**
             * chapterprice is kept as text, so arithmetic on it needs parsing first. Standard
             * parsers such as Double.parseDouble throw on null or non-numeric text.
             */
            private String chapterprice;
            private int chaptersalenumber;
            private int chapterstatus;
            private String chaptersubtitle;
            private int chaptertype;
            private Object courseInfoEntity;
            /**
             * courseid is Object here, so unlike an int it can be null and can hold any type. A
             * caller comparing it with an int must check and convert the runtime type first.
             */
            private Object courseid;
            private Object createDate;
            private String createDay;
            private Object createTime;
            private Object h5PlayType;
            private int id;
            private String imgpath;
            private Object isBigGift;
            /**
             * isNew is an int, not a boolean, so any int is accepted, and 0 is also what an unset
             * record reports.
             */
            private int isNew;
            /**
             * keyNumbers is an int defaulting to 0 and is stored and returned unchanged.
             */
            private int keyNumbers;
            private Object label;
            /**
             * ordernum is Object here, so any ordering of records by it needs a type check and
             * conversion for each element. A null ordernum must be placed by the caller's own
             * rule.
             */
            private Object ordernum;
            /**
             * playPlan and playTotal are independent ints, so a caller dividing one by the other
             * must handle a playTotal of 0, its default.
             */
            private int playPlan;
            private int playTotal;
            private Object playType;
            private Object realCourseId;
            private Object speakerEntity;
            private String speakerName;
            /**
             * time is an int with no unit fixed by this class, while chapterduration is a String;
             * the two are never reconciled here.
             */
            private int time;
            private Object videoId;
            private String videopath;
            /**
             * vipFlag is typed Object while belongFlag is an int, so the two cannot be tested the
             * same way.
             */
            private Object vipFlag;
            private Object wfCourseInfoEntity;
            private Object wfSpeakerEntity;

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public int getKeyNumbers() {
                return keyNumbers;
            }

            public void setKeyNumbers(int keyNumbers) {
                this.keyNumbers = keyNumbers;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public Object getAndroidPlayType() {
                return androidPlayType;
            }

            public void setAndroidPlayType(Object androidPlayType) {
                this.androidPlayType = androidPlayType;
            }

            public int getBelongFlag() {
                return belongFlag;
            }

            public void setBelongFlag(int belongFlag) {
                this.belongFlag = belongFlag;
            }

            public Object getChapterdesc() {
                return chapterdesc;
            }

            public void setChapterdesc(Object chapterdesc) {
                this.chapterdesc = chapterdesc;
            }

            public String getChapterduration() {
                return chapterduration;
            }

            public void setChapterduration(String chapterduration) {
                this.chapterduration = chapterduration;
            }

            public String getChaptername() {
                return chaptername;
            }

            public void setChaptername(String chaptername) {
                this.chaptername = chaptername;
            }

            public Object getChapternumber() {
                return chapternumber;
            }

            public void setChapternumber(Object chapternumber) {
                this.chapternumber = chapternumber;
            }

            public Object getChapterorignalprice() {
                return chapterorignalprice;
            }

            public void setChapterorignalprice(Object chapterorignalprice) {
                this.chapterorignalprice = chapterorignalprice;
            }

            public String getChapterprice() {
                return chapterprice;
            }

            public void setChapterprice(String chapterprice) {
                this.chapterprice = chapterprice;
            }

            public int getChaptersalenumber() {
                return chaptersalenumber;
            }

            public void setChaptersalenumber(int chaptersalenumber) {
                this.chaptersalenumber = chaptersalenumber;
            }

            public int getChapterstatus() {
                return chapterstatus;
            }

            public void setChapterstatus(int chapterstatus) {
                this.chapterstatus = chapterstatus;
            }

            public String getChaptersubtitle() {
                return chaptersubtitle;
            }

            public void setChaptersubtitle(String chaptersubtitle) {
                this.chaptersubtitle = chaptersubtitle;
            }

            public int getChaptertype() {
                return chaptertype;
            }

            public void setChaptertype(int chaptertype) {
                this.chaptertype = chaptertype;
            }

            public Object getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(Object courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
            }

            public Object getCourseid() {
                return courseid;
            }

            public void setCourseid(Object courseid) {
                this.courseid = courseid;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public String getCreateDay() {
                return createDay;
            }

            public void setCreateDay(String createDay) {
                this.createDay = createDay;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getH5PlayType() {
                return h5PlayType;
            }

            public void setH5PlayType(Object h5PlayType) {
                this.h5PlayType = h5PlayType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
            }

            public Object getIsBigGift() {
                return isBigGift;
            }

            public void setIsBigGift(Object isBigGift) {
                this.isBigGift = isBigGift;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
            }

            public int getPlayPlan() {
                return playPlan;
            }

            public void setPlayPlan(int playPlan) {
                this.playPlan = playPlan;
            }

            public int getPlayTotal() {
                return playTotal;
            }

            public void setPlayTotal(int playTotal) {
                this.playTotal = playTotal;
            }

            public Object getPlayType() {
                return playType;
            }

            public void setPlayType(Object playType) {
                this.playType = playType;
            }

            public Object getRealCourseId() {
                return realCourseId;
            }

            public void setRealCourseId(Object realCourseId) {
                this.realCourseId = realCourseId;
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

            public Object getVideoId() {
                return videoId;
            }

            public void setVideoId(Object videoId) {
                this.videoId = videoId;
            }

            public String getVideopath() {
                return videopath;
            }

            public void setVideopath(String videopath) {
                this.videopath = videopath;
            }

            public Object getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(Object vipFlag) {
                this.vipFlag = vipFlag;
            }

            public Object getWfCourseInfoEntity() {
                return wfCourseInfoEntity;
            }

            public void setWfCourseInfoEntity(Object wfCourseInfoEntity) {
                this.wfCourseInfoEntity = wfCourseInfoEntity;
            }

            public Object getWfSpeakerEntity() {
                return wfSpeakerEntity;
            }

            public void setWfSpeakerEntity(Object wfSpeakerEntity) {
                this.wfSpeakerEntity = wfSpeakerEntity;
            }
        }
    }
}
