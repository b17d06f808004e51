/*
 * Holds member data as a tree of plain mutable objects. The outer bean owns one TemporaryBean, one
 * MemberEntityBean (which owns a JSONObjectBean in turn), a list of PrivilegesListBean entries and
 * an int total. No method computes anything: each getter returns its field exactly as last stored,
 * and each setter overwrites it without checks. Nested objects and the list are therefore shared
 * by reference with whoever set them. Unset int fields read as 0 and unset reference fields as
 * null, so callers must guard every nested read.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Extends BaseBean, so an instance also carries whatever BaseBean declares; this class adds only
 * the four fields below and their accessors.
 */
public class MemberModuleBean extends BaseBean {

    /**
     * Null until setTemporary is called, and getTemporary does no lazy creation, so a chained call
     * such as getTemporary().getName() throws NullPointerException when nothing was stored.
     */
    private TemporaryBean temporary;
    /**
     * Plain int with no link to privilegesList: nothing in this class derives it from the list
     * size, so a total of 5 can sit beside a list of 2 entries or a null list.
     */
    private int total;
    private MemberEntityBean memberEntity;
    /**
     * Stored by reference: setPrivilegesList keeps the caller's list and getPrivilegesList hands
     * back that same object, so adding to the returned list changes this bean's contents too.
     */
    private List<PrivilegesListBean> privilegesList;

    public TemporaryBean getTemporary() {
        return temporary;
    }

