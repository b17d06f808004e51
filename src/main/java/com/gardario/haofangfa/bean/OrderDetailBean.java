/*
 * Holds a parsed order-detail response as a tree of plain value objects. An outer bean carries one
 * DataBean, which carries order-level scalars, one OrderRecommendCommentBean and a list of
 * GoodsOrderRelationListBean entries. Each entry may carry course, chapter and card sub-objects,
 * and those nest speaker, flash-sale and course-relation objects in turn. No method computes
 * anything: every getter returns its stored field and every setter overwrites it, so nothing is
 * derived, synchronised or validated between fields. Until a setter runs, numbers read as 0 or
 * 0.0, booleans as false and references as null. Several fields are typed with classes nested in
 * MyOrderBean, which ties this tree's shape to that bean.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a single DataBean payload to whatever BaseBean holds. Java serialization writes fields only
 * for classes in the hierarchy that are themselves Serializable. Because no serialVersionUID is
 * declared here or in any nested class, Java derives one from each class's shape. Adding, removing
 * or retyping a field therefore makes streams written with the old shape fail to read, throwing
 * InvalidClassException.
 */
public class OrderDetailBean extends BaseBean implements Serializable {

    /**
     * Null until setData runs. Reading any nested value through getData needs a null check first,
     * or the first chained getter call throws NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the caller's reference as it is, without a copy, so later changes made on that
     * DataBean show through getData. Passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it holds no hidden reference to an enclosing OrderDetailBean and can be
     * created, filled and serialized on its own. It groups the order-level scalars with the single
     * comment object and the list of line entries.
     */
    public static class DataBean implements Serializable {

        /**
         * An int with default 0, so an unset id and an id of zero read the same. Code that needs
         * to tell them apart must track whether setId was called.
         */
        private int id;
        private String ordercode;
        /**
         * Kept as text, not as a date type. Any sorting or comparison by time must parse it first.
         * Plain string comparison matches time order only when every value uses one fixed-width
         * format.
         */
        private String ordertime;
        /**
         * Passed through as a raw int with no constants or checks in this class. Any value,
         * including negative ones, is stored as given, and 0 is also what an unset field reads as.
         */
        private int orderstatus;
        /**
         * Stored independently of recommendCommentStatus, canRecommendComment and
         * orderRecommendComment. Setting one of these never updates the others, so a caller that
         * changes one must set any related ones itself.
         */
        private int recommendOrderStatus;
        private int recommendCommentStatus;
        private String orderStatusRemark;
        /**
         * Not computed from orderamount or from the line list. It holds exactly what was set, so
         * it equals the sum of the lines' goodsprice values only if the producer made it so.
         */
        private double goodsamount;
        /**
         * A double, so arithmetic on it can drift: 0.1 + 0.2 gives 0.30000000000000004. Round or
         * format before display, and avoid == when comparing sums of amounts.
         */
        private double orderamount;
        /**
         * Text here, while oldcoppercash and newcoppercash are doubles. Arithmetic with it needs
         * Double.parseDouble, which throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String coppercash;
        /**
         * Int with default 0, so a missing coupon id and an id of zero look alike to readers of
         * getCouponsId.
         */
        private int couponsId;
        /**
         * None of the wallet-style doubles here is derived from another. For example, setting
         * oldcoppercash to 10.0 and spendcoin to 3.0 leaves newcoppercash at whatever was set, or
         * 0.0 if nothing was.
         */
        private double spendcoin;
        private double oldcoppercash;
        private double newcoppercash;
        /**
         * Independent of newGold. Any difference between the two must be computed by the caller,
         * and the floating-point rounding noted above applies.
         */
        private double gold;
        private double newGold;
        private int orderType;
        /**
         * Double with default 0.0. Nothing here subtracts it from or adds it to goodsamount or
         * orderamount.
         */
        private double cutCoursePrice;
        private int chapterCard;
        /**
         * A separate field from the orderSource on each GoodsOrderRelationListBean. Either may be
         * null while the other is set, and nothing copies one into the other.
         */
        private String orderSource;
        /**
         * Defaults to false. Its getter uses the JavaBeans boolean form isCanRecommendComment, so
         * property-based tools see the property name canRecommendComment.
         */
        private boolean canRecommendComment;
        /**
         * Null until set. Its presence is not tied to canRecommendComment, so a caller may find a
         * comment object while the flag is false, or the reverse.
         */
        private OrderRecommendCommentBean orderRecommendComment;
        /**
         * Null until set, which is distinct from an empty list. Code that iterates it must guard
         * against null, and no sorting or deduplication is applied to the entries.
         */
        private List<GoodsOrderRelationListBean> goodsOrderRelationList;

