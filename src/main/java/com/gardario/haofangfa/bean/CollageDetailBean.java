/*
 * Holds a nested set of plain value objects. The top-level holder keeps page values, one
 * ActivityInfoBean, a list of ResultsBean entries and a separate randomList of CollageStrangerBean
 * results. Each ResultsBean can point to a WfMemberEntity, which can point to a nested JSONObject
 * record with a smaller set of user fields. Every method is a plain getter or setter, so nothing
 * is computed or validated and a getter returns what was last stored. Lists and arrays are handed
 * out as the stored references, so changing them through a getter changes the bean.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Only pageColor and total are private. The other top-level fields are package-private, so any
 * class in com.gardario.haofangfa.bean can read or assign them directly without calling the
 * setters. Until set, ints read 0 and reference fields read null.
 */
public class CollageDetailBean extends BaseBean {
    /**
     * Stored exactly as given with no format check, so any string, including null, can be held and
     * returned.
     */
    private String pageColor;
    /**
     * Set independently of results, so it need not match results.size(). For example, total 12
     * with a results list of 5 entries is kept as 12.
     */
    private int total;
    /**
     * Independent of ResultsBean.type and ActivityInfoBean.type. Nothing in this class keeps the
     * three in step.
     */
    int type;
    /**
     * Elements are CollageStrangerBean.CollageStrangerResults, not this file's ResultsBean, so
     * moving entries between randomList and results needs a conversion. The two lists are stored
     * separately and nothing links them.
     */
    List<CollageStrangerBean.CollageStrangerResults> randomList;
    int groupBuyStatus;

    /**
     * Null until setActivityInfo is called, so chained calls such as getActivityInfo().getName()
     * need a null check first.
     */
    ActivityInfoBean activityInfo;
    List<ResultsBean> results;

    /**
     * Kept apart from groupBuyStatus and from each ResultsBean's own status. Setting one leaves
     * the others unchanged.
     */
    int status;

    public String getPageColor() {
        return pageColor;
    }

