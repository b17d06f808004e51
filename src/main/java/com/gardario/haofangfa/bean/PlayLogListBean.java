/*
 * Holds a list of chapter play records on top of BaseBean. Each record carries its own ids, a play
 * time string and a nested ChapterBean with the chapter's fields; every class is a plain holder
 * with getters and setters and no logic. Unlike the entry classes in PlayChapterPageListBean, none
 * of the nested classes here implement Serializable, so their instances cannot go through Java
 * serialization or be used where Serializable is required.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PlayLogListBean extends BaseBean {


    /**
     * The same instance is stored and returned with no copy, and it starts null.
     */
    private List<ChapterPlayRecordListBean> chapterPlayRecordList;

    public List<ChapterPlayRecordListBean> getChapterPlayRecordList() {
        return chapterPlayRecordList;
    }

    public void setChapterPlayRecordList(List<ChapterPlayRecordListBean> chapterPlayRecordList) {
        this.chapterPlayRecordList = chapterPlayRecordList;
    }

    /**
     * A record names its chapter twice, by chapterid and through chapter.getId(). The two are set
     * separately and nothing here checks that they agree, so code should read from one source
     * consistently.
     */
    public static class ChapterPlayRecordListBean {

        private ChapterBean chapter;
        private int chapterid;
        /**
         * The ids are ints, so a record never given a value reads 0 rather than null, and 0 cannot
         * be told apart from an unset id.
         */
        private int courseid;
        private int id;
        /**
         * playtime is a String and is not parsed or validated here, so any ordering or date
         * arithmetic must parse it first.
         */
        private String playtime;
        private int userid;

        /**
         * Returns null when no chapter was set, so callers must check before reading its fields.
         */
        public ChapterBean getChapter() {
            return chapter;
        }

        public void setChapter(ChapterBean chapter) {
            this.chapter = chapter;
        }

        public int getChapterid() {
            return chapterid;
        }

        public void setChapterid(int chapterid) {
            this.chapterid = chapterid;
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

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * Holds a chapter snapshot inside a record. The price, number and duration fields are
         * Strings, not numbers, so callers must parse them before doing arithmetic.
         */
        public static class ChapterBean {

            private String chapterdesc;
            private String chapterduration;
            private String chaptername;
            private String chapternumber;
            private String chapterorignalprice;
            private String chapterprice;
            private int chaptersalenumber;
            /**
             * chapterstatus and chaptertype are raw ints, and no meanings for their values are
             * defined here.
             */
            private int chapterstatus;
            private String chaptersubtitle;
            private int chaptertype;
            /**
             * courseid appears both here and on the enclosing record, each with its own setter, so
             * the two can differ.
             */
            private int courseid;
            private int id;
            private String imgpath;
            private int ordernum;
            private String videopath;
            /**
             * wfCourseInfoEntity and wfSpeakerEntity are typed Object, so their runtime type is
             * whatever was set. Callers must check the type before casting, or a
             * ClassCastException follows.
             */
            private Object wfCourseInfoEntity;
            private Object wfSpeakerEntity;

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

            public String getChapternumber() {
                return chapternumber;
            }

            public void setChapternumber(String chapternumber) {
                this.chapternumber = chapternumber;
            }

            public String getChapterorignalprice() {
                return chapterorignalprice;
            }

            public void setChapterorignalprice(String chapterorignalprice) {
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
    }
}
