/*
 * Holds one page of a course's chapter list together with a separate record of the last chapter
 * studied, as plain data with no behaviour beyond field access. The outer class owns a
 * LastStudyChapter reference and a PageUtilsBean, whose list holds ListBean rows. Each row can
 * carry speaker and course-info records, held in two parallel sets of nested types. Every method
 * only reads or replaces one field, so values come back exactly as they were stored and no call
 * order is required. Unset int fields read as 0 and unset references read as null.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseBean, whose members are not declared here, and adds only two references. Either
 * reference may be null on a freshly built object, so reaching a row takes two checks:
 * getPageUtils() must not be null, and then getList() must not be null. An empty page and a
 * missing page are different states.
 */
public class CourseChapterListPageBean extends BaseBean {

    /**
     * Typed with the nested LastStudyChapter class rather than ListBean, so this record is never
     * one of the objects in pageUtils.list. Its field set also differs: playType and belongFlag
     * are int here but Object in ListBean, and videoId is String here but Object there. Moving
     * data between the two therefore needs conversion field by field.
     */
    private PageUtilsBean.LastStudyChapter lastStudyChapter;
    /**
     * Stays null until setPageUtils assigns it. Nothing in this class creates a default instance,
     * so any caller that reads paging data on an unfilled object gets null rather than an empty
     * page.
     */
    private PageUtilsBean pageUtils;

    /**
     * Returns the stored reference itself, not a copy, so setters called on the returned object
     * change what this bean holds. Returns null when nothing was assigned.
     */
    public PageUtilsBean.LastStudyChapter getLastStudyChapter() {
        return lastStudyChapter;
    }

    /**
     * Stores the argument without any check. Passing null clears the last-studied record, and
     * readers then see the same value as on a bean that was never filled.
     */
    public void setLastStudyChapter(PageUtilsBean.LastStudyChapter lastStudyChapter) {
        this.lastStudyChapter = lastStudyChapter;
    }

    /**
     * Single entry point to the paging counters and rows. Because the same object is returned each
     * time, two callers that read and then modify it share one set of values.
     */
    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    /**
     * Replaces the whole paging object in one step, so the counters and the list always change
     * together through this method. Mixing values from two pages needs the individual setters on
     * PageUtilsBean.
     */
    public void setPageUtils(PageUtilsBean pageUtils) {
        this.pageUtils = pageUtils;
    }

    /**
     * A static nested class, so instances can be built and passed around without an enclosing
     * CourseChapterListPageBean. It groups four int counters and the row list. None of them is
     * validated here, and none is derived from another, so they can disagree with each other and
     * this class will not notice.
     */
    public static class PageUtilsBean {

        /**
         * An int, so a total above Integer.MAX_VALUE cannot be held. An unset value reads as 0,
         * which looks the same as a query that matched nothing.
         */
        private int totalCount;
        /**
         * Stored as given and never used to slice or check the list. A list longer than pageSize
         * is kept whole, and a pageSize of 0 is accepted.
         */
        private int pageSize;
        /**
         * Not recomputed from totalCount and pageSize. For example, 25 rows at 10 per page means
         * ceil(25 / 10) = 3 pages, but this field holds whatever was set, even if that is 0. A
         * caller that needs the count to match must compute it or rely on the value supplied.
         */
        private int totalPage;
        /**
         * No base is fixed here, so the bean does not say whether the first page is 0 or 1. It is
         * not compared with totalPage either: currPage 5 with totalPage 3 is stored without
         * complaint.
         */
        private int currPage;
        /**
         * Rows for the current page. The reference passed to setList is kept and handed back by
         * getList, so the list may be null, empty, or shared with the caller that supplied it.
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
         * Returns the live list, so adding or removing elements through the result changes this
         * page's rows directly. A null result means no list was ever set.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given list without copying it. Later changes the caller makes to that list
         * remain visible through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The only class in this file that declares Serializable, and all of its fields are int or
         * String, so an instance can go through Java serialization as a whole. ListBean and
         * PageUtilsBean declare no such interface and extend only Object. Writing one of those
         * with ObjectOutputStream throws NotSerializableException.
         */
        public static class LastStudyChapter implements Serializable{

