/*
 * Holds one nested tree of plain values: a top-level object with a title, a count, two text
 * fields, a single member record and three lists whose element types are the static nested classes
 * declared below. Each class only stores values through paired getters and setters, with no
 * parsing, validation, copying or cross-field checks, so any agreement between counts, lists and
 * ids is left to whoever fills or reads the tree. Many leaves are typed Object rather than String
 * or int, and the same field name carries different Java types in different nested classes, so
 * readers must check types before casting. No call order is required; a fresh instance has null
 * references and zero ints until its setters run.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * 描述:收藏页面接口数据<br>
 */
public class BookMarkHomeBean extends BaseBean {

    /**
     * Plain text stored exactly as set. It stays null on a new instance until setFreeTitle runs,
     * and nothing here trims or checks it, so code that renders it must handle null itself.
     */
    private String freeTitle;
    /**
     * Count kept as a primitive int, so it reads 0 when never set and can never be null. Nothing
     * in this class ties it to the size of the chapter list: a total of 5 next to a two-element
     * list is stored and returned as is, so code that pages through chapters must not assume total
     * equals chapter.size().
     */
    private int total;
    /**
     * A single nested record, not a list. It is null until setMember runs, and a chain such as
     * getMember().getUserid() then throws NullPointerException, so readers need a null check
     * first.
     */
    private MemberBean member;
    /**
     * Held as an opaque String; this class neither escapes nor parses it, so whatever markup was
     * stored comes back unchanged from getBookmarkHtml.
     */
    private String bookmarkHtml;
    /**
     * Free text with no link to bookmarkHtml; the two are set and read independently, so one may
     * be null while the other holds text.
     */
    private String bookmarkInfo;
    /**
     * List of ChapterBean entries. The field holds whatever List reference was passed in, which
     * may be null, empty or shared with the caller, and its order is the order that list already
     * had, since nothing here sorts it.
     */
    private List<ChapterBean> chapter;
    /**
     * Typed with NewestCourseBean, whose course fields use different Java types from the course
     * records nested inside ChapterBean, so entries from this list cannot be put into those fields
     * without converting each value.
     */
    private List<NewestCourseBean> newestCourse;
    /**
     * Each IndexTypeListBean carries its own nested list, which gives a two-level structure: a
     * group, then the recommended items inside that group, each with a typed course record.
     */
    private List<IndexTypeListBean> indexTypeList;

    public String getFreeTitle() {
        return freeTitle;
    }

    public void setFreeTitle(String freeTitle) {
        this.freeTitle = freeTitle;
    }


    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes what every later caller of getChapter sees; it returns null when no list was
     * ever set.
     */
    public List<ChapterBean> getChapter() {
        return chapter;
    }

    /**
     * Stores the reference as given with no defensive copy, so the caller and this bean then share
     * one list object; passing null clears it, and later edits the caller makes to its own list
     * show up here.
     */
    public void setChapter(List<ChapterBean> chapter) {
        this.chapter = chapter;
    }

    /**
     * Returns the primitive count; 0 is the result both for an explicit zero and for a bean on
     * which setTotal was never called, so the two cases cannot be told apart from here.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public MemberBean getMember() {
        return member;
    }

    /**
     * Replaces the whole member record rather than merging: fields of the previous MemberBean are
     * dropped, not combined with those of the new one.
     */
    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getBookmarkHtml() {
        return bookmarkHtml;
    }

    public void setBookmarkHtml(String bookmarkHtml) {
        this.bookmarkHtml = bookmarkHtml;
    }

    public String getBookmarkInfo() {
        return bookmarkInfo;
    }

    public void setBookmarkInfo(String bookmarkInfo) {
        this.bookmarkInfo = bookmarkInfo;
    }

    /**
     * Same sharing rule as getChapter: the live list is returned, possibly null, so callers that
     * only read it should not modify it.
     */
    public List<NewestCourseBean> getNewestCourse() {
        return newestCourse;
    }

    public void setNewestCourse(List<NewestCourseBean> newestCourse) {
        this.newestCourse = newestCourse;
    }

    public List<IndexTypeListBean> getIndexTypeList() {
        return indexTypeList;
    }

    /**
     * Accepts any list reference, including null; the nested IndexRecommendListBean lists inside
     * each element are neither touched nor checked.
     */
    public void setIndexTypeList(List<IndexTypeListBean> indexTypeList) {
        this.indexTypeList = indexTypeList;
    }

    /**
     * Static nested class, so it can be created with new BookMarkHomeBean.MemberBean() without an
     * enclosing instance. It declares no constructor, equals or hashCode, which means the implicit
     * no-arg constructor builds it and two members with the same userid still compare unequal
     * under equals and act as distinct keys in a HashSet or HashMap.
     */
    public static class MemberBean {

