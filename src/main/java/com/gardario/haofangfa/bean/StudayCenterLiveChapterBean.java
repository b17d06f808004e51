/*
 * Holds a list of chapter entries attached directly to the top-level object, with no DataBean
 * wrapper like the other beans have. Each entry mixes a few typed fields (String or int) with many
 * fields typed Object. An Object field keeps whatever value the filler supplies, so its runtime
 * class is fixed only by that source. Every member is a getter or setter with no validation,
 * defaults or cross-field checks.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Unlike the other result beans, the list sits on this class itself, so callers call
 * getOnlineChapterList() directly instead of going through getData().
 */
public class StudayCenterLiveChapterBean extends BaseBean {

    /**
     * Null until set, so callers must check for null as well as an empty list before iterating.
     */
    private List<OnlineChapterListBean> onlineChapterList;

    /**
     * Returns the stored reference, not a copy, so changes made through it affect this bean.
     */
    public List<OnlineChapterListBean> getOnlineChapterList() {
        return onlineChapterList;
    }

    public void setOnlineChapterList(List<OnlineChapterListBean> onlineChapterList) {
        this.onlineChapterList = onlineChapterList;
    }

    /**
     * Does not implement Serializable, unlike the nested beans elsewhere, so Java's built-in
     * serialization of an object graph that contains it fails.
     */
    public static class OnlineChapterListBean {

        /**
         * Typed Object, so a reader must test the value's runtime class with instanceof before
         * casting. A wrong cast throws ClassCastException, and an unset field returns null.
         */
        private Object androidPlayType;
        private Object belongFlag;
        /**
         * An Object typed field: its format, and whether it is a number or text, is not fixed
         * here.
         */
        private Object chapterStartTime;
        private Object chapterdesc;
        private Object chapterduration;
        private String chaptername;
        /**
         * Object rather than int, so ordering chapters by this value first needs a type check and
         * a conversion.
         */
        private Object chapternumber;
        /**
         * The original price is an Object while chapterprice is a String, so comparing the two
         * needs a separate conversion for each.
         */
        private Object chapterorignalprice;
        /**
         * Price kept as text, so any sum or comparison must parse it first.
         */
        private String chapterprice;
        /**
         * Typed int fields default to 0 when the value is absent, so zero does not prove that a
         * count was supplied.
         */
        private int chaptersalenumber;
        /**
         * No status values are defined in this class; any mapping from numbers to states lives
         * elsewhere.
         */
        private int chapterstatus;
        private String chaptersubtitle;
        /**
         * Plain int with no constants declared here for its values.
         */
        private int chaptertype;
        private Object courseInfoEntity;
        /**
         * The course id is an Object while id is an int, so code that matches this entry against
         * an int course id must convert it first.
         */
        private Object courseid;
        private Object createDate;
        private Object createDay;
        private Object createTime;
        private Object h5PlayType;
        /**
         * The one identifier typed as int here; it defaults to 0 when absent.
         */
        private int id;
        /**
         * Text kept as received, null when never set.
         */
        private String imgpath;
        private Object imgs;
        private Object isBigGift;
        private Object isNew;
        private Object label;
        private Object mindMap;
        private Object onlineFlag;
        /**
         * Stored separately from the Object-typed onlineFlag, and nothing here keeps the two
         * consistent.
         */
        private int onlineStatus;
        private Object ordernum;
        /**
         * Plain int progress value, 0 when absent; no range is enforced, so a caller that shows it
         * as progress must clamp it itself.
         */
        private int playPlan;
        /**
         * Defaults to 0; nothing here ties it to chaptersalenumber.
         */
        private int playTotal;
        private Object playType;
        /**
         * Object, so using it as a URL requires checking that it is a String first; null means it
         * was not set.
         */
        private Object playbackUrl;
        private Object purchaseInstructions;
        /**
         * Stored next to courseid as a second Object-typed id; nothing here says which one wins
         * when they differ.
         */
        private Object realCourseId;
        private Object speakerEntity;
        private Object speakerName;
        private Object videoId;
        /**
         * String path that is null when unset, so a player must check it before use.
         */
        private String videopath;
        private Object vipFlag;
        private Object wfCourseInfoEntity;
        private Object wfSpeakerEntity;
        /**
         * Object-typed like most fields here, and its shape is whatever the source supplied.
         */
        private Object wxGroupInfo;

        /**
         * Getters on Object fields return the raw stored value with no conversion.
         */
        public Object getAndroidPlayType() {
            return androidPlayType;
        }

        /**
         * Setters accept any object and store it without checks, so a value of an unexpected type
         * is found only when a reader casts it.
         */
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
         * Returns 0 when id was never set, which cannot be told apart from a real id of 0.
         */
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

        public int getOnlineStatus() {
            return onlineStatus;
        }

        /**
         * Stores the value as given; no range or allowed set is checked.
         */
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

        public Object getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(Object playbackUrl) {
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

        /**
         * Accepts null or an empty string without complaint; checks for either belong to the
         * caller.
         */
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

        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }
    }
}
