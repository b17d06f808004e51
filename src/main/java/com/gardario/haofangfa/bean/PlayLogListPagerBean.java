/*
 * Holds one page of chapter play records on top of BaseBean: a wrapper with the page number, page
 * size, total count and total pages, plus the records on that page. Each record and its nested
 * chapter follow those in PlayLogListBean but add more per-chapter fields (study day, speaker,
 * play counts, online flag), and the course ids are typed Object instead of int. Data goes in
 * through setters and comes out through getters. There is no logic and no check between the paging
 * numbers, and none of the classes implement Serializable.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PlayLogListPagerBean extends BaseBean {

    /**
     * This is a single wrapper, not a list, even though its name matches the list field in
     * PlayLogListBean. It starts null.
     */
    private ChapterPlayRecordListBean chapterPlayRecordList;

    public ChapterPlayRecordListBean getChapterPlayRecordList() {
        return chapterPlayRecordList;
    }

    public void setChapterPlayRecordList(ChapterPlayRecordListBean chapterPlayRecordList) {
        this.chapterPlayRecordList = chapterPlayRecordList;
    }

    /**
     * It shares its simple name with PlayLogListBean.ChapterPlayRecordListBean but is a different
     * type. Code that imports both must qualify them, and one cannot be assigned to the other.
     */
    public static class ChapterPlayRecordListBean {

        /**
         * The four paging numbers are stored as given and never recomputed. If code needs the page
         * count from the others, it must work it out itself: for example, 45 records at 20 per
         * page gives ceil(45 / 20) = 3 pages. totalPage is not checked against that result.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Holds the records of the current page only, and nothing ensures its size is at most
         * pageSize. It starts null.
         */
        private List<ListBean> list;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself, so changes to it change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private ChapterBean chapter;
            /**
             * chapterid and id are ints, so unset values read 0. playtime is a String and is not
             * parsed here.
             */
            private int chapterid;
            /**
             * courseid is Object here, unlike the int in PlayLogListBean, so it may be null and
             * callers must check its runtime type before casting.
             */
            private Object courseid;
            private int id;
            private String playtime;
            private int userid;

            /**
             * Returns null when no chapter was set, so read its fields only after a null check.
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

            public Object getCourseid() {
                return courseid;
            }

            public void setCourseid(Object courseid) {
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
             * Adds study-day strings, speaker name and image, and the counters time, onlineFlag,
             * playPlan and playTotal to the chapter fields of PlayLogListBean.ChapterBean. It is a
             * separate class with no common parent, so code that handles both must copy field by
             * field.
             */
            public static class ChapterBean {

                /**
                 * lastStudyDayDate and lastStudyDayTimeMinute are separate Strings. Nothing here
                 * parses or joins them, so any date logic must do that itself.
                 */
                private String lastStudyDayDate;
                private String lastStudyDayTimeMinute;
                /**
                 * speakerImage and speakerName sit on the chapter itself rather than in a nested
                 * speaker object as in PlayChapterPageListBean.
                 */
                private String speakerImage;
                /**
                 * time, onlineFlag, playPlan and playTotal are raw ints with no range checks.
                 * Unset values read 0, which cannot be told apart from a real 0.
                 */
                private int time;
                private int onlineFlag;
                private int playPlan;
                private String speakerName;
                private int playTotal;
                private String chapterdesc;
                private String chapterduration;
                private String chaptername;
                private String chapternumber;
                /**
                 * The prices and chapter number are Strings, so they must be parsed before they
                 * are compared or summed.
                 */
                private String chapterorignalprice;
                private String chapterprice;
                private int chaptersalenumber;
                private int chapterstatus;
                private String chaptersubtitle;
                private int chaptertype;
                /**
                 * courseid is Object here too, and it is independent of the record's courseid
                 * because the two are set separately.
                 */
                private Object courseid;
                private int id;
                private String imgpath;
                private int ordernum;
                private String videopath;
                /**
                 * These fields are typed Object, so their runtime type is whatever was set; check
                 * it before casting to avoid a ClassCastException.
                 */
                private Object wfCourseInfoEntity;
                private Object wfSpeakerEntity;

                public String getLastStudyDayDate() {
                    return lastStudyDayDate;
                }

                public void setLastStudyDayDate(String lastStudyDayDate) {
                    this.lastStudyDayDate = lastStudyDayDate;
                }

                public String getLastStudyDayTimeMinute() {
                    return lastStudyDayTimeMinute;
                }

                public void setLastStudyDayTimeMinute(String lastStudyDayTimeMinute) {
                    this.lastStudyDayTimeMinute = lastStudyDayTimeMinute;
                }

                public String getSpeakerImage() {
                    return speakerImage;
                }

                public void setSpeakerImage(String speakerImage) {
                    this.speakerImage = speakerImage;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }

                public int getOnlineFlag() {
                    return onlineFlag;
                }

                public void setOnlineFlag(int onlineFlag) {
                    this.onlineFlag = onlineFlag;
                }

                public int getPlayPlan() {
                    return playPlan;
                }

                public void setPlayPlan(int playPlan) {
                    this.playPlan = playPlan;
                }

                public String getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(String speakerName) {
                    this.speakerName = speakerName;
                }

                public int getPlayTotal() {
                    return playTotal;
                }

                public void setPlayTotal(int playTotal) {
                    this.playTotal = playTotal;
                }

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

                public Object getCourseid() {
                    return courseid;
                }

                public void setCourseid(Object courseid) {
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
}
