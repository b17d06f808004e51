/*
 * Holds the result of a search as plain mutable data: one SearchBeanType flag plus three
 * independent lists, of chapter items, VIP card items and course items. Each item class carries
 * the same position and logoUrl pair besides its own record fields. Nested classes model deeper
 * records: a course's speaker, a card's course relations, and each relation's course and speaker.
 * No method computes anything: each getter returns the stored value or reference and each setter
 * overwrites it with no check, so fields never set read as null, or 0 for ints, and no call order
 * is required.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

//搜索界面，获得搜索数据封装实体BEAN
public class SearchClassBean extends BaseBean {

    //搜索界面响应BEAN，标志，
    public static class SearchBeanType {
        /**
         * The flag stays 0 until setType is called, so a reader cannot tell an unset flag from an
         * explicit 0; the class gives no meaning to any particular value.
         */
        private int type;

        public int getType() {
            return type;
        }

        /**
         * Overwrites the flag with any int, with no range check.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Null until setSearchBeanType is called, so getSearchBeanType can return null; the setter
     * keeps the reference passed in, so later changes to that object show through this bean.
     */
    private SearchBeanType searchBeanType;

    public SearchBeanType getSearchBeanType() {
        return searchBeanType;
    }

    /**
     * Replaces the whole flag object; passing null makes getSearchBeanType return null again.
     */
    public void setSearchBeanType(SearchBeanType searchBeanType) {
        this.searchBeanType = searchBeanType;
    }

    /**
     * The three result lists are independent: setting one leaves the others as they were, and each
     * stays null until its own setter runs, so a reader has to handle null as well as an empty
     * list.
     */
    private List<ChapterInfolistBean> courseChapterlist;
    private List<VipCardlistBean> vipCardlist;
    private List<CourseInfolistBean> courseInfolist;

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this bean's content too.
     */
    public List<ChapterInfolistBean> getCourseChapterlist() {
        return courseChapterlist;
    }

    /**
     * Stores the given reference without copying or checking it; passing null clears the chapter
     * results.
     */
    public void setCourseChapterlist(List<ChapterInfolistBean> courseChapterlist) {
        this.courseChapterlist = courseChapterlist;
    }

    /**
     * The card list returned is the bean's own, with the same sharing as the chapter list.
     */
    public List<VipCardlistBean> getVipCardlist() {
        return vipCardlist;
    }

    /**
     * Keeps the caller's list reference, so a caller that later changes that list also changes
     * what this bean returns.
     */
    public void setVipCardlist(List<VipCardlistBean> vipCardlist) {
        this.vipCardlist = vipCardlist;
    }

    public List<CourseInfolistBean> getCourseInfolist() {
        return courseInfolist;
    }

    /**
     * Accepts null or an empty list alike; readers see exactly what was passed.
     */
    public void setCourseInfolist(List<CourseInfolistBean> courseInfolist) {
        this.courseInfolist = courseInfolist;
    }

    /**
     * One chapter result. Its record fields have no access modifier, so code in the same package
     * can read and write them directly, bypassing these accessors; both routes see the same stored
     * value.
     */
    public static class ChapterInfolistBean {
        /**
         * position and logoUrl appear in all three item classes with the same shape, but each
         * class declares its own copy, so a change to one class does not carry over to the others;
         * position is 0 and logoUrl null until set.
         */
        private int position;

        private String logoUrl;

        public int getPosition() {
            return position;
        }

        /**
         * Any int is stored as given, including negatives; nothing here checks it against the size
         * of a list.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        /**
         * Text fields here are null until set, while the int fields chaptersalenumber, chaptertype
         * and id read 0 until set, so 0 cannot be told apart from a missing value.
         */
        String chapterdesc;
        String chapterduration;
        String chaptername;
        String chapternumber;
        /**
         * Both prices are kept as text, so any comparison or arithmetic on them needs parsing by
         * the caller; the bean does not check their format.
         */
        String chapterorignalprice;
        String chapterprice;
        int chaptersalenumber;
        String chapterstatus;
        int chaptertype;
        /**
         * courseid is text while id is an int; they are separate fields and nothing here links
         * them.
         */
        String courseid;
        int id;
        String imgpath;


        //副标题
        String chaptersubtitle;
        /**
         * label and ordernum are text. Natural String order on ordernum compares characters, not
         * numbers, so "10" sorts before "9".
         */
        String label;
        String ordernum;

        String videopath;
        /**
         * The nested records use the WF classes declared below, unlike CourseInfolistBean, which
         * uses its own SpeakerEntityBean; both stay null until set.
         */
        WFCourseInfoEntity wfCourseInfoEntity;
        WFSpeakerEntity wfSpeakerEntity;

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

        /**
         * Returns 0 both for an unset count and for a real count of zero.
         */
        public int getChaptersalenumber() {
            return chaptersalenumber;
        }

        public void setChaptersalenumber(int chaptersalenumber) {
            this.chaptersalenumber = chaptersalenumber;
        }

        public String getChapterstatus() {
            return chapterstatus;
        }

        public void setChapterstatus(String chapterstatus) {
            this.chapterstatus = chapterstatus;
        }

        public String getChaptersubtitle() {
            return chaptersubtitle;
        }

        public void setChaptersubtitle(String chaptersubtitle) {
            this.chaptersubtitle = chaptersubtitle;
        }

        /**
         * chaptertype is stored with no range check, and the class attaches no meaning to its
         * values.
         */
        public int getChaptertype() {
            return chaptertype;
        }

        public void setChaptertype(int chaptertype) {
            this.chaptertype = chaptertype;
        }

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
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

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getOrdernum() {
            return ordernum;
        }

        /**
         * Stores ordernum as text, so the character-order rule noted on the field applies to
         * anything sorted by it.
         */
        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }

        /**
         * Returns the nested course record by reference; changes made through it change this
         * chapter's data.
         */
        public WFCourseInfoEntity getWfCourseInfoEntity() {
            return wfCourseInfoEntity;
        }

        public void setWfCourseInfoEntity(WFCourseInfoEntity wfCourseInfoEntity) {
            this.wfCourseInfoEntity = wfCourseInfoEntity;
        }

        public WFSpeakerEntity getWfSpeakerEntity() {
            return wfSpeakerEntity;
        }

        /**
         * Replaces the nested speaker reference; null is accepted and read back as null.
         */
        public void setWfSpeakerEntity(WFSpeakerEntity wfSpeakerEntity) {
            this.wfSpeakerEntity = wfSpeakerEntity;
        }
    }


    /**
     * One course result. Many fields are typed Object, so their getters give no compile-time type
     * and callers must check or cast what is stored; the int fields read 0 until set.
     */
    public static class CourseInfolistBean {
        private int position;

        /**
         * logoUrl (String) and logourl (Object, below) are two separate fields whose getters,
         * getLogoUrl and getLogourl, differ only in letter case; setting one never changes the
         * other.
         */
        private String logoUrl;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        /**
         * activityprice and orignalprice are text while combinedprice is Object, so the price
         * fields of one course do not share a type.
         */
        private String activityprice;
        private Object allowRecharge;
        /**
         * chaptercount is an int here but Object in CourseInfoEntityBean and String in
         * WFCourseInfoEntity, so values moved between these classes need conversion.
         */
        private int chaptercount;
        private Object combinedprice;
        private Object courseChapter;
        private Object coursecategoryid;
        private Object coursecount;
        private String coursedesc;
        private Object coursedetails;
        private Object courseduration;
        private String courseimgurl;
        private String coursename;
        private int coursesalenumber;
        private Object coursestatus;
        private int coursetype;
        private Object createtime;
        private Object goodsid;
        /**
         * id defaults to 0; speakerid below is a separate String, and nothing here checks that it
         * matches speakerEntity's id.
         */
        private int id;
        private Object logourl;
        private Object newflag;
        /**
         * ordernum is Object here but String in ChapterInfolistBean and WFCourseInfoEntity.
         */
        private Object ordernum;
        private String orignalprice;
        /**
         * Uses the SpeakerEntityBean nested in this class. It is a different type from the
         * same-named class nested under CourseInfoEntityBean, so one cannot be assigned to the
         * other.
         */
        private SpeakerEntityBean speakerEntity;
        private String speakerid;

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

        /**
         * Returns the stored Object as is; its runtime type is whatever the filling code put
         * there, or null.
         */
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

        public int getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(int coursetype) {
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

        /**
         * Reads the Object-typed logourl, not the String logoUrl declared at the top of this
         * class.
         */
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

        public String getOrignalprice() {
            return orignalprice;
        }

        public void setOrignalprice(String orignalprice) {
            this.orignalprice = orignalprice;
        }

        /**
         * Returns the nested speaker object itself, so setting fields on it changes this course's
         * speaker.
         */
        public SpeakerEntityBean getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public String getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(String speakerid) {
            this.speakerid = speakerid;
        }

        /**
         * Speaker record for a course result. Only speakername is a String and id an int; the
         * other fields are Object, so their getters return untyped values or null.
         */
        public static class SpeakerEntityBean {
            private Object createtime;
            /**
             * id reads 0 until set, so an unset speaker id looks like a real 0.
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

    /**
     * One VIP card result, holding its own position and logoUrl plus card fields and a list of
     * card-to-course relations.
     */
    public static class VipCardlistBean {
        private int position;

        private String logoUrl;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        private String carddesc;
        private Object carddetail;
        private String cardimg;


        /**
         * chapterCount and teachers sit apart from the other card fields but behave the same way:
         * chapterCount reads 0 and teachers null until set.
         */
        private int chapterCount;
        private String teachers;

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

        private String cardname;
        private Object cardnum;
        /**
         * Card prices are text like chapter prices and need parsing before any arithmetic;
         * cardsalenumber and id are ints defaulting to 0.
         */
        private String cardorignalprice;
        private String cardprice;
        private int cardsalenumber;
        private Object cardstatus;
        private Object cardtype;
        private Object createtime;
        private int id;
        /**
         * Null until set; the getter returns the stored list itself, so edits through it change
         * this card.
         */
        private List<CardCourseRelationListBean> cardCourseRelationList;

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

        public String getCardorignalprice() {
            return cardorignalprice;
        }

        public void setCardorignalprice(String cardorignalprice) {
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

        public List<CardCourseRelationListBean> getCardCourseRelationList() {
            return cardCourseRelationList;
        }

        /**
         * Null is accepted, so a card may read back a null relation list rather than an empty one.
         */
        public void setCardCourseRelationList(List<CardCourseRelationListBean> cardCourseRelationList) {
            this.cardCourseRelationList = cardCourseRelationList;
        }

        /**
         * Links a card to a course. cardid and courseid are Object, and the linked course's own id
         * in CourseInfoEntityBean is Object too; nothing here keeps courseid and that id in step.
         */
        public static class CardCourseRelationListBean {
            private Object cardid;
            private CourseInfoEntityBean courseInfoEntity;
            private Object courseid;
            private int id;

            public Object getCardid() {
                return cardid;
            }

            public void setCardid(Object cardid) {
                this.cardid = cardid;
            }

            /**
             * Returns the stored course record or null; its fields are all Object except
             * speakerEntity, so values need a type check before use.
             */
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Course record inside a relation. Every field is Object except speakerEntity, so no
             * field here has a primitive default and each reads null until set.
             */
            public static class CourseInfoEntityBean {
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
                private Object coursename;
                private Object coursesalenumber;
                private Object coursestatus;
                private Object coursetype;
                private Object createtime;
                private Object goodsid;
                /**
                 * id is Object here, so an unset id reads null rather than the 0 seen in
                 * CourseInfolistBean.
                 */
                private Object id;
                private Object logourl;
                private Object newflag;
                private Object ordernum;
                private Object orignalprice;
                /**
                 * Uses the SpeakerEntityBean nested in this class, not the one in
                 * CourseInfolistBean; the two have the same fields but are unrelated types.
                 */
                private SpeakerEntityBean speakerEntity;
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

                public Object getId() {
                    return id;
                }

                /**
                 * Accepts any object for the id, with no type check.
                 */
                public void setId(Object id) {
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
                 * Same fields as CourseInfolistBean.SpeakerEntityBean, but a separate class, so a
                 * change to one is not reflected in the other.
                 */
                public static class SpeakerEntityBean {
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
        }
    }



    /**
     * Course record used by ChapterInfolistBean. All fields are String except id (int) and
     * speakerEntity (Object), and they have no access modifier, so same-package code can reach
     * them without the accessors.
     */
    public static class WFCourseInfoEntity {
        String activityprice;
        String allowRecharge;
        String chaptercount;
        String combinedprice;
        /**
         * courseChapterList holds text, not a list, and its accessors are getCourseChapterList and
         * setCourseChapterList, unlike the Object courseChapter of the other course classes.
         */
        String courseChapterList;
        String coursecategoryid;
        String coursecount;
        String coursedesc;
        String coursedetails;
        String courseduration;
        String courseimgurl;
        String coursename;
        String coursesalenumber;
        String coursestatus;

        String coursetype;
        String createtime;
        String goodsid;
        /**
         * id reads 0 until set. label is present here but in neither of the other course classes.
         */
        int id;
        String label;
        String logourl;
        String newflag;
        String ordernum;


        String orignalprice;
        /**
         * speakerEntity is typed Object rather than WFSpeakerEntity, so reading a speaker through
         * it needs a type check and cast; the chapter's own wfSpeakerEntity is a separate
         * reference.
         */
        Object speakerEntity;


        public String getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(String activityprice) {
            this.activityprice = activityprice;
        }

        public String getAllowRecharge() {
            return allowRecharge;
        }

        /**
         * allowRecharge is text here but Object in the other two course classes.
         */
        public void setAllowRecharge(String allowRecharge) {
            this.allowRecharge = allowRecharge;
        }

        public String getChaptercount() {
            return chaptercount;
        }

        public void setChaptercount(String chaptercount) {
            this.chaptercount = chaptercount;
        }

        public String getCombinedprice() {
            return combinedprice;
        }

        public void setCombinedprice(String combinedprice) {
            this.combinedprice = combinedprice;
        }

        public String getCoursecategoryid() {
            return coursecategoryid;
        }

        public void setCoursecategoryid(String coursecategoryid) {
            this.coursecategoryid = coursecategoryid;
        }

        public String getCourseChapterList() {
            return courseChapterList;
        }

        public void setCourseChapterList(String courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

        public String getCoursecount() {
            return coursecount;
        }

        public void setCoursecount(String coursecount) {
            this.coursecount = coursecount;
        }

        public String getCoursedesc() {
            return coursedesc;
        }

        public void setCoursedesc(String coursedesc) {
            this.coursedesc = coursedesc;
        }

        public String getCoursedetails() {
            return coursedetails;
        }

        public void setCoursedetails(String coursedetails) {
            this.coursedetails = coursedetails;
        }

        public String getCourseduration() {
            return courseduration;
        }

        public void setCourseduration(String courseduration) {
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

        public String getCoursesalenumber() {
            return coursesalenumber;
        }

        public void setCoursesalenumber(String coursesalenumber) {
            this.coursesalenumber = coursesalenumber;
        }

        public String getCoursestatus() {
            return coursestatus;
        }

        public void setCoursestatus(String coursestatus) {
            this.coursestatus = coursestatus;
        }

        public String getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(String coursetype) {
            this.coursetype = coursetype;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public String getNewflag() {
            return newflag;
        }

        public void setNewflag(String newflag) {
            this.newflag = newflag;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getOrignalprice() {
            return orignalprice;
        }

        public void setOrignalprice(String orignalprice) {
            this.orignalprice = orignalprice;
        }

        public Object getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(Object speakerEntity) {
            this.speakerEntity = speakerEntity;
        }
    }

    /**
     * Speaker record used by ChapterInfolistBean. Unlike the SpeakerEntityBean classes, every
     * field but id is a String, so text reads need no cast; fields are package-private and null,
     * or 0 for id, until set.
     */
    public static class WFSpeakerEntity {
        String createtime;
        int id;
        String speakerdesc;
        String speakerimage;
        String speakername;
        String speakerphone;
        String speakertitle;
        String status;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Returns 0 when id was never set.
         */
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

        public String getSpeakerphone() {
            return speakerphone;
        }

        public void setSpeakerphone(String speakerphone) {
            this.speakerphone = speakerphone;
        }

        public String getSpeakertitle() {
            return speakertitle;
        }

        public void setSpeakertitle(String speakertitle) {
            this.speakertitle = speakertitle;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
