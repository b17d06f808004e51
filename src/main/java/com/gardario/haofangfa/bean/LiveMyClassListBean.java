/*
 * Holds one page of chapter records. The outer bean carries a single ChapterListBean, which pairs
 * four paging counters with a list of ListBean entries. Each ListBean is a flat record of
 * per-chapter values of mixed types: String, int and untyped Object. No field is computed, checked
 * or copied. Every accessor stores or returns the raw value or reference, so the three levels only
 * nest data and share no other state.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds one nested page object to whatever BaseBean provides. Until setChapterList runs,
 * chapterList stays null, so callers walking down to the list must check each level for null.
 */
public class LiveMyClassListBean extends BaseBean {

    /**
     * Stored by reference, so changes made through the object returned by getChapterList show up
     * in this bean too.
     */
    private ChapterListBean chapterList;

    public ChapterListBean getChapterList() {
        return chapterList;
    }

    /**
     * Accepts null and keeps whatever reference it is given without validation.
     */
    public void setChapterList(ChapterListBean chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Being static, it can be created and filled without an enclosing LiveMyClassListBean
     * instance, which lets it be built on its own and attached with setChapterList afterwards.
     */
    public static class ChapterListBean {

        /**
         * The four paging ints are independent and default to 0 when never set. Nothing here ties
         * totalPage to totalCount and pageSize, or keeps currPage within 1..totalPage. Any such
         * relation depends only on what the caller stores.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Null until set. An empty list and a null list are distinct states, and code that
         * iterates must handle both.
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
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes the caller makes to that
         * list are visible through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One chapter record. Fields typed Object carry no type information, so consumers must
         * test the runtime type with instanceof before casting, or risk a ClassCastException.
         */
        public static class ListBean {

            /**
             * Any Object field can hold any value, for example a boxed number, a String or a map.
             * Its getter hands back exactly what was stored.
             */
            private Object androidPlayType;
            private Object belongFlag;
            /**
             * The two start-time Strings are separate fields. No code here converts one into the
             * other, so they can disagree.
             */
            private String chapterStartTime;
            private String chapterStartTimeStr;
            private Object chapterdesc;
            private Object chapterduration;
            private String chaptername;
            private Object chapternumber;
            private Object chapterorignalprice;
            private Object chapterprice;
            /**
             * Int fields read as 0 when never set, so an unset value cannot be told apart from a
             * stored 0.
             */
            private int chaptersalenumber;
            private int chapterstatus;
            private Object chaptersubtitle;
            private Object chaptertype;
            private Object courseInfoEntity;
            /**
             * courseid is an int while realCourseId is an untyped Object. They are independent
             * fields, and setting one never touches the other.
             */
            private int courseid;
            private Object createDate;
            private Object createDay;
            private Object createTime;
            private Object h5PlayType;
            /**
             * Nothing enforces that id is unique across the entries of the enclosing list, so
             * duplicate ids can coexist.
             */
            private int id;
            private Object imgpath;
            private Object imgs;
            private Object isBigGift;
            private Object isNew;
            private Object keyNumbers;
            private Object label;
            private Object mindMap;
            private Object onlineFlag;
            /**
             * onlineStatus is an int and onlineFlag an Object. They are separate fields with no
             * link between their values.
             */
            private int onlineStatus;
            private Object ordernum;
            /**
             * playPlan and playTotal are independent ints, and no ordering between them is
             * enforced.
             */
            private int playPlan;
            private int playTotal;
            private Object playType;
            /**
             * Null until set. The String is stored without any format check.
             */
            private String playbackUrl;
            private Object purchaseInstructions;
            private Object realCourseId;
            private Object speakerEntity;
            private Object speakerName;
            private Object videoId;
            private Object videopath;
            private Object vipFlag;
            private Object wfCourseInfoEntity;
            private Object wfSpeakerEntity;
            private Object wxGroupInfo;
            /**
             * Kept apart from playbackUrl. Storing a URL does not change isPlayBack, and the
             * reverse holds too.
             */
            private int isPlayBack;

            public int getIsPlayBack() {
                return isPlayBack;
            }

            public void setIsPlayBack(int isPlayBack) {
                this.isPlayBack = isPlayBack;
            }

            /**
             * Returns the raw Object, so its runtime type depends entirely on what was last passed
             * to setAndroidPlayType.
             */
            public Object getAndroidPlayType() {
                return androidPlayType;
            }

            public void setAndroidPlayType(Object androidPlayType) {
                this.androidPlayType = androidPlayType;
            }

            public Object getBelongFlag() {
                return belongFlag;
            }

            public void setBelongFlag(Object belongFlag) {
                this.belongFlag = belongFlag;
            }

            public String getChapterStartTime() {
                return chapterStartTime;
            }

            public void setChapterStartTime(String chapterStartTime) {
                this.chapterStartTime = chapterStartTime;
            }

            public String getChapterStartTimeStr() {
                return chapterStartTimeStr;
            }

            public void setChapterStartTimeStr(String chapterStartTimeStr) {
                this.chapterStartTimeStr = chapterStartTimeStr;
            }

            public Object getChapterdesc() {
                return chapterdesc;
            }

            public void setChapterdesc(Object chapterdesc) {
                this.chapterdesc = chapterdesc;
            }

            public Object getChapterduration() {
                return chapterduration;
            }

            public void setChapterduration(Object chapterduration) {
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

            /**
             * Returns the primitive value, 0 if never set.
             */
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

            public Object getChaptersubtitle() {
                return chaptersubtitle;
            }

            public void setChaptersubtitle(Object chaptersubtitle) {
                this.chaptersubtitle = chaptersubtitle;
            }

            public Object getChaptertype() {
                return chaptertype;
            }

            public void setChaptertype(Object chaptertype) {
                this.chaptertype = chaptertype;
            }

            public Object getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(Object courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
            }

            /**
             * Returns the int courseid only. The separate realCourseId is read through
             * getRealCourseId.
             */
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

            /**
             * Returns the record's int id, 0 when unset.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getImgpath() {
                return imgpath;
            }

            public void setImgpath(Object imgpath) {
                this.imgpath = imgpath;
            }

            public Object getImgs() {
                return imgs;
            }

            public void setImgs(Object imgs) {
                this.imgs = imgs;
            }

            public Object getIsBigGift() {
                return isBigGift;
            }

            public void setIsBigGift(Object isBigGift) {
                this.isBigGift = isBigGift;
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

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

            public Object getMindMap() {
                return mindMap;
            }

            public void setMindMap(Object mindMap) {
                this.mindMap = mindMap;
            }

            public Object getOnlineFlag() {
                return onlineFlag;
            }

            public void setOnlineFlag(Object onlineFlag) {
                this.onlineFlag = onlineFlag;
            }

            /**
             * Reads the int onlineStatus. getOnlineFlag reads a different, untyped field.
             */
            public int getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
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

            /**
             * May return null when no URL has been stored.
             */
            public String getPlaybackUrl() {
                return playbackUrl;
            }

            public void setPlaybackUrl(String playbackUrl) {
                this.playbackUrl = playbackUrl;
            }

            public Object getPurchaseInstructions() {
                return purchaseInstructions;
            }

            public void setPurchaseInstructions(Object purchaseInstructions) {
                this.purchaseInstructions = purchaseInstructions;
            }

            /**
             * Untyped. Callers must check its runtime type before treating it as a number or a
             * String.
             */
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

            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
            }

            public Object getVideoId() {
                return videoId;
            }

            public void setVideoId(Object videoId) {
                this.videoId = videoId;
            }

            /**
             * Unlike the String videopath in MemberBelongBean, this one is an untyped Object.
             */
            public Object getVideopath() {
                return videopath;
            }

            public void setVideopath(Object videopath) {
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

            /**
             * Returns the stored Object unchanged, or null if never set.
             */
            public Object getWxGroupInfo() {
                return wxGroupInfo;
            }

            public void setWxGroupInfo(Object wxGroupInfo) {
                this.wxGroupInfo = wxGroupInfo;
            }
        }
    }
}