        /**
         * Primitive id, so an unset member reports 0. The same name also appears in the nested
         * JsonobjectBean, and nothing copies or compares the two values.
         */
        private int userid;
        private String username;
        private String telephone;
        private String identity;
        private String userpassword;
        /**
         * Declared as Object, so a value of any type can be stored. A reader must test with
         * instanceof before casting, because a cast to the wrong type throws ClassCastException at
         * the call site.
         */
        private Object useruuidsalt;
        private Object twodimensioncode;
        private Object usersource;
        /**
         * headimage, wxheadimage and thumbimg are three separate image strings; this class does
         * not prefer one over another or fall back from one to the next, so a view wanting a
         * fallback order must choose it itself.
         */
        private String headimage;
        private String wxheadimage;
        private Object wxopenid;
        private String wxnikename;
        private String thumbimg;
        /**
         * Kept as an int code with no named constants or range check here; any int, negative
         * values included, is stored and returned unchanged.
         */
        private int status;
        private Object invitecode;
        /**
         * Flag held as an int, not a boolean, so values other than 0 and 1 can be stored; the code
         * reading it decides which values count as set.
         */
        private int blackflag;
        /**
         * Stored as a String while updatetime below is an Object; neither is parsed here, so
         * comparing the two times needs a conversion done by the caller.
         */
        private String createtime;
        private Object updatetime;
        /**
         * Primitive counter with no unit recorded in the code. It and studyDays are independent
         * fields, and nothing derives one from the other.
         */
        private int studyTime;
        private Object token;
        private int studyDays;
        /**
         * Int code stored without validation; a never-set member reports 0, so code reading
         * vipType cannot tell an explicit 0 from a missing value.
         */
        private int vipType;
        /**
         * Start and end are separate Strings and vipEndDate below is an Object. No method here
         * compares them or checks that the start comes before the end, so any pair, even a
         * reversed one, is kept exactly as set.
         */
        private String vipStartTime;
        private String vipEndTime;
        private Object vipEndDate;
        /**
         * vipCardNum, chapterCardNum and score are primitive ints; their setters accept negative
         * values, since nothing checks the range.
         */
        private int vipCardNum;
        private Object teacherId;
        private Object mediaId;
        private Object teacherTel;
        private int chapterCardNum;
        private int score;
        private Object appleId;
        /**
         * Held as an int rather than a boolean, so it can carry any integer; its accessors are
         * getIsLive and setIsLive.
         */
        private int isLive;
        private Object smallOpenId;
        private Object commenmanager;
        /**
         * Int rather than boolean, like isLive. It is not linked to the top-level total or to any
         * list, so changing one leaves the others as they were.
         */
        private int bookmark;
        /**
         * Nested record carrying a smaller set of member fields. It is null until set and is not
         * filled from this member's own fields, so a reader that wants both must consult each.
         */
        private JsonobjectBean jsonobject;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(String userpassword) {
            this.userpassword = userpassword;
        }

        public Object getUseruuidsalt() {
            return useruuidsalt;
        }

        public void setUseruuidsalt(Object useruuidsalt) {
            this.useruuidsalt = useruuidsalt;
        }

        public Object getTwodimensioncode() {
            return twodimensioncode;
        }

        public void setTwodimensioncode(Object twodimensioncode) {
            this.twodimensioncode = twodimensioncode;
        }

        public Object getUsersource() {
            return usersource;
        }

