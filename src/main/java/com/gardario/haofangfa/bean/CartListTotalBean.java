/*
 * Bundles one integer type code with four independent payload references and declares the nested
 * holder classes three of those payloads are typed with. No method computes, checks or converts
 * anything: every getter returns the stored value and every setter overwrites it, so data only
 * passes from whoever fills the tree to whoever reads it. The nested classes shadow standalone
 * classes of the same names in this package, yet the lists and entity fields inside them use the
 * fully qualified standalone types, so one tree mixes both families. Nothing links totalType to
 * which payload is non-null; callers must agree on that themselves.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Only totalType is private. The four payload fields are public, so code can write them directly
 * instead of through the setters with the same result, since each setter is a bare assignment.
 * Whatever BaseBean contributes is neither read nor changed by any method declared here.
 */
public class CartListTotalBean extends BaseBean {

    /**
     * An int, so it reads 0 until setTotalType runs. No range is enforced, and no method here
     * reads it to pick among the payload fields, so a type code and a populated payload can
     * disagree without any error.
     */
    private int totalType;
    /**
     * The simple name CartListNewBean resolves to the nested class declared below, because a
     * member class shadows a same-named package class inside its enclosing class.
     */
    public CartListNewBean mCartListNewBean;
    /**
     * Likewise typed as the nested CartListBean below, not the standalone class of that name,
     * although the list inside it holds standalone ResultListBean elements.
     */
    public CartListBean mCartListBean;
    /**
     * CouponCarGoodClassBean here means the nested class below, so this field holds the nested
     * PageCourseListBean. That is a different type from the one the nested wrapper's
     * getPageCourseList returns.
     */
    public CouponCarGoodClassBean.PageCourseListBean mPageCourseListBean;
    /**
     * No nested LiveClassDetailBean is declared in this class, so this type is resolved outside
     * it. Like the other payload fields it is null until assigned.
     */
    public LiveClassDetailBean.OnlineCourseBean mOnlineCourse;

    /**
     * Returns the very object stored, not a copy, so changes made through the result are seen by
     * every other holder of this bean.
     */
    public LiveClassDetailBean.OnlineCourseBean getOnlineCourse() {
        return mOnlineCourse;
    }

    /**
     * Stores the caller's reference as is. Passing null clears the payload, and later changes to
     * the passed object show through getOnlineCourse and the public field alike.
     */
    public void setOnlineCourse(LiveClassDetailBean.OnlineCourseBean onlineCourse) {
        this.mOnlineCourse = onlineCourse;
    }

    /**
     * Returns the nested PageCourseListBean held in the public field, or null if neither the
     * setter nor a direct write has filled it.
     */
    public CouponCarGoodClassBean.PageCourseListBean getPageCourseListBean() {
        return mPageCourseListBean;
    }

    /**
     * A bare assignment, so writing mPageCourseListBean directly has the same effect. Nothing here
     * updates totalType to match the payload just stored.
     */
    public void setPageCourseListBean(CouponCarGoodClassBean.PageCourseListBean pageCourseListBean) {
        this.mPageCourseListBean = pageCourseListBean;
    }

    /**
     * Returns 0 for a bean whose type was never set, which callers cannot tell apart from an
     * explicit 0.
     */
    public int getTotalType() {
        return totalType;
    }

    /**
     * Any int is accepted, including negatives. The value is not checked against which payload
     * fields are non-null.
     */
    public void setTotalType(int totalType) {
        this.totalType = totalType;
    }

    /**
     * Returns the nested wrapper, whose getCourseList can itself be null, so a reader needs two
     * null checks before iterating.
     */
    public CartListNewBean getCartListNewBean() {
        return mCartListNewBean;
    }

    /**
     * Overwrites any earlier wrapper; the previous object is not cleared or otherwise touched.
     */
    public void setCartListNewBean(CartListNewBean cartListNewBean) {
        this.mCartListNewBean = cartListNewBean;
    }

    /**
     * Returns the nested CartListBean wrapper or null, and its resultList may also be null or
     * empty, so both levels need checking.
     */
    public CartListBean getCartListBean() {
        return mCartListBean;
    }

    /**
     * Plain assignment with no copy, so the bean and the caller share one wrapper afterwards.
     */
    public void setCartListBean(CartListBean cartListBean) {
        this.mCartListBean = cartListBean;
    }


    /**
     * Wraps one list. Because that list is typed with the standalone bean's CourseListBean, the
     * nested CourseListBean declared just below is a distinct class, and adding one of its
     * instances to courseList fails to compile.
     */
    public static class CartListNewBean {
        // element type is the standalone bean of the same name in this package
        private List<com.gardario.haofangfa.bean.CartListNewBean.CourseListBean> courseList;

