/*
 * Holds a result shaped as one nested page object carrying paging counters and a list of item
 * records, each record being a flat set of private fields with a getter and setter apiece. Values
 * go in only through the setters and come out only through the getters. No method computes,
 * validates or cross-checks anything, so keeping the counters and the list in step is left to
 * whoever fills the object. The outer class adds one field on top of whatever BaseBean supplies.
 * Both nested classes are static, so each can be created and filled without an outer instance.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * The single field here stays null until setMyVipChapters is called, so a caller of
 * getMyVipChapters() must handle null before reaching the page data.
 */
public class MemberClassBean extends BaseBean {

    /**
     * Holds the reference passed in, not a copy, so changes made to the nested object after
     * setting are seen through the getter.
     */
    private MyVipChaptersBean myVipChapters;

    public MyVipChaptersBean getMyVipChapters() {
        return myVipChapters;
    }

    public void setMyVipChapters(MyVipChaptersBean myVipChapters) {
        this.myVipChapters = myVipChapters;
    }

    /**
     * Paging counters and the page's items. The four counters are independent ints that default to
     * 0, and none is derived from another: totalCount 45 with pageSize 10 yields totalPage 5 only
     * if the caller sets 5.
     */
    public static class MyVipChaptersBean {

        /**
         * currPage keeps whatever number the setter receives. It is neither clamped to
         * 1..totalPage nor rejected when 0 or negative.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Null until setList is called. An empty page can be told apart from an unset one only if
         * the setter was given an empty list rather than never called.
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

        /**
         * Returns the stored list itself, so adding or removing elements through it changes what
         * this object holds and what any other holder of the same list sees.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item record. Int fields read 0 and String and Object fields read null until set, so
         * a getter returning 0 cannot by itself tell an unset value from a real zero.
         */
        public static class ListBean {

            /**
             * Fields declared as Object accept any value and hand it back unchanged, so a caller
             * must check the runtime type before casting. A wrong cast throws ClassCastException
             * in the caller, not here.
             */
            private Object androidPlayType;
            private int belongFlag;
            private Object chapterdesc;
            /**
             * chapterduration is a String while time is an int; the class keeps them separately
             * and never converts one into the other.
             */
            private String chapterduration;
            private String chaptername;
            private Object chapternumber;
            private Object chapterorignalprice;
            private Object chapterprice;
            private Object chaptersalenumber;
            private Object chapterstatus;
            private Object chaptersubtitle;
            /**
             * chaptertype and belongFlag are plain ints with no range enforced, so any int that is
             * set is returned as is.
             */
            private int chaptertype;
            private Object courseInfoEntity;
            private int courseid;
            private Object createDate;
            private Object createDay;
            private Object createTime;
            private Object h5PlayType;
            /**
             * id is a primitive int, so it can never be null; a record whose id was never set
             * reports 0.
             */
            private int id;
            private String imgpath;
            private Object isBigGift;
            private Object label;
            private int ordernum;
            /**
             * playPlan and playTotal are separate ints, and any ratio between them, such as 30 of
             * 60 being half, is left to callers. A caller dividing by playTotal must handle 0,
             * which is its default.
             */
            private int playPlan;
            private int playTotal;
            private Object playType;
            private Object realCourseId;
            private Object speakerEntity;
            /**
             * speakerName is a single String, and the speakerEntity and wfSpeakerEntity Object
             * fields are stored apart from it without being linked.
             */
            private String speakerName;
            private int time;
            private Object videoId;
            private String videopath;
            /**
             * vipFlag is typed Object, unlike the int belongFlag, so it cannot be compared against
             * an int until its runtime type has been checked and converted.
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

            public Object getChapterprice() {
                return chapterprice;
            }

            public void setChapterprice(Object chapterprice) {
                this.chapterprice = chapterprice;
            }

            public Object getChaptersalenumber() {
                return chaptersalenumber;
            }

            public void setChaptersalenumber(Object chaptersalenumber) {
                this.chaptersalenumber = chaptersalenumber;
            }

            public Object getChapterstatus() {
                return chapterstatus;
            }

            public void setChapterstatus(Object chapterstatus) {
                this.chapterstatus = chapterstatus;
            }

            public Object getChaptersubtitle() {
                return chaptersubtitle;
            }

            public void setChaptersubtitle(Object chaptersubtitle) {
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

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getCreateDay() {
                return createDay;
            }

            public void setCreateDay(Object createDay) {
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

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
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