    public void setPageColor(String pageColor) {
        this.pageColor = pageColor;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it alters this
     * bean. Returns null if the list was never set.
     */
    public List<CollageStrangerBean.CollageStrangerResults> getRandomList() {
        return randomList;
    }

    public void setRandomList(List<CollageStrangerBean.CollageStrangerResults> randomList) {
        this.randomList = randomList;
    }

    public int getGroupBuyStatus() {
        return groupBuyStatus;
    }

    public void setGroupBuyStatus(int groupBuyStatus) {
        this.groupBuyStatus = groupBuyStatus;
    }

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Same sharing as getRandomList: the returned list is the bean's own, or null when unset.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Within this file the simple name JSONObject means this nested class, not a JSON library
     * type, so WfMemberEntity.jSONObject holds one of these. Its headimage, identity and thumbimg
     * are String here, while WfMemberEntity declares the same names as Object.
     */
    public static class JSONObject {

        String headimage;
        String identity;
        String thumbimg;
        String telephone;
        /**
         * An int, so a missing value reads 0 rather than null. A real id of 0 cannot be told apart
         * from "not set".
         */
        int userid;
        String username;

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

    /**
     * Fourteen of its nineteen fields are typed Object, so any value can be stored and callers
     * must check the runtime type before casting. Only wxheadimage, telephone and username are
     * String, userid is int and jSONObject is the nested record.
     */
    public static class WfMemberEntity {
        Object blackflag;
        Object createtime;
        /**
         * headimage (Object) and wxheadimage (String) are separate fields with separate accessors.
         * Setting one leaves the other as it was.
         */
        Object headimage;
        String wxheadimage;

        Object identity;
        Object invitecode;
        /**
         * Null until setjSONObject is called, so reading its fields needs a null check first.
         */
        JSONObject jSONObject;
        Object status;
        Object thumbimg;
        String telephone;
        Object twodimensioncode;
        Object updatetime;
        Object wxnikename;
        Object wxopenid;

        int userid;
        String username;
        Object userpassword;
        Object usersource;
        Object useruuidsalt;

        public String getWxheadimage() {
            return wxheadimage;
        }

        public void setWxheadimage(String wxheadimage) {
            this.wxheadimage = wxheadimage;
        }

        public Object getWxnikename() {
            return wxnikename;
        }

        public void setWxnikename(Object wxnikename) {
            this.wxnikename = wxnikename;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getHeadimage() {
            return headimage;
        }

        public void setHeadimage(Object headimage) {
            this.headimage = headimage;
        }

        public Object getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(Object invitecode) {
            this.invitecode = invitecode;
        }

        /**
         * The accessor names keep the field's lowercase j, so callers must write getjSONObject and
         * setjSONObject, not getJSONObject.
         */
        public JSONObject getjSONObject() {
            return jSONObject;
        }

        public void setjSONObject(JSONObject jSONObject) {
            this.jSONObject = jSONObject;
        }

        public Object getThumbimg() {
            return thumbimg;
        }

        public void setThumbimg(Object thumbimg) {
            this.thumbimg = thumbimg;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public Object getTwodimensioncode() {
            return twodimensioncode;
        }

        public void setTwodimensioncode(Object twodimensioncode) {
            this.twodimensioncode = twodimensioncode;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public Object getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(Object userpassword) {
            this.userpassword = userpassword;
        }

        public Object getIdentity() {
            return identity;
        }

        public void setIdentity(Object identity) {
            this.identity = identity;
        }

        public Object getBlackflag() {
            return blackflag;
        }

        public void setBlackflag(Object blackflag) {
            this.blackflag = blackflag;
        }

        public Object getUsersource() {
            return usersource;
        }

        public void setUsersource(Object usersource) {
            this.usersource = usersource;
        }

        public Object getUseruuidsalt() {
            return useruuidsalt;
        }

        public void setUseruuidsalt(Object useruuidsalt) {
            this.useruuidsalt = useruuidsalt;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public Object getWxopenid() {
            return wxopenid;
        }

        public void setWxopenid(Object wxopenid) {
            this.wxopenid = wxopenid;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * One entry of the results list. wfMemberEntity is typed, while wfCollageActivity, courseInfo,
     * vipCardEntity, inviterId and activityId are plain Object and need a type check before any
     * cast.
     */
    public static class ResultsBean {

        int id;
        int activityid;
        String collageorder;
        String createtime;
        int status;
        int touserid;
        int type;
        int userid;
        /**
         * Read through isEmpty() and written through setEmpty(), so in accessor terms the property
         * is named empty. It defaults to false.
         */
        boolean isEmpty;

        String remark;
        String endtime;
        /**
         * Distinct from the int field activityid above, differing only in letter case.
         * getActivityId returns this Object while getActivityid returns the int, and setting one
         * leaves the other untouched.
         */
        Object activityId;
        Object courseInfo;
        int foreignid;
        Object inviterId;
        int saleflag;
        Object vipCardEntity;
        Object wfCollageActivity;
        String version;
        String wxpayorder;
        /**
         * Null until set, so getWfMemberEntity().getUsername() needs a null check. Its nested
         * jSONObject can also be null on its own.
         */
        WfMemberEntity wfMemberEntity;


        public boolean isEmpty() {
            return isEmpty;
        }

        /**
         * Assigns the field directly; the parameter is named empty to avoid shadowing the field
         * isEmpty.
         */
        public void setEmpty(boolean empty) {
            isEmpty = empty;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public WfMemberEntity getWfMemberEntity() {
            return wfMemberEntity;
        }

        public void setWfMemberEntity(WfMemberEntity wfMemberEntity) {
            this.wfMemberEntity = wfMemberEntity;
        }

        public String getWxpayorder() {
            return wxpayorder;
        }

        public void setWxpayorder(String wxpayorder) {
            this.wxpayorder = wxpayorder;
        }

        public int getTouserid() {
            return touserid;
        }

        public void setTouserid(int touserid) {
            this.touserid = touserid;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Object getWfCollageActivity() {
            return wfCollageActivity;
        }

        public void setWfCollageActivity(Object wfCollageActivity) {
            this.wfCollageActivity = wfCollageActivity;
        }

        public String getCollageorder() {
            return collageorder;
        }

        public void setCollageorder(String collageorder) {
            this.collageorder = collageorder;
        }

        public Object getActivityId() {
            return activityId;
        }

        public void setActivityId(Object activityId) {
            this.activityId = activityId;
        }

        /**
         * Returns the int activityid, 0 until set, not the Object returned by getActivityId.
         */
        public int getActivityid() {
            return activityid;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }

        public int getForeignid() {
            return foreignid;
        }

        public void setForeignid(int foreignid) {
            this.foreignid = foreignid;
        }

        public Object getInviterId() {
            return inviterId;
        }

        public void setInviterId(Object inviterId) {
            this.inviterId = inviterId;
        }

        public Object getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(Object courseInfo) {
            this.courseInfo = courseInfo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSaleflag() {
            return saleflag;
        }

        public void setSaleflag(int saleflag) {
            this.saleflag = saleflag;
        }

        public Object getVipCardEntity() {
            return vipCardEntity;
        }

        public void setVipCardEntity(Object vipCardEntity) {
            this.vipCardEntity = vipCardEntity;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * The four prices originprice, collageprice, activityprice and leaderprice are kept as String.
     * Arithmetic or comparison needs parsing first, and Double.parseDouble throws on null or
     * non-numeric text. details, courseInfo, img, subimg, subtitle, title and syllabus are plain
     * Object.
     */
    public static class ActivityInfoBean {

        String categoryName;
        int foreignid;
        Object details;
        Object courseInfo;
        int id;
        Object img;
        String speakerName;
        int num;
        String remark;
        String starttime;
        Object subimg;
        int longtime;
        int count;
        String originprice;
        String collageprice;
        String activityprice;
        String leaderprice;
        /**
         * An int, so it reads 0 both when never set and when set to 0.
         */
        int courseSaleNumber;
        Object subtitle;
        Object title;
        int type;
        String name;
        Object syllabus;
        //开团一组头像
        String[] headImgs;
        String endtime;
        String notes;
        String shareImg;
        /**
         * Private, unlike most fields of this nested class, so even same-package code must go
         * through getChapterCount and setChapterCount. It reads 0 until set.
         */
        private int chapterCount;

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public Object getSyllabus() {
            return syllabus;
        }

        public void setSyllabus(Object syllabus) {
            this.syllabus = syllabus;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getForeignid() {
            return foreignid;
        }

        public void setForeignid(int foreignid) {
            this.foreignid = foreignid;
        }

        public Object getDetails() {
            return details;
        }

        public void setDetails(Object details) {
            this.details = details;
        }

        public Object getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(Object courseInfo) {
            this.courseInfo = courseInfo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public Object getSubimg() {
            return subimg;
        }

        public void setSubimg(Object subimg) {
            this.subimg = subimg;
        }

        public int getLongtime() {
            return longtime;
        }

        public void setLongtime(int longtime) {
            this.longtime = longtime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getOriginprice() {
            return originprice;
        }

        public void setOriginprice(String originprice) {
            this.originprice = originprice;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * Returns the stored array itself, so writing into an element changes what this bean
         * holds. Returns null until setHeadImgs is called.
         */
        public String[] getHeadImgs() {
            return headImgs;
        }

        /**
         * Keeps the given array reference as is. Later changes the caller makes to that array show
         * through getHeadImgs.
         */
        public void setHeadImgs(String[] headImgs) {
            this.headImgs = headImgs;
        }

        public String getCollageprice() {
            return collageprice;
        }

        public void setCollageprice(String collageprice) {
            this.collageprice = collageprice;
        }

        public int getCourseSaleNumber() {
            return courseSaleNumber;
        }

        public void setCourseSaleNumber(int courseSaleNumber) {
            this.courseSaleNumber = courseSaleNumber;
        }

        public String getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(String activityprice) {
            this.activityprice = activityprice;
        }

        public String getLeaderprice() {
            return leaderprice;
        }

        public void setLeaderprice(String leaderprice) {
            this.leaderprice = leaderprice;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
