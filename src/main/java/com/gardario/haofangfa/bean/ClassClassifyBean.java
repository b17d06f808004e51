/*
 * Holds one response payload as a tree of plain value objects whose only behavior is field access.
 * The root carries two independent lists. One list holds card entries, each pairing a card with a
 * list of card-shaped teacher records; both of those descend through course-relation links to a
 * course record and then to a speaker record. The other list holds course entries, each with its
 * own speaker. Every getter returns the stored field and every setter overwrites it, so nothing is
 * validated, converted, copied or defaulted, and calls may come in any order.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Root of the tree and the only type here that extends BaseBean, so whatever BaseBean declares is
 * reachable on the root but on none of the nested types. Neither list is created in the class, so
 * both getters return null until the matching setter runs. A deep read such as
 * getVipCardlist().get(0).getVipCard().getCardCourseRelationList().get(0).getCourseInfoEntity().getSpeakerEntity()
 * throws NullPointerException at any null link. On an empty list, get(0) throws
 * IndexOutOfBoundsException.
 */
public class ClassClassifyBean extends BaseBean {

    /**
     * Card entries, kept in the order of the list handed to the setter; the class never sorts,
     * filters or removes duplicates, so two equal entries both stay.
     */
    private List<VipCardlistBean> vipCardlist;
    /**
     * Course entries, independent of the card entries. The same course can also appear under a
     * card's relation list, but there it is a separate object of a different type, and nothing
     * here links the two.
     */
    private List<CourseInfolistBean> courseInfolist;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes what every later caller sees. Test for null before iterating, since the field
     * starts out null.
     */
    public List<VipCardlistBean> getVipCardlist() {
        return vipCardlist;
    }

    /**
     * Stores the caller's reference as given. Later changes the caller makes to that list show
     * through the getter, and passing null puts the field back to its unset state.
     */
    public void setVipCardlist(List<VipCardlistBean> vipCardlist) {
        this.vipCardlist = vipCardlist;
    }

    /**
     * Returns the live list or null. An empty list and null are different states here, so code
     * that treats "no courses" the same either way must test both.
     */
    public List<CourseInfolistBean> getCourseInfolist() {
        return courseInfolist;
    }

    /**
     * Plain assignment; no check ties these entries to the card entries, and no check looks for
     * repeated ids among them.
     */
    public void setCourseInfolist(List<CourseInfolistBean> courseInfolist) {
        this.courseInfolist = courseInfolist;
    }

    /**
     * One course entry whose text and prices are Strings and whose flag, sale count, type and id
     * are ints. It is a static nested class, so new ClassClassifyBean.CourseInfolistBean() creates
     * one without any root instance. It does not inherit BaseBean. It has only the implicit
     * no-argument constructor, so every field starts at null or 0.
     */
    public static class CourseInfolistBean {
        /**
         * Primitive int, so an entry whose flag was never set reads 0, exactly like an explicit 0.
         * The class cannot tell the two apart.
         */
        private int activityFlag;
        /**
         * Price kept as text with no numeric parsing here. Comparing two such Strings gives
         * lexical order, where "100" sorts before "20" because '1' precedes '2', so parse before
         * comparing amounts. Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on non-numeric text.
         */
        private String activityprice;
        /**
         * Typed Object, like many fields below, so the getter may return null or an object of any
         * class. Check with instanceof before casting, since a wrong cast throws
         * ClassCastException.
         */
        private Object allowRecharge;
        private Object chaptercount;
        private Object combinedprice;
        private Object courseChapter;
        /**
         * A String category id, whereas the course records under card links type the same field as
         * Object. Code moving values between those types must convert.
         */
        private String coursecategoryid;
        private Object coursecount;
        private String coursedesc;
        private Object coursedetails;
        private Object courseduration;
        private String courseimgurl;
        private String coursename;
        /**
         * Primitive sale count, so it never reads null. Unset reads 0, which looks the same as a
         * real zero.
         */
        private int coursesalenumber;
        private Object coursestatus;
        /**
         * Primitive type code that defaults to 0. No meaning for particular values is defined
         * anywhere in this class.
         */
        private int coursetype;
        private Object createtime;
        private Object goodsid;
        /**
         * Primitive id defaulting to 0. If ids are used as map keys, an entry never given an id
         * collides with one whose id really is 0.
         */
        private int id;
        private Object logourl;
        private Object newflag;
        private Object ordernum;
        /**
         * A second price String alongside activityprice. The class keeps no relation between the
         * two, so either may be null or hold text that does not parse, independent of the other.
         */
        private String orignalprice;
        /**
         * Speaker record of type SpeakerEntityBeanXX. It has the same eight fields as the two
         * other speaker classes in this file, but Java treats the three as unrelated types, so an
         * instance of either other one cannot be stored here.
         */
        private SpeakerEntityBeanXX speakerEntity;
        /**
         * Speaker id kept as a String, separate from speakerEntity, whose own id is an int.
         * Nothing keeps the two in agreement, so reading one proves nothing about the other.
         */
        private String speakerid;