            /**
             * The flag and type fields in this class are primitive ints. An absent value therefore
             * reads as 0 and cannot be told apart from a real 0. The matching fields in ListBean
             * are Object and stay null instead.
             */
            private int belongFlag;
            /**
             * Kept as text with no parsing, so any format or unit passes through unchanged.
             * ListBean holds a value under the lowercase name chapterduration. Code that matches
             * fields by exact name treats the two as different keys.
             */
            private String chapterDuration;
            private String chapterName;
            /**
             * An int here, while ListBean's chaptertype is Object. Comparing the two means
             * unboxing or converting the ListBean side first, and a null there has no int
             * equivalent.
             */
            private int chapterType;
            /**
             * Paired with id below. Both are plain ints with no link to the outer bean, so nothing
             * checks that this course matches the course of the rows in pageUtils.list.
             */
            private int courseId;
            /**
             * Three play-type ints (h5PlayType, androidPlayType and playType) sit side by side. No
             * method here chooses among them, so the code that reads this record decides which one
             * applies. Each unset value reads as 0.
             */
            private int h5PlayType;
            private int androidPlayType;
            /**
             * Also an int in ListBean, so this count keeps the same type in both row shapes and
             * copies across without conversion.
             */
            private int playTotal;
            private int id;
            private int playType;
            /**
             * A String here but an Object in ListBean. A value copied from a row needs a type
             * check or toString before it fits this field.
             */
            private String videoId;
            /**
             * Stored as plain text with no validation. An empty string and null are both possible
             * and stay distinct.
             */
            private String videoPath;

            /**
             * Like every accessor in this class, this getter returns the field directly. The
             * record behaves as a simple value holder, and changing one field never affects
             * another.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public String getChapterDuration() {
                return chapterDuration;
            }

            public void setChapterDuration(String chapterDuration) {
                this.chapterDuration = chapterDuration;
            }

            public int getChapterType() {
                return chapterType;
            }

            public void setChapterType(int chapterType) {
                this.chapterType = chapterType;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public int getPlayType() {
                return playType;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public int getH5PlayType() {
                return h5PlayType;
            }

            public void setH5PlayType(int h5PlayType) {
                this.h5PlayType = h5PlayType;
            }

            public int getAndroidPlayType() {
                return androidPlayType;
            }

            public void setAndroidPlayType(int androidPlayType) {
                this.androidPlayType = androidPlayType;
            }

            public int getPlayTotal() {
                return playTotal;
            }

            public void setPlayTotal(int playTotal) {
                this.playTotal = playTotal;
            }

            public int getBelongFlag() {
                return belongFlag;
            }

            public void setBelongFlag(int belongFlag) {
                this.belongFlag = belongFlag;
            }
        }

        /**
         * One row of the chapter page. Many fields are typed Object, so they accept any reference,
         * and a reader must check the runtime type before casting. A wrong cast fails with
         * ClassCastException when the value is read, not when it is stored. Only id, courseid,
         * ordernum, playTotal, playPlan, lastStudyPercentage, time and scoreObtained are
         * primitive, so only those default to 0.
         */
        public static class ListBean {

            /**
             * Field names in this class are mostly lowercase (courseid, chaptername), while
             * LastStudyChapter uses camelCase (courseId, chapterName). Code that maps values by
             * exact field name will look for different keys in the two classes.
             */
            private int id;
            private int courseid;
            private String chaptername;
            /**
             * Both price fields are Object, so this class fixes no numeric type or precision. Any
             * arithmetic needs the reader to convert the values first, and either one may be null.
             */
            private Object chapterprice;
            private Object chapterorignalprice;
            private String chapterduration;
            /**
             * Description, type and number are all Object. Even chaptertype, which is an int in
             * LastStudyChapter, has no fixed type here.
             */
            private Object chapterdesc;
            private Object chaptertype;
            private Object chapternumber;
            /**
             * The video path and the image path are Strings, while imgs beside them is Object. So
             * one image can be read as text directly, but the multi-value form needs a type check.
             */
            private String videopath;
            private String imgpath;
            private Object imgs;
            /**
             * The only ordering value in a row, held as a primitive. Nothing in this class sorts
             * the list by it, so rows keep the order in which they were placed in the list.
             */
            private int ordernum;
            private Object chaptersubtitle;
            /**
             * Sale number and status are Object, so a reader cannot assume a number. A null means
             * the value was never set.
             */
            private Object chaptersalenumber;
            private Object chapterstatus;
            private Object isBigGift;
            private Object realCourseId;
            /**
             * The play-type fields, videoId and androidPlayType below are Object in a row but int
             * or String in LastStudyChapter. This is why a row cannot be turned into a
             * last-studied record without converting each of these values.
             */
            private Object playType;
            private Object h5PlayType;
            private Object videoId;
            private Object speakerName;
            /**
             * createTime and createDate are Object, while createDay is a String. Only the day
             * value can be used as text without a type check.
             */
            private Object createTime;
            private Object createDate;
            private String createDay;
            /**
             * Typed nested beans. Here, unlike in CourseInfoEntityBean where speakerEntity is a
             * plain Object, the speaker and course details can be read without casting. Either one
             * may be null.
             */
            private SpeakerEntityBean speakerEntity;
            private CourseInfoEntityBean courseInfoEntity;
            private Object label;
            /**
             * A primitive count, so a missing value reads as 0. It matches
             * LastStudyChapter.playTotal in type.
             */
            private int playTotal;
            /**
             * Object here but int in LastStudyChapter. A null from this getter has no direct int
             * form and must be handled before conversion.
             */
            private Object belongFlag;
            /**
             * A plain int stored with no range check. Its relation to lastStudyPercentage and time
             * is not enforced anywhere in this class.
             */
            private int playPlan;
            private Object vipFlag;
            /**
             * The flags vipFlag, isNew and the group, purchase and mind-map values are Object.
             * Each one needs a runtime type check, and a boolean reading cannot be assumed.
             */
            private Object isNew;
            private Object wxGroupInfo;
            private Object purchaseInstructions;
            private Object mindMap;
            /**
             * The start time is held both as chapterStartTime and as chapterStartTimeStr. Both are
             * Object and are set independently, so they can disagree.
             */
            private Object chapterStartTime;
            private Object chapterStartTimeStr;
            /**
             * The live-related fields (online status, playback URL, online flag, key numbers, last
             * live time, playback flag) are all Object. A row that never carried them returns null
             * from each getter.
             */
            private Object onlineStatus;
            private Object playbackUrl;
            private Object onlineFlag;
            private Object keyNumbers;
            private Object lastLiveTime;
            private Object isPlayBack;
            /**
             * A second pair of nested beans, parallel to speakerEntity and courseInfoEntity but of
             * different classes. A row can hold both pairs at once, and nothing links their
             * values.
             */
            private WfSpeakerEntityBean wfSpeakerEntity;
            private WfCourseInfoEntityBean wfCourseInfoEntity;
            private Object androidPlayType;
            /**
             * Held as an int with no clamping, so values outside 0 to 100 are stored as given.
             * Fractional progress must be rounded by the caller before it is set.
             */
            private int lastStudyPercentage;
            /**
             * A plain int with no unit fixed here. An unset value reads as 0.
             */
            private int time;