    /**
     * Passing null clears the item, and no other field changes with it.
     */
    public void setTemporary(TemporaryBean temporary) {
        this.temporary = temporary;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public MemberEntityBean getMemberEntity() {
        return memberEntity;
    }

    public void setMemberEntity(MemberEntityBean memberEntity) {
        this.memberEntity = memberEntity;
    }

    public List<PrivilegesListBean> getPrivilegesList() {
        return privilegesList;
    }

    /**
     * Replaces the reference outright: later edits to the old list no longer reach this bean, but
     * edits to the new one do.
     */
    public void setPrivilegesList(List<PrivilegesListBean> privilegesList) {
        this.privilegesList = privilegesList;
    }

    /**
     * Flat value holder for one item with a name, a type, three int prices and a day count; being
     * a static nested class, it holds no reference to an enclosing MemberModuleBean and can be
     * built on its own.
     */
    public static class TemporaryBean {

        private int id;
        private String name;
        /**
         * Several fields here are typed Object, so any value can be stored and readers must check
         * and cast the runtime type themselves; these accessors do no conversion.
         */
        private Object image;
        private int type;
        private String info;
        private Object recommend;
        /**
         * The three prices are ints, so they hold whole numbers only and default to 0 when never
         * set; no method here compares them or picks one over another.
         */
        private int iosPrice;
        private int orignalPrice;
        private Object productionId;
        private int activityPrice;
        private Object unit;
        /**
         * Defaults to 0, and nothing here checks that it is positive or relates it to any other
         * field.
         */
        private int days;
        private Object cardNum;
        private Object remark;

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

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public Object getRecommend() {
            return recommend;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        public int getIosPrice() {
            return iosPrice;
        }

        public void setIosPrice(int iosPrice) {
            this.iosPrice = iosPrice;
        }

        public int getOrignalPrice() {
            return orignalPrice;
        }

        public void setOrignalPrice(int orignalPrice) {
            this.orignalPrice = orignalPrice;
        }

        public Object getProductionId() {
            return productionId;
        }

        public void setProductionId(Object productionId) {
            this.productionId = productionId;
        }

        public int getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(int activityPrice) {
            this.activityPrice = activityPrice;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public Object getCardNum() {
            return cardNum;
        }

        public void setCardNum(Object cardNum) {
            this.cardNum = cardNum;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }

    /**
     * Holds one member's profile, account and study figures as independent fields; like the other
     * nested types it is static, so it can be created and filled without an enclosing
     * MemberModuleBean.
     */
    public static class MemberEntityBean {

        private int userid;
        private String telephone;
        private int status;
        private String headimage;
        private String identity;
        /**
         * Typed Object here but String in JSONObjectBean, so copying a value between the two needs
         * an explicit cast or conversion.
         */
        private Object thumbimg;
        private String username;
        private String userpassword;
        private Object token;
        private Object usersource;
        private Object useruuidsalt;
        private Object wxopenid;
        private Object wxnikename;
        private Object wxheadimage;
        private Object updatetime;
        private Object invitecode;
        private Object teacherId;
        /**
         * vipCardNum, chapterCardNum, vipType, status and blackflag are ints whose meaning per
         * value is not defined in this class; unset ones read 0, which cannot be told apart from
         * an explicit 0.
         */
        private int vipCardNum;
        private int chapterCardNum;
        private int vipType;
        /**
         * The VIP window is split across fields of different types: vipStartTime and vipEndDate
         * are Object while vipEndTime is a String, so no date parsing or start-before-end check
         * happens here.
         */
        private Object vipStartTime;
        private String vipEndTime;
        private int blackflag;
        /**
         * Nested copy of six fields that also appear directly on this class; a setter on either
         * side updates only that side, so the two copies can disagree.
         */
        private JSONObjectBean jSONObject;
        private Object mediaId;
        private String createtime;
        private Object twodimensioncode;
        private Object vipEndDate;
        private Object teacherTel;
        /**
         * studyTime and studyDays are independent ints: neither is derived from the other, and no
         * unit is fixed by this code.
         */
        private int studyTime;
        private int studyDays;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public Object getThumbimg() {
            return thumbimg;
        }

        public void setThumbimg(Object thumbimg) {
            this.thumbimg = thumbimg;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(String userpassword) {
            this.userpassword = userpassword;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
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

        public Object getWxopenid() {
            return wxopenid;
        }

        public void setWxopenid(Object wxopenid) {
            this.wxopenid = wxopenid;
        }

        public Object getWxnikename() {
            return wxnikename;
        }

        public void setWxnikename(Object wxnikename) {
            this.wxnikename = wxnikename;
        }

        public Object getWxheadimage() {
            return wxheadimage;
        }

        public void setWxheadimage(Object wxheadimage) {
            this.wxheadimage = wxheadimage;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public Object getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(Object invitecode) {
            this.invitecode = invitecode;
        }

        public Object getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(Object teacherId) {
            this.teacherId = teacherId;
        }

        public int getVipCardNum() {
            return vipCardNum;
        }

        public void setVipCardNum(int vipCardNum) {
            this.vipCardNum = vipCardNum;
        }

        public int getChapterCardNum() {
            return chapterCardNum;
        }

        public void setChapterCardNum(int chapterCardNum) {
            this.chapterCardNum = chapterCardNum;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public Object getVipStartTime() {
            return vipStartTime;
        }

        public void setVipStartTime(Object vipStartTime) {
            this.vipStartTime = vipStartTime;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public int getBlackflag() {
            return blackflag;
        }

        public void setBlackflag(int blackflag) {
            this.blackflag = blackflag;
        }

        public JSONObjectBean getJSONObject() {
            return jSONObject;
        }

        public void setJSONObject(JSONObjectBean jSONObject) {
            this.jSONObject = jSONObject;
        }

        public Object getMediaId() {
            return mediaId;
        }

        public void setMediaId(Object mediaId) {
            this.mediaId = mediaId;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public Object getTwodimensioncode() {
            return twodimensioncode;
        }

        public void setTwodimensioncode(Object twodimensioncode) {
            this.twodimensioncode = twodimensioncode;
        }

        public Object getVipEndDate() {
            return vipEndDate;
        }

        public void setVipEndDate(Object vipEndDate) {
            this.vipEndDate = vipEndDate;
        }

        public Object getTeacherTel() {
            return teacherTel;
        }

        public void setTeacherTel(Object teacherTel) {
            this.teacherTel = teacherTel;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(int studyDays) {
            this.studyDays = studyDays;
        }

        /**
         * Static holder of six member fields, with thumbimg typed String and every reference field
         * null until set; it has no link back to the MemberEntityBean that stores it.
         */
        public static class JSONObjectBean {

            private int userid;
            private String telephone;
            private String headimage;
            private String identity;
            private String thumbimg;
            private String username;

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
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

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }

    /**
     * One entry of the privileges list, holding an int id and three Strings. Neither equals nor
     * hashCode is overridden, so two entries with the same id count as distinct in sets and in
     * list lookups.
     */
    public static class PrivilegesListBean {

        private int id;
        private String name;
        /**
         * Kept as a plain String with no URL parsing or checking.
         */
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
}