        /**
         * Returns the primitive directly with no boxing, so this never yields null.
         */
        public int getActivityFlag() {
            return activityFlag;
        }

        public void setActivityFlag(int activityFlag) {
            this.activityFlag = activityFlag;
        }

        public String getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(String activityprice) {
            this.activityprice = activityprice;
        }

        /**
         * Returns whatever object was set, or null. No conversion to boolean or number happens
         * here.
         */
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

        public String getCoursecategoryid() {
            return coursecategoryid;
        }

        public void setCoursecategoryid(String coursecategoryid) {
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

        /**
         * Returns the stored text or null. No check is made that it is a well-formed address.
         */
        public String getCourseimgurl() {
            return courseimgurl;
        }

        public void setCourseimgurl(String courseimgurl) {
            this.courseimgurl = courseimgurl;
        }

        /**
         * Null when unset. Display code needs its own fallback text.
         */
        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        /**
         * Primitive read, 0 when unset. Summing these across entries cannot overflow int unless
         * the stored counts themselves approach Integer.MAX_VALUE.
         */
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

        /**
         * Returns the int as stored. Any range check on the code belongs to the caller.
         */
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

        /**
         * Returns 0 for an entry never given an id.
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

        public String getOrignalprice() {
            return orignalprice;
        }

        public void setOrignalprice(String orignalprice) {
            this.orignalprice = orignalprice;
        }

        /**
         * Returns the stored speaker or null. getSpeakerEntity().getSpeakername() throws
         * NullPointerException when no speaker was set.
         */
        public SpeakerEntityBeanXX getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(SpeakerEntityBeanXX speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        /**
         * String form of the speaker id, and null when unset, unlike the speaker object's int id,
         * which reads 0 when unset.
         */
        public String getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(String speakerid) {
            this.speakerid = speakerid;
        }

        /**
         * Speaker record for a course entry. Its fields and accessor names match SpeakerEntityBean
         * and SpeakerEntityBeanX, but the three share no supertype other than Object. Code that
         * reads a speaker name from all three needs three code paths, or must copy values into one
         * type first.
         */
        public static class SpeakerEntityBeanXX {
            private Object createtime;
            /**
             * Primitive id, 0 when unset. Besides id, only speakername has a concrete type; the
             * other six fields are Object.
             */
            private int id;
            private Object speakerdesc;
            private Object speakerimage;
            /**
             * The only text field of this speaker with a concrete type; callers get a String
             * without casting.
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

            /**
             * Null when unset; nothing supplies a default name.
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

            /**
             * Accepts any object, including null, with no check on its class.
             */
            public void setStatus(Object status) {
                this.status = status;
            }
        }
    }

    /**
     * One card entry, pairing a single card with a list of teacher records. Neither field is
     * initialized, so a new entry reads null for both until set.
     */
    public static class VipCardlistBean {
        /**
         * One card per entry. The entry has no id of its own, so telling entries apart relies on
         * the card's id.
         */
        private VipCardBean vipCard;
        /**
         * Each element is a VipCardTeacherBean. That type declares the same card-shaped field
         * names as VipCardBean, but types them all as Object and gives them their own
         * relation-link type.
         */
        private List<VipCardTeacherBean> vipCardTeacher;

        /**
         * Returns the card or null. Entries built without a card need a null check before reading
         * card fields.
         */
        public VipCardBean getVipCard() {
            return vipCard;
        }

        public void setVipCard(VipCardBean vipCard) {
            this.vipCard = vipCard;
        }

        /**
         * Returns the live list or null, not a copy. Edits through the result show in this entry.
         */
        public List<VipCardTeacherBean> getVipCardTeacher() {
            return vipCardTeacher;
        }

        public void setVipCardTeacher(List<VipCardTeacherBean> vipCardTeacher) {
            this.vipCardTeacher = vipCardTeacher;
        }

        /**
         * The card record. Its prices and text are Strings, its sale count and id are ints, and
         * its relation list links it to course records. The teacher record under the same entry
         * types every one of these scalars as Object, so the two cannot share reading code without
         * casts.
         */
        public static class VipCardBean {
            private String carddesc;
            private Object carddetail;
            private String cardimg;
            private String cardname;
            private Object cardnum;
            /**
             * One of two price Strings on the card. Nothing relates it to cardprice. To take their
             * difference, a caller parses both: for "99.00" and "49.00" that gives 50.0. Either
             * one may be null or non-numeric and then fail to parse.
             */
            private String cardorignalprice;
            /**
             * Price as text; the parsing and comparison rules given for the course entry price
             * apply here too.
             */
            private String cardprice;
            /**
             * Primitive sale count, 0 when unset rather than null.
             */
            private int cardsalenumber;
            private Object cardstatus;
            private Object cardtype;
            private Object createtime;
            /**
             * Primitive card id, 0 when unset. Entries whose cards were never given ids all share
             * the id 0.
             */
            private int id;
            /**
             * Links from this card to course records. It may be null or empty. Each element
             * carries at most one embedded course.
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

            /**
             * Returns the stored list itself or null. Iterating it while another caller replaces
             * it through the setter still walks the old list.
             */
            public List<CardCourseRelationListBean> getCardCourseRelationList() {
                return cardCourseRelationList;
            }

            public void setCardCourseRelationList(List<CardCourseRelationListBean> cardCourseRelationList) {
                this.cardCourseRelationList = cardCourseRelationList;
            }

            /**
             * Link between a card and a course. It holds cardid and courseid as Object plus an
             * embedded course record. Nothing checks that courseid equals the embedded record's
             * id. Compare such Object ids with equals, never ==. Note that Integer 5 and Long 5
             * are not equal under equals.
             */
            public static class CardCourseRelationListBean {
                /**
                 * Object card id. It may be null, and is not checked against the enclosing card's
                 * int id.
                 */
                private Object cardid;
                /**
                 * Embedded course record, null when unset. Read ids from courseid if the record is
                 * absent.
                 */
                private CourseInfoEntityBean courseInfoEntity;
                private Object courseid;
                /**
                 * Primitive link id, unlike the Object ids beside it, so this one reads 0 rather
                 * than null when unset.
                 */
                private int id;

                public Object getCardid() {
                    return cardid;
                }

                public void setCardid(Object cardid) {
                    this.cardid = cardid;
                }

                /**
                 * Returns the embedded record or null. Chaining straight into its getters needs a
                 * null check first.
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
                 * Course record under a card link. Every field except speakerEntity is Object,
                 * including id, name and prices. It shares field names with CourseInfolistBean but
                 * none of its typed accessors, so getCoursename() here returns Object. Converting
                 * with toString throws NullPointerException on null, while String.valueOf yields
                 * the text "null".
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
                    /**
                     * Object here but an int in CourseInfolistBean. Casting a null value to
                     * Integer and unboxing it throws NullPointerException, so test for null before
                     * turning it into an int.
                     */
                    private Object coursesalenumber;
                    private Object coursestatus;
                    private Object coursetype;
                    private Object createtime;
                    private Object goodsid;
                    /**
                     * Object id. Equality with other ids needs equals, and a null id equals
                     * nothing.
                     */
                    private Object id;
                    private Object logourl;
                    private Object newflag;
                    private Object ordernum;
                    private Object orignalprice;
                    /**
                     * Speaker of type SpeakerEntityBean, the second of the three parallel speaker
                     * types; it cannot hold either of the other two.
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

                    /**
                     * Returns Object; callers needing text must check its class and convert.
                     */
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
                     * Returns the Object id or null. Compared with the int id of
                     * CourseInfolistBean, it needs boxing and equals, not ==.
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
                     * Returns the speaker or null.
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
                     * Speaker record under a card's course. Its shape is the same as
                     * SpeakerEntityBeanXX and SpeakerEntityBeanX, but it is a separate type, so a
                     * value read here cannot be passed where either of those is expected.
                     */
                    public static class SpeakerEntityBean {
                        private Object createtime;
                        /**
                         * Primitive id, 0 when unset, even though the course record around it
                         * types its own id as Object.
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

                        /**
                         * Returns a String directly, the only speaker field here with a concrete
                         * text type; null when unset.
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
         * Teacher record inside a card entry. It has the same field names as VipCardBean, but
         * every scalar, including prices, sale count and id, is Object, where VipCardBean uses
         * String and int. Code written against VipCardBean's accessors does not compile against
         * this type without casts.
         */
        public static class VipCardTeacherBean {
            private Object carddesc;
            private Object carddetail;
            private Object cardimg;
            private Object cardname;
            private Object cardnum;
            private Object cardorignalprice;
            private Object cardprice;
            /**
             * Object sale count, so an unset value reads null rather than 0. Summing these means
             * skipping or defaulting nulls first.
             */
            private Object cardsalenumber;
            private Object cardstatus;
            private Object cardtype;
            private Object createtime;
            /**
             * Object id; compare with equals and allow for null.
             */
            private Object id;
            /**
             * Uses the link type CardCourseRelationListBeanX, so its elements cannot be added to
             * VipCardBean's relation list, and the reverse is also true.
             */
            private List<CardCourseRelationListBeanX> cardCourseRelationList;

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

            /**
             * Returns Object or null; treat it as a count only after an instanceof check.
             */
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
             * Returns the live list or null; edits through it change this record.
             */
            public List<CardCourseRelationListBeanX> getCardCourseRelationList() {
                return cardCourseRelationList;
            }

            public void setCardCourseRelationList(List<CardCourseRelationListBeanX> cardCourseRelationList) {
                this.cardCourseRelationList = cardCourseRelationList;
            }

            /**
             * Link record with the same fields as CardCourseRelationListBean, except that its own
             * id is Object rather than int, so an unset id reads null here instead of 0.
             */
            public static class CardCourseRelationListBeanX {
                private Object cardid;
                /**
                 * Embedded course of type CourseInfoEntityBeanX, or null when unset.
                 */
                private CourseInfoEntityBeanX courseInfoEntity;
                private Object courseid;
                /**
                 * Object id, unlike the int link id on the card-side link type.
                 */
                private Object id;

                public Object getCardid() {
                    return cardid;
                }

                public void setCardid(Object cardid) {
                    this.cardid = cardid;
                }

                /**
                 * Returns the embedded record or null; check before chaining into its getters.
                 */
                public CourseInfoEntityBeanX getCourseInfoEntity() {
                    return courseInfoEntity;
                }

                public void setCourseInfoEntity(CourseInfoEntityBeanX courseInfoEntity) {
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
                 * Course record under a teacher-side link. Its typing is mixed: coursedesc,
                 * courseimgurl and coursename are Strings and id is an int, while the other
                 * scalars are Object. This places it between the typed CourseInfolistBean and the
                 * all-Object CourseInfoEntityBean, so shared reading code must handle each type's
                 * own field types.
                 */
                public static class CourseInfoEntityBeanX {
                    private Object activityprice;
                    private Object allowRecharge;
                    private Object chaptercount;
                    private Object combinedprice;
                    private Object courseChapter;
                    private Object coursecategoryid;
                    private Object coursecount;
                    /**
                     * String here, but Object in CourseInfoEntityBean, so the same text is read
                     * differently depending on which card branch holds it.
                     */
                    private String coursedesc;
                    private Object coursedetails;
                    private Object courseduration;
                    private String courseimgurl;
                    private String coursename;
                    private Object coursesalenumber;
                    private Object coursestatus;
                    private Object coursetype;
                    private Object createtime;
                    private Object goodsid;
                    /**
                     * Primitive id, 0 when unset, while the link holding this record types its own
                     * id as Object.
                     */
                    private int id;
                    private Object logourl;
                    private Object newflag;
                    private Object ordernum;
                    private Object orignalprice;
                    /**
                     * Third speaker type, SpeakerEntityBeanX; values of the other two speaker
                     * classes cannot be stored here.
                     */
                    private SpeakerEntityBeanX speakerEntity;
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

                    /**
                     * Returns the String or null; no casting needed, unlike the same getter on
                     * CourseInfoEntityBean.
                     */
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

                    /**
                     * Returns a String directly; null when unset.
                     */
                    public String getCoursename() {
                        return coursename;
                    }

                    public void setCoursename(String coursename) {
                        this.coursename = coursename;
                    }

                    /**
                     * Returns Object or null; unbox only after checking for null and for an
                     * Integer.
                     */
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
                     * Returns the primitive id; 0 when unset, never null.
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
                     * Returns the speaker or null.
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
                     * Speaker record for teacher-side courses, the last of three types with
                     * identical fields. A helper wanting one speaker view has to read each type
                     * separately, or copy its fields into a shared form.
                     */
                    public static class SpeakerEntityBeanX {
                        private Object createtime;
                        /**
                         * Primitive id, 0 when unset.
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

                        /**
                         * Returns the name String or null; nothing supplies a default.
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

                        /**
                         * Accepts any object or null; nothing checks or converts it.
                         */
                        public void setStatus(Object status) {
                            this.status = status;
                        }
                    }
                }
            }
        }
    }
}
