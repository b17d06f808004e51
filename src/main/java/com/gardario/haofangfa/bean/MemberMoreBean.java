/*
 * Holds one page of chapter data grouped into buckets. The outer bean owns a VipChaptersBean with
 * paging counters and a list of ListBean groups, and each group pairs a mouth string with its own
 * list of ChapterListBean records. Reaching a chapter means walking getVipChapters, getList, a
 * group, getChapterList and then an index. Every step can be null, since nothing initialises these
 * fields. All accessors store and return references as given, so lists are shared with callers,
 * and no paging value is checked against list sizes.
 */
package com.gardario.haofangfa.bean;

/**
 * Extends BaseBean, inheriting whatever it declares; this class adds only the vipChapters field.
 */
public class MemberMoreBean extends BaseBean {

    /**
     * Null until set, and getVipChapters never creates an empty holder, so callers must test it
     * before reading paging data.
     */
    private VipChaptersBean vipChapters;

    public VipChaptersBean getVipChapters() {
        return vipChapters;
    }

    public void setVipChapters(VipChaptersBean vipChapters) {
        this.vipChapters = vipChapters;
    }

    /**
     * The paging counters and the grouped list sit side by side with no link between them. Setting
     * pageSize or totalCount changes no list, and nothing derives totalPage: with totalCount 45
     * and pageSize 10, totalPage still holds whatever was last set, not 5.
     */
    public static class VipChaptersBean {

        /**
         * Stored as given with no range check, so a value of 0, a negative value or one beyond
         * totalPage is kept as is.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Written as fully qualified java.util.List instead of an import. The reference is kept
         * and returned as is, so edits to the returned list change this bean.
         */
        private java.util.List<ListBean> list;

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

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        /**
         * One group of chapters tagged by the mouth string; the string is not parsed, compared or
         * sorted here, so group order is exactly the list order as set.
         */
        public static class ListBean {

            private String mouth;
            /**
             * May be null or empty, and no method here guards against either case.
             */
            private java.util.List<ChapterListBean> chapterList;

            public String getMouth() {
                return mouth;
            }

            public void setMouth(String mouth) {
                this.mouth = mouth;
            }

            public java.util.List<ChapterListBean> getChapterList() {
                return chapterList;
            }

            public void setChapterList(java.util.List<ChapterListBean> chapterList) {
                this.chapterList = chapterList;
            }

            /**
             * Flat record for one chapter. Many fields are typed Object, so they accept any value
             * and readers must check the runtime type before casting.
             */
            public static class ChapterListBean {

                private int id;
                private Object courseid;
                private Object chapterduration;
                private String chaptername;
                private Object chapternumber;
                /**
                 * chapterprice is a String and chapterorignalprice an Object, so any price
                 * arithmetic needs parsing by the caller; nothing here converts or compares them.
                 */
                private String chapterprice;
                /**
                 * Unset int counters such as chaptersalenumber, chapterstatus, playTotal,
                 * belongFlag and chaptertype read 0, so an explicit 0 and a missing value look the
                 * same.
                 */
                private int chaptersalenumber;
                private int chapterstatus;
                private String chaptersubtitle;
                private Object chapterdesc;
                private Object ordernum;
                private String imgpath;
                private String videopath;
                private int playTotal;
                /**
                 * The creation moment is spread over three independent Strings; setting one does
                 * not update the others, so they can disagree.
                 */
                private String createDate;
                private String createDay;
                private String createTime;
                private Object label;
                private int belongFlag;
                /**
                 * The wf-prefixed and unprefixed course and speaker entity fields are four
                 * separate Object slots, and each accessor pair touches only its own field.
                 */
                private Object wfCourseInfoEntity;
                private Object wfSpeakerEntity;
                private int chaptertype;
                private Object chapterorignalprice;
                private String speakerName;
                private Object videoId;
                /**
                 * playType, androidPlayType and h5PlayType are three independent Object fields;
                 * nothing here chooses between them or falls back from one to another.
                 */
                private Object playType;
                private Object isBigGift;
                private Object courseInfoEntity;
                private Object androidPlayType;
                private Object h5PlayType;
                private Object realCourseId;
                private Object speakerEntity;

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

                public Object getChapterdesc() {
                    return chapterdesc;
                }

                public void setChapterdesc(Object chapterdesc) {
                    this.chapterdesc = chapterdesc;
                }

                public Object getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(Object ordernum) {
                    this.ordernum = ordernum;
                }

                public String getImgpath() {
                    return imgpath;
                }

                public void setImgpath(String imgpath) {
                    this.imgpath = imgpath;
                }

                public String getVideopath() {
                    return videopath;
                }

                public void setVideopath(String videopath) {
                    this.videopath = videopath;
                }

                public int getPlayTotal() {
                    return playTotal;
                }

                public void setPlayTotal(int playTotal) {
                    this.playTotal = playTotal;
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

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public Object getLabel() {
                    return label;
                }

                public void setLabel(Object label) {
                    this.label = label;
                }

                public int getBelongFlag() {
                    return belongFlag;
                }

                public void setBelongFlag(int belongFlag) {
                    this.belongFlag = belongFlag;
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

                public int getChaptertype() {
                    return chaptertype;
                }

                public void setChaptertype(int chaptertype) {
                    this.chaptertype = chaptertype;
                }

                public Object getChapterorignalprice() {
                    return chapterorignalprice;
                }

                public void setChapterorignalprice(Object chapterorignalprice) {
                    this.chapterorignalprice = chapterorignalprice;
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

                public Object getPlayType() {
                    return playType;
                }

                public void setPlayType(Object playType) {
                    this.playType = playType;
                }

                public Object getIsBigGift() {
                    return isBigGift;
                }

                public void setIsBigGift(Object isBigGift) {
                    this.isBigGift = isBigGift;
                }

                public Object getCourseInfoEntity() {
                    return courseInfoEntity;
                }

                public void setCourseInfoEntity(Object courseInfoEntity) {
                    this.courseInfoEntity = courseInfoEntity;
                }

                public Object getAndroidPlayType() {
                    return androidPlayType;
                }

                public void setAndroidPlayType(Object androidPlayType) {
                    this.androidPlayType = androidPlayType;
                }

                public Object getH5PlayType() {
                    return h5PlayType;
                }

                public void setH5PlayType(Object h5PlayType) {
                    this.h5PlayType = h5PlayType;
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
            }
        }
    }
}
