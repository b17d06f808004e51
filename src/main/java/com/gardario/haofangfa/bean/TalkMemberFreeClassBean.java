/*
 * Holds a list of chapter records. The outer class keeps one list of FreeChapterlistBean, and each
 * entry is a flat set of chapter fields with getter and setter pairs. Nothing is computed,
 * validated or copied. Readers call getFreeChapterlist and then each entry's getters, and every
 * value comes back exactly as it was set.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class TalkMemberFreeClassBean extends BaseBean {

    /**
     * Null until setFreeChapterlist is called. The getter returns this exact list, so edits made
     * through it change the bean.
     */
    private List<FreeChapterlistBean> freeChapterlist;

    public List<FreeChapterlistBean> getFreeChapterlist() {
        return freeChapterlist;
    }

    public void setFreeChapterlist(List<FreeChapterlistBean> freeChapterlist) {
        this.freeChapterlist = freeChapterlist;
    }

    /**
     * Static nested class, so entries can be built and handled without an outer instance. Many
     * fields are typed Object and hold whatever value is assigned, so a reader needs an instanceof
     * check or a cast before treating one as a number, string or nested record.
     */
    public static class FreeChapterlistBean {
        private Object courseid;
        private String chaptername;
        /**
         * chapterprice is a String while chapterorignalprice is an Object. Comparing them means
         * converting both to numbers first, and either may be null.
         */
        private String chapterprice;
        private Object chapterorignalprice;
        /**
         * Kept as text, with no unit or format enforced here.
         */
        private String chapterduration;
        private Object chapterdesc;
        /**
         * id, chaptertype, chaptersalenumber, chapterstatus, playTotal and playPlan are ints and
         * read 0 until set. The other fields are references and read null.
         */
        private int id;
        private int chaptertype;
        private Object chapternumber;
        private String videopath;
        private String imgpath;
        private Object keyNumbers;
        private Object imgs;
        private Object ordernum;
        private String chaptersubtitle;
        private int chaptersalenumber;
        /**
         * createTime, createDate and createDay are three independent strings. Setting one does not
         * fill the others, so any of them may be null on its own.
         */
        private String createTime;
        private String createDate;
        private String createDay;
        private Object label;
        private Object lastLiveTime;
        /**
         * This String stands on its own and is not read from speakerEntity or wfSpeakerEntity, so
         * it can disagree with them if they are filled from different values.
         */
        private String speakerName;
        private Object vipFlag;
        /**
         * Typed Object here, unlike the int belongFlag in the course list entry, so null is a
         * possible value and a numeric read needs a type check.
         */
        private Object belongFlag;
        private Object isNew;
        private int chapterstatus;
        private Object isBigGift;
        private Object wxGroupInfo;
        private Object realCourseId;
        /**
         * playType, h5PlayType and androidPlayType are separate Object fields with separate
         * accessors. Nothing here chooses between them.
         */
        private Object playType;
        private Object h5PlayType;
        private Object videoId;
        private Object speakerEntity;
        /**
         * courseInfoEntity and wfCourseInfoEntity are distinct fields, as are speakerEntity and
         * wfSpeakerEntity. Setting one of a pair leaves the other unchanged.
         */
        private Object courseInfoEntity;
        private Object mindMap;
        /**
         * chapterStartTime and chapterStartTimeStr are stored separately, and no conversion runs
         * between them. They can disagree if they are set from different values.
         */
        private Object chapterStartTime;
        private Object wfCourseInfoEntity;
        private Object wfSpeakerEntity;
        private int playTotal;
        private Object purchaseInstructions;
        private Object chapterStartTimeStr;
        /**
         * Typed Object here, so null is a possible value, unlike the int onlineStatus in the
         * course list entry.
         */
        private Object onlineStatus;
        private Object playbackUrl;
        private Object onlineFlag;
        private Object isPlayBack;
        private int playPlan;
        private Object androidPlayType;

        /**
         * Returns 0 when id was never set, so 0 only works as a test for a missing entry if real
         * ids are never 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCourseid() {
            return courseid;
        }

        public void setCourseid(Object courseid) {
            this.courseid = courseid;
        }

        public String getChaptername() {
            return chaptername;
        }

        public void setChaptername(String chaptername) {
            this.chaptername = chaptername;
        }

        public String getChapterprice() {
            return chapterprice;
        }

        public void setChapterprice(String chapterprice) {
            this.chapterprice = chapterprice;
        }

        public Object getChapterorignalprice() {
            return chapterorignalprice;
        }

        public void setChapterorignalprice(Object chapterorignalprice) {
            this.chapterorignalprice = chapterorignalprice;
        }

        public String getChapterduration() {
            return chapterduration;
        }

        public void setChapterduration(String chapterduration) {
            this.chapterduration = chapterduration;
        }

        public Object getChapterdesc() {
            return chapterdesc;
        }

        public void setChapterdesc(Object chapterdesc) {
            this.chapterdesc = chapterdesc;
        }

        public int getChaptertype() {
            return chaptertype;
        }

        public void setChaptertype(int chaptertype) {
            this.chaptertype = chaptertype;
        }

        public Object getChapternumber() {
            return chapternumber;
        }

        public void setChapternumber(Object chapternumber) {
            this.chapternumber = chapternumber;
        }

        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public Object getImgs() {
            return imgs;
        }

        public void setImgs(Object imgs) {
            this.imgs = imgs;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        public String getChaptersubtitle() {
            return chaptersubtitle;
        }

        public void setChaptersubtitle(String chaptersubtitle) {
            this.chaptersubtitle = chaptersubtitle;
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

        public Object getIsBigGift() {
            return isBigGift;
        }

        public void setIsBigGift(Object isBigGift) {
            this.isBigGift = isBigGift;
        }

        public Object getRealCourseId() {
            return realCourseId;
        }

        public void setRealCourseId(Object realCourseId) {
            this.realCourseId = realCourseId;
        }

        public Object getPlayType() {
            return playType;
        }

        public void setPlayType(Object playType) {
            this.playType = playType;
        }

        public Object getH5PlayType() {
            return h5PlayType;
        }

        public void setH5PlayType(Object h5PlayType) {
            this.h5PlayType = h5PlayType;
        }

        public Object getVideoId() {
            return videoId;
        }

        public void setVideoId(Object videoId) {
            this.videoId = videoId;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDay() {
            return createDay;
        }

        public void setCreateDay(String createDay) {
            this.createDay = createDay;
        }

        public Object getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(Object speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public Object getCourseInfoEntity() {
            return courseInfoEntity;
        }

        public void setCourseInfoEntity(Object courseInfoEntity) {
            this.courseInfoEntity = courseInfoEntity;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        /**
         * Returns the stored int as given. Nothing here increments it, so counts change only when
         * setPlayTotal is called.
         */
        public int getPlayTotal() {
            return playTotal;
        }

        public void setPlayTotal(int playTotal) {
            this.playTotal = playTotal;
        }

        public Object getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(Object belongFlag) {
            this.belongFlag = belongFlag;
        }

        /**
         * Returns 0 when unset, the same as an explicit 0.
         */
        public int getPlayPlan() {
            return playPlan;
        }

        public void setPlayPlan(int playPlan) {
            this.playPlan = playPlan;
        }

        public Object getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(Object vipFlag) {
            this.vipFlag = vipFlag;
        }

        public Object getIsNew() {
            return isNew;
        }

        public void setIsNew(Object isNew) {
            this.isNew = isNew;
        }

        public Object getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }

        public Object getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public void setPurchaseInstructions(Object purchaseInstructions) {
            this.purchaseInstructions = purchaseInstructions;
        }

        public Object getMindMap() {
            return mindMap;
        }

        public void setMindMap(Object mindMap) {
            this.mindMap = mindMap;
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

        public Object getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(Object onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        /**
         * Returns the stored Object unchanged. Code that needs a string must check its type first,
         * since the setter accepts any value.
         */
        public Object getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(Object playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public Object getOnlineFlag() {
            return onlineFlag;
        }

        public void setOnlineFlag(Object onlineFlag) {
            this.onlineFlag = onlineFlag;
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

        /**
         * Returns whatever was stored, possibly null. It is not linked to playbackUrl, so the two
         * can be set inconsistently.
         */
        public Object getIsPlayBack() {
            return isPlayBack;
        }

        public void setIsPlayBack(Object isPlayBack) {
            this.isPlayBack = isPlayBack;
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

        public Object getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(Object androidPlayType) {
            this.androidPlayType = androidPlayType;
        }
    }
}
