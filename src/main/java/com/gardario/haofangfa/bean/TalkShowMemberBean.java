/*
 * Holds one member response as plain mutable data: a MemberEntityBean with a nested
 * JSONObjectBean, four lists whose elements are FreeChapterlistBean, PrivilegesListBean,
 * ChapterlistBean and CourseListBean, and one untyped temporary value. Every accessor in the file
 * only stores or returns a field, so there is no validation, no derived value and no required call
 * order. A field reads back whatever was last set, or its Java default of null or 0. Setters keep
 * the references they are given, so the outer bean and any caller holding the same list or nested
 * bean see each other's changes.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Its own fields are set and read independently, so nothing keeps the member entity and the four
 * lists consistent with each other, and any of them may be null while the rest are filled.
 */
public class TalkShowMemberBean extends BaseBean {

    /**
     * Stays null until setMemberEntity is called, so a chained read such as
     * getMemberEntity().getUserid() throws NullPointerException on a bean where it was never set.
     */
    private MemberEntityBean memberEntity;
    /**
     * Unset list fields are null rather than empty; a for-each over a null freeChapterlist throws
     * NullPointerException before reaching the first element, so check for null before looping.
     */
    private List<FreeChapterlistBean> freeChapterlist;
    private List<PrivilegesListBean> privilegesList;
    /**
     * Holds ChapterlistBean elements, a type unrelated to FreeChapterlistBean even though both
     * declare the same property names; an element of one list cannot be added to the other without
     * copying its values field by field.
     */
    private List<ChapterlistBean> chapterlist;
    private List<CourseListBean> courseList;

    /**
     * Returns the value stored by setTemporary as a plain Object, so a caller must test it with
     * instanceof before casting; a wrong cast fails with ClassCastException at the call site, not
     * here.
     */
    public Object getTemporary() {
        return temporary;
    }

    /**
     * Accepts any reference, including null, and keeps it as is; no type is enforced when the
     * value is stored.
     */
    public void setTemporary(Object temporary) {
        this.temporary = temporary;
    }

    /**
     * Declared after its accessors; Java resolves fields for methods wherever they appear in the
     * class body, so this placement has no effect on behaviour.
     */
    private Object temporary;

    public MemberEntityBean getMemberEntity() {
        return memberEntity;
    }

    public void setMemberEntity(MemberEntityBean memberEntity) {
        this.memberEntity = memberEntity;
    }

