/*
 * A plain data holder with three levels. The top level has a text field, an int and one
 * PurchasedCourseBean page. The page holds paging counters and a list of ListBean entries, and
 * each entry links one CourseInfoBean, with its own CourseChapterListBean list, and one
 * VipCardBean. Every accessor only reads or writes its own field, so nothing is computed,
 * validated or copied between levels. Readers walk it top down and must check each reference for
 * null, because references stay null and ints stay 0 until something sets them.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Extends BaseBean, so whatever fields and accessors that class declares are present here as well;
 * this class adds three top-level fields of its own.
 */
public class MyPurchasedCourseBean22 extends BaseBean {

    /**
     * Null until set; the setter stores whatever it is given, including null or an empty string,
     * without checking it.
     */
    private String warnBookCourse;

    public String getWarnBookCourse() {
        return warnBookCourse;
    }

    public void setWarnBookCourse(String warnBookCourse) {
        this.warnBookCourse = warnBookCourse;
    }

    /**
     * Stays null until set, so a chained read such as getPurchasedCourse().getList() throws
     * NullPointerException when no page was supplied.
     */
    private PurchasedCourseBean purchasedCourse;
    /**
     * A primitive int that defaults to 0, so a bookmark that was never set cannot be told apart
     * from one that was set to 0.
     */
    private int bookmark;


    public PurchasedCourseBean getPurchasedCourse() {
        return purchasedCourse;
    }

