/*
 * Holds the result of a phone login: a token, a coupon flag, start and end times, and two
 * MemberEntityBean references, member and memberEntity. At this level only memberEntity has a
 * setter, so callers that update the user record replace or edit that object, while member stays
 * as first set. Inside MemberEntityBean only createtime, headimage, telephone, userid and username
 * can be changed; the other fields are read-only.
 */
package com.gardario.haofangfa.bean;

public class PhoneLoginBean extends BaseBean {

    private int couponFlag;
    private String endTime;
    /**
     * Shares its type with memberEntity, but the two are separate fields; writing one through
     * setMemberEntity leaves this one unchanged.
     */
    private MemberEntityBean member;
    private MemberEntityBean memberEntity;
    private String startTime;
    private String token;

    public int getCouponFlag() {
        return couponFlag;
    }

    public String getEndTime() {
        return endTime;
    }

    public MemberEntityBean getMember() {
        return member;
    }

    public MemberEntityBean getMemberEntity() {
        return memberEntity;
    }

    /**
     * Replaces the whole reference, so any earlier getMemberEntity() result keeps pointing at the
     * old object.
     */
    public void setMemberEntity(MemberEntityBean memberEntity) {
        this.memberEntity = memberEntity;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getToken() {
        return token;
    }

    /**
     * Describes one user record; numeric flags such as isLive, status and vipType are plain ints,
     * so they read as 0 when unset.
     */
    public static class MemberEntityBean {

        private String blackflag;
        private String createtime;
        private String headimage;
        private String identity;
        private String invitecode;
        private int isLive;
        private int score;
        private int status;
        private String telephone;
        private String thumbimg;
        private String twodimensioncode;
        /**
         * A primitive int, so an unset userid reads as 0 rather than null; setUserid can overwrite
         * it.
         */
        private int userid;
        private String username;
        private String userpassword;
        private String usersource;
        private String useruuidsalt;
        private String vipEndTime;
        private int vipType;
        private String wxheadimage;
        private String wxnikename;

        public String getBlackflag() {
            return blackflag;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Setters like this edit the object in place, so every holder of the same MemberEntityBean
         * reference sees the change.
         */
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

        public String getInvitecode() {
            return invitecode;
        }

        public int getIsLive() {
            return isLive;
        }

        public int getScore() {
            return score;
        }

        public int getStatus() {
            return status;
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

        public String getTwodimensioncode() {
            return twodimensioncode;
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

        public String getUserpassword() {
            return userpassword;
        }

        public String getUsersource() {
            return usersource;
        }

        public String getUseruuidsalt() {
            return useruuidsalt;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public int getVipType() {
            return vipType;
        }

        public String getWxheadimage() {
            return wxheadimage;
        }

        public String getWxnikename() {
            return wxnikename;
        }
    }
}
