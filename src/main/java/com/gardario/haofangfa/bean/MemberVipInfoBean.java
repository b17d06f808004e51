/*
 * Holds a member's VIP-related settings and profile as plain mutable values, with no logic beyond
 * storing and returning them. The outer class keeps counters, a save interval and several integer
 * switches, and it nests a MemberEntityBean, which in turn nests a JSONObjectBean. Every getter
 * returns exactly what its setter last stored, so int fields read 0 and reference fields read null
 * until they are set. The nested classes are static, so each can be built and filled on its own
 * and then attached with setMemberEntity or setJSONObject. The enclosing object keeps the
 * reference it is given and does not copy it.
 */
package com.gardario.haofangfa.bean;

/**
 * Extends BaseBean, so an instance also carries whatever members that class defines, alongside the
 * fields declared here.
 */
public class MemberVipInfoBean extends BaseBean {

    /**
     * A plain int with no range check: the setter stores zero, negatives or any other value
     * unchanged.
     */
    private int playFullCourseCount;

    private int totalTime;

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getPlayFullCourseCount() {
        return playFullCourseCount;
    }

    public void setPlayFullCourseCount(int playFullCourseCount) {
        this.playFullCourseCount = playFullCourseCount;
    }




    /**
     * This switch and the other switches below are ints rather than booleans, so any integer is
     * accepted; nothing in this class gives meaning to particular values or checks them.
     */
    private int robotChatButtonSwitch;
    public int getRobotChatButtonSwitch() {
        return robotChatButtonSwitch;
    }

    public void setRobotChatButtonSwitch(int robotChatButtonSwitch) {
        this.robotChatButtonSwitch = robotChatButtonSwitch;
    }



    /**
     * Another int switch with the same rules: it is 0 until set and is stored without validation.
     */
    private int douyinExchangeButtonSwitch;
    public int getDouyinExchangeButtonSwitch() {
        return douyinExchangeButtonSwitch;
    }

    public void setDouyinExchangeButtonSwitch(int douyinExchangeButtonSwitch) {
        this.douyinExchangeButtonSwitch = douyinExchangeButtonSwitch;
    }

    /**
     * Also an int switch that reads 0 until set.
     */
    private int personalCenterGiftcardSwitch;
    public int getPersonalCenterGiftcardSwitch() {
        return personalCenterGiftcardSwitch;
    }

    public void setPersonalCenterGiftcardSwitch(int personalCenterGiftcardSwitch) {
        this.personalCenterGiftcardSwitch = personalCenterGiftcardSwitch;
    }

    //每次保存学习记录的间隔,单位[秒]
    private int saveLearningIntervalSeconds;

    /**
     * Returns 0 when the setter was never called, because int fields default to zero; a caller
     * that uses this value as a repeat period has to decide what zero means.
     */
    public int getSaveLearningIntervalSeconds() {
        return saveLearningIntervalSeconds;
    }

    public void setSaveLearningIntervalSeconds(int saveLearningIntervalSeconds) {
        this.saveLearningIntervalSeconds = saveLearningIntervalSeconds;
    }

    /**
     * An unvalidated int that reads 0 until set, the same as commentManage below.
     */
    private int liveManage;

    public int getLiveManage() {
        return liveManage;
    }

    public void setLiveManage(int liveManage) {
        this.liveManage = liveManage;
    }

    private int commentManage;

    public int getCommentManage() {
        return commentManage;
    }

    public void setCommentManage(int commentManage) {
        this.commentManage = commentManage;
    }

    /**
     * The status and the image are independent fields: setting headdressStatus does not fill
     * headdressImage, and the image stays null until it is set on its own.
     */
    private int headdressStatus;
    private String headdressImage;
    private int temporaryFlag;
    /**
     * Stays null until setMemberEntity is called, so a chained call such as
     * getMemberEntity().getUserid() fails unless the entity has been attached first.
     */
    private MemberEntityBean memberEntity;

    public int getHeaddressStatus() {
        return headdressStatus;
    }

    public void setHeaddressStatus(int headdressStatus) {
        this.headdressStatus = headdressStatus;
    }

    public String getHeaddressImage() {
        return headdressImage;
    }

