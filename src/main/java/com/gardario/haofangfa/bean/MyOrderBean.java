/*
 * Holds a page of orders as a tree of plain mutable data holders. The outer object wraps one page
 * object. The page carries four counters and a list of order entries. Each entry carries a list of
 * line items and a separate sub-order record, and each line item can point at a course record, a
 * chapter record and a card record, with further course and speaker records nested under those. No
 * class here computes, validates or converts anything: every method returns or stores exactly one
 * field. Callers walk the tree top-down and must null-check at each step, because every reference
 * field starts null.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree; it adds one field to whatever BaseBean provides. Reaching any order goes
 * getOrderList, then getList, then an index, and the first step returns null until setOrderList
 * has been called, so code that reads pages must test for null before going further down.
 */
public class MyOrderBean extends BaseBean {

    /**
     * The single page held here. Replacing it through setOrderList drops the reference to the
     * previous page and every order under it, since this class keeps no history and no second
     * slot.
     */
    private OrderListBean orderList;

    public OrderListBean getOrderList() {
        return orderList;
    }

    /**
     * Stores the given reference as is, null included. Nothing is copied, so changes made later
     * through another reference to the same page object show up when getOrderList is read.
     */
    public void setOrderList(OrderListBean orderList) {
        this.orderList = orderList;
    }

    /**
     * One page of orders: four integer counters plus the entries on this page. The counters are
     * stored independently of each other and of the list, and nothing here keeps totalPage
     * consistent with totalCount and pageSize or checks that the list size matches pageSize.
     */
    public static class OrderListBean {

        /**
         * All four counters are primitive int, so each defaults to 0 when its setter was never
         * called, and a 0 read back cannot be told apart from a 0 that was really supplied.
         */
        private int currPage;
        private int pageSize;
        /**
         * No value is derived from another here. For example, setTotalCount(45) with pageSize 10
         * leaves totalPage at whatever was last set, or 0 if setTotalPage was never called; a
         * caller that wants 5 pages must compute it and call setTotalPage itself.
         */
        private int totalCount;
        private int totalPage;
        /**
         * Null until setList is called. A missing list and an empty list are different states
         * here, so code that loops over getList() must test for null first or it fails with
         * NullPointerException.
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
         * Returns the stored list itself, not a copy, so adding, removing or reordering entries
         * through the returned reference changes what this page holds for every other reader.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list instance. If the caller later clears or edits that same list,
         * this page sees the change, because no defensive copy is made.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order entry. It mixes int, double and String fields with many fields typed Object,
         * and links down to its line items through goodsOrderRelationList and to a separate record
         * through giveAwayBookOrder. Fields with the same name in the nested classes, such as
         * ordercode, gold, coppercash or orderStatusRemark, are separate values; setting one here
         * never updates another.
         */
        public static class ListBean {

            private String activityinfo;
            /**
             * Object-typed fields like this one accept any value and default to null. Read them
             * with an instanceof check before casting, because a cast to the wrong type throws
             * ClassCastException at the place of use, not when the value was stored.
             */
            private Object backtime;
            /**
             * Primitive int, so it reads 0 when never set; this class gives no meaning or range to
             * the number.
             */
            private int chapterCard;
            private Object coppercash;
            private Object couponsId;
            private Object couponsMemo;
            /**
             * A double without an initializer; Java still starts it at 0.0, the same value the
             * explicit initializers below spell out.
             */
            private double cutCoursePrice;
            private Object freight;
            /**
             * The explicit 0 on this and the other initialized double fields gives the same 0.0
             * Java already assigns, so removing the initializer changes nothing. The initializer
             * runs while the object is constructed, before any setter can change the value.
             */
            private double gold=0;
            private double goodsamount=0;
            /**
             * Primitive int, so every entry has an id value; 0 is what an entry carries if setId
             * was never called. The id of each line item, by contrast, is Object and null by
             * default.
             */
            private int id;
            private Object memberEntity;
            private double newcoppercash=0;
            private double oldcoppercash=0;
            private String orderSource;
            /**
             * Stored exactly as given. Nothing in this class relates it to goodsamount, gold,
             * spendcoin or the copper cash fields, so any sum or difference between these amounts
             * is left to the caller.
             */
            private double orderamount;
            /**
             * Each line item carries its own String ordercode as well. The two are set separately
             * and nothing here checks that a line item's code matches the code of the order entry
             * that holds it.
             */
            private String ordercode;
            private Object orderpaytime;
            private Object orderremark;
            /**
             * Integer code stored as given. This class declares no constants or allowed range for
             * it, so 0 is both the default and a possible supplied value.
             */
            private int orderstatus;
            /**
             * Kept as a String; nothing here parses it or checks its format, so any date
             * arithmetic means parsing it in the caller.
             */
            private String ordertime;
            private Object paytype;
            private Object postcode;
            private Object recipient;
            private Object recipientaddress;
            private Object recipientpcd;
            private Object recipientphone;
            private Object remark;
            /**
             * Starts at 0.0 like the other initialized doubles; the value is whatever setSpendcoin
             * last stored, with no sign or range check.
             */
            private double spendcoin=0;
            private Object transactionId;
            private Object userid;
            private Object usersource;

