/*
 * Models a nested cart listing: a list of rows, where each row carries ids, a count, a text price
 * and a selection flag. Each row also carries optional nested records for a chapter, a course and
 * a card. Every type is a plain holder of private fields with a getter and setter that read or
 * write the field directly, with no checks, conversions or copies. Values reach callers only
 * through those setters and are returned exactly as stored. Fields declared as Object accept any
 * value, so code reading them must check the runtime type before casting. The String fields and
 * the int fields are typed precisely.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds a single list of rows to whatever BaseBean provides. No constructor is declared, so a fresh
 * instance starts with resultList null until setResultList is called.
 */
public class CartListBean extends BaseBean {
    /**
     * Defaults to null, not an empty list. Code that iterates it straight after construction, or
     * after a null was set, gets a NullPointerException rather than zero rows.
     */
    private List<ResultListBean> resultList;

    /**
     * Returns the very list that was stored, not a copy. A caller that adds, removes or reorders
     * rows through this reference changes what every later call sees.
     */
    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * Keeps the caller's reference as given, including null. Later changes the caller makes to
     * that list show up here, because no defensive copy is taken.
     */
    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One cart row. As a static nested class it can be created without a CartListBean instance. It
     * inherits identity-based equals and hashCode from Object, so removing a row from resultList
     * with List.remove(Object) matches only that exact instance, never another row with equal
     * field values. The chapter, course and card references are independent fields, and any of
     * them may be null.
     */
    public static class ResultListBean {
        /**
         * The only field in the row with an explicit initializer. Every other field relies on Java
         * defaults: 0 for int, null for references. The explicit false therefore changes nothing
         * at runtime, but it marks a new row as unselected by design.
         */
        private boolean isSelect=false;
        private CourseChapterEntityBean courseChapterEntity;
        private CourseInfoEntityBean courseInfoEntity;
        /**
         * Held as raw text. Nothing here parses it into a date or time, so sorting rows by this
         * field compares strings character by character.
         */
        private String createTime;
        /**
         * An int with no range check, so it reads 0 whenever no value was ever set. A caller
         * cannot tell an unset id from a real id of 0.
         */
        private int foreignid;
        private int id;
        /**
         * Stored as given, with no lower or upper bound, so 0 or a negative count is kept
         * unchanged. For example, setNumber(-1) followed by getNumber() returns -1.
         */
        private int number;
        /**
         * The price is a String, so a line total needs an explicit parse. With price "12.50" and
         * number 3, a caller would convert to a numeric type (BigDecimal keeps the cents exact)
         * and multiply to get 37.50. Concatenating the two fields instead would give text like
         * "12.503".
         */
        private String price;
        /**
         * A raw int. This class gives no meaning to any particular value and never reads it
         * itself.
         */
        private int saleflag;
        /**
         * Declared as Object, so it may hold a String, a number, a map or null. Readers must use
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object specification;
        /**
         * Plain int with default 0. Nothing in this row ties the value of type to which of the
         * three nested records is filled in.
         */
        private int type;
        private int userid;
        private VipCardEntityBean vipCardEntity;

        /**
         * With the isSelect/setSelect pair, JavaBeans introspection names the boolean property
         * "select", not "isSelect". The field name and the property name therefore differ, which
         * matters to any name-based mapping.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Writes only this row's flag. Selecting one row leaves every other row in resultList
         * untouched, since each instance owns its own field.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Returns the nested chapter by reference, or null when none was set. Edits made through
         * the returned object change this row.
         */
        public CourseChapterEntityBean getCourseChapterEntity() {
            return courseChapterEntity;
        }

        public void setCourseChapterEntity(CourseChapterEntityBean courseChapterEntity) {
            this.courseChapterEntity = courseChapterEntity;
        }

        public CourseInfoEntityBean getCourseInfoEntity() {
            return courseInfoEntity;
        }

        public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
            this.courseInfoEntity = courseInfoEntity;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getForeignid() {
            return foreignid;
        }