    public void setHeaddressImage(String headdressImage) {
        this.headdressImage = headdressImage;
    }

    public int getTemporaryFlag() {
        return temporaryFlag;
    }

    public void setTemporaryFlag(int temporaryFlag) {
        this.temporaryFlag = temporaryFlag;
    }

    public MemberEntityBean getMemberEntity() {
        return memberEntity;
    }

    public void setMemberEntity(MemberEntityBean memberEntity) {
        this.memberEntity = memberEntity;
    }

    /**
     * Static nested class, so it holds no reference to an outer MemberVipInfoBean and can exist
     * without one.
     */
    public static class MemberEntityBean {

        private int blackflag;
        private String createtime;
        private String headimage;
        /**
         * Fields typed Object accept a value of any type, so code reading them must check the
         * runtime type before casting; they read null until set.
         */
        private Object identity;
        private Object invitecode;
        /**
         * A separate nested holder whose own headimage, identity, telephone, thumbimg, userid and
         * username are distinct fields from the same-named ones on this class.
         */
        private JSONObjectBean jSONObject;
        private int status;
        private int studyDays;
        private int studyTime;
        private String telephone;
        private Object thumbimg;
        private Object token;
        private Object twodimensioncode;
        private Object updatetime;
        private int userid;
        private String username;
        private Object userpassword;
        private Object usersource;
        private Object useruuidsalt;
        /**
         * Read as 0 both when it was never set and when it was set to zero; this class does not
         * tell the two apart.
         */
        private int vipCardNum;
        /**
         * vipEndDate is typed Object, while vipEndTime and vipStartTime are Strings; nothing here
         * parses or compares them, so their format is whatever was stored.
         */
        private Object vipEndDate;
        private String vipEndTime;
        private String vipStartTime;
        private int vipType;
        private Object wxheadimage;
        private Object wxnikename;
        private Object wxopenid;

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

        public Object getIdentity() {
            return identity;
        }

        public void setIdentity(Object identity) {
            this.identity = identity;
        }

        public Object getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(Object invitecode) {
            this.invitecode = invitecode;
        }

        /**
         * The accessors are named with an upper-case JSON prefix while the field is jSONObject;
         * under the usual JavaBeans naming rules, tools that derive property names from accessors
         * see "JSONObject".
         */
        public JSONObjectBean getJSONObject() {
            return jSONObject;
        }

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

        public Object getThumbimg() {
            return thumbimg;
        }

        public void setThumbimg(Object thumbimg) {
            this.thumbimg = thumbimg;
        }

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

        /**
         * Returns the stored Object as-is; there is no conversion or masking on the way in or out.
         */
        public Object getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(Object userpassword) {
            this.userpassword = userpassword;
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

        public int getVipCardNum() {
            return vipCardNum;
        }

        public void setVipCardNum(int vipCardNum) {
            this.vipCardNum = vipCardNum;
        }

        /**
         * Returns null until set, even when vipEndTime holds a value, because the two are separate
         * fields.
         */
        public Object getVipEndDate() {
            return vipEndDate;
        }

        public void setVipEndDate(Object vipEndDate) {
            this.vipEndDate = vipEndDate;
        }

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

        public Object getWxheadimage() {
            return wxheadimage;
        }

        public void setWxheadimage(Object wxheadimage) {
            this.wxheadimage = wxheadimage;
        }

        public Object getWxnikename() {
            return wxnikename;
        }

        public void setWxnikename(Object wxnikename) {
            this.wxnikename = wxnikename;
        }

        public Object getWxopenid() {
            return wxopenid;
        }

        public void setWxopenid(Object wxopenid) {
            this.wxopenid = wxopenid;
        }

        /**
         * Static nested holder. Here identity and thumbimg are Strings, whereas the enclosing
         * MemberEntityBean types its same-named fields as Object. Values are not shared between
         * the two levels, so setting one does not update the other.
         */
        public static class JSONObjectBean {

            private String headimage;
            private String identity;
            private String telephone;
            private String thumbimg;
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

            /**
             * The accessors follow a different order from the field declarations; the order has no
             * effect on behavior.
             */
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
}
