/*
 * Models a tree of plain data holders with two branches under one root: a list of card records and
 * a list of course records. Each card reaches courses through relation records, and each relation
 * holds a course record that holds a speaker record. Each course record holds its own speaker
 * record and a list of chapter records. Each chapter points to a course record and a speaker
 * record whose nested links are plain Objects, so the tree goes no deeper. No method validates,
 * converts, copies or computes; every getter returns the stored field and every setter overwrites
 * it, so callers must check for null, cast Object fields and parse numeric strings themselves.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Root of the tree. Both lists start null and stay null until their setters are called, so a
 * caller should null-check before iterating. What BaseBean adds is defined outside this class.
 */
public class MyPurchasedCourseBean extends BaseBean {
    /**
     * Card branch; each element may itself hold a nested relation list, so one card can reach
     * several course records.
     */
    private List<VipCardListBean> vipCardList;
    /**
     * Course branch, kept apart from the card branch; a course reached through a card relation and
     * one listed here are separate objects, even when they share an id.
     */
    private List<CourseInfoListBean> courseInfoList;

    /**
     * Returns the same list reference the setter stored, so adding or removing elements through it
     * changes the data this bean holds.
     */
    public List<VipCardListBean> getVipCardList() {
        return vipCardList;
    }

    /**
     * Stores the caller's list itself, not a copy; later changes the caller makes to that list
     * show up here. Passing null clears the branch.
     */
    public void setVipCardList(List<VipCardListBean> vipCardList) {
        this.vipCardList = vipCardList;
    }

    /**
     * Same sharing rule as getVipCardList: the caller gets the stored reference, or null if none
     * was set.
     */
    public List<CourseInfoListBean> getCourseInfoList() {
        return courseInfoList;
    }

    /**
     * Replaces the whole course branch at once; there is no method that adds a single course.
     */
    public void setCourseInfoList(List<CourseInfoListBean> courseInfoList) {
        this.courseInfoList = courseInfoList;
    }

    /**
     * One card entry. It mixes typed fields (String, int, boolean) with untyped Object fields, and
     * carries the same isTop and nativeUpdateTime pair as CourseInfoListBean, each with the same
     * default.
     */
    public static class VipCardListBean {
        /**
         * Returns 0 both when the count was never set and when it was set to 0; the bean cannot
         * tell these apart.
         */
        public int getChapterupdatecount() {
            return chapterupdatecount;
        }

        public void setChapterupdatecount(int chapterupdatecount) {
            this.chapterupdatecount = chapterupdatecount;
        }

        /**
         * Primitive int, so it defaults to 0 and can never be null, unlike the Object-typed count
         * fields in the nested course records.
         */
        private int chapterupdatecount;
        private String carddesc;
        /**
         * Declared as Object, so any value type fits here; a caller that casts to a type the
         * stored value does not have gets a ClassCastException.
         */
        private Object carddetail;
        private String cardimg;
        private String cardname;
        private Object cardnum;
        /**
         * Kept as text, not as a number. Comparing two prices means parsing them first; for
         * example "9.9" versus "19.9" orders the wrong way as strings, because '9' sorts after
         * '1'.
         */
        private String cardorignalprice;
        private String cardprice;
        private Object cardsalenumber;
        private Object cardstatus;
        private Object cardtype;
        /**
         * This field's only accessors are getChaptercount and setChaptercount, whose names use a
         * lower-case c, unlike the field itself.
         */
        private int chapterCount;

        /**
         * Reads chapterCount despite the getter's spelling; a tool that maps properties by getter
         * name would see "chaptercount", while a field-based one would see "chapterCount".
         */
        public int getChaptercount() {
            return chapterCount;
        }

