/*
 * Plain data holders for one bookmark response: the outer object carries three integer counters
 * plus one page of chapter entries, and the page carries its own counters and a list of
 * per-chapter records. Data moves outward-in only through the setters and back out through the
 * getters. No method computes, validates or links one field to another. The outer object, the page
 * and each list entry are separate objects, and each is connected to the next only by a reference
 * that stays null until something sets it. No call order is enforced, so any getter may run before
 * its setter and then yields 0 or null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds three int counters and a nested page to whatever BaseBean supplies; none of the accessors
 * here touch inherited state.
 */
public class BookMarkListBean extends BaseBean{

    /**
     * Primitive int, so an instance whose setter was never called reports 0, and a stored 0 cannot
     * be told apart from a missing value.
     */
    private int courseBookmark;
    private int bookmark;
    private int belong;
    /**
     * Null until setChapterList runs; reaching a chapter takes getChapterList().getList(), and
     * either step can return null, so callers need a check at each level.
     */
    private ChapterListBean chapterList;

    public int getCourseBookmark() {
        return courseBookmark;
    }

    public void setCourseBookmark(int courseBookmark) {
        this.courseBookmark = courseBookmark;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    /**
     * Returns the stored reference itself, so edits made through the returned page change this
     * bean too.
     */
    public ChapterListBean getChapterList() {
        return chapterList;
    }

    public void setChapterList(ChapterListBean chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Static nested class, so a page holds no reference to an outer BookMarkListBean and can be
     * built or passed around on its own.
     */
    public static class ChapterListBean {

        /**
         * The four paging counters are stored independently; nothing derives one from another.
         * With totalCount 45 and pageSize 10, rounding up would give 5 pages, but getTotalPage
         * returns whatever number was last set, even 0.
         */
        private int totalCount;
        private int pageSize;
        private int totalPage;
        /**
         * Not range-checked against totalPage; a currPage of 7 with totalPage 3 is kept as is, and
         * nothing here marks the last page.
         */
        private int currPage;
        /**
         * A null list and an empty list are different states here: null means setList was never
         * called or was given null, while an empty list was set explicitly.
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

        /**
         * Hands back the same List object that was stored, with no defensive copy, so adding or
         * removing through it alters this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's reference rather than copying it, so later changes the caller makes
         * to that list show up through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One chapter record; fields mix String, int and plain Object types, and only the String
         * and int ones can be used without a cast.
         */
        public static class ListBean {

            private String chaptername;
            /**
             * An int rather than a boolean, so any integer is accepted and the code attaches no
             * meaning to particular values.
             */
            private int isPlayBack;
            private int playType;
            private String imgpath;
            private int playTotal;
            private int time;
            /**
             * Declared as Object, so it accepts a value of any type; callers must test with
             * instanceof and cast before using it, or a ClassCastException follows.
             */
            private Object courseInfoEntity;
            private Object speakerEntity;
            /**
             * Defaults to 0 when unset, so a record with no id looks the same as one whose id was
             * set to 0.
             */
            private int id;
            private Object chapterdesc;
            private int onlineStatus;
            /**
             * Typed Object while chapterprice below is a String, so comparing the two needs a
             * conversion on both sides.
             */
            private Object chapterorignalprice;
            private int chaptersalenumber;
            private Object chapterduration;
            private Object label;
            /**
             * Held apart from courseInfoEntity above; setting one leaves the other unchanged, and
             * no code keeps them in step.
             */
            private Object wfCourseInfoEntity;
            private Object speakerName;
            private Object onlineFlag;
            private Object createDate;
            private Object purchaseInstructions;
            /**
             * Plain int with no bounds, so negative or very large values are stored as given.
             */
            private int playPlan;
            private String videopath;
            private int chapterstatus;
            /**
             * One of three separate play-type ints, with playType and androidPlayType; each setter
             * writes only its own field.
             */
            private int h5PlayType;
            private int courseid;
            private int belongFlag;
            private Object ordernum;
            /**
             * Independent of videopath; a record can carry either, both or neither, and nothing
             * here chooses between them.
             */
            private String videoId;
            private int chaptertype;
            /**
             * A String, while createDate and createDay are Objects; the three are separate fields
             * and none is filled from another.
             */
            private String createTime;
            private Object createDay;
            /**
             * Stored as text, so arithmetic or numeric sorting needs parsing first, and parsing
             * fails if the text is not a number.
             */
            private String chapterprice;
            private Object realCourseId;
            private Object vipFlag;
            private String chaptersubtitle;
            private Object chapternumber;
            private Object isBigGift;
            private Object chapterStartTime;
            /**
             * Object-typed like chapterStartTime, and not derived from it; the two can disagree or
             * be set one at a time.
             */
            private Object chapterStartTimeStr;
            private int androidPlayType;
            private Object imgs;
            private Object isNew;
            private Object keyNumbers;
            private Object lastLiveTime;
            private Object mindMap;
            private Object playbackUrl;
            /**
             * Separate from speakerEntity; each is set on its own and neither setter touches the
             * other.
             */
            private Object wfSpeakerEntity;
            private Object wxGroupInfo;

            /**
             * Each getter in this record returns its field directly with no defaulting, so unset
             * String and Object fields come back as null.
             */
            public String getChaptername() {
                return chaptername;
            }

            public void setChaptername(String chaptername) {
                this.chaptername = chaptername;
            }

            public int getIsPlayBack() {
                return isPlayBack;
            }

            public void setIsPlayBack(int isPlayBack) {
                this.isPlayBack = isPlayBack;
            }

            public int getPlayType() {
                return playType;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
            }

            public int getPlayTotal() {
                return playTotal;
            }

            public void setPlayTotal(int playTotal) {
                this.playTotal = playTotal;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public Object getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(Object courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
            }

            public Object getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(Object speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

            public int getId() {
                return id;
            }

            /**
             * Accepts any int, including 0 or negatives; nothing checks for uniqueness across
             * records in the same list.
             */
            public void setId(int id) {
                this.id = id;
            }

            public Object getChapterdesc() {
                return chapterdesc;
            }

            public void setChapterdesc(Object chapterdesc) {
                this.chapterdesc = chapterdesc;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public Object getChapterorignalprice() {
                return chapterorignalprice;
            }

            public void setChapterorignalprice(Object chapterorignalprice) {
                this.chapterorignalprice = chapterorignalprice;
            }

            public int getChaptersalenumber() {
                return chaptersalenumber;
            }

            public void setChaptersalenumber(int chaptersalenumber) {
                this.chaptersalenumber = chaptersalenumber;
            }

            public Object getChapterduration() {
                return chapterduration;
            }

            public void setChapterduration(Object chapterduration) {
                this.chapterduration = chapterduration;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

            public Object getWfCourseInfoEntity() {
                return wfCourseInfoEntity;
            }

            public void setWfCourseInfoEntity(Object wfCourseInfoEntity) {
                this.wfCourseInfoEntity = wfCourseInfoEntity;
            }

            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
            }

            public Object getOnlineFlag() {
                return onlineFlag;
            }

            public void setOnlineFlag(Object onlineFlag) {
                this.onlineFlag = onlineFlag;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getPurchaseInstructions() {
                return purchaseInstructions;
            }

            public void setPurchaseInstructions(Object purchaseInstructions) {
                this.purchaseInstructions = purchaseInstructions;
            }

            public int getPlayPlan() {
                return playPlan;
            }

            public void setPlayPlan(int playPlan) {
                this.playPlan = playPlan;
            }

            public String getVideopath() {
                return videopath;
            }

            public void setVideopath(String videopath) {
                this.videopath = videopath;
            }

            public int getChapterstatus() {
                return chapterstatus;
            }

            public void setChapterstatus(int chapterstatus) {
                this.chapterstatus = chapterstatus;
            }

            public int getH5PlayType() {
                return h5PlayType;
            }

            public void setH5PlayType(int h5PlayType) {
                this.h5PlayType = h5PlayType;
            }

            public int getCourseid() {
                return courseid;
            }

            /**
             * Stored on each record independently, so records within one page may carry different
             * course ids without any check.
             */
            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public int getBelongFlag() {
                return belongFlag;
            }

            public void setBelongFlag(int belongFlag) {
                this.belongFlag = belongFlag;
            }

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public int getChaptertype() {
                return chaptertype;
            }

            public void setChaptertype(int chaptertype) {
                this.chaptertype = chaptertype;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getCreateDay() {
                return createDay;
            }

            public void setCreateDay(Object createDay) {
                this.createDay = createDay;
            }

            public String getChapterprice() {
                return chapterprice;
            }

            public void setChapterprice(String chapterprice) {
                this.chapterprice = chapterprice;
            }

            public Object getRealCourseId() {
                return realCourseId;
            }

            public void setRealCourseId(Object realCourseId) {
                this.realCourseId = realCourseId;
            }

            public Object getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(Object vipFlag) {
                this.vipFlag = vipFlag;
            }

            public String getChaptersubtitle() {
                return chaptersubtitle;
            }

            public void setChaptersubtitle(String chaptersubtitle) {
                this.chaptersubtitle = chaptersubtitle;
            }

            public Object getChapternumber() {
                return chapternumber;
            }

            public void setChapternumber(Object chapternumber) {
                this.chapternumber = chapternumber;
            }

            public Object getIsBigGift() {
                return isBigGift;
            }

            public void setIsBigGift(Object isBigGift) {
                this.isBigGift = isBigGift;
            }

            public Object getChapterStartTime() {
                return chapterStartTime;
            }

            public void setChapterStartTime(Object chapterStartTime) {
                this.chapterStartTime = chapterStartTime;
            }

            public Object getChapterStartTimeStr() {
                return chapterStartTimeStr;
            }

            public void setChapterStartTimeStr(Object chapterStartTimeStr) {
                this.chapterStartTimeStr = chapterStartTimeStr;
            }

            public int getAndroidPlayType() {
                return androidPlayType;
            }

            public void setAndroidPlayType(int androidPlayType) {
                this.androidPlayType = androidPlayType;
            }

            public Object getImgs() {
                return imgs;
            }

            public void setImgs(Object imgs) {
                this.imgs = imgs;
            }

            public Object getIsNew() {
                return isNew;
            }

            public void setIsNew(Object isNew) {
                this.isNew = isNew;
            }

            public Object getKeyNumbers() {
                return keyNumbers;
            }

            public void setKeyNumbers(Object keyNumbers) {
                this.keyNumbers = keyNumbers;
            }

            public Object getLastLiveTime() {
                return lastLiveTime;
            }

            public void setLastLiveTime(Object lastLiveTime) {
                this.lastLiveTime = lastLiveTime;
            }

            public Object getMindMap() {
                return mindMap;
            }

            public void setMindMap(Object mindMap) {
                this.mindMap = mindMap;
            }

            public Object getPlaybackUrl() {
                return playbackUrl;
            }

            public void setPlaybackUrl(Object playbackUrl) {
                this.playbackUrl = playbackUrl;
            }

            public Object getWfSpeakerEntity() {
                return wfSpeakerEntity;
            }

            public void setWfSpeakerEntity(Object wfSpeakerEntity) {
                this.wfSpeakerEntity = wfSpeakerEntity;
            }

            public Object getWxGroupInfo() {
                return wxGroupInfo;
            }

            /**
             * Like the other setters here, stores the value unchanged; null is accepted and simply
             * clears the field.
             */
            public void setWxGroupInfo(Object wxGroupInfo) {
                this.wxGroupInfo = wxGroupInfo;
            }
        }
    }
}