            /**
             * Like the other int codes on this entry, it has no declared range and defaults to 0
             * when never set.
             */
            private int orderType;
            /**
             * The line items of this order. Null until set, and held by reference, so the list
             * passed to setGoodsOrderRelationList and the one returned by the getter are the same
             * object.
             */
            private List<GoodsOrderRelationListBean> goodsOrderRelationList;

            /**
             * A separate record with its own code, amounts and status; null when not supplied. Its
             * orderStatusRemark, orderCode and amounts are independent of this entry's fields with
             * similar names.
             */
            private GiveAwayBookOrderBean giveAwayBookOrder;

            /**
             * Another int code, 0 by default; the class attaches no meaning to its values.
             */
            private int recommendCommentStatus;

            /**
             * Free text stored as given; null until set.
             */
            private String orderStatusRemark;

            private int recommendOrderStatus;

            /**
             * String on the order entry. Each line item carries both an int orderSourceType and
             * its own String orderSource, and these three values are kept apart with no syncing
             * between levels.
             */
            public String getOrderSource() {
                return orderSource;
            }

            public void setOrderSource(String orderSource) {
                this.orderSource = orderSource;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            /**
             * Returns null unless setGiveAwayBookOrder was called with a record, so callers must
             * test it before reading any of its fields.
             */
            public GiveAwayBookOrderBean getGiveAwayBookOrder() {
                return giveAwayBookOrder;
            }

            public void setGiveAwayBookOrder(GiveAwayBookOrderBean giveAwayBookOrder) {
                this.giveAwayBookOrder = giveAwayBookOrder;
            }

            public int getRecommendCommentStatus() {
                return recommendCommentStatus;
            }

            public void setRecommendCommentStatus(int recommendCommentStatus) {
                this.recommendCommentStatus = recommendCommentStatus;
            }

            public String getOrderStatusRemark() {
                return orderStatusRemark;
            }

            public void setOrderStatusRemark(String orderStatusRemark) {
                this.orderStatusRemark = orderStatusRemark;
            }

            public int getRecommendOrderStatus() {
                return recommendOrderStatus;
            }

            public void setRecommendOrderStatus(int recommendOrderStatus) {
                this.recommendOrderStatus = recommendOrderStatus;
            }

            public int getChapterCard() {
                return chapterCard;
            }

            public void setChapterCard(int chapterCard) {
                this.chapterCard = chapterCard;
            }

            public double getCutCoursePrice() {
                return cutCoursePrice;
            }

            public void setCutCoursePrice(double cutCoursePrice) {
                this.cutCoursePrice = cutCoursePrice;
            }

            public String getActivityinfo() {
                return activityinfo;
            }

            public void setActivityinfo(String activityinfo) {
                this.activityinfo = activityinfo;
            }

            /**
             * Returns the Object as stored; the caller decides what type to expect and must check
             * it, since this getter does no conversion.
             */
            public Object getBacktime() {
                return backtime;
            }

            public void setBacktime(Object backtime) {
                this.backtime = backtime;
            }

            /**
             * Object here, while newcoppercash and oldcoppercash on this same entry are double.
             * Reading this one as a number needs an instanceof Number check followed by
             * doubleValue().
             */
            public Object getCoppercash() {
                return coppercash;
            }

            public void setCoppercash(Object coppercash) {
                this.coppercash = coppercash;
            }

            public Object getCouponsId() {
                return couponsId;
            }

            public void setCouponsId(Object couponsId) {
                this.couponsId = couponsId;
            }

            public Object getCouponsMemo() {
                return couponsMemo;
            }

            public void setCouponsMemo(Object couponsMemo) {
                this.couponsMemo = couponsMemo;
            }

            public Object getFreight() {
                return freight;
            }

            public void setFreight(Object freight) {
                this.freight = freight;
            }

            /**
             * Returns a double on the order entry, while getGold on each line item returns Object.
             * Code that sums gold across both levels has to convert the line-item value before
             * adding it to this one.
             */
            public double getGold() {
                return gold;
            }

            public void setGold(double gold) {
                this.gold = gold;
            }

            /**
             * Stored independently of the line items; nothing here sums their goodsprice values
             * into this field.
             */
            public double getGoodsamount() {
                return goodsamount;
            }

            public void setGoodsamount(double goodsamount) {
                this.goodsamount = goodsamount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getMemberEntity() {
                return memberEntity;
            }

            public void setMemberEntity(Object memberEntity) {
                this.memberEntity = memberEntity;
            }

            public double getNewcoppercash() {
                return newcoppercash;
            }

            public void setNewcoppercash(double newcoppercash) {
                this.newcoppercash = newcoppercash;
            }

            public double getOldcoppercash() {
                return oldcoppercash;
            }

            public void setOldcoppercash(double oldcoppercash) {
                this.oldcoppercash = oldcoppercash;
            }

            /**
             * Returns the stored amount unchanged, 0.0 if setOrderamount was never called.
             */
            public double getOrderamount() {
                return orderamount;
            }

            public void setOrderamount(double orderamount) {
                this.orderamount = orderamount;
            }

            public String getOrdercode() {
                return ordercode;
            }

            public void setOrdercode(String ordercode) {
                this.ordercode = ordercode;
            }

            public Object getOrderpaytime() {
                return orderpaytime;
            }

            public void setOrderpaytime(Object orderpaytime) {
                this.orderpaytime = orderpaytime;
            }

            public Object getOrderremark() {
                return orderremark;
            }

            public void setOrderremark(Object orderremark) {
                this.orderremark = orderremark;
            }

            /**
             * Returns the int code as stored, with no mapping to text; orderStatusRemark is a
             * separate field and is not derived from this value.
             */
            public int getOrderstatus() {
                return orderstatus;
            }

            public void setOrderstatus(int orderstatus) {
                this.orderstatus = orderstatus;
            }

            public String getOrdertime() {
                return ordertime;
            }

            public void setOrdertime(String ordertime) {
                this.ordertime = ordertime;
            }

            public Object getPaytype() {
                return paytype;
            }

            public void setPaytype(Object paytype) {
                this.paytype = paytype;
            }

            public Object getPostcode() {
                return postcode;
            }

            public void setPostcode(Object postcode) {
                this.postcode = postcode;
            }

            /**
             * The recipient, address, postcode and phone accessors all pass an Object through
             * unchanged. A caller wanting text should check instanceof String rather than call
             * toString(), which throws NullPointerException on the null default.
             */
            public Object getRecipient() {
                return recipient;
            }

            public void setRecipient(Object recipient) {
                this.recipient = recipient;
            }

            public Object getRecipientaddress() {
                return recipientaddress;
            }

            public void setRecipientaddress(Object recipientaddress) {
                this.recipientaddress = recipientaddress;
            }

            public Object getRecipientpcd() {
                return recipientpcd;
            }

            public void setRecipientpcd(Object recipientpcd) {
                this.recipientpcd = recipientpcd;
            }

            public Object getRecipientphone() {
                return recipientphone;
            }

            public void setRecipientphone(Object recipientphone) {
                this.recipientphone = recipientphone;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            /**
             * Returns the stored double; no relation to gold or the copper cash fields is enforced
             * here.
             */
            public double getSpendcoin() {
                return spendcoin;
            }

            public void setSpendcoin(double spendcoin) {
                this.spendcoin = spendcoin;
            }

            public Object getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(Object transactionId) {
                this.transactionId = transactionId;
            }

            /**
             * Object on the order entry, while the separate record under giveAwayBookOrder keeps
             * its userId as int; the two are not linked.
             */
            public Object getUserid() {
                return userid;
            }

            public void setUserid(Object userid) {
                this.userid = userid;
            }

            public Object getUsersource() {
                return usersource;
            }

            public void setUsersource(Object usersource) {
                this.usersource = usersource;
            }

            /**
             * Returns the stored list or null; there is no fallback to an empty list, so loops
             * must null-check first.
             */
            public List<GoodsOrderRelationListBean> getGoodsOrderRelationList() {
                return goodsOrderRelationList;
            }

            public void setGoodsOrderRelationList(List<GoodsOrderRelationListBean> goodsOrderRelationList) {
                this.goodsOrderRelationList = goodsOrderRelationList;
            }

            /**
             * One line item of an order. Its money-like fields are split by type: activitycash,
             * couponscash and goodsprice are double, while gold, coppercash, realpay and the
             * copper cash pair are Object. It can point at a course record, a chapter record and a
             * card record; each starts null, and nothing here requires any particular one to be
             * set, so readers should test each in turn.
             */
            public static class GoodsOrderRelationListBean {

                /**
                 * The explicit 0 equals Java's default for double; couponscash below works the
                 * same way.
                 */
                private double activitycash=0;
                private Object backflag;
                private Object coppercash;
                private double couponscash=0;
                private Object gold;
                /**
                 * An int count. Nothing here multiplies it by goodsprice; a caller computing a
                 * line total does so itself, for example goodscount 2 and goodsprice 12.5 give
                 * 25.0.
                 */
                private int goodscount;
                private int goodsid;
                /**
                 * A double with no initializer, so 0.0 when never set.
                 */
                private double goodsprice;
                private int goodssort;
                /**
                 * Unlike the order entry's int id, this id is Object and defaults to null, so
                 * comparing two line-item ids needs equals() with a null check; == would compare
                 * references instead of values.
                 */
                private Object id;
                private Object isevaluate;
                private Object newcoppercash;
                private Object oldcoppercash;
                private int orderSourceType;
                private String ordercode;
                /**
                 * Object, so reading it as an amount needs an instanceof Number check and
                 * doubleValue(); nothing links it to goodsprice or the discount fields.
                 */
                private Object realpay;
                private Object saleflag;
                private Object specification;
                private Object version;

                /**
                 * Each of these three references is null until its setter runs; any combination of
                 * them may be set, and none is filled in from another.
                 */
                private CourseInfoEntityBean courseInfoEntity;
                private CourseChapterEntityBean courseChapterEntity;
                private VipCardEntityBean vipCardEntity;

                /**
                 * The chapter accessors sit ahead of some field declarations; member order inside
                 * a class has no effect on behavior in Java.
                 */
                public CourseChapterEntityBean getCourseChapterEntity() {
                    return courseChapterEntity;
                }

                public void setCourseChapterEntity(CourseChapterEntityBean courseChapterEntity) {
                    this.courseChapterEntity = courseChapterEntity;
                }

                /**
                 * Declared after methods that read it; Java makes a field visible across the whole
                 * class regardless of where it is written, so moving this line changes nothing.
                 */
                private String orderSource;

                /**
                 * Int code kept beside the String orderSource; the two are set by separate setters
                 * and neither is derived from the other.
                 */
                public int getOrderSourceType() {
                    return orderSourceType;
                }

                public void setOrderSourceType(int orderSourceType) {
                    this.orderSourceType = orderSourceType;
                }

                public String getOrderSource() {
                    return orderSource;
                }

                public void setOrderSource(String orderSource) {
                    this.orderSource = orderSource;
                }

                public double getActivitycash() {
                    return activitycash;
                }

                public void setActivitycash(double activitycash) {
                    this.activitycash = activitycash;
                }

                public Object getBackflag() {
                    return backflag;
                }

                public void setBackflag(Object backflag) {
                    this.backflag = backflag;
                }

                public Object getCoppercash() {
                    return coppercash;
                }

                public void setCoppercash(Object coppercash) {
                    this.coppercash = coppercash;
                }

                public double getCouponscash() {
                    return couponscash;
                }

                public void setCouponscash(double couponscash) {
                    this.couponscash = couponscash;
                }

                /**
                 * Object here, unlike the double gold of the order entry, so converting it needs
                 * an instanceof Number check before doubleValue().
                 */
                public Object getGold() {
                    return gold;
                }

                public void setGold(Object gold) {
                    this.gold = gold;
                }

                public int getGoodscount() {
                    return goodscount;
                }

                public void setGoodscount(int goodscount) {
                    this.goodscount = goodscount;
                }

                public int getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(int goodsid) {
                    this.goodsid = goodsid;
                }

                public double getGoodsprice() {
                    return goodsprice;
                }

                public void setGoodsprice(double goodsprice) {
                    this.goodsprice = goodsprice;
                }

                public int getGoodssort() {
                    return goodssort;
                }

                public void setGoodssort(int goodssort) {
                    this.goodssort = goodssort;
                }

                /**
                 * Returns the Object id as stored, null by default.
                 */
                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getIsevaluate() {
                    return isevaluate;
                }

                public void setIsevaluate(Object isevaluate) {
                    this.isevaluate = isevaluate;
                }

                public Object getNewcoppercash() {
                    return newcoppercash;
                }

                public void setNewcoppercash(Object newcoppercash) {
                    this.newcoppercash = newcoppercash;
                }

                public Object getOldcoppercash() {
                    return oldcoppercash;
                }

                public void setOldcoppercash(Object oldcoppercash) {
                    this.oldcoppercash = oldcoppercash;
                }

                public String getOrdercode() {
                    return ordercode;
                }

                public void setOrdercode(String ordercode) {
                    this.ordercode = ordercode;
                }

                public Object getRealpay() {
                    return realpay;
                }

                public void setRealpay(Object realpay) {
                    this.realpay = realpay;
                }

                public Object getSaleflag() {
                    return saleflag;
                }

                public void setSaleflag(Object saleflag) {
                    this.saleflag = saleflag;
                }

                public Object getSpecification() {
                    return specification;
                }

                public void setSpecification(Object specification) {
                    this.specification = specification;
                }

                public Object getVersion() {
                    return version;
                }

                public void setVersion(Object version) {
                    this.version = version;
                }

                /**
                 * Returns the course record or null; this type differs from the course records
                 * nested under cards and chapters even where field names match.
                 */
                public CourseInfoEntityBean getCourseInfoEntity() {
                    return courseInfoEntity;
                }

                public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
                    this.courseInfoEntity = courseInfoEntity;
                }

                /**
                 * Returns the card record or null; the card brings its own list of course links.
                 */
                public VipCardEntityBean getVipCardEntity() {
                    return vipCardEntity;
                }

                public void setVipCardEntity(VipCardEntityBean vipCardEntity) {
                    this.vipCardEntity = vipCardEntity;
                }

                /**
                 * Card record attached to a line item. Its prices are Strings, so they must be
                 * parsed before arithmetic: Double.parseDouble("99.00") gives 99.0, a null value
                 * throws NullPointerException and non-numeric text throws NumberFormatException.
                 * Its id is int, while cardnum, cardtype and cardstatus are Object.
                 */
                public static class VipCardEntityBean {
                    /**
                     * Null until set, and held by reference like the other lists in this tree.
                     */
                    private List<CardCourseRelationListBean> cardCourseRelationList;
                    private String carddesc;
                    private Object carddetail;
                    private String cardimg;
                    private String cardname;
                    private Object cardnum;
                    /**
                     * Price kept as text, like cardprice; nothing here compares the two or checks
                     * that either parses as a number.
                     */
                    private String cardorignalprice;
                    private String cardprice;
                    private Object cardsalenumber;
                    private Object cardstatus;
                    private Object cardtype;
                    private Object createtime;
                    /**
                     * Primitive int, 0 when never set.
                     */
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

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    /**
                     * Returns the stored list or null; callers iterate it only after a null check.
                     */
                    public List<CardCourseRelationListBean> getCardCourseRelationList() {
                        return cardCourseRelationList;
                    }

                    public void setCardCourseRelationList(List<CardCourseRelationListBean> cardCourseRelationList) {
                        this.cardCourseRelationList = cardCourseRelationList;
                    }

                    /**
                     * Link between the enclosing card and one course. cardid and courseid are
                     * Object while id is int. Its nested course record is CourseInfoEntityBeanX, a
                     * different type from the line item's CourseInfoEntityBean even though most
                     * field names match, so a value of one cannot be assigned to the other without
                     * copying field by field.
                     */
                    public static class CardCourseRelationListBean {
                        private Object cardid;
                        private CourseInfoEntityBeanX courseInfoEntity;
                        /**
                         * Object, so it is not bound to the nested course record's id; nothing
                         * here keeps the two equal.
                         */
                        private Object courseid;
                        private int id;

                        public Object getCardid() {
                            return cardid;
                        }

                        public void setCardid(Object cardid) {
                            this.cardid = cardid;
                        }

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

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        /**
                         * Course record under a card link. Every field except speakerEntity is
                         * typed Object, including the name, prices and id, so even the course name
                         * needs an instanceof String check before use. Compared with
                         * CourseInfoEntityBean it also carries courseChapter, and its speaker
                         * reference is named speakerEntity and typed SpeakerEntityBean.
                         */
                        public static class CourseInfoEntityBeanX {
                            private Object activityprice;
                            private Object allowRecharge;
                            private Object chaptercount;
                            private Object combinedprice;
                            /**
                             * Object, with no typed chapter list behind it; whatever was stored
                             * comes back unchanged from getCourseChapter.
                             */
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
                             * Object here, where CourseInfoEntityBean and WfCourseInfoEntityBean
                             * hold their id as int.
                             */
                            private Object id;
                            private Object logourl;
                            private Object newflag;
                            private Object ordernum;
                            private Object orignalprice;
                            /**
                             * The one typed reference in this record; null until setSpeakerEntity
                             * runs. speakerid below is a separate Object value and is not checked
                             * against this record's id.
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
                             * Speaker record nested in CourseInfoEntityBeanX. id is int and
                             * speakername is String; the remaining fields are Object.
                             * WfSpeakerEntityBeanX and WfSpeakerEntityBean have the same field
                             * names, but there speakerimage is String, while here it is Object.
                             */
                            public static class SpeakerEntityBean {

                                private Object createtime;
                                private int id;
                                private Object speakerdesc;
                                /**
                                 * Object here, so reading it as text needs an instanceof String
                                 * check first.
                                 */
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
                 * Course record attached directly to a line item. coursename, coursedesc,
                 * courseimgurl and activityprice are String here, where the other two
                 * course-shaped classes type them as Object, so these four can be read without
                 * casts; activityprice is still text and must be parsed before arithmetic.
                 */
                public static class CourseInfoEntityBean {
                    /**
                     * Text price: Double.parseDouble("49.9") gives 49.9, while null or non-numeric
                     * text throws, so parse inside a guard.
                     */
                    private String activityprice;
                    private Object allowRecharge;
                    private Object chaptercount;
                    private Object combinedprice;
                    private Object coursecategoryid;
                    private Object coursecount;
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
                     * Primitive int, 0 when never set; goodsid and speakerid beside it are Object
                     * and are not derived from it.
                     */
                    private int id;
                    private Object logourl;
                    private Object newflag;
                    private Object ordernum;
                    /**
                     * Object while activityprice is String, so comparing the two prices means
                     * converting both to numbers separately.
                     */
                    private Object orignalprice;
                    private Object speakerid;
                    /**
                     * Typed speaker record for this course, null until set; speakerid is stored
                     * separately and not checked against it.
                     */
                    private WfSpeakerEntityBeanX wfSpeakerEntity;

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
                     * Speaker record under CourseInfoEntityBean. It has the same fields as
                     * WfSpeakerEntityBean, with speakerimage and speakername both String, but it
                     * is a separate type, so a value of one cannot be passed where the other is
                     * expected.
                     */
                    public static class WfSpeakerEntityBeanX {
                        private Object createtime;
                        /**
                         * Primitive int id, 0 by default; speakerphone, speakertitle and status
                         * remain Object.
                         */
                        private int id;
                        private Object speakerdesc;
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
                }

                /**
                 * Chapter record attached to a line item. It holds courseid as int, which can be
                 * compared with the int id of its nested course record, but nothing here keeps the
                 * two equal. chapterprice is a String while chapterorignalprice is Object, so the
                 * two need different handling before any arithmetic.
                 */
                public static class CourseChapterEntityBean {

                    private Object chapterdesc;
                    private Object chapterduration;
                    private String chaptername;
                    private Object chaptertype;
                    /**
                     * Set separately from wfCourseInfoEntity's id; changing one leaves the other
                     * as it was.
                     */
                    private int courseid;
                    private int id;
                    /**
                     * imgpath is String but videopath below is Object, so the video path needs a
                     * type check before being used as text.
                     */
                    private String imgpath;
                    private Object ordernum;
                    private Object videopath;

                    private Object chapterorignalprice;
                    /**
                     * Text price; parse it before arithmetic, and guard against null or
                     * non-numeric text, which make parsing throw.
                     */
                    private String chapterprice;
                    private Object chapternumber;
                    private Object chaptersalenumber;
                    private Object chapterstatus;
                    private Object chaptersubtitle;
                    /**
                     * Course record for this chapter, null until set. Its own speaker field is
                     * untyped, so the typed speaker reference sits on the chapter itself instead.
                     */
                    private WfCourseInfoEntityBean wfCourseInfoEntity;
                    /**
                     * Typed speaker record, null until set; this is the typed route to a speaker
                     * from a chapter.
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

                    public String getChapterprice() {
                        return chapterprice;
                    }

                    public void setChapterprice(String chapterprice) {
                        this.chapterprice = chapterprice;
                    }

                    public Object getChapterorignalprice() {
                        return chapterorignalprice;
                    }

                    public void setChapterorignalprice(Object chapterorignalprice) {
                        this.chapterorignalprice = chapterorignalprice;
                    }

                    public Object getChapternumber() {
                        return chapternumber;
                    }

                    public void setChapternumber(Object chapternumber) {
                        this.chapternumber = chapternumber;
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

                    public Object getChaptersubtitle() {
                        return chaptersubtitle;
                    }

                    public void setChaptersubtitle(Object chaptersubtitle) {
                        this.chaptersubtitle = chaptersubtitle;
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
                     * Speaker record under a chapter. id is int, speakerimage and speakername are
                     * String, and the rest is Object; the field layout matches
                     * WfSpeakerEntityBeanX, but the two types are not interchangeable.
                     */
                    public static class WfSpeakerEntityBean {

                        private Object createtime;
                        private int id;
                        private Object speakerdesc;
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
                     * Course record nested in a chapter. Every field is Object except id, which is
                     * int. Its own wfSpeakerEntity is Object rather than a speaker type, so
                     * reaching a speaker through here needs an instanceof check on whatever was
                     * stored.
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
                        private Object coursename;
                        private Object coursesalenumber;
                        private Object coursestatus;
                        private Object coursetype;
                        private Object createtime;
                        private Object goodsid;
                        /**
                         * The one int field in this record; 0 when never set, and not linked to
                         * the enclosing chapter's courseid.
                         */
                        private int id;
                        private Object logourl;
                        private Object newflag;
                        private Object ordernum;
                        private Object orignalprice;
                        private Object speakerid;
                        /**
                         * Untyped, unlike the field of the same name on CourseInfoEntityBean;
                         * getWfSpeakerEntity returns whatever Object was stored, null by default.
                         */
                        private Object wfSpeakerEntity;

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

                        public Object getSpeakerid() {
                            return speakerid;
                        }

                        public void setSpeakerid(Object speakerid) {
                            this.speakerid = speakerid;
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

            /**
             * A separate order record with its own code, amounts, status and times. It implements
             * Serializable and every field is a primitive or String, so default Java serialization
             * can write it. No serialVersionUID is declared, so the JVM derives one from the class
             * shape, and adding or removing a member changes it. The enclosing ListBean does not
             * implement Serializable, so serializing an entry still throws
             * NotSerializableException.
             */
            public static class GiveAwayBookOrderBean implements Serializable {
                private int courseId;
                private String courseImgUrl;
                private String courseName;
                private String createTime;
                private String giveRemark;
                private int giveStatus;
                //使用金币
                private double gold;
                /**
                 * Primitive int, 0 by default; courseId, giveStatus, orderStatus and userId follow
                 * the same rule.
                 */
                private int id;

                public double getGold() {
                    return gold;
                }

                public void setGold(double gold) {
                    this.gold = gold;
                }

                /**
                 * Reads newGold, which is declared further down with the other fields; methods may
                 * come before the fields they use, with no runtime effect.
                 */
                public double getNewGold() {
                    return newGold;
                }

                public void setNewGold(double newGold) {
                    this.newGold = newGold;
                }

                public String getOrderStatusRemark() {
                    return orderStatusRemark;
                }

                public void setOrderStatusRemark(String orderStatusRemark) {
                    this.orderStatusRemark = orderStatusRemark;
                }

                /**
                 * Int codes such as this one and wxPaySource have no declared range here and read
                 * 0 when never set.
                 */
                public int getSubmitOrderSource() {
                    return submitOrderSource;
                }

                public void setSubmitOrderSource(int submitOrderSource) {
                    this.submitOrderSource = submitOrderSource;
                }

                public int getWxPaySource() {
                    return wxPaySource;
                }

                public void setWxPaySource(int wxPaySource) {
                    this.wxPaySource = wxPaySource;
                }

                public double getOldCopperCash() {
                    return oldCopperCash;
                }

                public void setOldCopperCash(double oldCopperCash) {
                    this.oldCopperCash = oldCopperCash;
                }

                /**
                 * The fields below are declared after several accessors; Java gives every field
                 * the same visibility in the class regardless of position.
                 */
                private double newGold;
                private double oldCopperCash;
                private double newCopperCash;
                /**
                 * Amounts here (orderAmount, spendCoin, wxPrice, gold, newGold and the copper cash
                 * pair) are separate doubles with no computed relation between them, each 0.0
                 * until set.
                 */
                private double orderAmount;
                /**
                 * Camel-cased and separate from the order entry's ordercode; nothing copies one
                 * into the other.
                 */
                private String orderCode;
                private int orderStatus;
                /**
                 * Independent of the orderStatusRemark on the enclosing order entry; each has its
                 * own setter and storage.
                 */
                private String orderStatusRemark;
                private String orderTime;
                /**
                 * Stored as given, null until set; nothing here generates or checks it.
                 */
                private String receiveCode;
                private String remark;
                private double spendCoin;
                private int submitOrderSource;
                private int wxPaySource;
                /**
                 * A double like the other amounts, not derived from orderAmount or spendCoin.
                 */
                private double wxPrice;
                private String updateTime;
                /**
                 * int here, while the enclosing order entry keeps userid as Object; the two are
                 * not linked.
                 */
                private int userId;

                public double getNewCopperCash() {
                    return newCopperCash;
                }

                public void setNewCopperCash(double newCopperCash) {
                    this.newCopperCash = newCopperCash;
                }

                public double getOrderAmount() {
                    return orderAmount;
                }

                public void setOrderAmount(double orderAmount) {
                    this.orderAmount = orderAmount;
                }

                /**
                 * Returns this record's own code, which may differ from the enclosing entry's
                 * ordercode since nothing syncs them.
                 */
                public String getOrderCode() {
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public String getReceiveCode() {
                    return receiveCode;
                }

                /**
                 * Stores the text as given, null included, with no format check.
                 */
                public void setReceiveCode(String receiveCode) {
                    this.receiveCode = receiveCode;
                }

                public double getSpendCoin() {
                    return spendCoin;
                }

                public void setSpendCoin(double spendCoin) {
                    this.spendCoin = spendCoin;
                }

                public double getWxPrice() {
                    return wxPrice;
                }

                public void setWxPrice(double wxPrice) {
                    this.wxPrice = wxPrice;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getCourseId() {
                    return courseId;
                }

                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }

                public String getCourseImgUrl() {
                    return courseImgUrl;
                }

                public void setCourseImgUrl(String courseImgUrl) {
                    this.courseImgUrl = courseImgUrl;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                /**
                 * Time values in this record are Strings; nothing here parses them or checks that
                 * updateTime follows createTime.
                 */
                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                /**
                 * Returns the int code as stored; the class gives no meaning to its values, and 0
                 * is the default.
                 */
                public int getGiveStatus() {
                    return giveStatus;
                }

                public void setGiveStatus(int giveStatus) {
                    this.giveStatus = giveStatus;
                }

                /**
                 * Separate from the order entry's orderstatus; the two codes are set
                 * independently.
                 */
                public int getOrderStatus() {
                    return orderStatus;
                }

                public void setOrderStatus(int orderStatus) {
                    this.orderStatus = orderStatus;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public void setOrderTime(String orderTime) {
                    this.orderTime = orderTime;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                /**
                 * Free text stored as given, separate from remark above; each has its own setter.
                 */
                public String getGiveRemark() {
                    return giveRemark;
                }

                public void setGiveRemark(String giveRemark) {
                    this.giveRemark = giveRemark;
                }
            }
        }
    }
}