    /**
     * Returns the list object itself, not a copy; adding or removing elements through the returned
     * reference changes the contents this bean holds.
     */
    public List<FreeChapterlistBean> getFreeChapterlist() {
        return freeChapterlist;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getFreeChapterlist; passing null returns the field to its unset state.
     */
    public void setFreeChapterlist(List<FreeChapterlistBean> freeChapterlist) {
        this.freeChapterlist = freeChapterlist;
    }

    public List<PrivilegesListBean> getPrivilegesList() {
        return privilegesList;
    }

    public void setPrivilegesList(List<PrivilegesListBean> privilegesList) {
        this.privilegesList = privilegesList;
    }

    public List<ChapterlistBean> getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(List<ChapterlistBean> chapterlist) {
        this.chapterlist = chapterlist;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Replacing the course list here leaves the chapter lists, the privileges list and the member
     * entity untouched.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Static nested class with an implicit public no-argument constructor; it declares no equals
     * or hashCode, so two instances with identical field values compare unequal and count as
     * distinct entries in a HashMap or HashSet.
     */
    public static class MemberEntityBean {

        private String headimage;
        private String identity;
        private String thumbimg;
        private String telephone;
        /**
         * A primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0;
         * the same holds for blackflag, status, studyTime, studyDays, vipType and vipCardNum.
         */
        private int userid;
        /**
         * Seven fields here (token, userpassword, twodimensioncode, updatetime, useruuidsalt,
         * invitecode, vipEndDate) are typed Object, so the stored value can be of any runtime
         * type; read them with an instanceof check instead of assuming a String.
         */
        private Object token;
        private Object userpassword;
        private String username;
        private Object twodimensioncode;
        private int blackflag;
        private Object updatetime;
        private Object useruuidsalt;
        private String usersource;
        /**
         * The field starts with a lowercase j while its accessors are getJSONObject and
         * setJSONObject; under java.beans.Introspector.decapitalize a name whose first two letters
         * are capitals keeps its case, so accessor-based tools see a property named JSONObject
         * while field-based reflection sees jSONObject.
         */
        private JSONObjectBean jSONObject;
        private String wxopenid;
        private Object invitecode;
        /**
         * vipStartTime and vipEndTime are Strings while vipEndDate is an Object; the three are
         * stored separately, so setting one does not update the others.
         */
        private String vipStartTime;
        private String wxnikename;
        private int status;
        private String wxheadimage;
        private String vipEndTime;
        /**
         * studyTime and studyDays are separate ints; nothing in this class converts or checks one
         * against the other.
         */
        private int studyTime;
        private Object vipEndDate;
        private String createtime;
        private int studyDays;
        private int vipType;
        private int vipCardNum;

        /**
         * Returns the raw int without interpretation; 0 is also what an unset flag reads as.
         */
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

        public Object getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(Object invitecode) {
            this.invitecode = invitecode;
        }

        /**
         * Returns the nested JSONObjectBean reference itself, so setting fields on the result
         * changes the one this member holds; it is null when nothing was set.
         */
        public JSONObjectBean getJSONObject() {
            return jSONObject;
        }

        /**
         * Its headimage, identity, thumbimg, telephone, userid and username are independent of the
         * same-named fields on this MemberEntityBean, so updating one set does not update the
         * other.
         */
        public void setJSONObject(JSONObjectBean jSONObject) {
            this.jSONObject = jSONObject;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(int studyDays) {
            this.studyDays = studyDays;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getThumbimg() {
            return thumbimg;
        }

        public void setThumbimg(String thumbimg) {
            this.thumbimg = thumbimg;
        }

        /**
         * Returns whatever object was set, possibly null; String.valueOf on the result yields the
         * text null for an unset token, while calling toString on it directly would throw
         * NullPointerException.
         */
        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getTwodimensioncode() {
            return twodimensioncode;
        }

        public void setTwodimensioncode(Object twodimensioncode) {
            this.twodimensioncode = twodimensioncode;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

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

        public Object getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(Object userpassword) {
            this.userpassword = userpassword;
        }

        public String getUsersource() {
            return usersource;
        }

        public void setUsersource(String usersource) {
            this.usersource = usersource;
        }

        public Object getUseruuidsalt() {
            return useruuidsalt;
        }

        public void setUseruuidsalt(Object useruuidsalt) {
            this.useruuidsalt = useruuidsalt;
        }

        /**
         * The setter performs no range check, so a negative count set earlier is returned
         * unchanged.
         */
        public int getVipCardNum() {
            return vipCardNum;
        }

        public void setVipCardNum(int vipCardNum) {
            this.vipCardNum = vipCardNum;
        }

        /**
         * Distinct from getVipEndTime and untyped; a caller wanting a date must check the runtime
         * type first, since nothing converts between the two.
         */
        public Object getVipEndDate() {
            return vipEndDate;
        }

        public void setVipEndDate(Object vipEndDate) {
            this.vipEndDate = vipEndDate;
        }

        /**
         * A String, so comparing two end times with compareTo orders them by characters, not by
         * time; for example "9" sorts after "10". Parse the values before comparing.
         */
        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public String getVipStartTime() {
            return vipStartTime;
        }

        public void setVipStartTime(String vipStartTime) {
            this.vipStartTime = vipStartTime;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getWxheadimage() {
            return wxheadimage;
        }

        public void setWxheadimage(String wxheadimage) {
            this.wxheadimage = wxheadimage;
        }

        public String getWxnikename() {
            return wxnikename;
        }

        public void setWxnikename(String wxnikename) {
            this.wxnikename = wxnikename;
        }

        public String getWxopenid() {
            return wxopenid;
        }

        public void setWxopenid(String wxopenid) {
            this.wxopenid = wxopenid;
        }
        /**
         * Reached as TalkShowMemberBean.MemberEntityBean.JSONObjectBean; being static, it can be
         * created without either outer object, and it holds six of the member's properties as its
         * own independent copies.
         */
        public static class JSONObjectBean {

            private String headimage;
            private String identity;
            private String thumbimg;
            private String telephone;
            /**
             * Also a primitive int defaulting to 0, like MemberEntityBean.userid; the two ids can
             * differ because nothing copies one into the other.
             */
            private int userid;
            private String username;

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
        }
    }

    /**
     * Chapter record whose properties match ChapterlistBean's by name, except belongFlag, which is
     * Object here and int there; code moving values between the two types has to convert that one
     * field, for instance by checking for a Number and calling intValue.
     */
    public static class FreeChapterlistBean {

        private Object courseid;
        private int chapterstatus;
        private String videopath;
        private int chaptertype;
        private String chaptersubtitle;
        /**
         * Prices are kept as text, so String.equals treats "10" and "10.0" as different; parse
         * with new BigDecimal before comparing or adding, which throws NumberFormatException on
         * non-numeric text and NullPointerException on null.
         */
        private String chapterprice;
        /**
         * playTotal and playPlan are independent ints and nothing bounds one by the other; a
         * caller computing playPlan / playTotal must guard against playTotal being 0, because
         * integer division by zero throws ArithmeticException.
         */
        private int playTotal;
        private int id;
        private String createDay;
        private String createTime;
        private String imgpath;
        private int playPlan;
        private String createDate;
        private int chaptersalenumber;
        private String chaptername;

        /**
         * Returns the stored value untyped; playType, androidPlayType and h5PlayType are three
         * separate Object fields that nothing in this class reconciles.
         */
        public Object getAndroidPlayType() {
            return androidPlayType;
        }

        public void setAndroidPlayType(Object androidPlayType) {
            this.androidPlayType = androidPlayType;
        }

        /**
         * Object here but int in ChapterlistBean, so an unset value reads as null in this class
         * and as 0 in the other; comparing the two needs a type check or unboxing first.
         */
        public Object getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(Object belongFlag) {
            this.belongFlag = belongFlag;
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

        /**
         * courseid and realCourseId are separate Object fields; reading one tells nothing about
         * the other.
         */
        public Object getCourseid() {
            return courseid;
        }

        public void setCourseid(Object courseid) {
            this.courseid = courseid;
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

        /**
         * Accessor-based bean tools lowercase the first letter of H5PlayType because its second
         * character is a digit rather than a capital, so the derived property name h5PlayType
         * matches the field.
         */
        public Object getH5PlayType() {
            return h5PlayType;
        }

        public void setH5PlayType(Object h5PlayType) {
            this.h5PlayType = h5PlayType;
        }

        /**
         * Unlike courseid, realCourseId and videoId, which are Objects and read as null when
         * unset, id is an int and reads as 0.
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

        /**
         * Because the getter is named getIsBigGift, accessor-based tools report a property called
         * isBigGift, matching the field; the boolean-style is prefix would not apply to an Object
         * property anyway.
         */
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

        /**
         * speakerName is a String while speakerEntity and wfSpeakerEntity are Objects; the three
         * are set independently, so a name can be present while both entities are null, or the
         * reverse.
         */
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

        /**
         * Every field declared from here to the end of the class except speakerName is typed
         * Object; Java allows these declarations after the accessors that use them, and the order
         * changes nothing at runtime.
         */
        private Object chapterduration;
        private Object belongFlag;
        private Object courseInfoEntity;
        private Object chapternumber;

        private Object chapterdesc;

        private Object androidPlayType;
        private Object chapterorignalprice;

        private String speakerName;
        private Object isBigGift;

        private Object label;
        private Object ordernum;
        private Object videoId;
        private Object playType;
        private Object speakerEntity;
        private Object h5PlayType;
        private Object realCourseId;
        private Object wfCourseInfoEntity;
        private Object vipFlag;
        private Object wfSpeakerEntity;

    }

    /**
     * Declares no equals or hashCode, so removing an element from privilegesList by passing a new
     * instance with the same id and name does not find the stored one; pass the stored reference
     * instead.
     */
    public static class PrivilegesListBean {

        private int id;
        private String name;
        private String labelUrl;
        private String remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returned as the stored text with no URL parsing or checking; a null or malformed value
         * reaches the caller unchanged.
         */
        public String getLabelUrl() {
            return labelUrl;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Same property names as FreeChapterlistBean, but belongFlag is an int here; because the two
     * types are unrelated, a method taking one cannot be given the other, so shared handling needs
     * separate code or copying.
     */
    public static class ChapterlistBean {

        private Object androidPlayType;
        /**
         * A primitive int, so a missing value becomes 0 rather than null; code that must tell an
         * absent flag from a real 0 cannot do so with this type.
         */
        private int belongFlag;
        private Object chapterdesc;
        private Object chapterduration;
        private String chaptername;
        private Object chapternumber;
        private Object chapterorignalprice;
        /**
         * Text price, as in FreeChapterlistBean; convert to a numeric type before any arithmetic
         * or ordering.
         */
        private String chapterprice;
        private int chaptersalenumber;
        private int chapterstatus;
        private String chaptersubtitle;
        private int chaptertype;
        private Object courseInfoEntity;
        private Object courseid;
        /**
         * createDate, createDay and createTime are separate Strings; none is derived from another,
         * so a change through one setter leaves the other two as they were.
         */
        private String createDate;
        private String createDay;
        private String createTime;
        private Object h5PlayType;
        private int id;
        private String imgpath;
        private Object isBigGift;
        private Object label;
        private Object ordernum;
        private int playPlan;
        private int playTotal;
        private Object playType;
        private Object realCourseId;
        private Object speakerEntity;
        private String speakerName;
        private Object videoId;
        private String videopath;
        private Object vipFlag;
        private Object wfCourseInfoEntity;
        private Object wfSpeakerEntity;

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

    /**
     * Course entry whose counters are ints and whose prices are split between String and Object
     * types; like the other nested classes it has an implicit no-argument constructor and
     * identity-based equals.
     */
    public static class CourseListBean {

        /**
         * Held as set and not kept in step with the element's index in courseList, so sorting or
         * reordering that list leaves these position values unchanged.
         */
        private int position;
        private String logoUrl;
        private Object activityFlag;
        private Object activityId;
        /**
         * A stored count only; it is not computed from any list, so it can disagree with the size
         * of chapterlist or freeChapterlist on the outer bean.
         */
        private int chapterCount;
        private Object courseType;
        private String goodActivityPrice;
        private String goodDesc;
        private int goodId;
        private int goodType;
        private String goodImgUrl;
        private String goodName;
        /**
         * Untyped, unlike goodActivityPrice and vipPrice, which are Strings; convert all three to
         * one numeric type before comparing prices.
         */
        private Object goodOrignalPrice;
        private int saleNum;
        /**
         * A single String, not a list; splitting it into separate names is left to the caller.
         */
        private String speakers;
        private String vipPrice;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public Object getActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(Object activityFlag) {
            this.activityFlag = activityFlag;
        }

        public Object getActivityId() {
            return activityId;
        }

        public void setActivityId(Object activityId) {
            this.activityId = activityId;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public Object getCourseType() {
            return courseType;
        }

        public void setCourseType(Object courseType) {
            this.courseType = courseType;
        }

        public String getGoodActivityPrice() {
            return goodActivityPrice;
        }

        public void setGoodActivityPrice(String goodActivityPrice) {
            this.goodActivityPrice = goodActivityPrice;
        }

        public String getGoodDesc() {
            return goodDesc;
        }

        public void setGoodDesc(String goodDesc) {
            this.goodDesc = goodDesc;
        }

        public int getGoodId() {
            return goodId;
        }

        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public String getGoodImgUrl() {
            return goodImgUrl;
        }

        public void setGoodImgUrl(String goodImgUrl) {
            this.goodImgUrl = goodImgUrl;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public Object getGoodOrignalPrice() {
            return goodOrignalPrice;
        }

        public void setGoodOrignalPrice(Object goodOrignalPrice) {
            this.goodOrignalPrice = goodOrignalPrice;
        }

        public int getGoodType() {
            return goodType;
        }

        public void setGoodType(int goodType) {
            this.goodType = goodType;
        }

        /**
         * Returns the int as stored; the setter accepts any int, including negatives.
         */
        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public String getSpeakers() {
            return speakers;
        }

        public void setSpeakers(String speakers) {
            this.speakers = speakers;
        }

        /**
         * May be null when unset; calling isEmpty on a null result throws NullPointerException, so
         * check for null first.
         */
        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }
    }
}
