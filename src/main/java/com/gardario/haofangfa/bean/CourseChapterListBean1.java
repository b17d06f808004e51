/*
 * Holds a list of course chapters, as plain data extending BaseBean; each chapter carries text,
 * ids, paths and nested course and speaker records. Besides the descriptive fields, each chapter
 * has five state fields with their own accessors: isfirst, playPlan, currentPlan, select and
 * playTotal. All methods only read or replace a field and no value is derived, so progress numbers
 * are not checked against each other or against chapterduration. The nested WfCourseInfoEntityBean
 * and WfSpeakerEntityBean are separate objects reached through the chapter, and either may be
 * null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * A fresh instance has a null courseChapterList until setCourseChapterList is called.
 */
public class CourseChapterListBean1 extends BaseBean {

    /**
     * The list reference is stored and returned without copying, so changes made through the
     * getter affect this bean.
     */
    private List<CourseChapterListBean> courseChapterList;

    public List<CourseChapterListBean> getCourseChapterList() {
        return courseChapterList;
    }

    public void setCourseChapterList(List<CourseChapterListBean> courseChapterList) {
        this.courseChapterList = courseChapterList;
    }

    /**
     * One chapter. Several fields are typed Object, such as chapternumber, chapterprice and
     * chapterstatus, so callers must test the runtime type before casting.
     */
    public static class CourseChapterListBean {
        private String chapterdesc;
        private String chapterduration;
        private String chaptername;
        /**
         * chapternumber is Object while ordernum is a primitive int, so ordering by ordernum is
         * numeric but chapternumber needs conversion first.
         */
        private Object chapternumber;
        private Object chapterorignalprice;
        private Object chapterprice;
        private Object chaptersalenumber;
        /**
         * chapterstatus and chaptertype are Object, so comparing either with a number needs a
         * runtime type check first.
         */
        private Object chapterstatus;
        private String chaptersubtitle;
        private Object chaptertype;
        /**
         * courseid and id are primitive ints that read 0 when unset, so 0 cannot be told apart
         * from a missing id.
         */
        private int courseid;
        private int id;
        private String imgpath;
        private int ordernum;


        /**
         * The getter is named isIsfirst, so JavaBeans introspection sees a boolean property named
         * isfirst.
         */
        public boolean isIsfirst() {
            return isfirst;
        }

        public void setIsfirst(boolean isfirst) {
            this.isfirst = isfirst;
        }

        /**
         * Declared after its accessors, like playPlan, currentPlan, select and playTotal; it stays
         * false until setIsfirst(true) is called.
         */
        private boolean isfirst;

        /**
         * getPlayplan and setPlayplan use a lowercase p, so the JavaBeans property name is
         * playplan while the field is playPlan; code keyed on field names and code keyed on
         * accessors see different names.
         */
        public int getPlayplan() {
            return playPlan;
        }

        public void setPlayplan(int playPlan) {
            this.playPlan = playPlan;
        }

        /**
         * currentPlan and playPlan are separate ints with no relation enforced here; both read 0
         * until set.
         */
        public int getCurrentPlan() {
            return currentPlan;
        }

        public void setCurrentPlan(int currentPlan) {
            this.currentPlan = currentPlan;
        }

        /**
         * Both default to 0. Nothing here keeps currentPlan within playPlan or playTotal, so any
         * ratio built from them, such as currentPlan over playTotal, must handle a playTotal of 0.
         */
        private int playPlan;
        private int currentPlan;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * select is explicitly initialised to false, the same value a boolean field gets by
         * default, so a new chapter always starts unselected.
         */
        private boolean select = false;

        /**
         * playTotal is an int with no link to chapterduration, which is a String, so turning the
         * duration into a number is left to the caller.
         */
        public int getPlayTotal() {
            return playTotal;
        }

        public void setPlayTotal(int playTotal) {
            this.playTotal = playTotal;
        }

        private int playTotal;

        /**
         * videopath and imgpath are plain Strings stored as given; nothing here checks them.
         */
        private String videopath;
        /**
         * Nested records are held by reference and start null, so reading a value such as
         * getWfSpeakerEntity().getSpeakername() needs a null check first.
         */
        private WfCourseInfoEntityBean wfCourseInfoEntity;
        private WfSpeakerEntityBean wfSpeakerEntity;

        public String getChapterdesc() {
            return chapterdesc;
        }

        public void setChapterdesc(String chapterdesc) {
            this.chapterdesc = chapterdesc;
        }

        public String getChapterduration() {
            return chapterduration;
        }