        public void setChaptercount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        /**
         * Starts as an empty string rather than null, so calling string methods on a freshly built
         * card is safe until a caller sets it to null.
         */
        private String createtime = "";
        /**
         * Defaults to 0, so an unset id and an id of 0 look the same to any code that compares
         * ids.
         */
        private int id;
        /**
         * Starts null; a card whose relation list was never set has no path down to course or
         * speaker records.
         */
        private List<CardCourseRelationListBean> cardCourseRelationList;
        /**
         * Defaults to false. With the isTop()/setTop pair, bean-style naming exposes this as a
         * boolean property called "top", not "isTop".
         */
        private boolean isTop = false;
        /**
         * Returns exactly what setTop last stored; nothing in this class sets it on its own.
         */
        public boolean isTop() {
            return isTop;
        }
        /**
         * The parameter name differs from the field, so the assignment needs no this qualifier.
         */
        public void setTop(boolean top) {
            isTop = top;
        }
        /**
         * Defaults to an empty string like createtime; its text format is not enforced here, so
         * any string is accepted.
         */
        private String nativeUpdateTime = "";
        public String getNativeUpdateTime() {
            return nativeUpdateTime;
        }
        /**
         * Accepts null and overwrites the empty-string default, so the null-safety of a fresh
         * instance ends once null is stored.
         */
        public void setNativeUpdateTime(String nativeUpdateTime) {
            this.nativeUpdateTime = nativeUpdateTime;
        }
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

        /**
         * Returns whatever object was stored, or null; the caller decides what type to expect.
         */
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

        /**
         * Returns the price text unchanged; any formatting or currency handling happens outside
         * this class.
         */
        public String getCardprice() {
            return cardprice;
        }