        /**
         * Returns the stored object itself, so setters called on the result change what this
         * DataBean holds.
         */
        public OrderRecommendCommentBean getOrderRecommendComment() {
            return orderRecommendComment;
        }

        public void setOrderRecommendComment(OrderRecommendCommentBean orderRecommendComment) {
            this.orderRecommendComment = orderRecommendComment;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        public int getRecommendOrderStatus() {
            return recommendOrderStatus;
        }

        public void setRecommendOrderStatus(int recommendOrderStatus) {
            this.recommendOrderStatus = recommendOrderStatus;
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

        public double getGoodsamount() {
            return goodsamount;
        }

        public void setGoodsamount(double goodsamount) {
            this.goodsamount = goodsamount;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(double orderamount) {
            this.orderamount = orderamount;
        }

        public String getCoppercash() {
            return coppercash;
        }

        public void setCoppercash(String coppercash) {
            this.coppercash = coppercash;
        }

        public int getCouponsId() {
            return couponsId;
        }

        public void setCouponsId(int couponsId) {
            this.couponsId = couponsId;
        }

        public double getSpendcoin() {
            return spendcoin;
        }

        public void setSpendcoin(double spendcoin) {
            this.spendcoin = spendcoin;
        }

        public double getOldcoppercash() {
            return oldcoppercash;
        }

        public void setOldcoppercash(double oldcoppercash) {
            this.oldcoppercash = oldcoppercash;
        }

        public double getNewcoppercash() {
            return newcoppercash;
        }

        public void setNewcoppercash(double newcoppercash) {
            this.newcoppercash = newcoppercash;
        }

        public double getGold() {
            return gold;
        }

        public void setGold(double gold) {
            this.gold = gold;
        }

        public double getNewGold() {
            return newGold;
        }

        public void setNewGold(double newGold) {
            this.newGold = newGold;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public double getCutCoursePrice() {
            return cutCoursePrice;
        }

        public void setCutCoursePrice(double cutCoursePrice) {
            this.cutCoursePrice = cutCoursePrice;
        }

        public int getChapterCard() {
            return chapterCard;
        }

        public void setChapterCard(int chapterCard) {
            this.chapterCard = chapterCard;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        /**
         * Reads the flag set by setCanRecommendComment. It returns false when the flag was never
         * set.
         */
        public boolean isCanRecommendComment() {
            return canRecommendComment;
        }

        public void setCanRecommendComment(boolean canRecommendComment) {
            this.canRecommendComment = canRecommendComment;
        }

        /**
         * Returns the live list, not a copy. Adding or removing elements through it changes this
         * DataBean, and the result is null if setGoodsOrderRelationList was never called.
         */
        public List<GoodsOrderRelationListBean> getGoodsOrderRelationList() {
            return goodsOrderRelationList;
        }

        /**
         * Stores the caller's list reference directly. The caller and this bean then share the
         * same list, and later edits on either side are seen by both.
         */
        public void setGoodsOrderRelationList(List<GoodsOrderRelationListBean> goodsOrderRelationList) {
            this.goodsOrderRelationList = goodsOrderRelationList;
        }

        /**
         * Static, Serializable holder for one comment record. Its orderCode and userId are stored
         * separately from the enclosing DataBean's ordercode, and nothing checks that the two
         * match.
         */
        public static class OrderRecommendCommentBean implements Serializable {

            private int id;
            /**
             * An int with no bounds check. Any value, including negative ones, is stored and
             * returned unchanged.
             */
            private int recommendIndex;
            private String orderCode;
            private int userId;
            private String recommendComment;
            /**
             * One String, not a list. Any structure inside it is not parsed here, so callers that
             * need separate parts must split it themselves.
             */
            private String imgs;
            /**
             * Accepts any int with no range enforcement. An unset score reads as 0, which is the
             * same value as an explicit zero.
             */
            private int score;
            private int status;
            /**
             * Stored as text like the other time fields here. Comparisons by time need parsing
             * first.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRecommendIndex() {
                return recommendIndex;
            }

            public void setRecommendIndex(int recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRecommendComment() {
                return recommendComment;
            }

            public void setRecommendComment(String recommendComment) {
                this.recommendComment = recommendComment;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * One element of DataBean's line list. It can carry a course, a chapter and a card
         * sub-object side by side. Nothing here enforces that exactly one of them is set, so
         * readers should test each for null before use.
         */
        public static class GoodsOrderRelationListBean implements Serializable {

            private int goodsid;
            /**
             * An int count with no lower bound. Zero or negative values are stored as given.
             */
            private int goodscount;
            private int goodssort;
            /**
             * A unit price held as double, and no line total is stored. A total computed as
             * goodsprice * goodscount also drifts: 0.1 * 3 gives 0.30000000000000004, so round
             * before display.
             */
            private double goodsprice;
            /**
             * Raw int flag with default 0. No constants or checks here give its values meaning.
             */
            private int backflag;
            /**
             * Kept separately from DataBean's orderSource, so lines in one order may each carry a
             * different value or null.
             */
            private String orderSource;
            /**
             * Per-line amounts are never summed into an order-level field. Any total must be built
             * by iterating the list, and unset entries contribute 0.0.
             */
            private double couponscash;
            private double activitycash;
            /**
             * Each of these three sub-object fields is null until set. A line that has a chapter
             * but no course, for instance, returns null from getCourseInfoEntity.
             */
            private CourseInfoEntityBean courseInfoEntity;
            /**
             * Typed with the nested CourseChapterEntityBean below. That class itself implements
             * Serializable, but some of its own fields point at MyOrderBean types.
             */
            private CourseChapterEntityBean courseChapterEntity;
            /**
             * Null unless a card was set for this line. Its relation list is typed with
             * MyOrderBean's nested classes.
             */
            private VipCardEntityBean vipCardEntity;

            public CourseChapterEntityBean getCourseChapterEntity() {
                return courseChapterEntity;
            }

            public void setCourseChapterEntity(CourseChapterEntityBean courseChapterEntity) {
                this.courseChapterEntity = courseChapterEntity;
            }

            public VipCardEntityBean getVipCardEntity() {
                return vipCardEntity;
            }

            public void setVipCardEntity(VipCardEntityBean vipCardEntity) {
                this.vipCardEntity = vipCardEntity;
            }

            public int getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(int goodsid) {
                this.goodsid = goodsid;
            }

            public int getGoodscount() {
                return goodscount;
            }

            public void setGoodscount(int goodscount) {
                this.goodscount = goodscount;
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

            public int getBackflag() {
                return backflag;
            }

            public void setBackflag(int backflag) {
                this.backflag = backflag;
            }

            public double getCouponscash() {
                return couponscash;
            }

            public void setCouponscash(double couponscash) {
                this.couponscash = couponscash;
            }

            public double getActivitycash() {
                return activitycash;
            }

            public void setActivitycash(double activitycash) {
                this.activitycash = activitycash;
            }

            public CourseInfoEntityBean getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
            }

            public String getOrderSource() {
                return orderSource;
            }

            public void setOrderSource(String orderSource) {
                this.orderSource = orderSource;
            }

            /**
             * Serializable course record that carries optional speaker and flash-sale sub-objects.
             * Every field is independent, so no price or count here is recomputed from another.
             */
            public static class CourseInfoEntityBean implements Serializable {

                private int id;
                private String coursename;
                /**
                 * Text here, while FlashSaleEntityBean keeps its activityPrice as a double. The
                 * two are separate fields, and comparing them means parsing this one first, which
                 * throws NumberFormatException on non-numeric text.
                 */
                private String activityprice;
                /**
                 * Two separate int fields whose names differ only in letter case, each with its
                 * own accessor pair, getChaptercount and getChapterCount. Setting one leaves the
                 * other unchanged, so reading the wrong one gives 0 when only the other was
                 * filled.
                 */
                private int chaptercount;
                private int chapterCount;
                /**
                 * Duration kept as unparsed text. No unit or format is enforced by this class.
                 */
                private String courseduration;
                private String coursedesc;
                private String createtime;
                private String courseimgurl;
                /**
                 * A plain name copy that lives apart from speakerEntity's speakername. Updating
                 * one does not change the other.
                 */
                private String speakerName;
                private SpeakerEntityBean speakerEntity;
                /**
                 * An int flag with default 0. Nothing here links it to the price fields.
                 */
                private int vipPriceFlag;
                private FlashSaleEntityBean flashSaleEntity;
                /**
                 * An int flag defaulting to 0, stored and returned as given with no checks.
                 */
                private int onlineFlag;


                /**
                 * Declared after the other fields. Field position does not matter to Java, and it
                 * is null until setPosters is called.
                 */
                private String posters;

                public String getPosters() {
                    return posters;
                }

                public void setPosters(String posters) {
                    this.posters = posters;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCoursename() {
                    return coursename;
                }

                public void setCoursename(String coursename) {
                    this.coursename = coursename;
                }

                public String getActivityprice() {
                    return activityprice;
                }

                public void setActivityprice(String activityprice) {
                    this.activityprice = activityprice;
                }

                /**
                 * Reads only the all-lowercase field. getChapterCount below reads the other one.
                 */
                public int getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(int chaptercount) {
                    this.chaptercount = chaptercount;
                }

                public int getChapterCount() {
                    return chapterCount;
                }

                public void setChapterCount(int chapterCount) {
                    this.chapterCount = chapterCount;
                }

                public String getCourseduration() {
                    return courseduration;
                }

                public void setCourseduration(String courseduration) {
                    this.courseduration = courseduration;
                }

                public String getCoursedesc() {
                    return coursedesc;
                }

                public void setCoursedesc(String coursedesc) {
                    this.coursedesc = coursedesc;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getCourseimgurl() {
                    return courseimgurl;
                }

                public void setCourseimgurl(String courseimgurl) {
                    this.courseimgurl = courseimgurl;
                }

                public String getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(String speakerName) {
                    this.speakerName = speakerName;
                }

                public int getVipPriceFlag() {
                    return vipPriceFlag;
                }

                public void setVipPriceFlag(int vipPriceFlag) {
                    this.vipPriceFlag = vipPriceFlag;
                }

                public SpeakerEntityBean getSpeakerEntity() {
                    return speakerEntity;
                }

                public void setSpeakerEntity(SpeakerEntityBean speakerEntity) {
                    this.speakerEntity = speakerEntity;
                }

                public FlashSaleEntityBean getFlashSaleEntity() {
                    return flashSaleEntity;
                }

                public void setFlashSaleEntity(FlashSaleEntityBean flashSaleEntity) {
                    this.flashSaleEntity = flashSaleEntity;
                }

                public int getOnlineFlag() {
                    return onlineFlag;
                }

                public void setOnlineFlag(int onlineFlag) {
                    this.onlineFlag = onlineFlag;
                }

                /**
                 * Static, Serializable speaker record nested under the course. Its speakername is
                 * independent of the enclosing course's speakerName.
                 */
                public static class SpeakerEntityBean implements Serializable {

                    private int id;
                    private String speakername;
                    private String speakerimage;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getSpeakername() {
                        return speakername;
                    }

                    public void setSpeakername(String speakername) {
                        this.speakername = speakername;
                    }

                    public String getSpeakerimage() {
                        return speakerimage;
                    }

                    public void setSpeakerimage(String speakerimage) {
                        this.speakerimage = speakerimage;
                    }
                }

                /**
                 * Static, Serializable record of a flash sale attached to a course. Every field is
                 * a plain value, and nothing checks status or type before a caller uses
                 * activityPrice.
                 */
                public static class FlashSaleEntityBean implements Serializable {

                    private int id;
                    private int goodsType;
                    private String speakerName;
                    /**
                     * Held as double, unlike the course's text activityprice. The floating-point
                     * rounding noted for the order amounts applies here too.
                     */
                    private double activityPrice;
                    private int activityType;
                    /**
                     * Text timestamp, independent of the course's createtime. Nothing orders or
                     * compares the two.
                     */
                    private String createTime;
                    private int status;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getGoodsType() {
                        return goodsType;
                    }

                    public void setGoodsType(int goodsType) {
                        this.goodsType = goodsType;
                    }

                    public String getSpeakerName() {
                        return speakerName;
                    }

                    public void setSpeakerName(String speakerName) {
                        this.speakerName = speakerName;
                    }

                    public double getActivityPrice() {
                        return activityPrice;
                    }

                    public void setActivityPrice(double activityPrice) {
                        this.activityPrice = activityPrice;
                    }

                    public int getActivityType() {
                        return activityType;
                    }

                    public void setActivityType(int activityType) {
                        this.activityType = activityType;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }
                }
            }

            /**
             * Serializable chapter record that mixes typed fields with many Object fields. Those
             * Object fields must hold Serializable values at runtime for Java serialization of
             * this bean to succeed, or it throws NotSerializableException.
             */
            public static class CourseChapterEntityBean implements Serializable {

                private int id;
                private String chaptername;
                /**
                 * Price kept as text. Arithmetic needs parsing first, which fails on null or
                 * non-numeric values.
                 */
                private String chapterprice;
                private int courseid;
                /**
                 * Typed with the class nested in MyOrderBean, so its members and whether it can be
                 * serialized are defined there. Changes to that class change what this field can
                 * hold.
                 */
                private MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.CourseChapterEntityBean.WfCourseInfoEntityBean wfCourseInfoEntity;

                /**
                 * Declared as Object, like the fields that follow except imgpath, so any value can
                 * be stored. Readers must check the runtime type with instanceof before casting,
                 * because a wrong cast throws ClassCastException.
                 */
                private Object chapterdesc;
                private Object chapterduration;
                private Object chapternumber;
                private Object chapterorignalprice;
                private Object chaptersalenumber;
                private Object chapterstatus;
                private Object chaptersubtitle;
                private Object chaptertype;
                private Object ordernum;
                /**
                 * The one String among the Object-typed chapter fields. videopath, by contrast,
                 * needs a type check before use as text.
                 */
                private String imgpath;
                private Object videopath;

                public String getImgpath() {
                    return imgpath;
                }

                public void setImgpath(String imgpath) {
                    this.imgpath = imgpath;
                }

                /**
                 * Returns Object, so a caller wanting text must check the value is a String, or
                 * call toString after a null check.
                 */
                public Object getVideopath() {
                    return videopath;
                }

                public void setVideopath(Object videopath) {
                    this.videopath = videopath;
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

                public Object getChaptertype() {
                    return chaptertype;
                }

                public void setChaptertype(Object chaptertype) {
                    this.chaptertype = chaptertype;
                }

                public Object getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(Object ordernum) {
                    this.ordernum = ordernum;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getChaptername() {
                    return chaptername;
                }

                public void setChaptername(String chaptername) {
                    this.chaptername = chaptername;
                }

                public String getChapterprice() {
                    return chapterprice;
                }

                public void setChapterprice(String chapterprice) {
                    this.chapterprice = chapterprice;
                }

                public int getCourseid() {
                    return courseid;
                }

                public void setCourseid(int courseid) {
                    this.courseid = courseid;
                }

                /**
                 * Returns the stored MyOrderBean-typed object or null. Its members are the ones
                 * declared in that class.
                 */
                public MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.CourseChapterEntityBean.WfCourseInfoEntityBean getWfCourseInfoEntity() {
                    return wfCourseInfoEntity;
                }

                public void setWfCourseInfoEntity(MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.CourseChapterEntityBean.WfCourseInfoEntityBean wfCourseInfoEntity) {
                    this.wfCourseInfoEntity = wfCourseInfoEntity;
                }

                /**
                 * Declared among the methods rather than with the other fields. Placement has no
                 * effect in Java, and the field is null until setWfSpeakerEntity runs.
                 */
                private MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.CourseChapterEntityBean.WfSpeakerEntityBean wfSpeakerEntity;

                public MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.CourseChapterEntityBean.WfSpeakerEntityBean getWfSpeakerEntity() {
                    return wfSpeakerEntity;
                }

                public void setWfSpeakerEntity(MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.CourseChapterEntityBean.WfSpeakerEntityBean wfSpeakerEntity) {
                    this.wfSpeakerEntity = wfSpeakerEntity;
                }

                /**
                 * Unlike the enclosing beans, this class does not implement Serializable. Java
                 * serialization of any object graph that holds an instance would throw
                 * NotSerializableException.
                 */
                public static class WfSpeakerEntityBean {
                    private int id;
                    private String speakername;
                    /**
                     * Object-typed like the other speaker fields except id, speakername and
                     * speakerimage. Readers need a runtime type check before casting.
                     */
                    private Object speakerphone;
                    private Object speakerdesc;
                    private String speakerimage;
                    private Object speakertitle;
                    private Object status;
                    private Object createtime;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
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

                    public Object getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(Object createtime) {
                        this.createtime = createtime;
                    }
                }

                /**
                 * Not Serializable. Apart from the int id, every field is Object, so each value
                 * read needs an instanceof check before use.
                 */
                public static class WfCourseInfoEntityBean {

                    private int id;
                    private Object coursename;
                    private Object coursedesc;
                    private Object coursedetails;
                    private Object logourl;
                    private Object combinedprice;
                    private Object chaptercount;
                    private Object coursetype;
                    private Object activityprice;
                    private Object orignalprice;
                    private Object speakerid;
                    /**
                     * Plain Object, not a typed speaker class. Reading speaker details from it
                     * needs a runtime type check and cast, unlike the typed wfSpeakerEntity on the
                     * chapter.
                     */
                    private Object wfSpeakerEntity;
                    private Object courseduration;
                    private Object coursecategoryid;
                    private Object goodsid;
                    private Object courseimgurl;
                    private Object coursecount;
                    private Object coursesalenumber;
                    private Object coursestatus;
                    private Object allowRecharge;
                    private Object createtime;
                    private Object ordernum;
                    private Object newflag;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public Object getCoursename() {
                        return coursename;
                    }

                    public void setCoursename(Object coursename) {
                        this.coursename = coursename;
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

                    public Object getLogourl() {
                        return logourl;
                    }

                    public void setLogourl(Object logourl) {
                        this.logourl = logourl;
                    }

                    public Object getCombinedprice() {
                        return combinedprice;
                    }

                    public void setCombinedprice(Object combinedprice) {
                        this.combinedprice = combinedprice;
                    }

                    public Object getChaptercount() {
                        return chaptercount;
                    }

                    public void setChaptercount(Object chaptercount) {
                        this.chaptercount = chaptercount;
                    }

                    public Object getCoursetype() {
                        return coursetype;
                    }

                    public void setCoursetype(Object coursetype) {
                        this.coursetype = coursetype;
                    }

                    public Object getActivityprice() {
                        return activityprice;
                    }

                    public void setActivityprice(Object activityprice) {
                        this.activityprice = activityprice;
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

                    public Object getCourseduration() {
                        return courseduration;
                    }

                    public void setCourseduration(Object courseduration) {
                        this.courseduration = courseduration;
                    }

                    public Object getCoursecategoryid() {
                        return coursecategoryid;
                    }

                    public void setCoursecategoryid(Object coursecategoryid) {
                        this.coursecategoryid = coursecategoryid;
                    }

                    public Object getGoodsid() {
                        return goodsid;
                    }

                    public void setGoodsid(Object goodsid) {
                        this.goodsid = goodsid;
                    }

                    public Object getCourseimgurl() {
                        return courseimgurl;
                    }

                    public void setCourseimgurl(Object courseimgurl) {
                        this.courseimgurl = courseimgurl;
                    }

                    public Object getCoursecount() {
                        return coursecount;
                    }

                    public void setCoursecount(Object coursecount) {
                        this.coursecount = coursecount;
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

                    public Object getAllowRecharge() {
                        return allowRecharge;
                    }

                    public void setAllowRecharge(Object allowRecharge) {
                        this.allowRecharge = allowRecharge;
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
                }
            }

            /**
             * Serializable card record. Its prices are text and several fields are Object, so the
             * serialization and casting rules noted for the chapter class apply here as well.
             */
            public static class VipCardEntityBean implements Serializable {

                private String carddesc;
                private Object carddetail;
                private String cardimg;
                private String cardname;
                private Object cardnum;
                /**
                 * Both card prices are Strings. Comparing them, for example to show a discount,
                 * needs parsing, and a gap such as 99.9 minus 59.9 computed in double may print
                 * with trailing rounding digits.
                 */
                private String cardorignalprice;
                private String cardprice;
                private Object cardsalenumber;
                private Object cardstatus;
                private Object cardtype;
                private Object createtime;
                /**
                 * The only int field in this class, and it defaults to 0 when unset.
                 */
                private int id;
                /**
                 * Typed with MyOrderBean's nested relation class and null until set. An empty list
                 * and null are different states.
                 */
                private List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean> cardCourseRelationList;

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
                 * Returns the live list reference, so edits through it change this card. Callers
                 * must guard against null before iterating.
                 */
                public List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean> getCardCourseRelationList() {
                    return cardCourseRelationList;
                }

                public void setCardCourseRelationList(List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean> cardCourseRelationList) {
                    this.cardCourseRelationList = cardCourseRelationList;
                }

                /**
                 * Not Serializable, so a card whose relation list holds instances cannot be
                 * written with Java serialization without a NotSerializableException. cardid and
                 * courseid are Object, while id is int.
                 */
                public static class CardCourseRelationListBean {

                    private Object cardid;
                    private Object courseid;
                    private int id;
                    /**
                     * Typed with CourseInfoEntityBeanX nested in MyOrderBean, so its members come
                     * from that class, not from this file.
                     */
                    private MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoEntity;

                    public Object getCardid() {
                        return cardid;
                    }

                    public void setCardid(Object cardid) {
                        this.cardid = cardid;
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

                    public MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX getCourseInfoEntity() {
                        return courseInfoEntity;
                    }

                    public void setCourseInfoEntity(MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoEntity) {
                        this.courseInfoEntity = courseInfoEntity;
                    }

                    /**
                     * Every field here is Object, id included, except speakerEntity. An id read
                     * back may be any boxed number, a String or null, and comparing it with an int
                     * needs a type check and conversion first.
                     */
                    public static class CourseInfoEntityBeanX {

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
                        private Object id;
                        private Object logourl;
                        private Object newflag;
                        private Object ordernum;
                        private Object orignalprice;
                        private Object speakerid;
                        /**
                         * The only typed field in this class, referencing MyOrderBean's nested
                         * speaker class. It is null until setSpeakerEntity runs.
                         */
                        private MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBean speakerEntity;
                        /**
                         * Object-typed and held apart from the other course fields. Any chapter
                         * data in it must be cast after an instanceof check.
                         */
                        private Object courseChapter;

                        public Object getCourseChapter() {
                            return courseChapter;
                        }

                        public void setCourseChapter(Object courseChapter) {
                            this.courseChapter = courseChapter;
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

                        /**
                         * Returns Object, so equality with a numeric id needs unboxing or parsing
                         * first. Calling equals between an Integer and a Long, for example,
                         * returns false even when both hold 5.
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

                        public Object getSpeakerid() {
                            return speakerid;
                        }

                        public void setSpeakerid(Object speakerid) {
                            this.speakerid = speakerid;
                        }

                        public MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBean getSpeakerEntity() {
                            return speakerEntity;
                        }

                        public void setSpeakerEntity(MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBean speakerEntity) {
                            this.speakerEntity = speakerEntity;
                        }

                        /**
                         * Shares its simple name with the Serializable SpeakerEntityBean nested in
                         * CourseInfoEntityBean, but it is a different type and does not implement
                         * Serializable. References to either must be qualified by their enclosing
                         * class.
                         */
                        public static class SpeakerEntityBean {

                            private Object createtime;
                            private int id;
                            private Object speakerdesc;
                            /**
                             * Object here, whereas the other speaker classes store speakerimage as
                             * String. Code written for one cannot read this value as text without
                             * a type check.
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

                            /**
                             * Returns the int id, which is 0 when unset, even though the enclosing
                             * course's id field is Object.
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
}