        public void setUsersource(Object usersource) {
            this.usersource = usersource;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getWxheadimage() {
            return wxheadimage;
        }

        public void setWxheadimage(String wxheadimage) {
            this.wxheadimage = wxheadimage;
        }

        public Object getWxopenid() {
            return wxopenid;
        }

        public void setWxopenid(Object wxopenid) {
            this.wxopenid = wxopenid;
        }

        public String getWxnikename() {
            return wxnikename;
        }

        public void setWxnikename(String wxnikename) {
            this.wxnikename = wxnikename;
        }

        public String getThumbimg() {
            return thumbimg;
        }

        public void setThumbimg(String thumbimg) {
            this.thumbimg = thumbimg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(Object invitecode) {
            this.invitecode = invitecode;
        }

        public int getBlackflag() {
            return blackflag;
        }

        public void setBlackflag(int blackflag) {
            this.blackflag = blackflag;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        /**
         * Returns the stored Object with its runtime type unchanged; a null result means either
         * never set or set to null, and there is no way to tell which.
         */
        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(int studyDays) {
            this.studyDays = studyDays;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getVipStartTime() {
            return vipStartTime;
        }

        public void setVipStartTime(String vipStartTime) {
            this.vipStartTime = vipStartTime;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        /**
         * Returns the Object as stored; it is not derived from vipEndTime, and the two can
         * disagree since each has its own setter.
         */
        public Object getVipEndDate() {
            return vipEndDate;
        }

        public void setVipEndDate(Object vipEndDate) {
            this.vipEndDate = vipEndDate;
        }

        public int getVipCardNum() {
            return vipCardNum;
        }

        public void setVipCardNum(int vipCardNum) {
            this.vipCardNum = vipCardNum;
        }

        public Object getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(Object teacherId) {
            this.teacherId = teacherId;
        }

        public Object getMediaId() {
            return mediaId;
        }

        public void setMediaId(Object mediaId) {
            this.mediaId = mediaId;
        }

        public Object getTeacherTel() {
            return teacherTel;
        }

        public void setTeacherTel(Object teacherTel) {
            this.teacherTel = teacherTel;
        }

        public int getChapterCardNum() {
            return chapterCardNum;
        }

        public void setChapterCardNum(int chapterCardNum) {
            this.chapterCardNum = chapterCardNum;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public Object getAppleId() {
            return appleId;
        }

        public void setAppleId(Object appleId) {
            this.appleId = appleId;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public Object getSmallOpenId() {
            return smallOpenId;
        }

        public void setSmallOpenId(Object smallOpenId) {
            this.smallOpenId = smallOpenId;
        }

        public Object getCommenmanager() {
            return commenmanager;
        }

        public void setCommenmanager(Object commenmanager) {
            this.commenmanager = commenmanager;
        }

        public int getBookmark() {
            return bookmark;
        }

        public void setBookmark(int bookmark) {
            this.bookmark = bookmark;
        }

        /**
         * Returns the live nested record, so setters called on the result change this member's
         * stored data directly.
         */
        public JsonobjectBean getJsonobject() {
            return jsonobject;
        }

        public void setJsonobject(JsonobjectBean jsonobject) {
            this.jsonobject = jsonobject;
        }

        /**
         * Static nested class holding six of the member fields with the same names and types as in
         * MemberBean. There is no conversion method between the two, so copying requires calling
         * each getter and setter by hand. Like the other nested records it has only the implicit
         * no-arg constructor.
         */
        public static class JsonobjectBean {

            /**
             * Defaults to 0 when unset and is never checked against MemberBean.userid.
             */
            private int userid;
            private String username;
            private String headimage;
            private String identity;
            private String thumbimg;
            private String telephone;

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getThumbimg() {
                return thumbimg;
            }

            public void setThumbimg(String thumbimg) {
                this.thumbimg = thumbimg;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        }
    }


    /**
     * Static nested record for one element of the chapter list. Besides its own scalar fields it
     * holds four typed sub-records, two speaker records and two course records, whose classes are
     * declared inside it; each may be null independently. With no equals override, list operations
     * such as contains or indexOf match only the exact same object, not another ChapterBean with
     * the same id.
     */
    public static class ChapterBean {

        /**
         * Primitive id, 0 when absent. Nothing in the class enforces uniqueness, so a chapter list
         * may hold several entries with the same id.
         */
        private int id;
        /**
         * Kept separately from courseInfoEntity.id and wfCourseInfoEntity.id; no code links them,
         * so all three may hold different values once set.
         */
        private int courseid;
        private String chaptername;
        /**
         * Price held as text, not a number. Comparing two of these as Strings orders them by
         * characters: "9.9".compareTo("10.0") is positive because '9' follows '1', so "9.9" sorts
         * after "10.0"; parse to a numeric type before sorting or summing.
         */
        private String chapterprice;
        /**
         * Second price string, independent of chapterprice; nothing here checks that one is lower
         * than the other or that either parses as a number.
         */
        private String chapterorignalprice;
        /**
         * Duration kept as a String whose format is not checked here; arithmetic on it needs
         * parsing first.
         */
        private String chapterduration;
        private String chapterdesc;
        private int chaptertype;
        /**
         * Text rather than int, so string order differs from numeric order: "10" sorts before "2".
         * The int ordernum below gives a numeric ordering instead, though nothing here sorts by
         * either.
         */
        private String chapternumber;
        /**
         * Stored as a plain String with no checks; videoId below is a separate value and nothing
         * derives one from the other.
         */
        private String videopath;
        private String imgpath;
        /**
         * A single String beside imgpath; the two are independent, and this class does no
         * splitting or parsing of either.
         */
        private String imgs;
        private int ordernum;
        private String chaptersubtitle;
        /**
         * Primitive count; unset reads as 0 and there is no lower bound check.
         */
        private int chaptersalenumber;
        private int chapterstatus;
        /**
         * Object, not boolean: a stored Boolean, Number or String all fit, so a reader must
         * inspect the runtime type before treating it as a flag.
         */
        private Object isBigGift;
        private Object realCourseId;
        /**
         * One of three separate int play-type codes, with h5PlayType and androidPlayType below;
         * none is derived from the others, and the class does not choose among them.
         */
        private int playType;
        private int h5PlayType;
        private String videoId;
        /**
         * An Object, while speakerEntity below holds a typed speaker record with its own
         * speakername String; the two are never synchronized.
         */
        private Object speakerName;
        /**
         * A String here, while createDate and createDay are Objects; each is stored independently,
         * so they may describe different moments or be null separately.
         */
        private String createTime;
        private Object createDate;
        private Object createDay;
        /**
         * Typed SpeakerEntityBean, while wfSpeakerEntity holds a WfSpeakerEntityBean with an
         * identical field list; the classes are unrelated types, so one cannot be assigned to the
         * other's field.
         */
        private SpeakerEntityBean speakerEntity;
        /**
         * Typed sub-record for the chapter's course; it is null unless set, so reading
         * getCourseInfoEntity().getId() needs a null check.
         */
        private CourseInfoEntityBean courseInfoEntity;
        private Object label;
        /**
         * playTotal and playPlan are independent ints; nothing computes one from the other or caps
         * playPlan at playTotal, so a reader deriving a ratio must guard against playTotal being
         * 0, because integer division by zero throws ArithmeticException.
         */
        private int playTotal;
        private Object belongFlag;
        private int playPlan;
        /**
         * Int here, as in both chapter course records, but Object in NewestCourseBean and
         * CourseInfoEntityBeanX, so code shared across these classes cannot read vipFlag the same
         * way.
         */
        private int vipFlag;
        private Object isNew;
        private Object wxGroupInfo;
        private Object purchaseInstructions;
        private String mindMap;
        /**
         * The fields from here through isPlayBack are all Object, so each returns null when unset
         * and carries whatever runtime type was stored; chapterStartTime and chapterStartTimeStr
         * are separate values with no conversion between them.
         */
        private Object chapterStartTime;
        private Object chapterStartTimeStr;
        private Object onlineStatus;
        private Object playbackUrl;
        private Object onlineFlag;
        private Object keyNumbers;
        private Object lastLiveTime;
        private Object isPlayBack;
        /**
         * Second course record, of type WfCourseInfoEntityBean. It holds the same 50 fields with
         * the same types as CourseInfoEntityBean but is a separate class, so values must be copied
         * field by field if both are to agree.
         */
        private WfCourseInfoEntityBean wfCourseInfoEntity;
        private WfSpeakerEntityBean wfSpeakerEntity;
        private int androidPlayType;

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

        /**
         * Returns the raw String; callers must handle null as well as text that does not parse,
         * since no default or conversion is applied.
         */
        public String getChapterprice() {
            return chapterprice;
        }

        public void setChapterprice(String chapterprice) {
            this.chapterprice = chapterprice;
        }

        public String getChapterorignalprice() {
            return chapterorignalprice;
        }

        public void setChapterorignalprice(String chapterorignalprice) {
            this.chapterorignalprice = chapterorignalprice;
        }

        public String getChapterduration() {
            return chapterduration;
        }

        public void setChapterduration(String chapterduration) {
            this.chapterduration = chapterduration;
        }

        public String getChapterdesc() {
            return chapterdesc;
        }

        public void setChapterdesc(String chapterdesc) {
            this.chapterdesc = chapterdesc;
        }

        public int getChaptertype() {
            return chaptertype;
        }

        public void setChaptertype(int chaptertype) {
            this.chaptertype = chaptertype;
        }

        public String getChapternumber() {
            return chapternumber;
        }

        public void setChapternumber(String chapternumber) {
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

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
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

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public Object getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(Object speakerName) {
            this.speakerName = speakerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        /**
         * Returns the live sub-record, so calling its setters edits this chapter's data.
         */
        public SpeakerEntityBean getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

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

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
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

        public String getMindMap() {
            return mindMap;
        }

        public void setMindMap(String mindMap) {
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
         * May be null even when getCourseInfoEntity is not, and the reverse; each has its own
         * setter.
         */
        public WfCourseInfoEntityBean getWfCourseInfoEntity() {
            return wfCourseInfoEntity;
        }

        public void setWfCourseInfoEntity(WfCourseInfoEntityBean wfCourseInfoEntity) {
            this.wfCourseInfoEntity = wfCourseInfoEntity;
        }

        public WfSpeakerEntityBean getWfSpeakerEntity() {
            return wfSpeakerEntity;
        }

        public void setWfSpeakerEntity(WfSpeakerEntityBean wfSpeakerEntity) {
            this.wfSpeakerEntity = wfSpeakerEntity;
        }

        public int getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(int androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        /**
         * Static nested record for a speaker, declared inside ChapterBean and referenced as
         * ChapterBean.SpeakerEntityBean. Its nine fields match WfSpeakerEntityBean name for name
         * and type for type, yet the two are separate classes with no common supertype besides
         * Object, so a method written for one will not accept the other.
         */
        public static class SpeakerEntityBean {

            private int id;
            private String speakername;
            /**
             * Object here, while MemberBean.status is an int; code that treats all status values
             * alike must check the runtime type first.
             */
            private Object status;
            private Object speakerphone;
            private String speakerdesc;
            private Object speakertitle;
            private String createtime;
            /**
             * speakerimage is a String and speakerimages an Object; they are independent, so one
             * may be set while the other is null.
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

            public String getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(String speakerdesc) {
                this.speakerdesc = speakerdesc;
            }

            public Object getSpeakertitle() {
                return speakertitle;
            }

            public void setSpeakertitle(Object speakertitle) {
                this.speakertitle = speakertitle;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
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
         * Course record attached to a chapter. Only five of its fifty fields have concrete types:
         * id, ordernum, vipFlag and vipPriceFlag are ints and createtime is a String. Every other
         * field is Object, so even coursename or orignalprice returns Object and needs a cast;
         * (String) getCoursename() throws ClassCastException if a Number was stored.
         */
        public static class CourseInfoEntityBean {

            private Object flashSaleEntity;
            private Object isWxGroup;
            private Object wxGroupInfo;
            private Object purchaseInstructions;
            private Object updateInfo;
            /**
             * Typed as Object here, not as SpeakerEntityBean as in the enclosing ChapterBean, so a
             * speaker stored here must be cast by the reader and is unrelated to the chapter's own
             * speakerEntity field.
             */
            private Object speakerEntity;
            /**
             * An Object rather than a List, so iterating it needs an instanceof List check and a
             * cast; it is separate from the top-level chapter list.
             */
            private Object courseChapterList;
            /**
             * Primitive, 0 when unset; never compared with the enclosing ChapterBean.courseid.
             */
            private int id;
            private Object coursename;
            private Object speakerid;
            private Object orignalprice;
            private Object activityprice;
            private Object coursecount;
            private Object chaptercount;
            private Object chapterupdatecount;
            private Object courseduration;
            private Object coursedesc;
            private Object coursedetails;
            private String createtime;
            private Object courseimgurl;
            private Object coursetype;
            private Object coursecategoryid;
            private Object goodsid;
            private Object combinedprice;
            /**
             * Int here, but Object in NewestCourseBean and CourseInfoEntityBeanX, so an unset
             * value reads 0 from this class and null from those.
             */
            private int ordernum;
            /**
             * logourl and logoUrl below differ only in letter case and are two separate fields
             * with separate accessors, getLogourl and getLogoUrl; setting one leaves the other
             * unchanged.
             */
            private Object logourl;
            private Object newflag;
            private Object coursesalenumber;
            private Object coursestatus;
            private Object allowRecharge;
            private Object speakerName;
            private Object speakerImages;
            private Object speakerImage;
            /**
             * vipFlag and vipPriceFlag are ints, while vipPrice below is an Object; nothing here
             * checks that a price exists when vipPriceFlag is non-zero.
             */
            private int vipFlag;
            private int vipPriceFlag;
            private Object vipPrice;
            private Object logoUrl;
            private Object position;
            private Object courseTime;
            private Object speakerTitle;
            private Object onlineStatus;
            private Object recommend;
            private Object onlineFlag;
            private Object belongFlag;
            private Object courseSmallImgUrl;
            private Object physicalCardImg;
            private Object isApply;
            private Object posters;
            private Object bookmarkNum;
            private Object label;

            public Object getFlashSaleEntity() {
                return flashSaleEntity;
            }

            public void setFlashSaleEntity(Object flashSaleEntity) {
                this.flashSaleEntity = flashSaleEntity;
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
             * Returns Object, so obtaining speaker fields requires a cast to whatever type was
             * stored.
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns Object; to show it as text, String.valueOf gives the four letters "null" for
             * a missing value, so check for null first if that text must not appear.
             */
            public Object getCoursename() {
                return coursename;
            }

            public void setCoursename(Object coursename) {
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

            public Object getCoursedesc() {
                return coursedesc;
            }

            public void setCoursedesc(Object coursedesc) {
                this.coursedesc = coursedesc;
            }

            public Object getCoursedetails() {
                return coursedetails;
            }

            public void setCoursedetails(Object coursedetails) {
                this.coursedetails = coursedetails;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public Object getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(Object courseimgurl) {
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

            public Object getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(Object goodsid) {
                this.goodsid = goodsid;
            }

            public Object getCombinedprice() {
                return combinedprice;
            }

            public void setCombinedprice(Object combinedprice) {
                this.combinedprice = combinedprice;
            }

            /**
             * Returns a primitive; sorting courses by it with Integer.compare places an unset
             * course, read as 0, before one whose order is 1.
             */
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

            public int getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(int vipFlag) {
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
             * Returns only the camel-case field; a caller wanting whichever logo is present must
             * read both getters and pick a non-null one itself.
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

            public Object getCourseTime() {
                return courseTime;
            }

            public void setCourseTime(Object courseTime) {
                this.courseTime = courseTime;
            }

            public Object getSpeakerTitle() {
                return speakerTitle;
            }

            public void setSpeakerTitle(Object speakerTitle) {
                this.speakerTitle = speakerTitle;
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

            public Object getIsApply() {
                return isApply;
            }

            public void setIsApply(Object isApply) {
                this.isApply = isApply;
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
         * Same fifty fields and types as CourseInfoEntityBean, declared in a different order, with
         * no shared supertype or copy method; a field added to one class is absent from the other
         * unless added there too. Declaration order does not affect the accessors.
         */
        public static class WfCourseInfoEntityBean {

            private int id;
            private Object coursename;
            private Object speakerid;
            private Object orignalprice;
            private Object activityprice;
            private Object coursecount;
            private Object chaptercount;
            private Object chapterupdatecount;
            private Object courseduration;
            private Object coursedesc;
            private Object coursedetails;
            /**
             * A String here but Object in NewestCourseBean and CourseInfoEntityBeanX; converting
             * between these records needs a toString or cast per field.
             */
            private String createtime;
            private Object courseimgurl;
            private Object coursetype;
            private Object coursecategoryid;
            private Object goodsid;
            private Object combinedprice;
            /**
             * Int, so unset reads 0, matching CourseInfoEntityBean but not the Object-typed
             * ordernum of the other course classes.
             */
            private int ordernum;
            private Object logourl;
            private Object newflag;
            private Object coursesalenumber;
            private Object coursestatus;
            private Object allowRecharge;
            private Object speakerName;
            private Object speakerImages;
            private Object speakerImage;
            private int vipFlag;
            private int vipPriceFlag;
            private Object vipPrice;
            private Object logoUrl;
            private Object position;
            private Object isWxGroup;
            private Object wxGroupInfo;
            private Object purchaseInstructions;
            private Object updateInfo;
            /**
             * Object, like speakerEntity in CourseInfoEntityBean, and unrelated to the typed
             * wfSpeakerEntity on the enclosing chapter.
             */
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
            private Object isApply;
            private Object posters;
            private Object bookmarkNum;
            private Object label;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getCoursename() {
                return coursename;
            }

            public void setCoursename(Object coursename) {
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

            public Object getCoursedesc() {
                return coursedesc;
            }

            public void setCoursedesc(Object coursedesc) {
                this.coursedesc = coursedesc;
            }

            public Object getCoursedetails() {
                return coursedetails;
            }

            public void setCoursedetails(Object coursedetails) {
                this.coursedetails = coursedetails;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public Object getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(Object courseimgurl) {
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

            public Object getGoodsid() {
                return goodsid;
            }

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

            public int getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(int vipFlag) {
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

            /**
             * Returns the stored Object; a cast to WfSpeakerEntityBean only succeeds if that exact
             * type was stored here.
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

            public Object getIsApply() {
                return isApply;
            }

            public void setIsApply(Object isApply) {
                this.isApply = isApply;
            }

            public Object getPosters() {
                return posters;
            }

            public void setPosters(Object posters) {
                this.posters = posters;
            }

            /**
             * Returns Object here, while NewestCourseBean and CourseInfoEntityBeanX return int for
             * the same name; adding these counts together needs an instanceof Number check before
             * intValue().
             */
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
         * Speaker record for wfSpeakerEntity; field for field the same as SpeakerEntityBean, so
         * status is again an Object and the two image fields are again independent, but the types
         * are not interchangeable.
         */
        public static class WfSpeakerEntityBean {

            private int id;
            private String speakername;
            /**
             * Object, as in SpeakerEntityBean; the runtime type must be checked before comparing
             * it with an int status elsewhere.
             */
            private Object status;
            private Object speakerphone;
            private String speakerdesc;
            private Object speakertitle;
            private String createtime;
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

            public String getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(String speakerdesc) {
                this.speakerdesc = speakerdesc;
            }

            public Object getSpeakertitle() {
                return speakertitle;
            }

            public void setSpeakertitle(Object speakertitle) {
                this.speakertitle = speakertitle;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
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
    }

    /**
     * Element type of newestCourse. It has the same fifty course field names as
     * CourseInfoEntityBean plus time, but twelve of the shared names have different types:
     * coursename, speakerid, coursedesc, courseimgurl, speakerName and courseSmallImgUrl are
     * Strings, chaptercount, belongFlag and bookmarkNum are ints, while ordernum, vipFlag and
     * createtime are Objects.
     */
    public static class NewestCourseBean {

        private Object flashSaleEntity;
        private Object isWxGroup;
        private Object wxGroupInfo;
        private Object purchaseInstructions;
        private Object updateInfo;
        private Object speakerEntity;
        private Object courseChapterList;
        private int id;
        /**
         * A String here, so getCoursename needs no cast, unlike the Object-typed field of the same
         * name in CourseInfoEntityBean.
         */
        private String coursename;
        private String speakerid;
        private Object orignalprice;
        private Object activityprice;
        private Object coursecount;
        /**
         * Primitive count; unset reads 0. Nothing relates it to the size of any chapter list, the
         * top-level one included.
         */
        private int chaptercount;
        private Object chapterupdatecount;
        private Object courseduration;
        private String coursedesc;
        private Object coursedetails;
        private Object createtime;
        private String courseimgurl;
        private Object coursetype;
        private Object coursecategoryid;
        private Object goodsid;
        private Object combinedprice;
        /**
         * Object here, so an unset order reads null; unboxing it, as in (int) (Integer)
         * getOrdernum(), then throws NullPointerException.
         */
        private Object ordernum;
        private Object logourl;
        private Object newflag;
        private Object coursesalenumber;
        private Object coursestatus;
        private Object allowRecharge;
        private String speakerName;
        private Object speakerImages;
        private Object speakerImage;
        /**
         * vipFlag is an Object while vipPriceFlag next to it is an int, so the two flags need
         * different handling even within this class.
         */
        private Object vipFlag;
        private int vipPriceFlag;
        private Object vipPrice;
        private Object logoUrl;
        private Object position;
        private Object courseTime;
        private Object speakerTitle;
        private Object onlineStatus;
        private Object recommend;
        private Object onlineFlag;
        /**
         * Int here, while belongFlag is Object in both chapter course records and in ChapterBean
         * itself.
         */
        private int belongFlag;
        private String courseSmallImgUrl;
        private Object physicalCardImg;
        private Object isApply;
        private Object posters;
        /**
         * Primitive count per course; it is separate from MemberBean.bookmark and from the
         * top-level total, and no method keeps them in step.
         */
        private int bookmarkNum;
        private Object label;

        /**
         * Extra int found only in this course class; no unit is fixed here, and it reads 0 when
         * unset.
         */
        private int time;

        public Object getFlashSaleEntity() {
            return flashSaleEntity;
        }

        public void setFlashSaleEntity(Object flashSaleEntity) {
            this.flashSaleEntity = flashSaleEntity;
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

        public Object getCourseChapterList() {
            return courseChapterList;
        }

        public void setCourseChapterList(Object courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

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

        public String getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(String speakerid) {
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

        public int getChaptercount() {
            return chaptercount;
        }

        public void setChaptercount(int chaptercount) {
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

        /**
         * Returns Object; when formatting, check for null and for the runtime type, since no
         * parsing to a date happens here.
         */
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

        public Object getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(Object goodsid) {
            this.goodsid = goodsid;
        }

        public Object getCombinedprice() {
            return combinedprice;
        }

        public void setCombinedprice(Object combinedprice) {
            this.combinedprice = combinedprice;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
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

        public Object getAllowRecharge() {
            return allowRecharge;
        }

        public void setAllowRecharge(Object allowRecharge) {
            this.allowRecharge = allowRecharge;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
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

        /**
         * Object here rather than int: comparing it with == 1 does not compile without a cast, and
         * Integer.valueOf(1).equals(getVipFlag()) is false if a Long or a String holding 1 was
         * stored.
         */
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

        public Object getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(Object courseTime) {
            this.courseTime = courseTime;
        }

        public Object getSpeakerTitle() {
            return speakerTitle;
        }

        public void setSpeakerTitle(Object speakerTitle) {
            this.speakerTitle = speakerTitle;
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

        public int getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(int belongFlag) {
            this.belongFlag = belongFlag;
        }

        public String getCourseSmallImgUrl() {
            return courseSmallImgUrl;
        }

        public void setCourseSmallImgUrl(String courseSmallImgUrl) {
            this.courseSmallImgUrl = courseSmallImgUrl;
        }

        public Object getPhysicalCardImg() {
            return physicalCardImg;
        }

        public void setPhysicalCardImg(Object physicalCardImg) {
            this.physicalCardImg = physicalCardImg;
        }

        public Object getIsApply() {
            return isApply;
        }

        public void setIsApply(Object isApply) {
            this.isApply = isApply;
        }

        public Object getPosters() {
            return posters;
        }

        public void setPosters(Object posters) {
            this.posters = posters;
        }

        public int getBookmarkNum() {
            return bookmarkNum;
        }

        public void setBookmarkNum(int bookmarkNum) {
            this.bookmarkNum = bookmarkNum;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * Element type of indexTypeList: one group header with its own nested list of
     * IndexRecommendListBean items. Like the other nested classes it has no equals override and
     * only the implicit no-arg constructor, and every accessor reads or writes one field.
     */
    public static class IndexTypeListBean {

        /**
         * Int here but Object in the nested items; the items hold no back link, so a group's code
         * and an item's stored code are never compared.
         */
        private int indextypecode;
        private String indextypename;
        private Object createtime;
        private Object ordernum;
        /**
         * Int position code, stored without any range check; unset reads 0.
         */
        private int showposition;
        private Object icon;
        /**
         * Int here, while the nested items have a separate Object field named displaytype,
         * differing in letter case; the two are unrelated.
         */
        private int displayType;
        /**
         * num and total are independent ints, not computed from the nested list: with total 10,
         * num 4 and a list of 6 elements, all three stay as set, since no code reconciles them.
         */
        private int num;
        private int total;
        /**
         * A single Object next to the typed list below; the two are unrelated, so one may be null
         * while the other has content.
         */
        private Object indexRecommend;
        private List<IndexRecommendListBean> indexRecommendList;

        public int getIndextypecode() {
            return indextypecode;
        }

        public void setIndextypecode(int indextypecode) {
            this.indextypecode = indextypecode;
        }

        public String getIndextypename() {
            return indextypename;
        }

        public void setIndextypename(String indextypename) {
            this.indextypename = indextypename;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        public int getShowposition() {
            return showposition;
        }

        public void setShowposition(int showposition) {
            this.showposition = showposition;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getIndexRecommend() {
            return indexRecommend;
        }

        public void setIndexRecommend(Object indexRecommend) {
            this.indexRecommend = indexRecommend;
        }

        /**
         * Returns the stored list or null; callers iterating it should guard against null, and
         * changes to the returned list change this group.
         */
        public List<IndexRecommendListBean> getIndexRecommendList() {
            return indexRecommendList;
        }

        public void setIndexRecommendList(List<IndexRecommendListBean> indexRecommendList) {
            this.indexRecommendList = indexRecommendList;
        }

        /**
         * One recommended entry within a group. It has several id fields with matching entity
         * fields (chapterid, cardid, collageid, flashSaleid and their entities), but only
         * courseInfoEntity has a concrete class; the rest are Objects. Nothing in the class checks
         * that ids and entities agree.
         */
        public static class IndexRecommendListBean {

            private int id;
            /**
             * Object, unlike the int code on the enclosing group; comparing the two needs a
             * runtime type check first.
             */
            private Object indextypecode;
            /**
             * Primitive id kept apart from courseInfoEntity.id; no code checks that they match,
             * and 0 stands for unset.
             */
            private int courseid;
            private Object chapterid;
            private Object cardid;
            private Object collageid;
            private Object flashSaleid;
            /**
             * Int code whose values are not interpreted in this class; unset reads 0.
             */
            private int buytype;
            private Object displaytype;
            private Object ordernum;
            /**
             * Primitive count; unset reads 0, and it is not tied to coursesalenumber on the nested
             * course record.
             */
            private int salecount;
            /**
             * Start time as text; no parsing or comparison with the current time happens here, so
             * deciding whether a sale has begun is the reader's job.
             */
            private String salestarttime;
            /**
             * An Object, not a reference to the enclosing IndexTypeListBean; the item holds no
             * back link to its group, so code that needs the group must keep it while iterating.
             */
            private Object indexTypeEntity;
            /**
             * The only typed entity on the item; it may be null, so a chain like
             * getCourseInfoEntity().getCoursename() needs a null check.
             */
            private CourseInfoEntityBeanX courseInfoEntity;
            private Object courseChapterEntity;
            private Object vipCardEntity;
            private Object collageActivityEntity;
            private Object flashSaleEntity;
            private Object logoUrl;
            private Object position;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getIndextypecode() {
                return indextypecode;
            }

            public void setIndextypecode(Object indextypecode) {
                this.indextypecode = indextypecode;
            }

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public Object getChapterid() {
                return chapterid;
            }

            public void setChapterid(Object chapterid) {
                this.chapterid = chapterid;
            }

            public Object getCardid() {
                return cardid;
            }

            public void setCardid(Object cardid) {
                this.cardid = cardid;
            }

            public Object getCollageid() {
                return collageid;
            }

            public void setCollageid(Object collageid) {
                this.collageid = collageid;
            }

            public Object getFlashSaleid() {
                return flashSaleid;
            }

            public void setFlashSaleid(Object flashSaleid) {
                this.flashSaleid = flashSaleid;
            }

            public int getBuytype() {
                return buytype;
            }

            public void setBuytype(int buytype) {
                this.buytype = buytype;
            }

            public Object getDisplaytype() {
                return displaytype;
            }

            public void setDisplaytype(Object displaytype) {
                this.displaytype = displaytype;
            }

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
            }

            public int getSalecount() {
                return salecount;
            }

            public void setSalecount(int salecount) {
                this.salecount = salecount;
            }

            public String getSalestarttime() {
                return salestarttime;
            }

            public void setSalestarttime(String salestarttime) {
                this.salestarttime = salestarttime;
            }

            public Object getIndexTypeEntity() {
                return indexTypeEntity;
            }

            public void setIndexTypeEntity(Object indexTypeEntity) {
                this.indexTypeEntity = indexTypeEntity;
            }

            /**
             * Returns the live CourseInfoEntityBeanX or null; setters called on the result edit
             * this item's course data in place.
             */
            public CourseInfoEntityBeanX getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(CourseInfoEntityBeanX courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
            }

            public Object getCourseChapterEntity() {
                return courseChapterEntity;
            }

            public void setCourseChapterEntity(Object courseChapterEntity) {
                this.courseChapterEntity = courseChapterEntity;
            }

            public Object getVipCardEntity() {
                return vipCardEntity;
            }

            public void setVipCardEntity(Object vipCardEntity) {
                this.vipCardEntity = vipCardEntity;
            }

            public Object getCollageActivityEntity() {
                return collageActivityEntity;
            }

            public void setCollageActivityEntity(Object collageActivityEntity) {
                this.collageActivityEntity = collageActivityEntity;
            }

            public Object getFlashSaleEntity() {
                return flashSaleEntity;
            }

            public void setFlashSaleEntity(Object flashSaleEntity) {
                this.flashSaleEntity = flashSaleEntity;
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

            /**
             * Course record for recommended items. Its fifty fields share their names with
             * NewestCourseBean and match its types for all but three: courseduration is a String,
             * and coursetype and coursesalenumber are ints, where NewestCourseBean has Objects.
             * orignalprice is declared last, which changes nothing about access.
             */
            public static class CourseInfoEntityBeanX {

                private int id;
                private String coursename;
                private String speakerid;
                private Object activityprice;
                private Object coursecount;
                private int chaptercount;
                private Object chapterupdatecount;
                /**
                 * A String here, while the same field is Object in NewestCourseBean and in both
                 * chapter course records; its format is not checked.
                 */
                private String courseduration;
                private String coursedesc;
                private Object coursedetails;
                private Object createtime;
                private String courseimgurl;
                /**
                 * Int code, so unset reads 0; in NewestCourseBean the same name is an Object that
                 * reads null when unset.
                 */
                private int coursetype;
                private Object coursecategoryid;
                private Object goodsid;
                private Object combinedprice;
                private Object ordernum;
                private Object logourl;
                private Object newflag;
                /**
                 * Primitive count; unset reads 0 and no lower bound is enforced.
                 */
                private int coursesalenumber;
                private Object coursestatus;
                private Object allowRecharge;
                private String speakerName;
                private Object speakerImages;
                private Object speakerImage;
                /**
                 * Object, as in NewestCourseBean, so it needs the same runtime type check before
                 * use as a flag.
                 */
                private Object vipFlag;
                private int vipPriceFlag;
                private Object vipPrice;
                private Object logoUrl;
                private Object position;
                private Object isWxGroup;
                private Object wxGroupInfo;
                private Object purchaseInstructions;
                private Object updateInfo;
                /**
                 * Object, not a typed speaker record; a reader must cast it to whatever type was
                 * stored.
                 */
                private Object speakerEntity;
                private Object courseChapterList;
                private Object flashSaleEntity;
                private Object speakerTitle;
                private Object courseTime;
                private Object onlineStatus;
                private Object recommend;
                private Object onlineFlag;
                private int belongFlag;
                private String courseSmallImgUrl;
                private Object physicalCardImg;
                private Object isApply;
                private Object posters;
                private int bookmarkNum;
                private Object label;
                /**
                 * Object even though a price; reading it numerically needs an instanceof Number
                 * check, or parsing if a String was stored.
                 */
                private Object orignalprice;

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

                public String getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(String speakerid) {
                    this.speakerid = speakerid;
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

                public int getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(int chaptercount) {
                    this.chaptercount = chaptercount;
                }

                public Object getChapterupdatecount() {
                    return chapterupdatecount;
                }

                public void setChapterupdatecount(Object chapterupdatecount) {
                    this.chapterupdatecount = chapterupdatecount;
                }

                public String getCourseduration() {
                    return courseduration;
                }

                public void setCourseduration(String courseduration) {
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

                /**
                 * Primitive; unset yields 0, which cannot be told apart from an explicit 0 code.
                 */
                public int getCoursetype() {
                    return coursetype;
                }

                public void setCoursetype(int coursetype) {
                    this.coursetype = coursetype;
                }

                public Object getCoursecategoryid() {
                    return coursecategoryid;
                }

                public void setCoursecategoryid(Object coursecategoryid) {
                    this.coursecategoryid = coursecategoryid;
                }

                public Object getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(Object goodsid) {
                    this.goodsid = goodsid;
                }

                public Object getCombinedprice() {
                    return combinedprice;
                }

                public void setCombinedprice(Object combinedprice) {
                    this.combinedprice = combinedprice;
                }

                public Object getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(Object ordernum) {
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

                public int getCoursesalenumber() {
                    return coursesalenumber;
                }

                public void setCoursesalenumber(int coursesalenumber) {
                    this.coursesalenumber = coursesalenumber;
                }

                public Object getCoursestatus() {
                    return coursestatus;
                }

                public void setCoursestatus(Object coursestatus) {
                    this.coursestatus = coursestatus;
                }

                public Object getAllowRecharge() {
                    return allowRecharge;
                }

                public void setAllowRecharge(Object allowRecharge) {
                    this.allowRecharge = allowRecharge;
                }

                public String getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(String speakerName) {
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

                /**
                 * Returns Object; a null result means the flag was never set or was set to null.
                 */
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
                 * Returns an Object, not a List; iterate only after an instanceof List check.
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

                public int getBelongFlag() {
                    return belongFlag;
                }

                public void setBelongFlag(int belongFlag) {
                    this.belongFlag = belongFlag;
                }

                public String getCourseSmallImgUrl() {
                    return courseSmallImgUrl;
                }

                public void setCourseSmallImgUrl(String courseSmallImgUrl) {
                    this.courseSmallImgUrl = courseSmallImgUrl;
                }

                public Object getPhysicalCardImg() {
                    return physicalCardImg;
                }

                public void setPhysicalCardImg(Object physicalCardImg) {
                    this.physicalCardImg = physicalCardImg;
                }

                public Object getIsApply() {
                    return isApply;
                }

                public void setIsApply(Object isApply) {
                    this.isApply = isApply;
                }

                public Object getPosters() {
                    return posters;
                }

                public void setPosters(Object posters) {
                    this.posters = posters;
                }

                /**
                 * Primitive int, so summing across items is direct: unset items add 0, and a large
                 * sum can overflow int silently, as Integer.MAX_VALUE + 1 wraps to
                 * Integer.MIN_VALUE.
                 */
                public int getBookmarkNum() {
                    return bookmarkNum;
                }

                public void setBookmarkNum(int bookmarkNum) {
                    this.bookmarkNum = bookmarkNum;
                }

                public Object getLabel() {
                    return label;
                }

                public void setLabel(Object label) {
                    this.label = label;
                }

                /**
                 * Returns the stored Object with no conversion; null means unset, and other values
                 * must be type-checked before use as a number.
                 */
                public Object getOrignalprice() {
                    return orignalprice;
                }

                public void setOrignalprice(Object orignalprice) {
                    this.orignalprice = orignalprice;
                }
            }
        }
    }


}