        public void setCardprice(String cardprice) {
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

        /**
         * Untyped like cardstatus; the caller has to test with instanceof or cast before comparing
         * it to a constant.
         */
        public Object getCardtype() {
            return cardtype;
        }

        public void setCardtype(Object cardtype) {
            this.cardtype = cardtype;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Overwrites the empty-string default with the given value, null included.
         */
        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Primitive return, so there is never a null to check, but 0 may just mean "not set".
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the stored list or null. For example, 3 cards with 2 relations each reach 6
         * course records through this path.
         */
        public List<CardCourseRelationListBean> getCardCourseRelationList() {
            return cardCourseRelationList;
        }

        public void setCardCourseRelationList(List<CardCourseRelationListBean> cardCourseRelationList) {
            this.cardCourseRelationList = cardCourseRelationList;
        }

        /**
         * Link record between a card and a course. It stores both ids and the nested course
         * record, and the code here never checks that they agree with each other.
         */
        public static class CardCourseRelationListBean {
            /**
             * The card id is an untyped Object while this record's own id is an int, so the two
             * compare in different ways.
             */
            private Object cardid;
            /**
             * Holds the full course record; it may be null even when courseid is set, because the
             * two fields are set separately.
             */
            private CourseInfoEntityBean courseInfoEntity;
            private Object courseid;
            private int id;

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

            /**
             * Identifies the link record itself, not the card or the course.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Course record reached through a card relation. Every field except speakerEntity is
             * an untyped Object, unlike the typed fields of CourseInfoListBean.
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
                 * Unlike CourseInfoListBean's int id, this id is an Object, so matching the two
                 * needs a conversion; comparing an int 5 against a stored Integer 5 through equals
                 * works only after boxing, and fails if the stored value is a String.
                 */
                private Object id;
                private Object logourl;
                private Object newflag;
                private Object ordernum;
                private Object orignalprice;
                /**
                 * The only typed nested link in this record; the speaker record can be null.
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

                /**
                 * Returns Object, while VipCardListBean and CourseInfoListBean use int chapter
                 * counts, so an int cannot be read from here without a cast.
                 */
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

                /**
                 * The stored value may be of any type, or null; callers must not assume it is an
                 * Integer.
                 */
                public Object getId() {
                    return id;
                }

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

                /**
                 * Returns null when no speaker was set, so chained calls like
                 * getSpeakerEntity().getSpeakername() need a null check first.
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
                 * Speaker data for a course reached through a card relation. Only id and
                 * speakername are typed; the rest are Object.
                 */
                public static class SpeakerEntityBean {
                    private Object createtime;
                    private int id;
                    private Object speakerdesc;
                    private Object speakerimage;
                    /**
                     * Typed as String here, while WfSpeakerEntityBean stores speakername as an
                     * Object.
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

                    /**
                     * Returns 0 for a speaker whose id was never set.
                     */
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

                    /**
                     * Returns the stored text or null; no default is supplied.
                     */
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
     * One course in the root's course branch. It has more typed fields than CourseInfoEntityBean
     * and adds a chapter list, plus the same isTop and nativeUpdateTime pair as VipCardListBean.
     */
    public static class CourseInfoListBean {
        public int getChapterupdatecount() {
            return chapterupdatecount;
        }

        public void setChapterupdatecount(int chapterupdatecount) {
            this.chapterupdatecount = chapterupdatecount;
        }

        /**
         * Int with a default of 0, the same shape as the field of the same name in
         * VipCardListBean.
         */
        private int chapterupdatecount;
        /**
         * Stored as text like the card prices, so any arithmetic needs parsing first.
         */
        private String activityprice;
        private Object allowRecharge;
        /**
         * Here the field name matches its accessors exactly, unlike chapterCount in
         * VipCardListBean.
         */
        private int chaptercount;
        private Object combinedprice;
        private Object courseChapter;
        private Object coursecategoryid;
        private Object coursecount;
        private String coursedesc;
        private Object coursedetails;
        private String courseduration;
        private String courseimgurl;
        private String coursename;
        private Object coursesalenumber;
        private Object coursestatus;
        private Object coursetype;
        /**
         * Empty-string default, the same as in VipCardListBean, so fresh instances of both types
         * can be treated alike here.
         */
        private String createtime = "";
        private Object goodsid;
        /**
         * Int id, which differs from the Object id in CourseInfoEntityBean for what may be
         * matching records.
         */
        private int id;
        private Object logourl;
        private Object newflag;
        private Object ordernum;
        private Object orignalprice;
        /**
         * Uses SpeakerEntityBeanX, whose speakerimage is a String where SpeakerEntityBean's is an
         * Object.
         */
        private SpeakerEntityBeanX speakerEntity;
        private Object speakerid;
        /**
         * Starts null. Nothing here sorts it, so its order is the order the list was built in,
         * even though each chapter carries an ordernum.
         */
        private List<CourseChapterListBean> courseChapterList;
        /**
         * Separate flag from VipCardListBean's; setting one does not change the other.
         */
        private boolean isTop = false;
        public boolean isTop() {
            return isTop;
        }
        public void setTop(boolean top) {
            isTop = top;
        }
        /**
         * Empty-string default that setNativeUpdateTime can overwrite with null.
         */
        private String nativeUpdateTime = "";
        public String getNativeUpdateTime() {
            return nativeUpdateTime;
        }
        public void setNativeUpdateTime(String nativeUpdateTime) {
            this.nativeUpdateTime = nativeUpdateTime;
        }
        /**
         * Returns the stored reference, so callers that sort or filter this list change it in
         * place for every holder of this bean.
         */
        public List<CourseChapterListBean> getCourseChapterList() {
            return courseChapterList;
        }

        public void setCourseChapterList(List<CourseChapterListBean> courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

        /**
         * Returns the text as stored; an empty or null value is passed through, not turned into
         * "0".
         */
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

        /**
         * Primitive count that defaults to 0. It is never tied to the size of courseChapterList,
         * so the two can differ.
         */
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

        /**
         * Untyped field, separate from the typed courseChapterList; setting one does not affect
         * the other.
         */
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

        /**
         * Returns 0 when unset; a chapter's courseid is an independent int, so nothing here
         * enforces that the two match.
         */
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
         * May return null; callers should check before reading speaker fields.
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
         * Speaker record for the course branch; its field set matches SpeakerEntityBean and only
         * the declared types differ.
         */
        public static class SpeakerEntityBeanX {
            private Object createtime;
            private int id;
            private Object speakerdesc;
            /**
             * String here, so no cast is needed to read the image value, unlike in
             * SpeakerEntityBean.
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

            public Object getSpeakerdesc() {
                return speakerdesc;
            }

            public void setSpeakerdesc(Object speakerdesc) {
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

        /**
         * One chapter of a course in the course branch. Most of its fields are typed, and it links
         * to a course record and a speaker record that go no deeper.
         */
        public static class CourseChapterListBean {
            private String chapterdesc;
            /**
             * The duration is text, so adding chapter durations together needs parsing; the format
             * is not fixed here.
             */
            private String chapterduration;
            private String chaptername;
            /**
             * The chapter number is text, so sorting by it compares strings: "10" comes before
             * "2".
             */
            private String chapternumber;
            private String chapterorignalprice;
            private String chapterprice;
            /**
             * An int sale count that defaults to 0.
             */
            private int chaptersalenumber;
            private int chapterstatus;
            private String chaptersubtitle;
            private int chaptertype;
            /**
             * An int link to a course. Nothing checks it against wfCourseInfoEntity's id or
             * against the enclosing course's id.
             */
            private int courseid;
            private int id;
            private String imgpath;
            /**
             * An int position, separate from chapternumber. For example, with ordernum 1 and 2 and
             * chapternumber "2" and "10", sorting by this field gives 1 then 2, while sorting by
             * the text gives "10" then "2".
             */
            private int ordernum;
            private String videopath;
            /**
             * Nested course record whose own chapter list and speaker are untyped Objects, so the
             * tree ends one level below here.
             */
            private WfCourseInfoEntityBean wfCourseInfoEntity;
            private WfSpeakerEntityBean wfSpeakerEntity;
            /**
             * Defaults to 0, and is only changed by setPlayTotal.
             */
            private int playTotal;

            /**
             * Returns the stored count unchanged; nothing here ever increments it.
             */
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

            /**
             * Price text, held apart from chapterorignalprice; no discount is worked out in this
             * class.
             */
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

            /**
             * Returns 0 when unset, which cannot be told apart from a real id of 0.
             */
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

            /**
             * Returns null if no course record was attached to this chapter.
             */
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
             * Course record seen from a chapter. Its id and ordernum are ints and everything else
             * is an Object, so a caller has to cast before reading names, prices or text.
             */
            public static class WfCourseInfoEntityBean {
                private Object activityprice;
                private Object allowRecharge;
                private Object chaptercount;
                private Object combinedprice;
                /**
                 * Untyped, so this course record cannot be walked down into chapters without a
                 * cast, and the cast fails unless a List was stored.
                 */
                private Object courseChapterList;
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
                 * Int, unlike CourseInfoEntityBean's Object id, so the two course shapes compare
                 * ids in different ways.
                 */
                private int id;
                private Object logourl;
                private Object newflag;
                /**
                 * Int ordering value with a default of 0, so a course whose ordernum was never set
                 * sorts as if it were 0.
                 */
                private int ordernum;
                private Object orignalprice;
                /**
                 * Untyped speaker link; WfSpeakerEntityBean is the typed speaker that sits beside
                 * this record on the chapter.
                 */
                private Object speakerEntity;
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

                /**
                 * Returns the stored Object as is; nothing here confirms it is a list.
                 */
                public Object getCourseChapterList() {
                    return courseChapterList;
                }

                public void setCourseChapterList(Object courseChapterList) {
                    this.courseChapterList = courseChapterList;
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

                public int getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(int ordernum) {
                    this.ordernum = ordernum;
                }

                public Object getOrignalprice() {
                    return orignalprice;
                }

                public void setOrignalprice(Object orignalprice) {
                    this.orignalprice = orignalprice;
                }

                /**
                 * Returns whatever was stored; it is not guaranteed to be a WfSpeakerEntityBean or
                 * a SpeakerEntityBean.
                 */
                public Object getSpeakerEntity() {
                    return speakerEntity;
                }

                public void setSpeakerEntity(Object speakerEntity) {
                    this.speakerEntity = speakerEntity;
                }

                public Object getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(Object speakerid) {
                    this.speakerid = speakerid;
                }
            }

            /**
             * Speaker record attached directly to a chapter. Here speakerdesc and speakerimage are
             * typed as String while speakername is an Object, unlike the other two speaker types.
             */
            public static class WfSpeakerEntityBean {
                private Object createtime;
                private int id;
                private String speakerdesc;
                private String speakerimage;
                /**
                 * Object here, while both other speaker types store the name as a String, so
                 * reading it as text needs a cast or a toString call.
                 */
                private Object speakername;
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

                /**
                 * Returns the description text or null; nothing here trims or defaults it.
                 */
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

                /**
                 * A caller that wants a String must check the runtime type; casting a non-String
                 * value throws ClassCastException.
                 */
                public Object getSpeakername() {
                    return speakername;
                }

                public void setSpeakername(Object speakername) {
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
