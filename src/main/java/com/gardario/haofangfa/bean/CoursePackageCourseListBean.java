/*
 * Holds a course-package listing as three levels of nested static classes with plain getters and
 * setters and no logic of its own. The top level keeps a list of CourseListBean entries, each
 * entry keeps a list of CardCourseRelationListBean links, each link holds one
 * CourseInfoEntityBean, and that holds one SpeakerEntityBean. A reader walks down through the
 * getters and must null-check each level, because every list and nested object starts as null.
 * Many fields are typed Object, so the caller decides how to cast whatever value was stored in
 * them.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds only the course list to whatever BaseBean already carries.
 */
public class CoursePackageCourseListBean extends BaseBean {

    /**
     * Stays null until setCourseList is called, so callers must check for null before they
     * iterate.
     */
    private List<CourseListBean> courseList;

    /**
     * Returns the stored list reference itself, so adding or removing items through the result
     * changes this bean's contents.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Keeps the caller's list reference as given, including null; later changes to that list show
     * through this bean.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * One entry in the package's course list; the card fields describe the entry and
     * cardCourseRelationList links it to its courses.
     */
    public static class CourseListBean {
        /**
         * All twelve card fields are declared as Object, so any value type can be stored in them;
         * a reader must check the runtime type before casting, and each field is null until set.
         */
        private Object carddesc;
        private Object carddetail;
        private Object cardimg;
        private Object cardname;
        private Object cardnum;
        private Object cardorignalprice;
        private Object cardprice;
        private Object cardsalenumber;
        private Object cardstatus;
        private Object cardtype;
        private Object createtime;
        private Object id;
        /**
         * Null until set; each element pairs identifiers with a full CourseInfoEntityBean.
         */
        private List<CardCourseRelationListBean> cardCourseRelationList;

        public Object getCarddesc() {
            return carddesc;
        }

        public void setCarddesc(Object carddesc) {
            this.carddesc = carddesc;
        }

        public Object getCarddetail() {
            return carddetail;
        }

        public void setCarddetail(Object carddetail) {
            this.carddetail = carddetail;
        }

        public Object getCardimg() {
            return cardimg;
        }

        public void setCardimg(Object cardimg) {
            this.cardimg = cardimg;
        }

        public Object getCardname() {
            return cardname;
        }

        public void setCardname(Object cardname) {
            this.cardname = cardname;
        }

        public Object getCardnum() {
            return cardnum;
        }

        public void setCardnum(Object cardnum) {
            this.cardnum = cardnum;
        }

        public Object getCardorignalprice() {
            return cardorignalprice;
        }

        public void setCardorignalprice(Object cardorignalprice) {
            this.cardorignalprice = cardorignalprice;
        }

        public Object getCardprice() {
            return cardprice;
        }

        public void setCardprice(Object cardprice) {
            this.cardprice = cardprice;
        }

        public Object getCardsalenumber() {
            return cardsalenumber;
        }

        public void setCardsalenumber(Object cardsalenumber) {
            this.cardsalenumber = cardsalenumber;
        }

        public Object getCardstatus() {
            return cardstatus;
        }

        public void setCardstatus(Object cardstatus) {
            this.cardstatus = cardstatus;
        }

        public Object getCardtype() {
            return cardtype;
        }