    public void setPurchasedCourse(PurchasedCourseBean purchasedCourse) {
        this.purchasedCourse = purchasedCourse;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    /**
     * Static nested, so it holds no reference to an enclosing MyPurchasedCourseBean22 and can be
     * built and passed around on its own.
     */
    public static class PurchasedCourseBean {

        /**
         * The four paging counters are stored independently and none is derived from another. With
         * totalCount 25 and pageSize 10, totalPage keeps whatever value was assigned, or 0, rather
         * than becoming 3.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * Null until set. The setter keeps the caller's list object itself, so later changes the
         * caller makes to that list show through this bean.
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
         * Returns the stored reference rather than a copy, so adding or removing entries through
         * the result changes this page's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the page's list. Its two object references, courseInfo and vipCard, are set
         * independently, so either can be null while the other is filled.
         */
        public static class ListBean {

            private CourseInfoBean courseInfo;
            /**
             * Held as a String here, while CourseInfoBean uses a String named createtime with
             * lowercase t and CourseChapterListBean uses an Object named createTime. The accessor
             * names and types differ between the three levels.
             */
            private String createTime;
            /**
             * Kept separately from courseInfo's goodsid; setting one never updates the other, so
             * the two can disagree.
             */
            private int goodsId;
            private int goodsSort;
            /**
             * id and userId are plain ints defaulting to 0, with no uniqueness or range check;
             * duplicates across entries are stored as given.
             */
            private int id;
            private int userId;
            /**
             * Stored as text only; nothing here parses or compares version values.
             */
            private String version;
            private VipCardBean vipCard;

            public CourseInfoBean getCourseInfo() {
                return courseInfo;
            }

            public void setCourseInfo(CourseInfoBean courseInfo) {
                this.courseInfo = courseInfo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getGoodsSort() {
                return goodsSort;
            }

            public void setGoodsSort(int goodsSort) {
                this.goodsSort = goodsSort;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public VipCardBean getVipCard() {
                return vipCard;
            }

            public void setVipCard(VipCardBean vipCard) {
                this.vipCard = vipCard;
            }

            /**
             * Detail record for one entry, carrying counts and flags as ints, prices and
             * descriptive values as Strings, several loosely typed Object fields and a nested
             * chapter list.
             */
            public static class CourseInfoBean {

                /**
                 * The price fields (activityprice, combinedprice, orignalprice, vipPrice) are
                 * Strings, so any arithmetic needs parsing first. Comparing them as text misorders
                 * them: "10".compareTo("9.9") is negative because '1' sorts before '9'.
                 */
                private String activityprice;
                /**
                 * Like the other int flags in this class, it defaults to 0 when never set, so 0
                 * doubles as the unset value.
                 */
                private int allowRecharge;
                /**
                 * Stored apart from courseChapterList. A list holding three chapters leaves
                 * chaptercount at whatever was assigned, and chapterupdatecount is likewise never
                 * recomputed.
                 */
                private int chaptercount;
                private int chapterupdatecount;
                private String combinedprice;
                /**
                 * The category id is a String while the other ids in this class are ints, so it
                 * cannot be compared numerically without parsing.
                 */
                private String coursecategoryid;
                private int coursecount;
                private String coursedesc;
                private String coursedetails;
                private String courseduration;
                private String courseimgurl;
                private String coursename;
                private int coursesalenumber;
                private int coursestatus;
                private int coursetype;
                private String createtime;
                /**
                 * Fields typed Object, here and for label, speakerEntity and speakerid, hand back
                 * whatever object was stored. A caller must check its type with instanceof before
                 * casting, or a wrong cast throws ClassCastException.
                 */
                private Object flashSaleEntity;
                private int goodsid;
                private int id;
                private Object label;
                private String logourl;
                private int newflag;
                private int ordernum;
                private String orignalprice;
                private Object speakerEntity;
                private String speakerName;
                /**
                 * speakerid is an Object while speakerName is a String, so the two speaker fields
                 * are read in different ways.
                 */
                private Object speakerid;
                /**
                 * An int here, whereas VipCardBean declares its vipFlag as Object, so code shared
                 * between the two classes cannot treat the flag the same way.
                 */
                private int vipFlag;
                private String vipPrice;
                private int vipPriceFlag;
                /**
                 * Null until set, and not tied to chaptercount or coursecount.
                 */
                private List<CourseChapterListBean> courseChapterList;
                /**
                 * Declared after the list, but its accessors come first in the class. It is an int
                 * that defaults to 0, with no unit or range enforced.
                 */
                private int time;

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }

                public String getActivityprice() {
                    return activityprice;
                }

                public void setActivityprice(String activityprice) {
                    this.activityprice = activityprice;
                }

                public int getAllowRecharge() {
                    return allowRecharge;
                }

                public void setAllowRecharge(int allowRecharge) {
                    this.allowRecharge = allowRecharge;
                }

                public int getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(int chaptercount) {
                    this.chaptercount = chaptercount;
                }

                public int getChapterupdatecount() {
                    return chapterupdatecount;
                }

                public void setChapterupdatecount(int chapterupdatecount) {
                    this.chapterupdatecount = chapterupdatecount;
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

                public int getCoursecount() {
                    return coursecount;
                }

                public void setCoursecount(int coursecount) {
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

                public int getCoursesalenumber() {
                    return coursesalenumber;
                }

                public void setCoursesalenumber(int coursesalenumber) {
                    this.coursesalenumber = coursesalenumber;
                }

                public int getCoursestatus() {
                    return coursestatus;
                }

                public void setCoursestatus(int coursestatus) {
                    this.coursestatus = coursestatus;
                }

                public int getCoursetype() {
                    return coursetype;
                }

                public void setCoursetype(int coursetype) {
                    this.coursetype = coursetype;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public Object getFlashSaleEntity() {
                    return flashSaleEntity;
                }

                public void setFlashSaleEntity(Object flashSaleEntity) {
                    this.flashSaleEntity = flashSaleEntity;
                }

                public int getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(int goodsid) {
                    this.goodsid = goodsid;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getLabel() {
                    return label;
                }

                public void setLabel(Object label) {
                    this.label = label;
                }

                public String getLogourl() {
                    return logourl;
                }

                public void setLogourl(String logourl) {
                    this.logourl = logourl;
                }

                public int getNewflag() {
                    return newflag;
                }

                public void setNewflag(int newflag) {
                    this.newflag = newflag;
                }

                public int getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(int ordernum) {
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

                public String getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(String speakerName) {
                    this.speakerName = speakerName;
                }

                public Object getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(Object speakerid) {
                    this.speakerid = speakerid;
                }

                public int getVipFlag() {
                    return vipFlag;
                }

                public void setVipFlag(int vipFlag) {
                    this.vipFlag = vipFlag;
                }

                public String getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(String vipPrice) {
                    this.vipPrice = vipPrice;
                }

                public int getVipPriceFlag() {
                    return vipPriceFlag;
                }

                public void setVipPriceFlag(int vipPriceFlag) {
                    this.vipPriceFlag = vipPriceFlag;
                }

                /**
                 * Returns the live list, so changes made through it alter this course's chapters.
                 */
                public List<CourseChapterListBean> getCourseChapterList() {
                    return courseChapterList;
                }

                public void setCourseChapterList(List<CourseChapterListBean> courseChapterList) {
                    this.courseChapterList = courseChapterList;
                }

                /**
                 * One chapter record; it sits only inside CourseInfoBean's chapter list and has no
                 * typed link back to that course.
                 */
                public static class CourseChapterListBean {

                    /**
                     * androidPlayType, h5PlayType and playType are three separate ints. None is
                     * derived from another, and all default to 0.
                     */
                    private int androidPlayType;
                    /**
                     * Declared as Object, so the stored value keeps whatever runtime type it was
                     * given and needs a type check before use.
                     */
                    private Object belongFlag;
                    private String chapterdesc;
                    private String chapterduration;
                    private String chaptername;
                    /**
                     * chapternumber is text while ordernum is an int. Sorting by chapternumber
                     * places "10" before "2", whereas sorting by ordernum gives 2 before 10.
                     */
                    private String chapternumber;
                    /**
                     * Chapter prices are also Strings and need parsing before any arithmetic, as
                     * in CourseInfoBean.
                     */
                    private String chapterorignalprice;
                    private String chapterprice;
                    private int chaptersalenumber;
                    private int chapterstatus;
                    private String chaptersubtitle;
                    private int chaptertype;
                    /**
                     * Typed as Object rather than CourseInfoBean, so it is not the enclosing
                     * course object; courseid is the only int-typed link to a course.
                     */
                    private Object courseInfoEntity;
                    private int courseid;
                    /**
                     * createDate, createDay and createTime are all Object, unlike the String
                     * createTime in ListBean, so their runtime type must be checked before use.
                     */
                    private Object createDate;
                    private Object createDay;
                    private Object createTime;
                    private int h5PlayType;
                    private int id;
                    private String imgpath;
                    private Object isBigGift;
                    private Object label;
                    private int ordernum;
                    /**
                     * playPlan and playTotal are separate ints and no ratio is computed here.
                     * Dividing them as ints truncates: 30 / 120 gives 0.
                     */
                    private int playPlan;
                    private int playTotal;
                    private int playType;
                    /**
                     * Object-typed, while courseid is an int, so the two course references are
                     * read differently.
                     */
                    private Object realCourseId;
                    private Object speakerEntity;
                    /**
                     * An Object here, although CourseInfoBean stores speakerName as a String.
                     */
                    private Object speakerName;
                    /**
                     * videoId and videopath are stored as given, without checking that either is
                     * non-empty or that they match each other.
                     */
                    private String videoId;
                    private String videopath;
                    private int vipFlag;
                    /**
                     * wfCourseInfoEntity and wfSpeakerEntity are untyped like the other entity
                     * fields in this class and are never converted into the typed beans.
                     */
                    private Object wfCourseInfoEntity;
                    private Object wfSpeakerEntity;

                    public int getAndroidPlayType() {
                        return androidPlayType;
                    }

                    public void setAndroidPlayType(int androidPlayType) {
                        this.androidPlayType = androidPlayType;
                    }

                    public Object getBelongFlag() {
                        return belongFlag;
                    }

                    public void setBelongFlag(Object belongFlag) {
                        this.belongFlag = belongFlag;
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

                    public Object getCourseInfoEntity() {
                        return courseInfoEntity;
                    }

                    public void setCourseInfoEntity(Object courseInfoEntity) {
                        this.courseInfoEntity = courseInfoEntity;
                    }

                    public int getCourseid() {
                        return courseid;
                    }

                    public void setCourseid(int courseid) {
                        this.courseid = courseid;
                    }

                    public Object getCreateDate() {
                        return createDate;
                    }

                    public void setCreateDate(Object createDate) {
                        this.createDate = createDate;
                    }

                    public Object getCreateDay() {
                        return createDay;
                    }

                    public void setCreateDay(Object createDay) {
                        this.createDay = createDay;
                    }

                    public Object getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(Object createTime) {
                        this.createTime = createTime;
                    }

                    public int getH5PlayType() {
                        return h5PlayType;
                    }

                    public void setH5PlayType(int h5PlayType) {
                        this.h5PlayType = h5PlayType;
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

                    public Object getIsBigGift() {
                        return isBigGift;
                    }

                    public void setIsBigGift(Object isBigGift) {
                        this.isBigGift = isBigGift;
                    }

                    public Object getLabel() {
                        return label;
                    }

                    public void setLabel(Object label) {
                        this.label = label;
                    }

                    public int getOrdernum() {
                        return ordernum;
                    }

                    public void setOrdernum(int ordernum) {
                        this.ordernum = ordernum;
                    }

                    public int getPlayPlan() {
                        return playPlan;
                    }

                    public void setPlayPlan(int playPlan) {
                        this.playPlan = playPlan;
                    }

                    public int getPlayTotal() {
                        return playTotal;
                    }

                    public void setPlayTotal(int playTotal) {
                        this.playTotal = playTotal;
                    }

                    public int getPlayType() {
                        return playType;
                    }

                    public void setPlayType(int playType) {
                        this.playType = playType;
                    }

                    public Object getRealCourseId() {
                        return realCourseId;
                    }

                    public void setRealCourseId(Object realCourseId) {
                        this.realCourseId = realCourseId;
                    }

                    public Object getSpeakerEntity() {
                        return speakerEntity;
                    }

                    public void setSpeakerEntity(Object speakerEntity) {
                        this.speakerEntity = speakerEntity;
                    }

                    public Object getSpeakerName() {
                        return speakerName;
                    }

                    public void setSpeakerName(Object speakerName) {
                        this.speakerName = speakerName;
                    }

                    public String getVideoId() {
                        return videoId;
                    }

                    public void setVideoId(String videoId) {
                        this.videoId = videoId;
                    }

                    public String getVideopath() {
                        return videopath;
                    }

                    public void setVideopath(String videopath) {
                        this.videopath = videopath;
                    }

                    public int getVipFlag() {
                        return vipFlag;
                    }

                    public void setVipFlag(int vipFlag) {
                        this.vipFlag = vipFlag;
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

            /**
             * Card record attached to each list entry. Most of its fields are Object, so only the
             * int, String and list fields have a fixed type.
             */
            public static class VipCardBean {

                /**
                 * Both counts default to 0 and are stored independently of cardCourseRelationList.
                 */
                private int cardChapterCount;
                private int cardChapterUpdateCount;
                /**
                 * carddesc through cardtype are Object. Unlike CourseInfoBean, where prices are
                 * Strings, cardprice and cardorignalprice may hold any type, so callers cannot
                 * assume text.
                 */
                private Object carddesc;
                private Object carddetail;
                private String cardimg;
                private String cardname;
                private Object cardnum;
                private Object cardorignalprice;
                private Object cardprice;
                private Object cardsalenumber;
                private Object cardstatus;
                private Object cardtype;
                private String createtime;
                private Object flashSaleEntity;
                private int id;
                private Object label;
                private String teachers;
                /**
                 * vipFlag and vipPrice are Object here, while vipPriceFlag stays an int in both
                 * this class and CourseInfoBean.
                 */
                private Object vipFlag;
                private Object vipPrice;
                private int vipPriceFlag;
                /**
                 * Declared as List<?>, so elements read back only as Object, and no element other
                 * than null can be added through this reference.
                 */
                private List<?> cardCourseRelationList;

                public int getCardChapterCount() {
                    return cardChapterCount;
                }

                public void setCardChapterCount(int cardChapterCount) {
                    this.cardChapterCount = cardChapterCount;
                }

                public int getCardChapterUpdateCount() {
                    return cardChapterUpdateCount;
                }

                public void setCardChapterUpdateCount(int cardChapterUpdateCount) {
                    this.cardChapterUpdateCount = cardChapterUpdateCount;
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

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public Object getFlashSaleEntity() {
                    return flashSaleEntity;
                }

                public void setFlashSaleEntity(Object flashSaleEntity) {
                    this.flashSaleEntity = flashSaleEntity;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getLabel() {
                    return label;
                }

                public void setLabel(Object label) {
                    this.label = label;
                }

                public String getTeachers() {
                    return teachers;
                }

                public void setTeachers(String teachers) {
                    this.teachers = teachers;
                }

                public Object getVipFlag() {
                    return vipFlag;
                }

                public void setVipFlag(Object vipFlag) {
                    this.vipFlag = vipFlag;
                }

                public Object getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(Object vipPrice) {
                    this.vipPrice = vipPrice;
                }

                public int getVipPriceFlag() {
                    return vipPriceFlag;
                }

                public void setVipPriceFlag(int vipPriceFlag) {
                    this.vipPriceFlag = vipPriceFlag;
                }

                /**
                 * Returns the stored list itself, not a copy.
                 */
                public List<?> getCardCourseRelationList() {
                    return cardCourseRelationList;
                }

                public void setCardCourseRelationList(List<?> cardCourseRelationList) {
                    this.cardCourseRelationList = cardCourseRelationList;
                }
            }
        }
    }
}