            /**
             * These accessors come before the field they use. Java resolves field names across the
             * whole class body, so declaring scoreObtained after them compiles and behaves the
             * same.
             */
            public int getScoreObtained() {
                return scoreObtained;
            }

            public void setScoreObtained(int scoreObtained) {
                this.scoreObtained = scoreObtained;
            }

            /**
             * A primitive int, so a row without a score reads as 0, the same as a real score of 0.
             */
            private int scoreObtained;

            /**
             * Returns the stored percentage unchanged. Any display math, such as scaling 45 to
             * 0.45, is left to the caller.
             */
            public int getLastStudyPercentage() {
                return lastStudyPercentage;
            }

            public void setLastStudyPercentage(int lastStudyPercentage) {
                this.lastStudyPercentage = lastStudyPercentage;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public String getChaptername() {
                return chaptername;
            }

            public void setChaptername(String chaptername) {
                this.chaptername = chaptername;
            }

            public Object getChapterprice() {
                return chapterprice;
            }

            public void setChapterprice(Object chapterprice) {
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

            public Object getChaptertype() {
                return chaptertype;
            }

            public void setChaptertype(Object chaptertype) {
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

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public Object getChaptersubtitle() {
                return chaptersubtitle;
            }

            public void setChaptersubtitle(Object chaptersubtitle) {
                this.chaptersubtitle = chaptersubtitle;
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

            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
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

            /**
             * Returns the typed speaker bean or null. Through this getter, speaker fields are
             * reachable without casts, unlike through CourseInfoEntityBean.getSpeakerEntity, which
             * returns Object.
             */
            public SpeakerEntityBean getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

            /**
             * Returns the typed course-info bean or null. Its goodsid is an int, whereas the bean
             * from getWfCourseInfoEntity stores goodsid as Object.
             */
            public CourseInfoEntityBean getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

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

            public Object getIsPlayBack() {
                return isPlayBack;
            }

            public void setIsPlayBack(Object isPlayBack) {
                this.isPlayBack = isPlayBack;
            }

            /**
             * Returns the second speaker bean. It has the same fields as the first, but its class
             * is different, so the two results cannot be assigned to the same typed variable.
             */
            public WfSpeakerEntityBean getWfSpeakerEntity() {
                return wfSpeakerEntity;
            }

            public void setWfSpeakerEntity(WfSpeakerEntityBean wfSpeakerEntity) {
                this.wfSpeakerEntity = wfSpeakerEntity;
            }

            /**
             * Returns the second course-info bean or null. Its accessors match those of
             * CourseInfoEntityBean except for getGoodsid's return type.
             */
            public WfCourseInfoEntityBean getWfCourseInfoEntity() {
                return wfCourseInfoEntity;
            }

            public void setWfCourseInfoEntity(WfCourseInfoEntityBean wfCourseInfoEntity) {
                this.wfCourseInfoEntity = wfCourseInfoEntity;
            }

            public Object getAndroidPlayType() {
                return androidPlayType;
            }

            public void setAndroidPlayType(Object androidPlayType) {
                this.androidPlayType = androidPlayType;
            }

            /**
             * Has the same nine fields, with the same types, as WfSpeakerEntityBean, but the two
             * classes are unrelated. An instance of one cannot be assigned to a variable of the
             * other, so code handling both must convert field by field.
             */
            public static class SpeakerEntityBean {
                public Object getSpeakertitle() {
                    return speakertitle;
                }

                public void setSpeakertitle(Object speakertitle) {
                    this.speakertitle = speakertitle;
                }

                public Object getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(Object createtime) {
                    this.createtime = createtime;
                }

                public String getSpeakerimage() {
                    return speakerimage;
                }

                public void setSpeakerimage(String speakerimage) {
                    this.speakerimage = speakerimage;
                }

                public Object getSpeakerimages() {
                    return speakerimages;
                }

                public void setSpeakerimages(Object speakerimages) {
                    this.speakerimages = speakerimages;
                }

                /**
                 * In this class the field declarations follow some of the accessors above. Java
                 * allows this, and member order does not change behaviour.
                 */
                private int id;
                /**
                 * The speaker name and the image string are typed String, while status, phone,
                 * description, title, creation time and the image collection are Object.
                 */
                private String speakername;
                private Object status;
                private Object speakerphone;
                private Object speakerdesc;
                private Object speakertitle;
                private Object createtime;
                /**
                 * speakerimage (String) and speakerimages (Object) are separate fields whose names
                 * differ by one letter. Setting one leaves the other as it was.
                 */
                private String speakerimage;
                private Object speakerimages;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getSpeakername() {
                    return speakername;
                }

                public void setSpeakername(String speakername) {
                    this.speakername = speakername;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public Object getSpeakerphone() {
                    return speakerphone;
                }

                public void setSpeakerphone(Object speakerphone) {
                    this.speakerphone = speakerphone;
                }

                public Object getSpeakerdesc() {
                    return speakerdesc;
                }

                public void setSpeakerdesc(Object speakerdesc) {
                    this.speakerdesc = speakerdesc;
                }

            }

            /**
             * Matches WfCourseInfoEntityBean field for field except goodsid, which is int here and
             * Object there. A missing goodsid therefore reads as 0 in this class and as null in
             * the other.
             */
            public static class CourseInfoEntityBean {

                private int id;
                private String coursename;
                /**
                 * The speaker id, both prices and the three counts are Object. Comparing or adding
                 * them needs a type check and a conversion first.
                 */
                private Object speakerid;
                private Object orignalprice;
                private Object activityprice;
                private Object coursecount;
                private Object chaptercount;
                private Object chapterupdatecount;
                private Object courseduration;
                /**
                 * Only id, coursename, coursedesc, courseimgurl, goodsid, ordernum and
                 * vipPriceFlag have concrete types. Every other field in this class is Object.
                 */
                private String coursedesc;
                private Object coursedetails;
                private Object createtime;
                private String courseimgurl;
                private Object coursetype;
                private Object coursecategoryid;
                /**
                 * A primitive, so assigning a null from an Integer source fails with
                 * NullPointerException during unboxing. The Object-typed goodsid in
                 * WfCourseInfoEntityBean accepts null instead.
                 */
                private int goodsid;
                private Object combinedprice;
                private int ordernum;
                /**
                 * Both logourl and logoUrl exist below as separate fields differing only in case.
                 * Each has its own getter and setter, so writing one does not update the other.
                 */
                private Object logourl;
                private Object newflag;
                private Object coursesalenumber;
                private Object coursestatus;
                private Object isApply;
                private Object allowRecharge;
                /**
                 * Three speaker fields are held here as Object, next to a separate speakerEntity.
                 * Nothing keeps them consistent with each other or with the typed speaker beans on
                 * the row.
                 */
                private Object speakerName;
                private Object speakerImages;
                private Object speakerImage;
                private Object vipFlag;
                /**
                 * vipPriceFlag is a primitive int while vipFlag and vipPrice are Object. Only the
                 * price flag reads as 0 when unset; the others read as null.
                 */
                private int vipPriceFlag;
                private Object vipPrice;
                private Object logoUrl;
                private Object position;
                private Object isWxGroup;
                private Object wxGroupInfo;
                private Object purchaseInstructions;
                private Object updateInfo;
                /**
                 * Typed as Object even though ListBean has a typed speaker bean. A reader must
                 * check the runtime type before using any speaker fields from here.
                 */
                private Object speakerEntity;
                /**
                 * Held as Object rather than as a List of ListBean. Any chapter data here is
                 * separate from pageUtils.list and has no fixed element type.
                 */
                private Object courseChapterList;
                private Object flashSaleEntity;
                private Object speakerTitle;
                private Object courseTime;
                private Object onlineStatus;
                private Object recommend;
                private Object onlineFlag;
                private Object belongFlag;
                private Object courseSmallImgUrl;
                private Object physicalCardImg;
                private Object posters;
                private Object bookmarkNum;
                private Object label;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCoursename() {
                    return coursename;
                }

                public void setCoursename(String coursename) {
                    this.coursename = coursename;
                }

                public Object getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(Object speakerid) {
                    this.speakerid = speakerid;
                }

                public Object getOrignalprice() {
                    return orignalprice;
                }

                public void setOrignalprice(Object orignalprice) {
                    this.orignalprice = orignalprice;
                }

                public Object getActivityprice() {
                    return activityprice;
                }

                public void setActivityprice(Object activityprice) {
                    this.activityprice = activityprice;
                }

                public Object getCoursecount() {
                    return coursecount;
                }

                public void setCoursecount(Object coursecount) {
                    this.coursecount = coursecount;
                }

                public Object getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(Object chaptercount) {
                    this.chaptercount = chaptercount;
                }

                public Object getChapterupdatecount() {
                    return chapterupdatecount;
                }

                public void setChapterupdatecount(Object chapterupdatecount) {
                    this.chapterupdatecount = chapterupdatecount;
                }

                public Object getCourseduration() {
                    return courseduration;
                }

                public void setCourseduration(Object courseduration) {
                    this.courseduration = courseduration;
                }

                public String getCoursedesc() {
                    return coursedesc;
                }

                public void setCoursedesc(String coursedesc) {
                    this.coursedesc = coursedesc;
                }

                public Object getCoursedetails() {
                    return coursedetails;
                }

                public void setCoursedetails(Object coursedetails) {
                    this.coursedetails = coursedetails;
                }

                public Object getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(Object createtime) {
                    this.createtime = createtime;
                }

                public String getCourseimgurl() {
                    return courseimgurl;
                }

                public void setCourseimgurl(String courseimgurl) {
                    this.courseimgurl = courseimgurl;
                }

                public Object getCoursetype() {
                    return coursetype;
                }

                public void setCoursetype(Object coursetype) {
                    this.coursetype = coursetype;
                }

                public Object getCoursecategoryid() {
                    return coursecategoryid;
                }

                public void setCoursecategoryid(Object coursecategoryid) {
                    this.coursecategoryid = coursecategoryid;
                }

                /**
                 * Returns the primitive value, so a caller cannot tell an unset goodsid from 0.
                 */
                public int getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(int goodsid) {
                    this.goodsid = goodsid;
                }

                public Object getCombinedprice() {
                    return combinedprice;
                }

                public void setCombinedprice(Object combinedprice) {
                    this.combinedprice = combinedprice;
                }

                public int getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(int ordernum) {
                    this.ordernum = ordernum;
                }

                /**
                 * Reads the lowercase logourl field only. getLogoUrl further down reads a
                 * different field.
                 */
                public Object getLogourl() {
                    return logourl;
                }

                public void setLogourl(Object logourl) {
                    this.logourl = logourl;
                }

                public Object getNewflag() {
                    return newflag;
                }

                public void setNewflag(Object newflag) {
                    this.newflag = newflag;
                }

                public Object getCoursesalenumber() {
                    return coursesalenumber;
                }

                public void setCoursesalenumber(Object coursesalenumber) {
                    this.coursesalenumber = coursesalenumber;
                }

                public Object getCoursestatus() {
                    return coursestatus;
                }

                public void setCoursestatus(Object coursestatus) {
                    this.coursestatus = coursestatus;
                }

                public Object getIsApply() {
                    return isApply;
                }

                public void setIsApply(Object isApply) {
                    this.isApply = isApply;
                }

                public Object getAllowRecharge() {
                    return allowRecharge;
                }

                public void setAllowRecharge(Object allowRecharge) {
                    this.allowRecharge = allowRecharge;
                }

                public Object getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(Object speakerName) {
                    this.speakerName = speakerName;
                }

                public Object getSpeakerImages() {
                    return speakerImages;
                }

                public void setSpeakerImages(Object speakerImages) {
                    this.speakerImages = speakerImages;
                }

                public Object getSpeakerImage() {
                    return speakerImage;
                }

                public void setSpeakerImage(Object speakerImage) {
                    this.speakerImage = speakerImage;
                }

                public Object getVipFlag() {
                    return vipFlag;
                }

                public void setVipFlag(Object vipFlag) {
                    this.vipFlag = vipFlag;
                }

                public int getVipPriceFlag() {
                    return vipPriceFlag;
                }

                public void setVipPriceFlag(int vipPriceFlag) {
                    this.vipPriceFlag = vipPriceFlag;
                }

                public Object getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(Object vipPrice) {
                    this.vipPrice = vipPrice;
                }

                /**
                 * Reads logoUrl, which is stored apart from logourl. A caller wanting whichever
                 * one is present must check both.
                 */
                public Object getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(Object logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public Object getPosition() {
                    return position;
                }

                public void setPosition(Object position) {
                    this.position = position;
                }

                public Object getIsWxGroup() {
                    return isWxGroup;
                }

                public void setIsWxGroup(Object isWxGroup) {
                    this.isWxGroup = isWxGroup;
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

                public Object getUpdateInfo() {
                    return updateInfo;
                }

                public void setUpdateInfo(Object updateInfo) {
                    this.updateInfo = updateInfo;
                }

                /**
                 * Returns Object, so the caller has to test the runtime type. No conversion to
                 * SpeakerEntityBean happens here.
                 */
                public Object getSpeakerEntity() {
                    return speakerEntity;
                }

                public void setSpeakerEntity(Object speakerEntity) {
                    this.speakerEntity = speakerEntity;
                }

                public Object getCourseChapterList() {
                    return courseChapterList;
                }

                public void setCourseChapterList(Object courseChapterList) {
                    this.courseChapterList = courseChapterList;
                }

                public Object getFlashSaleEntity() {
                    return flashSaleEntity;
                }

                public void setFlashSaleEntity(Object flashSaleEntity) {
                    this.flashSaleEntity = flashSaleEntity;
                }

                public Object getSpeakerTitle() {
                    return speakerTitle;
                }

                public void setSpeakerTitle(Object speakerTitle) {
                    this.speakerTitle = speakerTitle;
                }

                public Object getCourseTime() {
                    return courseTime;
                }

                public void setCourseTime(Object courseTime) {
                    this.courseTime = courseTime;
                }

                public Object getOnlineStatus() {
                    return onlineStatus;
                }

                public void setOnlineStatus(Object onlineStatus) {
                    this.onlineStatus = onlineStatus;
                }

                public Object getRecommend() {
                    return recommend;
                }

                public void setRecommend(Object recommend) {
                    this.recommend = recommend;
                }

                public Object getOnlineFlag() {
                    return onlineFlag;
                }

                public void setOnlineFlag(Object onlineFlag) {
                    this.onlineFlag = onlineFlag;
                }

                public Object getBelongFlag() {
                    return belongFlag;
                }

                public void setBelongFlag(Object belongFlag) {
                    this.belongFlag = belongFlag;
                }

                public Object getCourseSmallImgUrl() {
                    return courseSmallImgUrl;
                }

                public void setCourseSmallImgUrl(Object courseSmallImgUrl) {
                    this.courseSmallImgUrl = courseSmallImgUrl;
                }

                public Object getPhysicalCardImg() {
                    return physicalCardImg;
                }

                public void setPhysicalCardImg(Object physicalCardImg) {
                    this.physicalCardImg = physicalCardImg;
                }

                public Object getPosters() {
                    return posters;
                }

                public void setPosters(Object posters) {
                    this.posters = posters;
                }

                public Object getBookmarkNum() {
                    return bookmarkNum;
                }

                public void setBookmarkNum(Object bookmarkNum) {
                    this.bookmarkNum = bookmarkNum;
                }

                public Object getLabel() {
                    return label;
                }

                public void setLabel(Object label) {
                    this.label = label;
                }

            }

            /**
             * Same fields and types as SpeakerEntityBean, with the declarations placed before the
             * accessors. Values can only be moved between the two classes with explicit copying.
             */
            public static class WfSpeakerEntityBean {

                private int id;
                private String speakername;
                private Object status;
                private Object speakerphone;
                private Object speakerdesc;
                private Object speakertitle;
                private Object createtime;
                /**
                 * The image field is a String and the images field is an Object, so the two can
                 * hold unrelated values at the same time.
                 */
                private String speakerimage;
                private Object speakerimages;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getSpeakername() {
                    return speakername;
                }

                public void setSpeakername(String speakername) {
                    this.speakername = speakername;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public Object getSpeakerphone() {
                    return speakerphone;
                }

                public void setSpeakerphone(Object speakerphone) {
                    this.speakerphone = speakerphone;
                }

                public Object getSpeakerdesc() {
                    return speakerdesc;
                }

                public void setSpeakerdesc(Object speakerdesc) {
                    this.speakerdesc = speakerdesc;
                }

                public Object getSpeakertitle() {
                    return speakertitle;
                }

                public void setSpeakertitle(Object speakertitle) {
                    this.speakertitle = speakertitle;
                }

                public Object getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(Object createtime) {
                    this.createtime = createtime;
                }

                public String getSpeakerimage() {
                    return speakerimage;
                }

                public void setSpeakerimage(String speakerimage) {
                    this.speakerimage = speakerimage;
                }

                public Object getSpeakerimages() {
                    return speakerimages;
                }

                public void setSpeakerimages(Object speakerimages) {
                    this.speakerimages = speakerimages;
                }
            }

            /**
             * Same fields as CourseInfoEntityBean except goodsid, which is Object here. This class
             * therefore tolerates a null or non-numeric goods id that the other class could not
             * store.
             */
            public static class WfCourseInfoEntityBean {

                private int id;
                private String coursename;
                private Object speakerid;
                private Object orignalprice;
                private Object activityprice;
                private Object coursecount;
                private Object chaptercount;
                private Object chapterupdatecount;
                private Object courseduration;
                private String coursedesc;
                private Object coursedetails;
                private Object createtime;
                private String courseimgurl;
                private Object coursetype;
                private Object coursecategoryid;
                /**
                 * Object, so any reference is accepted, including null, an Integer or a String.
                 * The reader must check the type before treating it as a number.
                 */
                private Object goodsid;
                private Object combinedprice;
                private int ordernum;
                /**
                 * As in CourseInfoEntityBean, logourl and logoUrl are two distinct fields with
                 * separate accessors.
                 */
                private Object logourl;
                private Object newflag;
                private Object coursesalenumber;
                private Object coursestatus;
                private Object isApply;
                private Object allowRecharge;
                private Object speakerName;
                private Object speakerImages;
                private Object speakerImage;
                private Object vipFlag;
                private int vipPriceFlag;
                private Object vipPrice;
                private Object logoUrl;
                private Object position;
                private Object isWxGroup;
                private Object wxGroupInfo;
                private Object purchaseInstructions;
                private Object updateInfo;
                private Object speakerEntity;
                private Object courseChapterList;
                private Object flashSaleEntity;
                private Object speakerTitle;
                private Object courseTime;
                private Object onlineStatus;
                private Object recommend;
                private Object onlineFlag;
                private Object belongFlag;
                private Object courseSmallImgUrl;
                private Object physicalCardImg;
                private Object posters;
                private Object bookmarkNum;
                private Object label;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCoursename() {
                    return coursename;
                }

                public void setCoursename(String coursename) {
                    this.coursename = coursename;
                }

                public Object getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(Object speakerid) {
                    this.speakerid = speakerid;
                }

                public Object getOrignalprice() {
                    return orignalprice;
                }

                public void setOrignalprice(Object orignalprice) {
                    this.orignalprice = orignalprice;
                }

                public Object getActivityprice() {
                    return activityprice;
                }

                public void setActivityprice(Object activityprice) {
                    this.activityprice = activityprice;
                }

                public Object getCoursecount() {
                    return coursecount;
                }

                public void setCoursecount(Object coursecount) {
                    this.coursecount = coursecount;
                }

                public Object getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(Object chaptercount) {
                    this.chaptercount = chaptercount;
                }

                public Object getChapterupdatecount() {
                    return chapterupdatecount;
                }

                public void setChapterupdatecount(Object chapterupdatecount) {
                    this.chapterupdatecount = chapterupdatecount;
                }

                public Object getCourseduration() {
                    return courseduration;
                }

                public void setCourseduration(Object courseduration) {
                    this.courseduration = courseduration;
                }

                public String getCoursedesc() {
                    return coursedesc;
                }

                public void setCoursedesc(String coursedesc) {
                    this.coursedesc = coursedesc;
                }

                public Object getCoursedetails() {
                    return coursedetails;
                }

                public void setCoursedetails(Object coursedetails) {
                    this.coursedetails = coursedetails;
                }

                public Object getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(Object createtime) {
                    this.createtime = createtime;
                }

                public String getCourseimgurl() {
                    return courseimgurl;
                }

                public void setCourseimgurl(String courseimgurl) {
                    this.courseimgurl = courseimgurl;
                }

                public Object getCoursetype() {
                    return coursetype;
                }

                public void setCoursetype(Object coursetype) {
                    this.coursetype = coursetype;
                }

                public Object getCoursecategoryid() {
                    return coursecategoryid;
                }

                public void setCoursecategoryid(Object coursecategoryid) {
                    this.coursecategoryid = coursecategoryid;
                }

                /**
                 * Returns Object, unlike CourseInfoEntityBean.getGoodsid, which returns int. Code
                 * shared between the two classes cannot call one typed method for both.
                 */
                public Object getGoodsid() {
                    return goodsid;
                }

                /**
                 * Stores any reference unchanged. An int argument is autoboxed to Integer, and a
                 * later read returns that Integer, not a primitive.
                 */
                public void setGoodsid(Object goodsid) {
                    this.goodsid = goodsid;
                }

                public Object getCombinedprice() {
                    return combinedprice;
                }

                public void setCombinedprice(Object combinedprice) {
                    this.combinedprice = combinedprice;
                }

                public int getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(int ordernum) {
                    this.ordernum = ordernum;
                }

                public Object getLogourl() {
                    return logourl;
                }

                public void setLogourl(Object logourl) {
                    this.logourl = logourl;
                }

                public Object getNewflag() {
                    return newflag;
                }

                public void setNewflag(Object newflag) {
                    this.newflag = newflag;
                }

                public Object getCoursesalenumber() {
                    return coursesalenumber;
                }

                public void setCoursesalenumber(Object coursesalenumber) {
                    this.coursesalenumber = coursesalenumber;
                }

                public Object getCoursestatus() {
                    return coursestatus;
                }

                public void setCoursestatus(Object coursestatus) {
                    this.coursestatus = coursestatus;
                }

                public Object getIsApply() {
                    return isApply;
                }

                public void setIsApply(Object isApply) {
                    this.isApply = isApply;
                }

                public Object getAllowRecharge() {
                    return allowRecharge;
                }

                public void setAllowRecharge(Object allowRecharge) {
                    this.allowRecharge = allowRecharge;
                }

                public Object getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(Object speakerName) {
                    this.speakerName = speakerName;
                }

                public Object getSpeakerImages() {
                    return speakerImages;
                }

                public void setSpeakerImages(Object speakerImages) {
                    this.speakerImages = speakerImages;
                }

                public Object getSpeakerImage() {
                    return speakerImage;
                }

                public void setSpeakerImage(Object speakerImage) {
                    this.speakerImage = speakerImage;
                }

                public Object getVipFlag() {
                    return vipFlag;
                }

                public void setVipFlag(Object vipFlag) {
                    this.vipFlag = vipFlag;
                }

                public int getVipPriceFlag() {
                    return vipPriceFlag;
                }

                public void setVipPriceFlag(int vipPriceFlag) {
                    this.vipPriceFlag = vipPriceFlag;
                }

                public Object getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(Object vipPrice) {
                    this.vipPrice = vipPrice;
                }

                public Object getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(Object logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public Object getPosition() {
                    return position;
                }

                public void setPosition(Object position) {
                    this.position = position;
                }

                public Object getIsWxGroup() {
                    return isWxGroup;
                }

                public void setIsWxGroup(Object isWxGroup) {
                    this.isWxGroup = isWxGroup;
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

                public Object getUpdateInfo() {
                    return updateInfo;
                }

                public void setUpdateInfo(Object updateInfo) {
                    this.updateInfo = updateInfo;
                }

                public Object getSpeakerEntity() {
                    return speakerEntity;
                }

                public void setSpeakerEntity(Object speakerEntity) {
                    this.speakerEntity = speakerEntity;
                }

                /**
                 * Returns the stored Object as is. It is not a typed list, and callers must not
                 * assume it contains ListBean rows.
                 */
                public Object getCourseChapterList() {
                    return courseChapterList;
                }

                public void setCourseChapterList(Object courseChapterList) {
                    this.courseChapterList = courseChapterList;
                }

                public Object getFlashSaleEntity() {
                    return flashSaleEntity;
                }

                public void setFlashSaleEntity(Object flashSaleEntity) {
                    this.flashSaleEntity = flashSaleEntity;
                }

                public Object getSpeakerTitle() {
                    return speakerTitle;
                }

                public void setSpeakerTitle(Object speakerTitle) {
                    this.speakerTitle = speakerTitle;
                }

                public Object getCourseTime() {
                    return courseTime;
                }

                public void setCourseTime(Object courseTime) {
                    this.courseTime = courseTime;
                }

                public Object getOnlineStatus() {
                    return onlineStatus;
                }

                public void setOnlineStatus(Object onlineStatus) {
                    this.onlineStatus = onlineStatus;
                }

                public Object getRecommend() {
                    return recommend;
                }

                public void setRecommend(Object recommend) {
                    this.recommend = recommend;
                }

                public Object getOnlineFlag() {
                    return onlineFlag;
                }

                public void setOnlineFlag(Object onlineFlag) {
                    this.onlineFlag = onlineFlag;
                }

                public Object getBelongFlag() {
                    return belongFlag;
                }

                public void setBelongFlag(Object belongFlag) {
                    this.belongFlag = belongFlag;
                }

                public Object getCourseSmallImgUrl() {
                    return courseSmallImgUrl;
                }

                public void setCourseSmallImgUrl(Object courseSmallImgUrl) {
                    this.courseSmallImgUrl = courseSmallImgUrl;
                }

                public Object getPhysicalCardImg() {
                    return physicalCardImg;
                }

                public void setPhysicalCardImg(Object physicalCardImg) {
                    this.physicalCardImg = physicalCardImg;
                }

                public Object getPosters() {
                    return posters;
                }

                public void setPosters(Object posters) {
                    this.posters = posters;
                }

                public Object getBookmarkNum() {
                    return bookmarkNum;
                }

                public void setBookmarkNum(Object bookmarkNum) {
                    this.bookmarkNum = bookmarkNum;
                }

                /**
                 * Like every accessor in this nested class, this returns the field directly with
                 * no conversion, so the value is whatever the last setLabel call stored, or null.
                 */
                public Object getLabel() {
                    return label;
                }

                public void setLabel(Object label) {
                    this.label = label;
                }

            }
        }
    }
}