        public void setForeignid(int foreignid) {
            this.foreignid = foreignid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Returns the exact text stored, with no formatting or rounding.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSaleflag() {
            return saleflag;
        }

        public void setSaleflag(int saleflag) {
            this.saleflag = saleflag;
        }

        public Object getSpecification() {
            return specification;
        }

        public void setSpecification(Object specification) {
            this.specification = specification;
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

        public VipCardEntityBean getVipCardEntity() {
            return vipCardEntity;
        }

        public void setVipCardEntity(VipCardEntityBean vipCardEntity) {
            this.vipCardEntity = vipCardEntity;
        }

        /**
         * Chapter details for a row. They are reached through
         * ResultListBean.getCourseChapterEntity and nest their own course and speaker records.
         * Most fields are typed Object. Only the name, price, subtitle and image path are String,
         * and only the sale count and id are int.
         */
        public static class CourseChapterEntityBean {
            /**
             * Like the other Object fields below, this one holds whatever was assigned, so a
             * reader cannot rely on it being text without an instanceof check.
             */
            private Object chapterdesc;
            private Object chapterduration;
            private String chaptername;
            private Object chapternumber;
            /**
             * The original price is an Object while chapterprice is a String. Comparing the two
             * needs a type check on this one and a parse of the other.
             */
            private Object chapterorignalprice;
            /**
             * Kept as text, the same as the row-level price. Any numeric comparison needs an
             * explicit conversion first.
             */
            private String chapterprice;
            /**
             * An int that defaults to 0 when unset. It is never incremented or validated here.
             */
            private int chaptersalenumber;
            private Object chapterstatus;
            private String chaptersubtitle;
            private Object chaptertype;
            private Object courseid;
            /**
             * This id belongs to the chapter itself. It is a separate field from the enclosing
             * row's id and from the nested course's id, and nothing keeps the three in step.
             */
            private int id;
            private String imgpath;
            private Object ordernum;
            private Object videopath;
            /**
             * Course record nested inside the chapter. It is a different class from the row-level
             * CourseInfoEntityBean, so an instance of one cannot be assigned to a field of the
             * other.
             */
            private WfCourseInfoEntityBean wfCourseInfoEntity;
            /**
             * Speaker record for the chapter. Unlike SpeakerEntityBean, it types speakerdesc and
             * speakerimage as String.
             */
            private WfSpeakerEntityBean wfSpeakerEntity;

            public Object getChapterdesc() {
                return chapterdesc;
            }

            public void setChapterdesc(Object chapterdesc) {
                this.chapterdesc = chapterdesc;
            }

            public Object getChapterduration() {
                return chapterduration;
            }

            public void setChapterduration(Object chapterduration) {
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

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
            }

            public Object getVideopath() {
                return videopath;
            }

            public void setVideopath(Object videopath) {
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
             * Course data nested under a chapter. Every field is Object except id, which is int,
             * and speakerEntity, which is typed. Code that shows the course name from here must
             * convert it from Object, while CourseInfoEntityBean already offers a String.
             */
            public static class WfCourseInfoEntityBean {
                private Object activityprice;
                private Object allowRecharge;
                private Object chaptercount;
                private Object combinedprice;
                private Object courseChapter;
                private Object coursecategoryid;
                private Object coursecount;
                private Object coursedesc;
                private Object coursedetails;
                private Object courseduration;
                private Object courseimgurl;
                /**
                 * Typed Object here, so a String cast only succeeds when the stored value really
                 * is a String.
                 */
                private Object coursename;
                private Object coursesalenumber;
                private Object coursestatus;
                private Object coursetype;
                private Object createtime;
                private Object goodsid;
                /**
                 * The only primitive field in this class, so it reads 0 when unset, while every
                 * Object field reads null.
                 */
                private int id;
                private Object logourl;
                private Object newflag;
                private Object ordernum;
                private Object orignalprice;
                /**
                 * This class's own nested speaker type. It shares its field layout with
                 * SpeakerEntityBeanX and SpeakerEntityBeanXX, but the three are unrelated classes.
                 */
                private SpeakerEntityBean speakerEntity;
                /**
                 * Stored independently of speakerEntity. Setting one never updates the other, so
                 * the two can disagree.
                 */
                private Object speakerid;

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

                public Object getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(Object chaptercount) {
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

                public Object getCoursedesc() {
                    return coursedesc;
                }

                public void setCoursedesc(Object coursedesc) {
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

                public Object getCourseimgurl() {
                    return courseimgurl;
                }

                public void setCourseimgurl(Object courseimgurl) {
                    this.courseimgurl = courseimgurl;
                }

                public Object getCoursename() {
                    return coursename;
                }

                public void setCoursename(Object coursename) {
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

                public Object getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(Object createtime) {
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
                 * Speaker inside the chapter's course. speakername is the only String field and id
                 * the only int; everything else is Object.
                 */
                public static class SpeakerEntityBean {
                    private Object createtime;
                    private int id;
                    private Object speakerdesc;
                    private Object speakerimage;
                    /**
                     * The one field here a caller can read as text without a cast.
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

            /**
             * Speaker attached directly to a chapter. It differs from SpeakerEntityBean in typing
             * speakerdesc and speakerimage as String. Code written for one speaker class cannot be
             * reused on the other without changes.
             */
            public static class WfSpeakerEntityBean {
                private Object createtime;
                private int id;
                /**
                 * A String here but an Object in the other speaker classes. A shared helper would
                 * need to accept Object and check the type.
                 */
                private String speakerdesc;
                /**
                 * Kept as text with no validation. An empty or malformed value is returned exactly
                 * as stored.
                 */
                private String speakerimage;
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

                public String getSpeakerdesc() {
                    return speakerdesc;
                }

                public void setSpeakerdesc(String speakerdesc) {
                    this.speakerdesc = speakerdesc;
                }

                public String getSpeakerimage() {
                    return speakerimage;
                }

                public void setSpeakerimage(String speakerimage) {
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

        /**
         * Course data attached directly to a row. Compared with WfCourseInfoEntityBean, it types
         * activityprice, coursedesc, courseimgurl and coursename as String and coursesalenumber as
         * int, so these can be read without casts.
         */
        public static class CourseInfoEntityBean {
            /**
             * The activity price is text, while orignalprice below is an Object. Working out a
             * discount means parsing both, each according to its own type.
             */
            private String activityprice;
            private Object allowRecharge;
            private Object chaptercount;
            private Object combinedprice;
            private Object courseChapter;
            private Object coursecategoryid;
            private Object coursecount;
            private String coursedesc;
            private Object coursedetails;
            private Object courseduration;
            private String courseimgurl;
            private String coursename;
            /**
             * An int that defaults to 0. The same field is an Object in the other two course
             * classes.
             */
            private int coursesalenumber;
            private Object coursestatus;
            private Object coursetype;
            private Object createtime;
            private Object goodsid;
            /**
             * Course id as a primitive int. It is unrelated, by any code here, to the row's
             * foreignid.
             */
            private int id;
            private Object logourl;
            private Object newflag;
            private Object ordernum;
            private Object orignalprice;
            /**
             * Uses the X-suffixed speaker class, which has the same fields as SpeakerEntityBean
             * but is a distinct type.
             */
            private SpeakerEntityBeanX speakerEntity;
            private Object speakerid;

            public String getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(String activityprice) {
                this.activityprice = activityprice;
            }

            public Object getAllowRecharge() {
                return allowRecharge;
            }

            public void setAllowRecharge(Object allowRecharge) {
                this.allowRecharge = allowRecharge;
            }

            public Object getChaptercount() {
                return chaptercount;
            }

            public void setChaptercount(Object chaptercount) {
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

            public int getCoursesalenumber() {
                return coursesalenumber;
            }

            public void setCoursesalenumber(int coursesalenumber) {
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

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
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
             * Returns the stored speaker by reference, or null when unset.
             */
            public SpeakerEntityBeanX getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(SpeakerEntityBeanX speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

            public Object getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(Object speakerid) {
                this.speakerid = speakerid;
            }

            /**
             * Speaker for the row-level course. The fields and types match SpeakerEntityBean one
             * for one: speakername as String, id as int, the rest as Object.
             */
            public static class SpeakerEntityBeanX {
                private Object createtime;
                private int id;
                private Object speakerdesc;
                private Object speakerimage;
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

        /**
         * Card details for a row, together with a list of the courses the card relates to. The
         * price is text and the sale count an int. cardorignalprice is an Object, so the two price
         * fields need different handling.
         */
        public static class VipCardEntityBean {
            /**
             * Defaults to null, as resultList does. Iterating it on a card that never received a
             * list throws rather than yielding nothing.
             */
            private List<CardCourseRelationListBean> cardCourseRelationList;
            private String carddesc;
            private Object carddetail;
            private String cardimg;
            private String cardname;
            private Object cardnum;
            private Object cardorignalprice;
            /**
             * Stored as a String. For example, a value of "99" must be parsed before it can be
             * added to another price.
             */
            private String cardprice;
            /**
             * Plain int with default 0. It is not changed by any code here.
             */
            private int cardsalenumber;
            private Object cardstatus;
            private Object cardtype;
            private Object createtime;
            private int id;

            public String getCarddesc() {
                return carddesc;
            }

            public void setCarddesc(String carddesc) {
                this.carddesc = carddesc;
            }

            public Object getCarddetail() {
                return carddetail;
            }

            public void setCarddetail(Object carddetail) {
                this.carddetail = carddetail;
            }

            public String getCardimg() {
                return cardimg;
            }

            public void setCardimg(String cardimg) {
                this.cardimg = cardimg;
            }

            public String getCardname() {
                return cardname;
            }

            public void setCardname(String cardname) {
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

            public String getCardprice() {
                return cardprice;
            }

            public void setCardprice(String cardprice) {
                this.cardprice = cardprice;
            }

            public int getCardsalenumber() {
                return cardsalenumber;
            }

            public void setCardsalenumber(int cardsalenumber) {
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Hands back the stored list itself, so edits through the returned reference alter
             * this card.
             */
            public List<CardCourseRelationListBean> getCardCourseRelationList() {
                return cardCourseRelationList;
            }

            /**
             * Stores the caller's list reference without copying, and accepts null.
             */
            public void setCardCourseRelationList(List<CardCourseRelationListBean> cardCourseRelationList) {
                this.cardCourseRelationList = cardCourseRelationList;
            }

            /**
             * One link between a card and a course. It holds both ids as ints and an optional
             * nested course record.
             */
            public static class CardCourseRelationListBean {
                /**
                 * Not checked against the enclosing card's id. A card with id 7 can hold a
                 * relation whose cardid is 3, and both values are returned as stored.
                 */
                private int cardid;
                private CourseInfoEntityBeanX courseInfoEntity;
                /**
                 * Kept separately from courseInfoEntity.getId(). The setters never compare or sync
                 * the two, so the values may differ or one may be 0 while the other is set.
                 */
                private int courseid;
                private int id;

                public int getCardid() {
                    return cardid;
                }

                public void setCardid(int cardid) {
                    this.cardid = cardid;
                }

                public CourseInfoEntityBeanX getCourseInfoEntity() {
                    return courseInfoEntity;
                }

                public void setCourseInfoEntity(CourseInfoEntityBeanX courseInfoEntity) {
                    this.courseInfoEntity = courseInfoEntity;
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

                /**
                 * Course data reached through a card relation. coursename is a String and id an
                 * int; every other field except the speaker reference is Object. This class also
                 * types speakerid as String, where the other two course classes use Object.
                 */
                public static class CourseInfoEntityBeanX {
                    private Object activityprice;
                    private Object allowRecharge;
                    private Object chaptercount;
                    private Object combinedprice;
                    private Object courseChapter;
                    private Object coursecategoryid;
                    private Object coursecount;
                    private Object coursedesc;
                    private Object coursedetails;
                    private Object courseduration;
                    private Object courseimgurl;
                    /**
                     * The one course-level text field that needs no cast in this class.
                     */
                    private String coursename;
                    private Object coursesalenumber;
                    private Object coursestatus;
                    private Object coursetype;
                    private Object createtime;
                    private Object goodsid;
                    private int id;
                    private Object logourl;
                    private Object newflag;
                    private Object ordernum;
                    private Object orignalprice;
                    private SpeakerEntityBeanXX speakerEntity;
                    /**
                     * Text here but Object in the other course classes. Code that compares speaker
                     * ids across a chapter's course and a card's course must account for both
                     * types.
                     */
                    private String speakerid;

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

                    public Object getChaptercount() {
                        return chaptercount;
                    }

                    public void setChaptercount(Object chaptercount) {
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

                    public Object getCoursedesc() {
                        return coursedesc;
                    }

                    public void setCoursedesc(Object coursedesc) {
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

                    public Object getCourseimgurl() {
                        return courseimgurl;
                    }

                    public void setCourseimgurl(Object courseimgurl) {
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

                    public Object getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(Object createtime) {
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

                    public SpeakerEntityBeanXX getSpeakerEntity() {
                        return speakerEntity;
                    }

                    public void setSpeakerEntity(SpeakerEntityBeanXX speakerEntity) {
                        this.speakerEntity = speakerEntity;
                    }

                    public String getSpeakerid() {
                        return speakerid;
                    }

                    public void setSpeakerid(String speakerid) {
                        this.speakerid = speakerid;
                    }

                    /**
                     * Speaker for a card-related course. It is the third class with this exact
                     * field set, and it cannot be assigned to or from SpeakerEntityBean or
                     * SpeakerEntityBeanX.
                     */
                    public static class SpeakerEntityBeanXX {
                        private Object createtime;
                        private int id;
                        private Object speakerdesc;
                        private Object speakerimage;
                        /**
                         * The only String field in this class. Readers get null when it was never
                         * set.
                         */
                        private String speakername;
                        private Object speakerphone;
                        private Object speakertitle;
                        /**
                         * Held as an Object with no fixed value set, so any interpretation of it
                         * lies with the caller.
                         */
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
}