        public void setCardtype(Object cardtype) {
            this.cardtype = cardtype;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Returns the live list, not a copy, so edits made through the result change this entry.
         */
        public List<CardCourseRelationListBean> getCardCourseRelationList() {
            return cardCourseRelationList;
        }

        public void setCardCourseRelationList(List<CardCourseRelationListBean> cardCourseRelationList) {
            this.cardCourseRelationList = cardCourseRelationList;
        }

        /**
         * Link record between one card and one course. It holds two Object identifiers and the
         * course details, and also has its own id.
         */
        public static class CardCourseRelationListBean {

            private Object cardid;
            /**
             * The only typed member of the link; it is null until set, so
             * getCourseInfoEntity().getCoursename() throws NullPointerException on a link that has
             * no course.
             */
            private CourseInfoEntityBean courseInfoEntity;
            private Object courseid;
            private Object id;

            public Object getCardid() {
                return cardid;
            }

            public void setCardid(Object cardid) {
                this.cardid = cardid;
            }

            public CourseInfoEntityBean getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
            }

            public Object getCourseid() {
                return courseid;
            }

            public void setCourseid(Object courseid) {
                this.courseid = courseid;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            /**
             * Course details. Unlike the outer classes, it mixes typed fields (int, String) with
             * Object ones, so only the typed fields can be read without a cast.
             */
            public static class CourseInfoEntityBean {

                private Object activityprice;
                private Object allowRecharge;
                /**
                 * Primitive int, so a count that was never set reads as 0 and cannot be told apart
                 * from a real count of zero.
                 */
                private int chaptercount;
                private Object combinedprice;
                private Object courseChapter;
                private Object coursecategoryid;
                private Object coursecount;
                /**
                 * coursedesc, courseimgurl, coursename and createtime are typed String; they
                 * default to null rather than the empty string, so guard them before calling
                 * String methods.
                 */
                private String coursedesc;
                private Object coursedetails;
                private Object courseduration;
                private String courseimgurl;
                private String coursename;
                private Object coursesalenumber;
                private Object coursestatus;
                private Object coursetype;
                private String createtime;
                private Object goodsid;
                /**
                 * This id is a primitive int, while the link's id and courseid are Object;
                 * comparing them needs a conversion, and an unset id reads as 0.
                 */
                private int id;
                private Object logourl;
                private Object newflag;
                private Object ordernum;
                private Object orignalprice;
                /**
                 * Null until set; speaker details are reached only through this reference.
                 */
                private SpeakerEntityBean speakerEntity;
                private Object speakerid;
                /**
                 * Primitive int declared apart from the other fields, with its accessors right
                 * after it; it defaults to 0.
                 */
                private int time;
                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }

                /**
                 * Another int counter alongside chaptercount; it also defaults to 0 when unset.
                 */
                private int chapterupdatecount;
                public int getChapterupdatecount() {
                    return chapterupdatecount;
                }

                public void setChapterupdatecount(int chapterupdatecount) {
                    this.chapterupdatecount = chapterupdatecount;
                }

                public Object getActivityprice() {
                    return activityprice;
                }

                public void setActivityprice(Object activityprice) {
                    this.activityprice = activityprice;
                }

                public Object getAllowRecharge() {
                    return allowRecharge;
                }

                public void setAllowRecharge(Object allowRecharge) {
                    this.allowRecharge = allowRecharge;
                }

                public int getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(int chaptercount) {
                    this.chaptercount = chaptercount;
                }

                public Object getCombinedprice() {
                    return combinedprice;
                }

                public void setCombinedprice(Object combinedprice) {
                    this.combinedprice = combinedprice;
                }

                public Object getCourseChapter() {
                    return courseChapter;
                }

                public void setCourseChapter(Object courseChapter) {
                    this.courseChapter = courseChapter;
                }

                public Object getCoursecategoryid() {
                    return coursecategoryid;
                }

                public void setCoursecategoryid(Object coursecategoryid) {
                    this.coursecategoryid = coursecategoryid;
                }

                public Object getCoursecount() {
                    return coursecount;
                }

                public void setCoursecount(Object coursecount) {
                    this.coursecount = coursecount;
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

                public Object getCourseduration() {
                    return courseduration;
                }

                public void setCourseduration(Object courseduration) {
                    this.courseduration = courseduration;
                }

                public String getCourseimgurl() {
                    return courseimgurl;
                }

                public void setCourseimgurl(String courseimgurl) {
                    this.courseimgurl = courseimgurl;
                }

                public String getCoursename() {
                    return coursename;
                }

                public void setCoursename(String coursename) {
                    this.coursename = coursename;
                }

                public Object getCoursesalenumber() {
                    return coursesalenumber;
                }

                public void setCoursesalenumber(Object coursesalenumber) {
                    this.coursesalenumber = coursesalenumber;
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

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public Object getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(Object goodsid) {
                    this.goodsid = goodsid;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getLogourl() {
                    return logourl;
                }

                public void setLogourl(Object logourl) {
                    this.logourl = logourl;
                }

                public Object getNewflag() {
                    return newflag;
                }

                public void setNewflag(Object newflag) {
                    this.newflag = newflag;
                }

                public Object getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(Object ordernum) {
                    this.ordernum = ordernum;
                }

                public Object getOrignalprice() {
                    return orignalprice;
                }

                public void setOrignalprice(Object orignalprice) {
                    this.orignalprice = orignalprice;
                }

                /**
                 * Returns the stored reference, so changes made through it are visible to every
                 * holder of this course.
                 */
                public SpeakerEntityBean getSpeakerEntity() {
                    return speakerEntity;
                }

                public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
                    this.speakerEntity = speakerEntity;
                }

                public Object getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(Object speakerid) {
                    this.speakerid = speakerid;
                }

                /**
                 * Speaker details nested under a course; only id and speakername are typed, and
                 * the rest are Object.
                 */
                public static class SpeakerEntityBean {

                    private Object createtime;
                    /**
                     * Primitive int that defaults to 0, whereas the course's speakerid is an
                     * Object; match them with care.
                     */
                    private int id;
                    private Object speakerdesc;
                    private Object speakerimage;
                    /**
                     * The one String field here; it is null until set.
                     */
                    private String speakername;
                    private Object speakerphone;
                    private Object speakertitle;
                    private Object status;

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

                    public Object getSpeakerimage() {
                        return speakerimage;
                    }

                    public void setSpeakerimage(Object speakerimage) {
                        this.speakerimage = speakerimage;
                    }

                    public String getSpeakername() {
                        return speakername;
                    }

                    public void setSpeakername(String speakername) {
                        this.speakername = speakername;
                    }

                    public Object getSpeakerphone() {
                        return speakerphone;
                    }

                    public void setSpeakerphone(Object speakerphone) {
                        this.speakerphone = speakerphone;
                    }

                    public Object getSpeakertitle() {
                        return speakertitle;
                    }

                    public void setSpeakertitle(Object speakertitle) {
                        this.speakertitle = speakertitle;
                    }

                    public Object getStatus() {
                        return status;
                    }

                    public void setStatus(Object status) {
                        this.status = status;
                    }
                }
            }
        }
    }
}
