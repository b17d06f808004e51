/*
 * Holds a list of result entries, and each entry can point to a course chapter, a course and a
 * card record, which in turn nest further course and speaker records. Every type is a plain
 * mutable holder: each setter stores the value it is given and each getter returns it unchanged,
 * with no checks and no derived values. Many fields are typed Object, so they accept any value and
 * readers must test the runtime type before casting. Two nested types share the simple name
 * WfSpeakerEntityBean, and Java's scoping rules decide which one each field uses, so moving or
 * renaming a nested type can quietly change the shape of a field.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds only the result list to whatever BaseBean carries; no member in this class reads or writes
 * inherited state.
 */
public class CollectionBean extends BaseBean {

    /**
     * Null until setResultList is called. The setter keeps the caller's list reference rather than
     * a copy, so later edits to that list show through getResultList, and edits made through the
     * returned list reach the caller's list.
     */
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One result entry, declared static so it can be created without a CollectionBean instance. It
     * holds three optional entity references: chapter, course and card. Nothing here ties type or
     * foreignid to which of them is set, so each of the three getters may return null and callers
     * must check each one before reading through it.
     */
    public static class ResultListBean {

        private CourseChapterEntityBean courseChapterEntity;
        private CourseInfoEntityBean courseInfoEntity;
        /**
         * Kept as a String, while the nested records keep createtime as Object; nothing here
         * parses it, so code that compares or sorts by time must parse it first.
         */
        private String createTime;
        /**
         * Like the other int fields here, this defaults to 0 when never set, so a stored 0 cannot
         * be told apart from a missing value.
         */
        private int foreignid;
        private int id;
        /**
         * Typed Object, so any value can be stored. getSpecification returns it unchecked, and a
         * reader must test its runtime type before casting or it risks a ClassCastException.
         */
        private Object specification;
        private int type;
        private int userid;
        private VipCardEntityBean vipCardEntity;
        /**
         * Starts false and changes only through setSelected. It is separate from the isSelected
         * flags on the chapter, course and card objects, so selecting an entry leaves the flags of
         * its nested objects as they were, and the reverse.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Under JavaBeans naming this isSelected/setSelected pair exposes a property called
         * selected, not isSelected, which matters to any tool that maps properties by name through
         * reflection.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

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
         * Chapter record. Most fields are Object; only chapterprice and videopath are String, and
         * id, chaptersalenumber and chaptertype are int, defaulting to 0. Its isSelected flag
         * works alone, like the entry-level one.
         */
        public static class CourseChapterEntityBean {

            private Object chapterdesc;
            private Object chapterduration;
            private Object chaptername;
            private Object chapternumber;
            private Object chapterorignalprice;
            /**
             * The price is held as text, so sorting or summing needs parsing first. Compared as
             * strings, "9.9" sorts after "10" because '9' is greater than '1', the opposite of
             * their numeric order.
             */
            private String chapterprice;
            private int chaptersalenumber;
            private Object chapterstatus;
            private Object chaptersubtitle;
            private int chaptertype;
            /**
             * Typed Object and not linked to wfCourseInfoEntity's id; nothing here checks that the
             * two agree or that either is set.
             */
            private Object courseid;
            private int id;
            private Object imgpath;
            private Object ordernum;
            private String videopath;
            private WfCourseInfoEntityBean wfCourseInfoEntity;
            /**
             * The simple name here resolves outward to ResultListBean's name-only
             * WfSpeakerEntityBean, because the fuller type with the same name is nested inside
             * WfCourseInfoEntityBean and is not in scope. Through this field only getSpeakername
             * is available.
             */
            private WfSpeakerEntityBean wfSpeakerEntity;
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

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

            public Object getChaptername() {
                return chaptername;
            }

