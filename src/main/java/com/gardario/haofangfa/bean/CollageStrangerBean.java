/*
 * Holds a paging object and a list of result records. Each record is a mutable set of fields with
 * plain getters and setters. No method computes or checks anything: each setter stores what it is
 * given and each getter returns it unchanged. Calls can come in any order, and the last value set
 * is the one read. Unset references read as null and unset numbers as 0.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Extends BaseBean, so an instance also carries whatever BaseBean declares. This class adds only
 * the page and results fields.
 */
public class CollageStrangerBean extends BaseBean{

    /**
     * The type is nested in CollageHisBean, so this bean shares its paging shape with that class.
     * It stays null until setPage is called.
     */
    private CollageHisBean.Page page;
    /**
     * Null until setResults is called, so callers must check it before iterating.
     */
    private List<CollageStrangerResults> results;

    public CollageHisBean.Page getPage() {
        return page;
    }

    public void setPage(CollageHisBean.Page page) {
        this.page = page;
    }

    public List<CollageStrangerResults> getResults() {
        return results;
    }

    /**
     * The list is kept by reference, not copied. Later changes the caller makes to the same list
     * show up through getResults.
     */
    public void setResults(List<CollageStrangerResults> results) {
        this.results = results;
    }

    /**
     * A static nested class, so instances need no enclosing CollageStrangerBean. Most fields are
     * package-private, so code in the same package can read and write them directly without the
     * accessors. Only wfMemberEntity is private.
     */
    public static class CollageStrangerResults {
        String time;
        /**
         * A long kept apart from the String time field above. Setting one never updates the other,
         * and it reads 0 until set.
         */
        long countTime;
        /**
         * Its type is nested in CollageDetailBean, and it is the only field reachable solely
         * through its accessors.
         */
        private CollageDetailBean.WfMemberEntity wfMemberEntity;
        String wxpayorder;
        int num;
        String remark;
        int type;
        int userid;
        /**
         * Fields typed Object accept any value. Code reading them must check the runtime type
         * before casting, or a wrong guess throws ClassCastException.
         */
        Object wfCollageActivity;
        String collageorder;
        Object wxHeadImage;
        /**
         * This Object field and the int activityid further down are two distinct fields whose
         * names differ only in case. Each has its own getter and setter, and setting one leaves
         * the other unchanged.
         */
        Object activityId;
        int foreignid;
        Object courseInfo;
        Object iTelephone;
        int id;
        int saleflag;
        Object iWxHeadImage;
        String createtime;
        int touserid;
        String endtime;
        Object telephone;
        String version;
        /**
         * Separate from the Object activityId above. As a primitive it reads 0 when never set, so
         * 0 cannot be told apart from an unset value.
         */
        int activityid;
        Object curPage;
        Object inviterId;
        Object vipCardEntity;
        int status;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public long getCountTime() {
            return countTime;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }
        public CollageDetailBean.WfMemberEntity getWfMemberEntity() {
            return wfMemberEntity;
        }

        public void setWfMemberEntity(CollageDetailBean.WfMemberEntity wfMemberEntity) {
            this.wfMemberEntity = wfMemberEntity;
        }
        public String getWxpayorder() {
            return wxpayorder;
        }

        public void setWxpayorder(String wxpayorder) {
            this.wxpayorder = wxpayorder;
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

        public Object getWxHeadImage() {
            return wxHeadImage;
        }

        public void setWxHeadImage(Object wxHeadImage) {
            this.wxHeadImage = wxHeadImage;
        }

        public Object getActivityId() {
            return activityId;
        }

        public void setActivityId(Object activityId) {
            this.activityId = activityId;
        }

        public int getForeignid() {
            return foreignid;
        }

        public void setForeignid(int foreignid) {
            this.foreignid = foreignid;
        }

        public Object getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(Object courseInfo) {
            this.courseInfo = courseInfo;
        }

        public Object getiTelephone() {
            return iTelephone;
        }

        public void setiTelephone(Object iTelephone) {
            this.iTelephone = iTelephone;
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

        public Object getiWxHeadImage() {
            return iWxHeadImage;
        }

        public void setiWxHeadImage(Object iWxHeadImage) {
            this.iWxHeadImage = iWxHeadImage;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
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

        public Object getTelephone() {
            return telephone;
        }

        public void setTelephone(Object telephone) {
            this.telephone = telephone;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getActivityid() {
            return activityid;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }

        public Object getCurPage() {
            return curPage;
        }

        public void setCurPage(Object curPage) {
            this.curPage = curPage;
        }

        public Object getInviterId() {
            return inviterId;
        }

        public void setInviterId(Object inviterId) {
            this.inviterId = inviterId;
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

        /**
         * Like every setter here, this stores the value with no range check, so any int is
         * accepted.
         */
        public void setStatus(int status) {
            this.status = status;
        }

    }
}