        /**
         * Returns null until setCourseList runs, otherwise the list object that was passed in, so
         * adding to or removing from the result changes what this wrapper holds.
         */
        public List<com.gardario.haofangfa.bean.CartListNewBean.CourseListBean> getCourseList() {
            return courseList;
        }

        /**
         * Null and an empty list are both accepted and kept as given, so readers must handle both.
         * No copy is taken, so the caller keeps sharing the list.
         */
        public void setCourseList(List<com.gardario.haofangfa.bean.CartListNewBean.CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * A separate type from courseList's element type even though the simple names match. It
         * has only the default constructor, so every field starts at Java's default until a setter
         * runs.
         */
        public static class CourseListBean {

            /**
             * Explicitly initialised to false, which is also Java's default. Nothing here ties it
             * to goodId or any other field, so toggling it changes only this flag.
             */
            private boolean isSelect = false;

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Overwrites the flag with no other side effect; changing one instance leaves every
             * other instance's flag as it was.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
            /**
             * An int, so a missing value reads 0 and cannot be told from an explicit 0. ListBean
             * further down declares a field of the same name as Object, which reads null when
             * missing.
             */
            private int activityFlag;
            private int activityId;
            /**
             * One string kept beside the int activityId; nothing here splits, parses or compares
             * the two.
             */
            private String activityIds;
            private int chapterCount;
            /**
             * Declared Object, so any runtime type can be stored and getCourseType does no
             * conversion. Readers must check for null and the type before casting.
             */
            private Object courseType;
            private String createTime;
            /**
             * Price kept as text and never parsed here. A null or non-numeric string is passed
             * through unchanged, so any arithmetic and any parse failure are the caller's to
             * handle.
             */
            private String goodActivityPrice;
            private String goodDesc;
            private int goodId;
            private String goodImgUrl;
            private String goodName;
            /**
             * Declared Object while goodActivityPrice is String, so the two prices of one instance
             * can reach a reader as different runtime types and need separate handling.
             */
            private Object goodOrignalPrice;
            private int goodType;
            private int saleNum;
            /**
             * An int here but Object in ListBean, so copying between the two needs an explicit
             * conversion. A never-set value reads as 0.
             */
            private int scId;
            /**
             * A single string kept as given; nothing here splits or formats it.
             */
            private String speakers;

            public int getActivityFlag() {
                return activityFlag;
            }

            public void setActivityFlag(int activityFlag) {
                this.activityFlag = activityFlag;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getActivityIds() {
                return activityIds;
            }

            public void setActivityIds(String activityIds) {
                this.activityIds = activityIds;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public Object getCourseType() {
                return courseType;
            }

            public void setCourseType(Object courseType) {
                this.courseType = courseType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the stored text untouched, including null when the setter never ran.
             */
            public String getGoodActivityPrice() {
                return goodActivityPrice;
            }

            public void setGoodActivityPrice(String goodActivityPrice) {
                this.goodActivityPrice = goodActivityPrice;
            }

            public String getGoodDesc() {
                return goodDesc;
            }

            public void setGoodDesc(String goodDesc) {
                this.goodDesc = goodDesc;
            }

            /**
             * Returns 0 for an instance whose goodId was never set, the same value an explicit 0
             * would give.
             */
            public int getGoodId() {
                return goodId;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public String getGoodImgUrl() {
                return goodImgUrl;
            }

            public void setGoodImgUrl(String goodImgUrl) {
                this.goodImgUrl = goodImgUrl;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public Object getGoodOrignalPrice() {
                return goodOrignalPrice;
            }

            public void setGoodOrignalPrice(Object goodOrignalPrice) {
                this.goodOrignalPrice = goodOrignalPrice;
            }

            public int getGoodType() {
                return goodType;
            }

            public void setGoodType(int goodType) {
                this.goodType = goodType;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public int getScId() {
                return scId;
            }

            public void setScId(int scId) {
                this.scId = scId;
            }

            public String getSpeakers() {
                return speakers;
            }

            public void setSpeakers(String speakers) {
                this.speakers = speakers;
            }
        }
    }


    /**
     * Wraps one list typed with the standalone ResultListBean. Despite its name, the nested
     * ResultListBean below cannot be stored in resultList. The wrapper adds no logic of its own.
     */
    public static class CartListBean {

        // element type is the standalone bean of the same name in this package
        private List<com.gardario.haofangfa.bean.CartListBean.ResultListBean> resultList;

        /**
         * Returns null until setResultList runs, otherwise the caller's own list object, shared
         * rather than copied.
         */
        public List<com.gardario.haofangfa.bean.CartListBean.ResultListBean> getResultList() {
            return resultList;
        }

        /**
         * Keeps the reference given, null or empty included; no element is inspected.
         */
        public void setResultList(List<com.gardario.haofangfa.bean.CartListBean.ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * Holds three optional entity references, courseChapterEntity, vipCardEntity and
         * courseInfoEntity, plus scalar fields. Nothing in the class chooses or checks which of
         * the three is filled, and the int type field is stored without being read.
         */
        public static class ResultListBean {
            /**
             * False on construction. It is independent of id, type and every other field, so it
             * keeps its value through any setter call on them.
             */
            private boolean isSelect = false;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * This field and the next two use fully qualified standalone types. As a result, the
             * nested CourseChapterEntityBean, VipCardEntityBean and CourseInfoEntityBean declared
             * inside this class cannot be assigned to them.
             */
            private com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean courseChapterEntity;
            private com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean vipCardEntity;
            private com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntity;
            private String createTime;
            /**
             * foreignid and id are both ints defaulting to 0. Nothing here compares foreignid with
             * the id of whichever entity field is set.
             */
            private int foreignid;
            private int id;
            /**
             * An int that reads 0 when unset; no lower bound is enforced, so negative values are
             * stored as given.
             */
            private int number;
            /**
             * Kept as text like the other prices in this tree. getPrice returns null until
             * setPrice runs, and nothing here parses it or combines it with number.
             */
            private String price;
            private int saleflag;
            /**
             * Declared Object, so its runtime type depends entirely on whoever sets it;
             * getSpecification returns it unconverted.
             */
            private Object specification;
            /**
             * Stored and returned but never read by any method here, so it does not decide which
             * entity field is populated.
             */
            private int type;
            private int userid;

            /**
             * Returns the standalone chapter type named in full, not the nested class of the same
             * simple name declared below; null until set.
             */
            public com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean getCourseChapterEntity() {
                return courseChapterEntity;
            }

            public void setCourseChapterEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean courseChapterEntity) {
                this.courseChapterEntity = courseChapterEntity;
            }

            public com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseInfoEntityBean getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntity) {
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

            /**
             * Returns the standalone card type, or null if unset. The nested VipCardEntityBean
             * below cannot be passed to setVipCardEntity.
             */
            public com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean getVipCardEntity() {
                return vipCardEntity;
            }

            public void setVipCardEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean vipCardEntity) {
                this.vipCardEntity = vipCardEntity;
            }

            /**
             * A distinct type from the vipCardEntity field's type although declared in the same
             * place. Its own relation list also holds standalone elements, not the nested
             * CardCourseRelationListBean below.
             */
            public static class VipCardEntityBean {

                private String carddesc;
                private Object carddetail;
                private String cardimg;
                private String cardname;
                private Object cardnum;
                private Object cardorignalprice;
                /**
                 * Text price next to cardorignalprice declared Object, so the two may differ in
                 * runtime type; neither is parsed here.
                 */
                private String cardprice;
                /**
                 * An int that reads 0 when unset, unlike cardnum, which is Object and reads null.
                 */
                private int cardsalenumber;
                private Object cardstatus;
                private Object cardtype;
                private Object createtime;
                /**
                 * An int defaulting to 0; nothing checks it against the cardid values held by the
                 * entries in cardCourseRelationList.
                 */
                private int id;
                /**
                 * Elements are the standalone CardCourseRelationListBean named in full. The list
                 * is null until set and shared with the caller afterwards.
                 */
                private List<com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> cardCourseRelationList;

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

                public List<com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> getCardCourseRelationList() {
                    return cardCourseRelationList;
                }

                /**
                 * Stores the list reference as given; an empty list and null both pass without
                 * complaint.
                 */
                public void setCardCourseRelationList(List<com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> cardCourseRelationList) {
                    this.cardCourseRelationList = cardCourseRelationList;
                }

                /**
                 * Pairs cardid and courseid with its own id and an optional course entity. Nothing
                 * here checks that courseid equals courseInfoEntity's id or that cardid equals the
                 * enclosing card's id.
                 */
                public static class CardCourseRelationListBean {

                    private int cardid;
                    private int courseid;
                    private int id;
                    /**
                     * Typed as the standalone CourseInfoEntityBeanX, so the nested
                     * CourseInfoEntityBeanX declared below is not assignable here.
                     */
                    private com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoEntity;

                    public int getCardid() {
                        return cardid;
                    }

                    public void setCardid(int cardid) {
                        this.cardid = cardid;
                    }

                    /**
                     * Returns 0 when unset, the same as an explicit 0.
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

                    public com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX getCourseInfoEntity() {
                        return courseInfoEntity;
                    }

                    public void setCourseInfoEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoEntity) {
                        this.courseInfoEntity = courseInfoEntity;
                    }

                    /**
                     * Shares field names with CourseInfoEntityBean but not their types.
                     * activityprice is Object here and String there, speakerid is String here and
                     * Object there, and coursesalenumber is Object here and int there, so values
                     * cannot be copied across by plain assignment.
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
                         * Besides id and speakerEntity, coursename and speakerid are the only
                         * fields with concrete types; every other field is Object and reads null
                         * until set.
                         */
                        private String coursename;
                        private Object coursesalenumber;
                        private Object coursestatus;
                        private Object coursetype;
                        private Object createtime;
                        private Object goodsid;
                        /**
                         * An int defaulting to 0. So a missing id reads 0 while a missing value in
                         * any of the Object fields reads null.
                         */
                        private int id;
                        private Object logourl;
                        private Object newflag;
                        private Object ordernum;
                        private Object orignalprice;
                        /**
                         * Typed as the standalone SpeakerEntityBeanXX, and nothing keeps it in
                         * step with speakerid. Since speakerid is text while an entity id is an
                         * int, matching them needs a conversion, for example the text "12" parsed
                         * to 12.
                         */
                        private com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speakerEntity;
                        /**
                         * Stored as text and never parsed here; an empty or non-numeric value
                         * passes through unchanged.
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

                        /**
                         * Returns the standalone speaker type, or null when no speaker entity was
                         * set.
                         */
                        public com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX getSpeakerEntity() {
                            return speakerEntity;
                        }

                        public void setSpeakerEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speakerEntity) {
                            this.speakerEntity = speakerEntity;
                        }

                        public String getSpeakerid() {
                            return speakerid;
                        }

                        public void setSpeakerid(String speakerid) {
                            this.speakerid = speakerid;
                        }

                        /**
                         * Same eight field names as SpeakerEntityBeanX and SpeakerEntityBean in
                         * this file, with id an int, speakername a String and the rest Object.
                         * WfSpeakerEntityBean differs in declaring speakerdesc and speakerimage as
                         * String.
                         */
                        public static class SpeakerEntityBeanXX {

                            private Object createtime;
                            private int id;
                            private Object speakerdesc;
                            private Object speakerimage;
                            /**
                             * The only text-typed field here; apart from id the rest are Object,
                             * so only getSpeakername yields text without a cast.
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

            /**
             * Distinct from the standalone CourseInfoEntityBean that courseInfoEntity above is
             * typed with. Among the course classes in this file it alone declares coursedesc,
             * courseimgurl and activityprice as String and coursesalenumber as int.
             */
            public static class CourseInfoEntityBean {

                private Object combinedprice;
                private String coursedesc;
                private Object coursedetails;
                private Object courseduration;
                private String courseimgurl;
                private String coursename;
                /**
                 * An int here, so an unset value reads 0, whereas CourseInfoEntityBeanX and
                 * WfCourseInfoEntityBean declare the same name as Object and read null.
                 */
                private int coursesalenumber;
                private int id;
                /**
                 * Object, while speakerEntity is typed. The two are set independently and nothing
                 * keeps them consistent.
                 */
                private Object speakerid;
                private com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseInfoEntityBean.SpeakerEntityBeanX speakerEntity;
                /**
                 * Text, unlike the Object-typed activityprice of the other two course classes;
                 * never parsed here.
                 */
                private String activityprice;
                private Object coursetype;
                private Object createtime;
                private Object ordernum;
                private Object goodsid;
                private Object orignalprice;
                private Object chaptercount;
                private Object allowRecharge;
                private Object courseChapter;
                private Object coursecategoryid;
                private Object coursecount;
                private Object coursestatus;
                private Object logourl;
                private Object newflag;

                public Object getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(Object chaptercount) {
                    this.chaptercount = chaptercount;
                }

                public Object getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(Object goodsid) {
                    this.goodsid = goodsid;
                }

                public Object getOrignalprice() {
                    return orignalprice;
                }

                public void setOrignalprice(Object orignalprice) {
                    this.orignalprice = orignalprice;
                }

                /**
                 * Returns the stored text or null. The matching setter appears further down but
                 * writes this same field.
                 */
                public String getActivityprice() {
                    return activityprice;
                }

                public com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseInfoEntityBean.SpeakerEntityBeanX getSpeakerEntity() {
                    return speakerEntity;
                }

                public void setSpeakerEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseInfoEntityBean.SpeakerEntityBeanX speakerEntity) {
                    this.speakerEntity = speakerEntity;
                }

                public void setActivityprice(String activityprice) {
                    this.activityprice = activityprice;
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

                public Object getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(Object ordernum) {
                    this.ordernum = ordernum;
                }

                public Object getCombinedprice() {
                    return combinedprice;
                }

                public void setCombinedprice(Object combinedprice) {
                    this.combinedprice = combinedprice;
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


                /**
                 * Returns 0 when unset, indistinguishable from an explicit 0.
                 */
                public int getCoursesalenumber() {
                    return coursesalenumber;
                }

                public void setCoursesalenumber(int coursesalenumber) {
                    this.coursesalenumber = coursesalenumber;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(Object speakerid) {
                    this.speakerid = speakerid;
                }

                public Object getAllowRecharge() {
                    return allowRecharge;
                }

                public void setAllowRecharge(Object allowRecharge) {
                    this.allowRecharge = allowRecharge;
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

                public Object getCoursestatus() {
                    return coursestatus;
                }

                public void setCoursestatus(Object coursestatus) {
                    this.coursestatus = coursestatus;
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

                /**
                 * Holds the same eight fields as SpeakerEntityBeanXX, declared in another order,
                 * which changes nothing about how the accessors behave.
                 */
                public static class SpeakerEntityBeanX {
                    private Object speakerphone;
                    private String speakername;
                    private Object speakerimage;
                    private Object speakerdesc;
                    /**
                     * An int defaulting to 0. The enclosing course keeps speakerid as Object, so
                     * matching the two needs a cast and conversion.
                     */
                    private int id;
                    private Object status;
                    private Object createtime;
                    private Object speakertitle;

                    public Object getSpeakerphone() {
                        return speakerphone;
                    }

                    public void setSpeakerphone(Object speakerphone) {
                        this.speakerphone = speakerphone;
                    }

                    public String getSpeakername() {
                        return speakername;
                    }

                    public void setSpeakername(String speakername) {
                        this.speakername = speakername;
                    }

                    public Object getSpeakerimage() {
                        return speakerimage;
                    }

                    public void setSpeakerimage(Object speakerimage) {
                        this.speakerimage = speakerimage;
                    }

                    public Object getSpeakerdesc() {
                        return speakerdesc;
                    }

                    public void setSpeakerdesc(Object speakerdesc) {
                        this.speakerdesc = speakerdesc;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public Object getStatus() {
                        return status;
                    }

                    public void setStatus(Object status) {
                        this.status = status;
                    }

                    public Object getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(Object createtime) {
                        this.createtime = createtime;
                    }

                    public Object getSpeakertitle() {
                        return speakertitle;
                    }

                    public void setSpeakertitle(Object speakertitle) {
                        this.speakertitle = speakertitle;
                    }
                }
            }

            /**
             * Distinct from the standalone CourseChapterEntityBean that courseChapterEntity is
             * typed with. It holds scalar fields plus two optional entities, and nothing checks
             * that courseid matches wfCourseInfoEntity's id.
             */
            public static class CourseChapterEntityBean {

                private int id;
                private Object chapterorignalprice;
                private Object ordernum;
                /**
                 * This field and the next use fully qualified standalone types. So the nested
                 * WfSpeakerEntityBean and WfCourseInfoEntityBean declared inside this class cannot
                 * be assigned to them.
                 */
                private com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfSpeakerEntityBean wfSpeakerEntity;
                private com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfCourseInfoEntityBean wfCourseInfoEntity;
                private Object chapterstatus;
                private String imgpath;
                /**
                 * Text, while chapterorignalprice is Object, so the two may reach a reader as
                 * different runtime types; neither is parsed here.
                 */
                private String chapterprice;
                private String chaptersubtitle;
                private Object videopath;
                private Object chapternumber;
                private Object chapterduration;
                /**
                 * An int reading 0 when unset, unlike chapternumber and ordernum, which are Object
                 * and read null.
                 */
                private int chaptersalenumber;
                private Object chapterdesc;
                private String chaptername;
                private Object chaptertype;
                /**
                 * Object, while a course entity's id is an int, so comparing them needs an
                 * unboxing or parse step. For example, a value stored as the text "7" must be
                 * parsed before it equals an int 7.
                 */
                private Object courseid;

                /**
                 * Returns the standalone speaker type, null until set.
                 */
                public com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfSpeakerEntityBean getWfSpeakerEntity() {
                    return wfSpeakerEntity;
                }

                public void setWfSpeakerEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfSpeakerEntityBean wfSpeakerEntity) {
                    this.wfSpeakerEntity = wfSpeakerEntity;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }


                public Object getChapterorignalprice() {
                    return chapterorignalprice;
                }

                public void setChapterorignalprice(Object chapterorignalprice) {
                    this.chapterorignalprice = chapterorignalprice;
                }

                public Object getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(Object ordernum) {
                    this.ordernum = ordernum;
                }

                public com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfCourseInfoEntityBean getWfCourseInfoEntity() {
                    return wfCourseInfoEntity;
                }

                public void setWfCourseInfoEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfCourseInfoEntityBean wfCourseInfoEntity) {
                    this.wfCourseInfoEntity = wfCourseInfoEntity;
                }

                public Object getChapterstatus() {
                    return chapterstatus;
                }

                public void setChapterstatus(Object chapterstatus) {
                    this.chapterstatus = chapterstatus;
                }

                public String getImgpath() {
                    return imgpath;
                }

                public void setImgpath(String imgpath) {
                    this.imgpath = imgpath;
                }

                public String getChapterprice() {
                    return chapterprice;
                }

                public void setChapterprice(String chapterprice) {
                    this.chapterprice = chapterprice;
                }

                public String getChaptersubtitle() {
                    return chaptersubtitle;
                }

                public void setChaptersubtitle(String chaptersubtitle) {
                    this.chaptersubtitle = chaptersubtitle;
                }

                public Object getVideopath() {
                    return videopath;
                }

                public void setVideopath(Object videopath) {
                    this.videopath = videopath;
                }

                public Object getChapternumber() {
                    return chapternumber;
                }

                public void setChapternumber(Object chapternumber) {
                    this.chapternumber = chapternumber;
                }

                public Object getChapterduration() {
                    return chapterduration;
                }

                public void setChapterduration(Object chapterduration) {
                    this.chapterduration = chapterduration;
                }

                public int getChaptersalenumber() {
                    return chaptersalenumber;
                }

                public void setChaptersalenumber(int chaptersalenumber) {
                    this.chaptersalenumber = chaptersalenumber;
                }

                public Object getChapterdesc() {
                    return chapterdesc;
                }

                public void setChapterdesc(Object chapterdesc) {
                    this.chapterdesc = chapterdesc;
                }

                public String getChaptername() {
                    return chaptername;
                }

                public void setChaptername(String chaptername) {
                    this.chaptername = chaptername;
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

                /**
                 * Every field except id and speakerEntity is Object, coursename included, which
                 * the other two course classes declare as String. Reading a name here therefore
                 * needs a null check and a cast or toString.
                 */
                public static class WfCourseInfoEntityBean {

                    /**
                     * The only primitive here. It reads 0 when unset, while every Object field
                     * reads null.
                     */
                    private int id;
                    private Object chaptercount;
                    private Object coursesalenumber;
                    private Object speakerid;
                    private Object courseChapter;
                    private Object orignalprice;
                    private Object activityprice;
                    private Object logourl;
                    private Object createtime;
                    private Object ordernum;
                    private Object newflag;
                    private Object coursestatus;
                    private Object combinedprice;
                    private Object coursecount;
                    /**
                     * Standalone SpeakerEntityBean named in full; the nested SpeakerEntityBean
                     * declared below is a different type and cannot be assigned here.
                     */
                    private com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfCourseInfoEntityBean.SpeakerEntityBean speakerEntity;
                    private Object coursecategoryid;
                    private Object allowRecharge;
                    private Object coursedesc;
                    private Object coursetype;
                    private Object goodsid;
                    /**
                     * Because getCoursename returns Object, calling toString on its result throws
                     * NullPointerException when the name was never set.
                     */
                    private Object coursename;
                    private Object courseimgurl;
                    private Object courseduration;
                    private Object coursedetails;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public Object getChaptercount() {
                        return chaptercount;
                    }

                    public void setChaptercount(Object chaptercount) {
                        this.chaptercount = chaptercount;
                    }

                    public Object getCoursesalenumber() {
                        return coursesalenumber;
                    }

                    public void setCoursesalenumber(Object coursesalenumber) {
                        this.coursesalenumber = coursesalenumber;
                    }

                    public Object getSpeakerid() {
                        return speakerid;
                    }

                    public void setSpeakerid(Object speakerid) {
                        this.speakerid = speakerid;
                    }

                    public Object getCourseChapter() {
                        return courseChapter;
                    }

                    public void setCourseChapter(Object courseChapter) {
                        this.courseChapter = courseChapter;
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

                    public Object getLogourl() {
                        return logourl;
                    }

                    public void setLogourl(Object logourl) {
                        this.logourl = logourl;
                    }

                    public Object getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(Object createtime) {
                        this.createtime = createtime;
                    }

                    public Object getOrdernum() {
                        return ordernum;
                    }

                    public void setOrdernum(Object ordernum) {
                        this.ordernum = ordernum;
                    }

                    public Object getNewflag() {
                        return newflag;
                    }

                    public void setNewflag(Object newflag) {
                        this.newflag = newflag;
                    }

                    public Object getCoursestatus() {
                        return coursestatus;
                    }

                    public void setCoursestatus(Object coursestatus) {
                        this.coursestatus = coursestatus;
                    }

                    public Object getCombinedprice() {
                        return combinedprice;
                    }

                    public void setCombinedprice(Object combinedprice) {
                        this.combinedprice = combinedprice;
                    }

                    public Object getCoursecount() {
                        return coursecount;
                    }

                    public void setCoursecount(Object coursecount) {
                        this.coursecount = coursecount;
                    }

                    public com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfCourseInfoEntityBean.SpeakerEntityBean getSpeakerEntity() {
                        return speakerEntity;
                    }

                    public void setSpeakerEntity(com.gardario.haofangfa.bean.CartListBean.ResultListBean.CourseChapterEntityBean.WfCourseInfoEntityBean.SpeakerEntityBean speakerEntity) {
                        this.speakerEntity = speakerEntity;
                    }

                    public Object getCoursecategoryid() {
                        return coursecategoryid;
                    }

                    public void setCoursecategoryid(Object coursecategoryid) {
                        this.coursecategoryid = coursecategoryid;
                    }

                    public Object getAllowRecharge() {
                        return allowRecharge;
                    }

                    public void setAllowRecharge(Object allowRecharge) {
                        this.allowRecharge = allowRecharge;
                    }

                    public Object getCoursedesc() {
                        return coursedesc;
                    }

                    public void setCoursedesc(Object coursedesc) {
                        this.coursedesc = coursedesc;
                    }

                    public Object getCoursetype() {
                        return coursetype;
                    }

                    public void setCoursetype(Object coursetype) {
                        this.coursetype = coursetype;
                    }

                    public Object getGoodsid() {
                        return goodsid;
                    }

                    public void setGoodsid(Object goodsid) {
                        this.goodsid = goodsid;
                    }

                    public Object getCoursename() {
                        return coursename;
                    }

                    public void setCoursename(Object coursename) {
                        this.coursename = coursename;
                    }

                    public Object getCourseimgurl() {
                        return courseimgurl;
                    }

                    public void setCourseimgurl(Object courseimgurl) {
                        this.courseimgurl = courseimgurl;
                    }

                    public Object getCourseduration() {
                        return courseduration;
                    }

                    public void setCourseduration(Object courseduration) {
                        this.courseduration = courseduration;
                    }

                    public Object getCoursedetails() {
                        return coursedetails;
                    }

                    public void setCoursedetails(Object coursedetails) {
                        this.coursedetails = coursedetails;
                    }

                    /**
                     * Same shape as the other Object-heavy speaker classes; only id and
                     * speakername have concrete types, so the remaining getters all need casts.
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

                /**
                 * Unlike the other three speaker classes, declares speakerdesc and speakerimage as
                 * String, so their getters return text directly. Its accessors are listed in a
                 * different order from the fields, which has no effect.
                 */
                public static class WfSpeakerEntityBean {

                    private Object createtime;
                    private int id;
                    /**
                     * String here but Object in every other speaker class in this file, so copying
                     * a value from those requires a cast.
                     */
                    private String speakerdesc;
                    private String speakerimage;
                    private String speakername;
                    private Object speakerphone;
                    private Object speakertitle;
                    private Object status;

                    public Object getCreatetime() {
                        return createtime;
                    }

                    /**
                     * Returns the Object title unconverted, null when unset.
                     */
                    public Object getSpeakertitle() {
                        return speakertitle;
                    }

                    public void setSpeakertitle(Object speakertitle) {
                        this.speakertitle = speakertitle;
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
     * Wraps one page object. The top-level field mPageCourseListBean is typed with the nested
     * PageCourseListBean, so a CouponCarGoodClassBean instance is not needed to store a page on
     * the total bean.
     */
    public static class CouponCarGoodClassBean {

        // the standalone bean of the same name in this package
        private com.gardario.haofangfa.bean.CouponCarGoodClassBean.PageCourseListBean pageCourseList;

        public com.gardario.haofangfa.bean.CouponCarGoodClassBean.PageCourseListBean getPageCourseList() {
            return pageCourseList;
        }

        public void setPageCourseList(com.gardario.haofangfa.bean.CouponCarGoodClassBean.PageCourseListBean pageCourseList) {
            this.pageCourseList = pageCourseList;
        }

        /**
         * Paging counters plus one page of items. Each counter is a plain int stored as given, so
         * nothing keeps them consistent: totalCount 25 with pageSize 10 is not turned into
         * totalPage 3 unless a caller sets it.
         */
        public static class PageCourseListBean {

            /**
             * Reads 0 until set; whether pages count from 0 or 1 is not fixed by this class.
             */
            private int currPage;
            private int pageSize;
            /**
             * Not compared with the size of list; a page can hold any number of items relative to
             * totalCount without a check.
             */
            private int totalCount;
            private int totalPage;
            /**
             * Elements are the standalone ListBean named in full, so the nested ListBean declared
             * below cannot be added.
             */
            private List<com.gardario.haofangfa.bean.CouponCarGoodClassBean.PageCourseListBean.ListBean> list;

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
             * Returns null until setList runs, otherwise the caller's own list, shared rather than
             * copied.
             */
            public List<com.gardario.haofangfa.bean.CouponCarGoodClassBean.PageCourseListBean.ListBean> getList() {
                return list;
            }

            public void setList(List<com.gardario.haofangfa.bean.CouponCarGoodClassBean.PageCourseListBean.ListBean> list) {
                this.list = list;
            }

            /**
             * Repeats every field name of CourseListBean and adds isWxGroup, logoUrl, position,
             * status, vipPrice and vipPriceFlag. It declares activityFlag, activityId and scId as
             * Object where CourseListBean uses int, so one cannot be filled from the other by
             * plain assignment.
             */
            public static class ListBean {

                /**
                 * Explicitly false at construction and independent of status and every other
                 * field.
                 */
                private boolean isSelect = false;
                /**
                 * Object here, so a missing value reads null rather than the 0 an int field would
                 * give.
                 */
                private Object activityFlag;
                private String activityIds;
                private Object activityId;
                private int chapterCount;
                private Object courseType;
                private String createTime;
                /**
                 * Text price, never parsed here. goodOrignalPrice and vipPrice beside it are
                 * Object, so the three prices can differ in runtime type.
                 */
                private String goodActivityPrice;
                private String goodDesc;
                private int goodId;
                private String goodImgUrl;
                private String goodName;
                private Object goodOrignalPrice;
                private int goodType;
                /**
                 * An int, not a boolean, so readers compare numbers; no method limits it to 0 and
                 * 1.
                 */
                private int isWxGroup;
                private Object logoUrl;
                private Object position;
                private int saleNum;
                private Object scId;
                private String speakers;
                /**
                 * An int reading 0 when unset; no range is enforced.
                 */
                private int status;
                /**
                 * Object and independent of vipPriceFlag. Setting one never changes the other, so
                 * callers must keep them consistent.
                 */
                private Object vipPrice;
                /**
                 * An int reading 0 when unset; nothing here consults it before vipPrice is read.
                 */
                private int vipPriceFlag;

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                /**
                 * Returns the Object flag unconverted; a caller expecting a number must check for
                 * null and cast.
                 */
                public Object getActivityFlag() {
                    return activityFlag;
                }

                public void setActivityFlag(Object activityFlag) {
                    this.activityFlag = activityFlag;
                }

                public String getActivityIds() {
                    return activityIds;
                }

                public void setActivityIds(String activityIds) {
                    this.activityIds = activityIds;
                }

                public Object getActivityId() {
                    return activityId;
                }

                public void setActivityId(Object activityId) {
                    this.activityId = activityId;
                }

                public int getChapterCount() {
                    return chapterCount;
                }

                public void setChapterCount(int chapterCount) {
                    this.chapterCount = chapterCount;
                }

                public Object getCourseType() {
                    return courseType;
                }

                public void setCourseType(Object courseType) {
                    this.courseType = courseType;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getGoodActivityPrice() {
                    return goodActivityPrice;
                }

                public void setGoodActivityPrice(String goodActivityPrice) {
                    this.goodActivityPrice = goodActivityPrice;
                }

                public String getGoodDesc() {
                    return goodDesc;
                }

                public void setGoodDesc(String goodDesc) {
                    this.goodDesc = goodDesc;
                }

                public int getGoodId() {
                    return goodId;
                }

                public void setGoodId(int goodId) {
                    this.goodId = goodId;
                }

                public String getGoodImgUrl() {
                    return goodImgUrl;
                }

                public void setGoodImgUrl(String goodImgUrl) {
                    this.goodImgUrl = goodImgUrl;
                }

                public String getGoodName() {
                    return goodName;
                }

                public void setGoodName(String goodName) {
                    this.goodName = goodName;
                }

                public Object getGoodOrignalPrice() {
                    return goodOrignalPrice;
                }

                public void setGoodOrignalPrice(Object goodOrignalPrice) {
                    this.goodOrignalPrice = goodOrignalPrice;
                }

                public int getGoodType() {
                    return goodType;
                }

                public void setGoodType(int goodType) {
                    this.goodType = goodType;
                }

                public int getIsWxGroup() {
                    return isWxGroup;
                }

                public void setIsWxGroup(int isWxGroup) {
                    this.isWxGroup = isWxGroup;
                }

                public Object getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(Object logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public Object getPosition() {
                    return position;
                }

                public void setPosition(Object position) {
                    this.position = position;
                }

                public int getSaleNum() {
                    return saleNum;
                }

                public void setSaleNum(int saleNum) {
                    this.saleNum = saleNum;
                }

                /**
                 * Returns the Object value as stored, so code written against CourseListBean's int
                 * getScId needs a cast and null check here.
                 */
                public Object getScId() {
                    return scId;
                }

                public void setScId(Object scId) {
                    this.scId = scId;
                }

                public String getSpeakers() {
                    return speakers;
                }

                public void setSpeakers(String speakers) {
                    this.speakers = speakers;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns whatever was stored, null when unset, with no fallback to
                 * goodActivityPrice.
                 */
                public Object getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(Object vipPrice) {
                    this.vipPrice = vipPrice;
                }

                public int getVipPriceFlag() {
                    return vipPriceFlag;
                }

                /**
                 * Any int is stored; values other than 0 or 1 are not rejected.
                 */
                public void setVipPriceFlag(int vipPriceFlag) {
                    this.vipPriceFlag = vipPriceFlag;
                }
            }
        }
    }
}