            public void setChaptername(Object chaptername) {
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

            /**
             * The parameter is int while the field and getter are Object, so the value is boxed.
             * After setChapterorignalprice(5), getChapterorignalprice returns Integer 5, and
             * casting that result to String throws ClassCastException.
             */
            public void setChapterorignalprice(int chapterorignalprice) {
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

            public Object getChaptersubtitle() {
                return chaptersubtitle;
            }

            public void setChaptersubtitle(Object chaptersubtitle) {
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

            public Object getImgpath() {
                return imgpath;
            }

            public void setImgpath(Object imgpath) {
                this.imgpath = imgpath;
            }

            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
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

            /**
             * Stores the nested course record as given; it may be null, and nothing keeps its id
             * in step with courseid.
             */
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
             * Nested course record in which almost every field is Object. Only coursename is a
             * String and id an int, so each remaining value needs a type check before use. Its
             * speaker field uses the fuller speaker type declared inside it, not ResultListBean's
             * name-only one.
             */
            public static class WfCourseInfoEntityBean {

                private Object activityprice;
                private Object allowRecharge;
                private Object chaptercount;
                private Object combinedprice;
                private Object coursecategoryid;
                private Object coursecount;
                private Object coursedesc;
                private Object coursedetails;
                private Object courseduration;
                private Object courseimgurl;
                /**
                 * The only String field in this record; every other descriptive value is Object
                 * and may hold any type or be null.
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
                private Object speakerid;
                /**
                 * Within this class the simple name resolves to the member type declared just
                 * below, which carries id, contact fields and status. The same name used on
                 * CourseChapterEntityBean's field gives the name-only type.
                 */
                private WfSpeakerEntityBean wfSpeakerEntity;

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

                public Object getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(Object speakerid) {
                    this.speakerid = speakerid;
                }

                public WfSpeakerEntityBean getWfSpeakerEntity() {
                    return wfSpeakerEntity;
                }

                public void setWfSpeakerEntity(WfSpeakerEntityBean wfSpeakerEntity) {
                    this.wfSpeakerEntity = wfSpeakerEntity;
                }

                /**
                 * Full speaker record. It has the same fields as WfSpeakerEntityBeanX but is a
                 * separate type, so an instance of one cannot be assigned to a field of the other;
                 * moving data between them means copying field by field.
                 */
                public static class WfSpeakerEntityBean {

                    private Object createtime;
                    /**
                     * Defaults to 0 when never set, the only int in this record; every other field
                     * except speakername is Object.
                     */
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
        }

        /**
         * Name-only speaker type. In this file it is the type of CourseChapterEntityBean's
         * wfSpeakerEntity field, found through scope lookup, and it has the same shape as
         * SpeakerEntityBean but cannot be assigned to it.
         */
        public static class WfSpeakerEntityBean {

            private String speakername;

            public String getSpeakername() {
                return speakername;
            }

            public void setSpeakername(String speakername) {
                this.speakername = speakername;
            }
        }

        /**
         * Course record typed more concretely than WfCourseInfoEntityBean: activityprice,
         * coursedesc, courseimgurl and coursename are String, and chaptercount, coursesalenumber
         * and id are int. It holds two speaker references, one name-only and one full, and nothing
         * keeps their names consistent.
         */
        public static class CourseInfoEntityBean {

            /**
             * A String here but Object in WfCourseInfoEntityBean, so code that moves values
             * between the two course types must convert them.
             */
            private String activityprice;
            private Object allowRecharge;
            /**
             * An int that defaults to 0; it is stored as given and is not counted from any chapter
             * list.
             */
            private int chaptercount;
            private Object combinedprice;
            private Object coursecategoryid;
            private Object coursecount;
            private String coursedesc;
            private Object coursedetails;
            private Object courseduration;
            private String courseimgurl;
            private String coursename;
            private int coursesalenumber;
            private Object coursestatus;
            private Object coursetype;
            private Object createtime;
            private Object goodsid;
            private int id;
            private Object logourl;
            private Object newflag;
            private Object ordernum;
            private Object orignalprice;
            private Object speakerid;
            /**
             * Name-only speaker, separate from wfSpeakerEntity below; either may be null while the
             * other is set.
             */
            private SpeakerEntityBean speakerEntity;
            private WfSpeakerEntityBeanX wfSpeakerEntity;
            /**
             * Starts false and is set only through setSelected; it stays separate from the entry's
             * and the chapter's flags.
             */
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public SpeakerEntityBean getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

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

            public Object getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(Object speakerid) {
                this.speakerid = speakerid;
            }

            public WfSpeakerEntityBeanX getWfSpeakerEntity() {
                return wfSpeakerEntity;
            }

            public void setWfSpeakerEntity(WfSpeakerEntityBeanX wfSpeakerEntity) {
                this.wfSpeakerEntity = wfSpeakerEntity;
            }

            /**
             * Same single field as ResultListBean.WfSpeakerEntityBean but a distinct type, so
             * values cannot be assigned across the two.
             */
            public static class SpeakerEntityBean {

                private String speakername;

                public String getSpeakername() {
                    return speakername;
                }

                public void setSpeakername(String speakername) {
                    this.speakername = speakername;
                }
            }

            /**
             * The X suffix gives this full speaker record a name that does not clash within its
             * scope; its fields match WfSpeakerEntityBean nested in WfCourseInfoEntityBean.
             */
            public static class WfSpeakerEntityBeanX {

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
         * Card record. Its prices and sale count are int and default to 0, while its descriptive
         * fields are Object. It links to one course relation, not a list.
         */
        public static class VipCardEntityBean {

            private Object carddesc;
            private Object carddetail;
            private Object cardimg;
            private Object cardname;
            private Object cardnum;
            /**
             * Held as whole ints, unlike chapterprice's text, so any fractional amount cannot be
             * stored here; comparing the two price fields needs a conversion.
             */
            private int cardorignalprice;
            private int cardprice;
            private int cardsalenumber;
            private Object cardstatus;
            private Object cardtype;
            private Object createtime;
            private int id;
            /**
             * A single relation object, possibly null; the card-to-course link is not held as a
             * collection here.
             */
            private CardCourseRelationEntityBean cardCourseRelationEntity;
            private boolean isSelected;
            /**
             * chapterCount and teachers are filled only by their setters; no member computes them
             * from cardCourseRelationEntity, so they can disagree with it.
             */
            private int chapterCount;
            private String teachers;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public String getTeachers() {
                return teachers;
            }

            public void setTeachers(String teachers) {
                this.teachers = teachers;
            }

            public CardCourseRelationEntityBean getCardCourseRelationEntity() {
                return cardCourseRelationEntity;
            }

            public void setCardCourseRelationEntity(CardCourseRelationEntityBean cardCourseRelationEntity) {
                this.cardCourseRelationEntity = cardCourseRelationEntity;
            }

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

            public int getCardorignalprice() {
                return cardorignalprice;
            }

            public void setCardorignalprice(int cardorignalprice) {
                this.cardorignalprice = cardorignalprice;
            }

            public int getCardprice() {
                return cardprice;
            }

            public void setCardprice(int cardprice) {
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
             * Link record between a card and a course. Both ids are Object, and courseInfoEntity
             * is Object rather than CourseInfoEntityBean, so reading course fields through it
             * needs a runtime check and a cast.
             */
            public static class CardCourseRelationEntityBean {

                private Object cardid;
                /**
                 * Typed Object, so typed accessors such as getCoursename are not reachable without
                 * a cast.
                 */
                private Object courseInfoEntity;
                private Object courseid;
                private int id;

                public Object getCardid() {
                    return cardid;
                }

                public void setCardid(Object cardid) {
                    this.cardid = cardid;
                }

                public Object getCourseInfoEntity() {
                    return courseInfoEntity;
                }

                public void setCourseInfoEntity(Object courseInfoEntity) {
                    this.courseInfoEntity = courseInfoEntity;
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
            }
        }
    }
}
