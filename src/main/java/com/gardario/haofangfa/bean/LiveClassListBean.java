/*
 * Holds one response's chapter list as plain data. The outer class carries a single list of
 * chapter records, and each nested record keeps its values in private fields reached only through
 * matching getter and setter pairs. No method computes, checks or converts anything: every getter
 * hands back exactly what the last setter stored, or the field's default if no setter ran.
 * Reference fields therefore start as null and int fields as 0, so callers must tell "never set"
 * apart from a real zero on their own. A caller fills an instance through the setters and then
 * reads it through the getters, and the order of these calls does not matter.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Title: LiveClassListBean
 * <p>
 * Description: 直播课章节列表返回bean
 * </p>
 */

public class LiveClassListBean extends BaseBean {


    /**
     * Stays null until setOnlineChapterList is called, so code reading this field must handle both
     * a null list and an empty list.
     */
    private List< OnlineChapterListBean > onlineChapterList;

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes what this bean holds.
     */
    public List< OnlineChapterListBean > getOnlineChapterList() {
        return onlineChapterList;
    }

    /**
     * Keeps the given reference without copying it, so later changes the caller makes to that list
     * show up here too; passing null clears the field.
     */
    public void setOnlineChapterList(List< OnlineChapterListBean > onlineChapterList) {
        this.onlineChapterList = onlineChapterList;
    }

    /**
     * One chapter entry of the outer list. Because it is a static nested class, it needs no outer
     * instance and can be built on its own.
     */
    public static class OnlineChapterListBean {

       /**
        * Fields typed Object accept any value, including a String, a number or a nested structure.
        * Their getters give it back as Object, so a reader has to check the runtime type before
        * casting.
        */
       private Object androidPlayType;
       private Object belongFlag;
       private Object chapterStartTime;
       private Object chapterdesc;
       private Object chapterduration;
       /**
        * Text fields such as this one stay null when unset.
        */
       private String chaptername;
       private Object chapternumber;
       private Object chapterorignalprice;
       /**
        * The price is kept as text, not as a number. Any arithmetic or comparison needs a parse
        * step by the caller, which must also handle null and text that does not parse.
        */
       private String chapterprice;
       /**
        * The int fields from here on cannot hold null; an unset one reads as 0, the same as an
        * explicit 0.
        */
       private int chaptersalenumber;
       private int chapterstatus;
       private String chaptersubtitle;
       private int chaptertype;
       private Object courseInfoEntity;
       private int courseid;
       private Object createDate;
       private Object createDay;
       private Object createTime;
       private Object h5PlayType;
       /**
        * Stored as an int, so an id beyond the int range cannot be held in this field.
        */
       private int id;
       private String imgpath;
       private Object imgs;
       private Object isBigGift;
       private Object isNew;
       /**
        * This is an int flag rather than a boolean; the class gives no meaning to its values and
        * accepts any int, including negatives.
        */
       private int isPlayBack;
       private Object label;
       private Object mindMap;
       private Object onlineFlag;
       private int onlineStatus;
       private Object ordernum;
       /**
        * playPlan and playTotal are stored independently and nothing keeps one below or equal to
        * the other, so a caller comparing them must not assume any ordering.
        */
       private int playPlan;
       private int playTotal;
       private Object playType;
       /**
        * playbackUrl and videopath (below) are separate strings with separate accessors; setting
        * one leaves the other unchanged.
        */
       private String playbackUrl;
       private Object purchaseInstructions;
       private Object realCourseId;
       private Object speakerEntity;
       private Object speakerName;
       private Object videoId;
       private String videopath;
       private Object vipFlag;
       private Object wfCourseInfoEntity;
       private Object wfSpeakerEntity;
       private Object wxGroupInfo;

       /**
        * This accessor pair appears first but behaves like every other pair in this class: a plain
        * read and a plain write of one field.
        */
       public int getIsPlayBack() {
           return isPlayBack;
       }

       public void setIsPlayBack(int isPlayBack) {
           this.isPlayBack = isPlayBack;
       }

       /**
        * Returns whatever object was last set, possibly null; no conversion happens on read.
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

        public Object getChapterStartTime() {
            return chapterStartTime;
        }

        public void setChapterStartTime(Object chapterStartTime) {
            this.chapterStartTime = chapterStartTime;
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
         * onlineStatus is an int while onlineFlag above is an Object. They are distinct fields,
         * and updating one does not touch the other.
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

        public Object getWxGroupInfo() {
            return wxGroupInfo;
        }

        /**
         * This is the last setter of the record. Like all the others, it overwrites without
         * validation, so a null argument simply replaces the earlier value.
         */
        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }
    }
}