        public void setChapterduration(String chapterduration) {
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

        public Object getChapterprice() {
            return chapterprice;
        }

        public void setChapterprice(Object chapterprice) {
            this.chapterprice = chapterprice;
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

        public String getChaptersubtitle() {
            return chaptersubtitle;
        }

        public void setChaptersubtitle(String chaptersubtitle) {
            this.chaptersubtitle = chaptersubtitle;
        }

        public Object getChaptertype() {
            return chaptertype;
        }

        public void setChaptertype(Object chaptertype) {
            this.chaptertype = chaptertype;
        }

        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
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

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }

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

        /**
         * Course record attached to a chapter. Apart from id and the Strings coursedesc,
         * coursename and courseimgurl, every field is typed Object and so can hold any value.
         */
        public static class WfCourseInfoEntityBean {

            private Object chaptercount;
            private Object orignalprice;
            private Object activityprice;
            private Object combinedprice;
            private Object speakerid;
            private Object newflag;
            private Object logourl;
            private Object allowRecharge;
            private Object createtime;
            private Object courseduration;
            private String coursedesc;
            private Object coursedetails;
            private String coursename;
            private Object coursestatus;
            private Object coursetype;
            private String courseimgurl;
            private Object ordernum;
            /**
             * id is the only primitive field here and reads 0 when unset, while fields such as
             * chaptercount and ordernum are Object and need type checks.
             */
            private int id;
            private Object coursesalenumber;
            private Object coursecategoryid;
            private Object goodsid;
            private Object coursecount;
            /**
             * This wfSpeakerEntity is typed Object, unlike the chapter's own WfSpeakerEntityBean
             * field of the same name; the two are separate references, and setting one does not
             * change the other.
             */
            private Object wfSpeakerEntity;

            public Object getChaptercount() {
                return chaptercount;
            }

            public void setChaptercount(Object chaptercount) {
                this.chaptercount = chaptercount;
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

            public Object getCombinedprice() {
                return combinedprice;
            }

            public void setCombinedprice(Object combinedprice) {
                this.combinedprice = combinedprice;
            }

            public Object getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(Object speakerid) {
                this.speakerid = speakerid;
            }

            public Object getNewflag() {
                return newflag;
            }

            public void setNewflag(Object newflag) {
                this.newflag = newflag;
            }

            public Object getLogourl() {
                return logourl;
            }

            public void setLogourl(Object logourl) {
                this.logourl = logourl;
            }

            public Object getAllowRecharge() {
                return allowRecharge;
            }

            public void setAllowRecharge(Object allowRecharge) {
                this.allowRecharge = allowRecharge;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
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

            public String getCoursename() {
                return coursename;
            }

            public void setCoursename(String coursename) {
                this.coursename = coursename;
            }

            public Object getCoursestatus() {
                return coursestatus;
            }

            public void setCoursestatus(Object coursestatus) {
                this.coursestatus = coursestatus;
            }

            public Object getCoursetype() {
                return coursetype;
            }

            public void setCoursetype(Object coursetype) {
                this.coursetype = coursetype;
            }

            public String getCourseimgurl() {
                return courseimgurl;
            }

            public void setCourseimgurl(String courseimgurl) {
                this.courseimgurl = courseimgurl;
            }

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getCoursesalenumber() {
                return coursesalenumber;
            }

            public void setCoursesalenumber(Object coursesalenumber) {
                this.coursesalenumber = coursesalenumber;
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

            public Object getCoursecount() {
                return coursecount;
            }

            public void setCoursecount(Object coursecount) {
                this.coursecount = coursecount;
            }

            public Object getWfSpeakerEntity() {
                return wfSpeakerEntity;
            }

            public void setWfSpeakerEntity(Object wfSpeakerEntity) {
                this.wfSpeakerEntity = wfSpeakerEntity;
            }
        }

        /**
         * Speaker record attached to a chapter. speakername is the only String and id the only
         * int; every other field is typed Object.
         */
        public static class WfSpeakerEntityBean {

            private String speakername;
            private Object createtime;
            /**
             * id reads 0 when unset, so 0 cannot be told apart from a missing speaker id.
             */
            private int id;
            private Object speakerdesc;
            private Object speakertitle;
            private Object speakerphone;
            /**
             * status is Object here, unlike the int status fields of the goods entries in the
             * coupon beans, so it needs a type check before numeric use.
             */
            private Object status;
            private Object speakerimage;

            public String getSpeakername() {
                return speakername;
            }

            public void setSpeakername(String speakername) {
                this.speakername = speakername;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public Object getSpeakerphone() {
                return speakerphone;
            }

            public void setSpeakerphone(Object speakerphone) {
                this.speakerphone = speakerphone;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getSpeakerimage() {
                return speakerimage;
            }

            public void setSpeakerimage(Object speakerimage) {
                this.speakerimage = speakerimage;
            }
        }
    }
}
