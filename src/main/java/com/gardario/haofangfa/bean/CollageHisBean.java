/*
 * Holds a paged history list: one Page record of paging counters plus a list of Results entries,
 * each of which may reference a WfCollageActivity. Every method is a plain getter or setter, so
 * values come back exactly as last stored. Nothing derives one counter from another or checks that
 * the list length matches the page size. The page and results fields are public, so they can be
 * assigned directly as well as through the accessors. Unset ints read 0 and references read null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CollageHisBean extends BaseBean{

    /**
     * Public and also exposed through getPage and setPage. Both paths reach the same field, so a
     * direct assignment is seen by the getter.
     */
    public Page page;
    /**
     * Returned by getResults as the stored list itself, not a copy, and null until assigned.
     */
    public List<Results> results;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<Results> getResults() {
        return results;
    }

    public void setResults(List<Results> results) {
        this.results = results;
    }

    /**
     * The class stores the counters as given and computes none of them. For example, totalRow 45
     * with pageSize 10 does not set totalPage to 5; totalPage stays whatever setTotalPage last
     * stored, or 0.
     */
    public static class Page {

        int totalRow;
        int curPage;
        int totalPage;
        /**
         * start and end are independent of curPage and pageSize. For example, curPage 2 with
         * pageSize 10 gives no start 10 or end 20 unless those values are set too.
         */
        int start;
        int pageSize;
        int end;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    /**
     * Differs from CollageDetailBean.ResultsBean. Here activityId is an int with no lowercase
     * twin, wfMemberEntity is only Object, and version, remark, saleflag and wxpayorder are
     * Object. Telephone and head image strings sit directly on the entry.
     */
    public static class Results {

        int id;
        int activityId;
        String collageorder;
        int userid;
        int touserid;
        int type;
        int foreignid;
        Object version;
        int status;
        String createtime;
        String endtime;
        Object remark;
        /**
         * Object here, whereas CollageDetailBean.ResultsBean keeps saleflag as an int, so values
         * copied between them need a type check and conversion.
         */
        Object saleflag;
        Object courseInfo;
        Object inviterId;
        Object vipCardEntity;
        /**
         * Typed, unlike wfMemberEntity below, and null until set, so
         * getWfCollageActivity().getName() needs a null check.
         */
        WfCollageActivity wfCollageActivity;
        /**
         * Plain Object, so callers must test its runtime type before casting. This class declares
         * no member type for it.
         */
        Object wfMemberEntity;
        String telephone;
        String wxHeadImage;
        Object wxpayorder;
        /**
         * iWxHeadImage and iTelephone form a second pair beside wxHeadImage and telephone. The
         * four are independent fields, so setting one pair leaves the other pair unchanged.
         */
        String iWxHeadImage;
        String iTelephone;

        /**
         * The accessor names keep the field's lowercase i, so callers write getiWxHeadImage and
         * getiTelephone.
         */
        public String getiWxHeadImage() {
            return iWxHeadImage;
        }

        public void setiWxHeadImage(String iWxHeadImage) {
            this.iWxHeadImage = iWxHeadImage;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public Object getWfMemberEntity() {
            return wfMemberEntity;
        }

        public void setWfMemberEntity(Object wfMemberEntity) {
            this.wfMemberEntity = wfMemberEntity;
        }

        public Object getWxpayorder() {
            return wxpayorder;
        }

        public void setWxpayorder(Object wxpayorder) {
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

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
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

        public Object getVersion() {
            return version;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public WfCollageActivity getWfCollageActivity() {
            return wfCollageActivity;
        }

        public void setWfCollageActivity(WfCollageActivity wfCollageActivity) {
            this.wfCollageActivity = wfCollageActivity;
        }

        public String getCollageorder() {
            return collageorder;
        }

        public void setCollageorder(String collageorder) {
            this.collageorder = collageorder;
        }

        public String getWxHeadImage() {
            return wxHeadImage;
        }

        public void setWxHeadImage(String wxHeadImage) {
            this.wxHeadImage = wxHeadImage;
        }

        /**
         * An int, so an entry with no activity id reads 0 rather than null.
         */
        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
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

        public String getiTelephone() {
            return iTelephone;
        }

        public void setiTelephone(String iTelephone) {
            this.iTelephone = iTelephone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getSaleflag() {
            return saleflag;
        }

        public void setSaleflag(Object saleflag) {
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
     * Shares most names with CollageDetailBean.ActivityInfoBean but not the types. count,
     * longtime, courseSaleNumber, speakerName, categoryName and headImgs are Object here, while
     * title and subtitle are String. It has no notes, shareImg or chapterCount, so copying between
     * the two needs a per-field conversion.
     */
    public static class WfCollageActivity {

        int id;
        int foreignid;
        int type;
        Object categoryName;
        String name;
        String title;
        Object subimg;
        Object img;
        Object longtime;
        Object count;
        Object remark;
        String starttime;
        String endtime;
        /**
         * The prices are Strings, as in ActivityInfoBean, so any arithmetic needs parsing first.
         * Double.parseDouble throws on null or non-numeric text.
         */
        String originprice;
        String collageprice;
        String activityprice;
        String leaderprice;
        Object syllabus;
        Object details;
        Object speakerName;
        /**
         * The one count-like field kept as an int here; it reads 0 until set.
         */
        int num;
        Object courseInfo;
        Object courseSaleNumber;
        String subtitle;
        /**
         * Object rather than String[], so reading it as an array requires an instanceof check
         * before casting. It is null until set.
         */
        Object headImgs;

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

        public Object getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(Object speakerName) {
            this.speakerName = speakerName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(Object categoryName) {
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

        /**
         * Returns Object, unlike ActivityInfoBean.getLongtime, which returns int, so numeric use
         * needs a type check and conversion.
         */
        public Object getLongtime() {
            return longtime;
        }

        public void setLongtime(Object longtime) {
            this.longtime = longtime;
        }

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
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

        public Object getHeadImgs() {
            return headImgs;
        }

        public void setHeadImgs(Object headImgs) {
            this.headImgs = headImgs;
        }

        public String getCollageprice() {
            return collageprice;
        }

        public void setCollageprice(String collageprice) {
            this.collageprice = collageprice;
        }

        public Object getCourseSaleNumber() {
            return courseSaleNumber;
        }

        public void setCourseSaleNumber(Object courseSaleNumber) {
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

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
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
