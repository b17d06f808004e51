/*
 * Holds a nested payload as a tree of plain mutable beans: HomeDataBean wraps one DataBean, which
 * carries a recommendTypeList of section beans and a rankingList of flat course entries. Each
 * section can in turn hold a VipCourseBean with its course info and chapter list, a
 * BookmarkCourseBean with newest courses and a VIP card, a RecommendChapterBean with chapter and
 * course details, and lists of online and recommended courses. Every method only reads or writes
 * one field, so nothing here checks, fills, copies or links values, and any field never set stays
 * null, 0 or 0.0. All seventeen classes implement Serializable, so the whole tree can go through
 * Java serialization as long as the List objects placed in it are serializable too.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds one data field to whatever BaseBean holds. Fields inherited from BaseBean are written by
 * Java serialization only if BaseBean itself implements Serializable; otherwise they are skipped
 * and rebuilt on reading by running BaseBean's no-arg constructor, which must then be accessible
 * or deserialization fails. No class in this tree declares serialVersionUID, so the runtime
 * computes one from each class's shape; adding, removing or renaming a field or accessor changes
 * it, and previously serialized instances then fail to load with InvalidClassException.
 */
public class HomeDataBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called, so callers must check it before walking into the lists below.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself rather than a copy, so setting fields on the result
     * changes this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null clears the payload, and nothing rejects it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a HomeDataBean instance, and none of these
     * classes overrides equals or hashCode: two beans with identical field values compare unequal,
     * which matters before putting them in sets or using them as map keys.
     */
    public static class DataBean implements Serializable {
        /**
         * Kept in exactly the order it was set in; nothing here sorts, filters or removes
         * duplicates from the sections.
         */
        private List<RecommendTypeListBean> recommendTypeList;
        /**
         * Independent of recommendTypeList; either list can be null or empty while the other is
         * filled.
         */
        private List<RankingListBean> rankingList;

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean, and it returns null rather than an empty list when never set, so iterate only
         * after a null check.
         */
        public List<RecommendTypeListBean> getRecommendTypeList() {
            return recommendTypeList;
        }

        /**
         * Keeps the caller's list without copying it, so later changes the caller makes to that
         * list show up here too.
         */
        public void setRecommendTypeList(List<RecommendTypeListBean> recommendTypeList) {
            this.recommendTypeList = recommendTypeList;
        }

        /**
         * Same live reference and null rule as getRecommendTypeList.
         */
        public List<RankingListBean> getRankingList() {
            return rankingList;
        }

        /**
         * Stores the reference without copying; an empty list and null both mean no entries, but
         * only null needs the extra check before calling size().
         */
        public void setRankingList(List<RankingListBean> rankingList) {
            this.rankingList = rankingList;
        }

        /**
         * One flat entry of rankingList with no nested objects. goodsSort is held here, but
         * nothing in this class or in DataBean orders rankingList by it; if order by goodsSort is
         * wanted, the caller has to sort, for example by comparing getGoodsSort() values.
         */
        public static class RankingListBean  implements Serializable{

            private String courseImgUrl;
            private String courseName;
            /**
             * An int that defaults to 0 when never set, so a missing id and a real id of 0 look
             * the same to callers.
             */
            private int courseId;
            /**
             * Stored count only; it is not derived from any chapter list, since this class holds
             * none.
             */
            private int chapterCount;
            private String speakerName;
            private int studyCount;
            /**
             * Read back unchanged by getGoodsSort; it is a plain number with no link to the
             * position of this entry in rankingList.
             */
            private int goodsSort;
            /**
             * Separate from the type field of RecommendTypeListBean; the two classes share a name
             * for the field but no value flows between them.
             */
            private int type;

            /**
             * Returns 0 for an entry whose id was never set, see the field note above.
             */
            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseImgUrl() {
                return courseImgUrl;
            }

            public void setCourseImgUrl(String courseImgUrl) {
                this.courseImgUrl = courseImgUrl;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(String speakerName) {
                this.speakerName = speakerName;
            }

            /**
             * Returns the stored number; nothing increments it, so it changes only through
             * setStudyCount.
             */
            public int getStudyCount() {
                return studyCount;
            }

            public void setStudyCount(int studyCount) {
                this.studyCount = studyCount;
            }

            /**
             * Plain getter; a list sorted by this value must be re-sorted by the caller after any
             * setGoodsSort call, because setting it does not move the entry.
             */
            public int getGoodsSort() {
                return goodsSort;
            }

            public void setGoodsSort(int goodsSort) {
                this.goodsSort = goodsSort;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }


        }

        /**
         * One section of recommendTypeList, with fields for several shapes of content: an ad
         * image, a VIP course, a bookmark block, a recommended chapter, and two course lists.
         * Nothing here enforces which of these are filled, so any of vipCourse, bookmarkCourse,
         * recommendChapter, onlineCourseList and recommendCourseList can be null in a given
         * section. Code reading a section has to choose what to show from values such as
         * indexTypeCode, displaytype or type, none of which this class interprets.
         */
        public static class RecommendTypeListBean implements Serializable {
            //广告的url
            private String adImgUrl;
            //总共多少课程
            private int recommendCourseTotal;
            //类型
            private int indexTypeCode;
            /**
             * Held beside indexTypeCode with no mapping between them; setting one never changes
             * the other, so a code and name can disagree if set separately.
             */
            private String indexTypeName;
            /**
             * The lower-case t carries into the accessor names getDisplaytype and setDisplaytype;
             * renaming the field alone leaves those names as they are.
             */
            private int displaytype;
            //每个模块下有几个课程
            private int num;
            /**
             * A third int next to indexTypeCode and displaytype; all three are stored
             * independently and none is computed from the others.
             */
            private int type;
            /**
             * Null unless setVipCourse was called for this section.
             */
            private VipCourseBean vipCourse;
            /**
             * Null unless set; when present it bundles newestCourse and vipCardEntity.
             */
            private BookmarkCourseBean bookmarkCourse;
            //章节的id
            private int chapterId;
            /**
             * Independent of chapterId above: chapterId could hold 12 while recommendChapter's
             * chapterInfo holds id 15, and nothing here reconciles the two.
             */
            private RecommendChapterBean recommendChapter;
            //在线课堂的课程
            private List<OnlineCourseListBean> onlineCourseList;
            /**
             * Only recommendCourseList and onlineCourseList hold several items per section; both
             * keep the order and the reference they were given.
             */
            private List<RecommendCourseListBean> recommendCourseList;

            public String getAdImgUrl() {
                return adImgUrl;
            }

            public void setAdImgUrl(String adImgUrl) {
                this.adImgUrl = adImgUrl;
            }

            /**
             * Returns the stored number, not a count of any list: a section whose
             * recommendCourseList has 3 entries can still report any total, such as 20, and the
             * two stay as set.
             */
            public int getRecommendCourseTotal() {
                return recommendCourseTotal;
            }

            public void setRecommendCourseTotal(int recommendCourseTotal) {
                this.recommendCourseTotal = recommendCourseTotal;
            }

            /**
             * Returns 0 when never set, which the caller cannot tell apart from a real code of 0.
             */
            public int getIndexTypeCode() {
                return indexTypeCode;
            }

            public void setIndexTypeCode(int indexTypeCode) {
                this.indexTypeCode = indexTypeCode;
            }

            public String getIndexTypeName() {
                return indexTypeName;
            }

            public void setIndexTypeName(String indexTypeName) {
                this.indexTypeName = indexTypeName;
            }

            public int getDisplaytype() {
                return displaytype;
            }

            public void setDisplaytype(int displaytype) {
                this.displaytype = displaytype;
            }

            /**
             * Like getRecommendCourseTotal, this is a stored value and not a size: with num set to
             * 4 and a list of 3 entries, getNum still returns 4.
             */
            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the live VipCourseBean or null; edits through it change this section.
             */
            public VipCourseBean getVipCourse() {
                return vipCourse;
            }

            public void setVipCourse(VipCourseBean vipCourse) {
                this.vipCourse = vipCourse;
            }

            /**
             * Returns the live BookmarkCourseBean or null, with the same sharing as getVipCourse.
             */
            public BookmarkCourseBean getBookmarkCourse() {
                return bookmarkCourse;
            }

            public void setBookmarkCourse(BookmarkCourseBean bookmarkCourse) {
                this.bookmarkCourse = bookmarkCourse;
            }

            /**
             * Plain stored id; not looked up from recommendChapter.
             */
            public int getChapterId() {
                return chapterId;
            }

            public void setChapterId(int chapterId) {
                this.chapterId = chapterId;
            }

            /**
             * Returns null for sections that carry no recommended chapter, so check before calling
             * getChapterInfo on the result.
             */
            public RecommendChapterBean getRecommendChapter() {
                return recommendChapter;
            }

            public void setRecommendChapter(RecommendChapterBean recommendChapter) {
                this.recommendChapter = recommendChapter;
            }

            /**
             * Returns the stored list itself, or null when never set; edits through it change this
             * section.
             */
            public List<OnlineCourseListBean> getOnlineCourseList() {
                return onlineCourseList;
            }

            public void setOnlineCourseList(List<OnlineCourseListBean> onlineCourseList) {
                this.onlineCourseList = onlineCourseList;
            }

            /**
             * Same live reference and null rule as getOnlineCourseList.
             */
            public List<RecommendCourseListBean> getRecommendCourseList() {
                return recommendCourseList;
            }

            public void setRecommendCourseList(List<RecommendCourseListBean> recommendCourseList) {
                this.recommendCourseList = recommendCourseList;
            }

            /**
             * One goods entry in recommendCourseList. goodsPrice is the only number-typed price in
             * this class, while chapterDuration is kept as text and never parsed here.
             */
            public static class RecommendCourseListBean implements Serializable {

                //商品的价格
                private double goodsPrice;
                /**
                 * Speaker shown as a plain name; there is no speaker id or nested speaker object
                 * in this class.
                 */
                private String speakerName;
                private int saleNum;
                private int chapterCount;
                /**
                 * Like the ranking entries, goodsSort is stored but nothing here orders the list
                 * by it.
                 */
                private int goodsSort;
                private String goodsName;
                private int goodsType;
                /**
                 * Returns 0 from getGoodsId when absent, so 0 cannot be told apart from a missing
                 * id.
                 */
                private int goodsId;
                /**
                 * Held per item and not copied from the enclosing section's indexTypeCode; an item
                 * may carry a value that differs from its section.
                 */
                private int indexTypeCode;
                /**
                 * Kept as a String exactly as set; any arithmetic on durations needs the caller to
                 * parse it first.
                 */
                private String chapterDuration;
                /**
                 * An int flag that reads 0 when never set.
                 */
                private int onlineFlag;
                private String goodsImgUrl;

                public int getOnlineFlag() {
                    return onlineFlag;
                }

                public void setOnlineFlag(int onlineFlag) {
                    this.onlineFlag = onlineFlag;
                }

                public int getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(int goodsType) {
                    this.goodsType = goodsType;
                }

                public int getIndexTypeCode() {
                    return indexTypeCode;
                }

                public void setIndexTypeCode(int indexTypeCode) {
                    this.indexTypeCode = indexTypeCode;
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

                public String getGoodsImgUrl() {
                    return goodsImgUrl;
                }

                public void setGoodsImgUrl(String goodsImgUrl) {
                    this.goodsImgUrl = goodsImgUrl;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(String speakerName) {
                    this.speakerName = speakerName;
                }

                public int getSaleNum() {
                    return saleNum;
                }

                public void setSaleNum(int saleNum) {
                    this.saleNum = saleNum;
                }

                public int getChapterCount() {
                    return chapterCount;
                }

                public void setChapterCount(int chapterCount) {
                    this.chapterCount = chapterCount;
                }

                public String getChapterDuration() {
                    return chapterDuration;
                }

                public void setChapterDuration(String chapterDuration) {
                    this.chapterDuration = chapterDuration;
                }

                /**
                 * A double, so sums follow binary rounding: 0.1 + 0.2 gives 0.30000000000000004,
                 * and prices shown to users need explicit formatting or BigDecimal conversion.
                 */
                public double getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(double goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }
            }

            /**
             * One entry of onlineCourseList. Both prices, activityprice and orignalprice, are
             * Strings, so comparing them needs parsing first: as Strings, "9.90" sorts after
             * "19.90" because character '9' is greater than '1'.
             */
            public static class OnlineCourseListBean implements Serializable {

                private String activityprice;
                /**
                 * An int that reads 0 when never set.
                 */
                private int belongFlag;//是否属于体系班内
                private String orignalprice;
                private int id;
                private String coursename;
                /**
                 * Stored separately from chapterCount on the next line; the two differ only in the
                 * case of one letter and nothing keeps them equal, so setting one leaves the other
                 * unchanged.
                 */
                private int chaptercount;
                /**
                 * Read through getChapterCount, while the field above is read through
                 * getChaptercount; using the wrong one silently returns the other value, or 0 if
                 * it was never set.
                 */
                private int chapterCount;
                private String courseimgurl;
                private int coursetype;//课程类型
                /**
                 * Stored count only; nothing here increments it.
                 */
                private int coursesalenumber;
                /**
                 * Held apart from onlineStatus below; nothing keeps the two status values
                 * consistent.
                 */
                private int coursestatus;//上架状态
                private String speakerName;
                /**
                 * A separate String from speakerImage on the next line; each has its own getter
                 * and setter, and neither falls back to the other when null.
                 */
                private String speakerImages;
                private String speakerImage;

                private String speakerTitle;//演讲者 描述
                private String courseTime;//课程时间
                /**
                 * Independent of coursestatus above; both can be set to different values at once.
                 */
                private int onlineStatus;//上下架状态
                /**
                 * An int flag; 0 when never set, and nothing here uses it to choose between the
                 * two price fields.
                 */
                private int vipPriceFlag;//是否显示vip价格
                /**
                 * Independent of courseimgurl; either image field can be null while the other is
                 * set.
                 */
                private String courseSmallImgUrl;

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

                /**
                 * Returns the String as set, or null; callers parse it themselves, for example
                 * with Double.parseDouble, and must handle a NumberFormatException for text that
                 * is not a number.
                 */
                public String getOrignalprice() {
                    return orignalprice;
                }

                public void setOrignalprice(String orignalprice) {
                    this.orignalprice = orignalprice;
                }

                public String getActivityprice() {
                    return activityprice;
                }

                public void setActivityprice(String activityprice) {
                    this.activityprice = activityprice;
                }

                /**
                 * Returns the lower-case chaptercount field, not chapterCount.
                 */
                public int getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(int chaptercount) {
                    this.chaptercount = chaptercount;
                }

                /**
                 * Returns the camel-case chapterCount field, not chaptercount.
                 */
                public int getChapterCount() {
                    return chapterCount;
                }

                public void setChapterCount(int chapterCount) {
                    this.chapterCount = chapterCount;
                }

                public String getCourseimgurl() {
                    return courseimgurl;
                }

                public void setCourseimgurl(String courseimgurl) {
                    this.courseimgurl = courseimgurl;
                }

                public int getCoursetype() {
                    return coursetype;
                }

                public void setCoursetype(int coursetype) {
                    this.coursetype = coursetype;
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

                public String getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(String speakerName) {
                    this.speakerName = speakerName;
                }

                /**
                 * Returns the plural-named field only; getSpeakerImage returns a different field.
                 */
                public String getSpeakerImages() {
                    return speakerImages;
                }

                public void setSpeakerImages(String speakerImages) {
                    this.speakerImages = speakerImages;
                }

                public String getSpeakerImage() {
                    return speakerImage;
                }

                public void setSpeakerImage(String speakerImage) {
                    this.speakerImage = speakerImage;
                }

                public int getVipPriceFlag() {
                    return vipPriceFlag;
                }

                public void setVipPriceFlag(int vipPriceFlag) {
                    this.vipPriceFlag = vipPriceFlag;
                }

                public String getSpeakerTitle() {
                    return speakerTitle;
                }

                public void setSpeakerTitle(String speakerTitle) {
                    this.speakerTitle = speakerTitle;
                }

                public String getCourseTime() {
                    return courseTime;
                }

                public void setCourseTime(String courseTime) {
                    this.courseTime = courseTime;
                }

                public int getOnlineStatus() {
                    return onlineStatus;
                }

                public void setOnlineStatus(int onlineStatus) {
                    this.onlineStatus = onlineStatus;
                }

                public int getBelongFlag() {
                    return belongFlag;
                }

                public void setBelongFlag(int belongFlag) {
                    this.belongFlag = belongFlag;
                }

                public String getCourseSmallImgUrl() {
                    return courseSmallImgUrl;
                }

                public void setCourseSmallImgUrl(String courseSmallImgUrl) {
                    this.courseSmallImgUrl = courseSmallImgUrl;
                }
            }

            /**
             * Pairs one chapter with one course. Nothing here checks that chapterInfo's courseId
             * equals courseInfo's id; both are taken as set, and either object may be null.
             */
            public static class RecommendChapterBean implements Serializable {

                private ChapterInfoBean chapterInfo;
                /**
                 * An int that reads 0 when never set; it is stored beside chapterInfo and
                 * courseInfo without being derived from either.
                 */
                private int courseBelong;
                /**
                 * Typed as CourseInfoBeanX, which is a different class from
                 * VipCourseBean.CourseInfoBean, with different fields, so the two cannot be passed
                 * for one another.
                 */
                private CourseInfoBeanX courseInfo;

                /**
                 * Returns the live ChapterInfoBean or null; edits through it change this bean.
                 */
                public ChapterInfoBean getChapterInfo() {
                    return chapterInfo;
                }

                public void setChapterInfo(ChapterInfoBean chapterInfo) {
                    this.chapterInfo = chapterInfo;
                }

                public CourseInfoBeanX getCourseInfo() {
                    return courseInfo;
                }

                public void setCourseInfo(CourseInfoBeanX courseInfo) {
                    this.courseInfo = courseInfo;
                }

                public int getCourseBelong() {
                    return courseBelong;
                }

                public void setCourseBelong(int courseBelong) {
                    this.courseBelong = courseBelong;
                }

                /**
                 * Details of one chapter, mixing int codes and text. chapterNumber is a String, so
                 * sorting chapters by it compares characters: "10" sorts before "9", and numeric
                 * order needs parsing first.
                 */
                public static class ChapterInfoBean implements Serializable {
                    //内容
                    private String paidContent;
                    //是否免费观看
                    private int onlineFlag;
                    /**
                     * One of three separate play-type ints with h5PlayType and androidPlayType
                     * below; nothing here picks among them, and each reads 0 when never set.
                     */
                    private int playType;
                    private int h5PlayType;
                    private int androidPlayType;
                    /**
                     * The chapter's own id, distinct from courseId on the next line.
                     */
                    private int id;
                    /**
                     * Stored as given; not checked against any course object's id.
                     */
                    private int courseId;
                    private String speakerName;
                    private String chapterName;
                    /**
                     * Both chapterPrice and chapterOrignalPrice are Strings with no parsing or
                     * comparison here.
                     */
                    private String chapterPrice;
                    private String chapterOrignalPrice;
                    /**
                     * Text as given, not a number of seconds or minutes; its format is whatever
                     * the setter received.
                     */
                    private String chapterDuration;
                    private String chapterDesc;
                    private int chapterType;
                    /**
                     * Kept as text, see the sorting note on this class.
                     */
                    private String chapterNumber;
                    /**
                     * videoPath and videoId are independent Strings; either may be null while the
                     * other is set.
                     */
                    private String videoPath;
                    private String videoId;
                    /**
                     * imgPath is a separate field from imgs below; neither is derived from the
                     * other.
                     */
                    private String imgPath;
                    private String chapterSubtitle;
                    /**
                     * Stored count only; nothing increments it.
                     */
                    private int chapterSaleNumber;
                    private int chapterStatus;
                    /**
                     * A String with no parsing, so comparing two times as Strings only orders them
                     * correctly if both use the same fixed-width format.
                     */
                    private String createTime;
                    /**
                     * An int that reads 0 when never set.
                     */
                    private int vipFlag;
                    /**
                     * A single String, not a list, even though the name is plural.
                     */
                    private String imgs;
                    /**
                     * Stored play count; nothing here updates it.
                     */
                    private int playTotal;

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

                    public String getSpeakerName() {
                        return speakerName;
                    }

                    public void setSpeakerName(String speakerName) {
                        this.speakerName = speakerName;
                    }

                    public String getChapterName() {
                        return chapterName;
                    }

                    public void setChapterName(String chapterName) {
                        this.chapterName = chapterName;
                    }

                    /**
                     * Returns the stored String or null; parse before doing any arithmetic with
                     * it.
                     */
                    public String getChapterPrice() {
                        return chapterPrice;
                    }

                    public void setChapterPrice(String chapterPrice) {
                        this.chapterPrice = chapterPrice;
                    }

                    public String getChapterOrignalPrice() {
                        return chapterOrignalPrice;
                    }

                    public void setChapterOrignalPrice(String chapterOrignalPrice) {
                        this.chapterOrignalPrice = chapterOrignalPrice;
                    }

                    public String getChapterDuration() {
                        return chapterDuration;
                    }

                    public void setChapterDuration(String chapterDuration) {
                        this.chapterDuration = chapterDuration;
                    }

                    public String getChapterDesc() {
                        return chapterDesc;
                    }

                    public void setChapterDesc(String chapterDesc) {
                        this.chapterDesc = chapterDesc;
                    }

                    public int getChapterType() {
                        return chapterType;
                    }

                    public void setChapterType(int chapterType) {
                        this.chapterType = chapterType;
                    }

                    public String getChapterNumber() {
                        return chapterNumber;
                    }

                    public void setChapterNumber(String chapterNumber) {
                        this.chapterNumber = chapterNumber;
                    }

                    public String getVideoPath() {
                        return videoPath;
                    }

                    public void setVideoPath(String videoPath) {
                        this.videoPath = videoPath;
                    }

                    public String getVideoId() {
                        return videoId;
                    }

                    public void setVideoId(String videoId) {
                        this.videoId = videoId;
                    }

                    public String getImgPath() {
                        return imgPath;
                    }

                    public void setImgPath(String imgPath) {
                        this.imgPath = imgPath;
                    }

                    public String getChapterSubtitle() {
                        return chapterSubtitle;
                    }

                    public void setChapterSubtitle(String chapterSubtitle) {
                        this.chapterSubtitle = chapterSubtitle;
                    }

                    public int getChapterSaleNumber() {
                        return chapterSaleNumber;
                    }

                    public void setChapterSaleNumber(int chapterSaleNumber) {
                        this.chapterSaleNumber = chapterSaleNumber;
                    }

                    public int getChapterStatus() {
                        return chapterStatus;
                    }

                    public void setChapterStatus(int chapterStatus) {
                        this.chapterStatus = chapterStatus;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    /**
                     * Returns the generic play type only; the H5 and Android variants have their
                     * own getters.
                     */
                    public int getPlayType() {
                        return playType;
                    }

                    public void setPlayType(int playType) {
                        this.playType = playType;
                    }

                    public int getH5PlayType() {
                        return h5PlayType;
                    }

                    public void setH5PlayType(int h5PlayType) {
                        this.h5PlayType = h5PlayType;
                    }

                    public int getAndroidPlayType() {
                        return androidPlayType;
                    }

                    public void setAndroidPlayType(int androidPlayType) {
                        this.androidPlayType = androidPlayType;
                    }

                    public int getVipFlag() {
                        return vipFlag;
                    }

                    public void setVipFlag(int vipFlag) {
                        this.vipFlag = vipFlag;
                    }

                    public String getImgs() {
                        return imgs;
                    }

                    public void setImgs(String imgs) {
                        this.imgs = imgs;
                    }

                    public String getPaidContent() {
                        return paidContent;
                    }

                    public void setPaidContent(String paidContent) {
                        this.paidContent = paidContent;
                    }

                    public int getOnlineFlag() {
                        return onlineFlag;
                    }

                    public void setOnlineFlag(int onlineFlag) {
                        this.onlineFlag = onlineFlag;
                    }

                    public int getPlayTotal() {
                        return playTotal;
                    }

                    public void setPlayTotal(int playTotal) {
                        this.playTotal = playTotal;
                    }
                }

                /**
                 * Course details used by RecommendChapterBean. Its fields are camel-cased
                 * (courseName, orignalPrice, activityPrice), unlike VipCourseBean.CourseInfoBean
                 * (coursename, activityprice), and there is no conversion between the two classes.
                 */
                public static class CourseInfoBeanX implements Serializable {

                    /**
                     * An int id, while speakerId and courseCategoryId in this class are Strings.
                     */
                    private int id;
                    private String courseName;
                    /**
                     * A String here, while SpeakerEntityBean keeps its id as an int; matching the
                     * two needs a conversion such as String.valueOf(int).
                     */
                    private String speakerId;
                    private String speakerName;
                    /**
                     * Both prices are Strings in this class, whereas FlashSaleEntityBean keeps its
                     * activityPrice as a double.
                     */
                    private String orignalPrice;
                    private String activityPrice;
                    /**
                     * Stored count only; there is no chapter list inside this class to check it
                     * against.
                     */
                    private int chapterCount;
                    /**
                     * Text as given, with no unit or format enforced.
                     */
                    private String courseDuration;
                    private String courseDesc;
                    private String createTime;
                    private String courseImgUrl;
                    private int courseType;
                    /**
                     * Kept as text, so comparing ids as Strings orders "10" before "2".
                     */
                    private String courseCategoryId;
                    /**
                     * newFlag, isWxGroup and onlineFlag are ints that each read 0 when never set.
                     */
                    private int newFlag;
                    private int courseSaleNumber;
                    /**
                     * Independent of onlineFlag below; nothing keeps them consistent.
                     */
                    private int courseStatus;
                    private int isWxGroup;
                    private int onlineFlag;
                    /**
                     * A single String with no splitting here, despite the plural name.
                     */
                    private String posters;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getCourseName() {
                        return courseName;
                    }

                    public void setCourseName(String courseName) {
                        this.courseName = courseName;
                    }

                    public String getSpeakerId() {
                        return speakerId;
                    }

                    public void setSpeakerId(String speakerId) {
                        this.speakerId = speakerId;
                    }

                    public String getSpeakerName() {
                        return speakerName;
                    }

                    public void setSpeakerName(String speakerName) {
                        this.speakerName = speakerName;
                    }

                    public String getOrignalPrice() {
                        return orignalPrice;
                    }

                    public void setOrignalPrice(String orignalPrice) {
                        this.orignalPrice = orignalPrice;
                    }

                    public String getActivityPrice() {
                        return activityPrice;
                    }

                    public void setActivityPrice(String activityPrice) {
                        this.activityPrice = activityPrice;
                    }

                    public int getChapterCount() {
                        return chapterCount;
                    }

                    public void setChapterCount(int chapterCount) {
                        this.chapterCount = chapterCount;
                    }

                    public String getCourseDuration() {
                        return courseDuration;
                    }

                    public void setCourseDuration(String courseDuration) {
                        this.courseDuration = courseDuration;
                    }

                    public String getCourseDesc() {
                        return courseDesc;
                    }

                    public void setCourseDesc(String courseDesc) {
                        this.courseDesc = courseDesc;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getCourseImgUrl() {
                        return courseImgUrl;
                    }

                    public void setCourseImgUrl(String courseImgUrl) {
                        this.courseImgUrl = courseImgUrl;
                    }

                    public int getCourseType() {
                        return courseType;
                    }

                    public void setCourseType(int courseType) {
                        this.courseType = courseType;
                    }

                    public String getCourseCategoryId() {
                        return courseCategoryId;
                    }

                    public void setCourseCategoryId(String courseCategoryId) {
                        this.courseCategoryId = courseCategoryId;
                    }

                    public int getNewFlag() {
                        return newFlag;
                    }

                    public void setNewFlag(int newFlag) {
                        this.newFlag = newFlag;
                    }

                    public int getCourseSaleNumber() {
                        return courseSaleNumber;
                    }

                    public void setCourseSaleNumber(int courseSaleNumber) {
                        this.courseSaleNumber = courseSaleNumber;
                    }

                    public int getCourseStatus() {
                        return courseStatus;
                    }

                    public void setCourseStatus(int courseStatus) {
                        this.courseStatus = courseStatus;
                    }

                    public int getIsWxGroup() {
                        return isWxGroup;
                    }

                    public void setIsWxGroup(int isWxGroup) {
                        this.isWxGroup = isWxGroup;
                    }

                    public int getOnlineFlag() {
                        return onlineFlag;
                    }

                    public void setOnlineFlag(int onlineFlag) {
                        this.onlineFlag = onlineFlag;
                    }

                    public String getPosters() {
                        return posters;
                    }

                    public void setPosters(String posters) {
                        this.posters = posters;
                    }
                }
            }

            /**
             * Groups a list of newest courses with one VIP card; either may be null independently
             * of the other, and the section that owns this object may also leave it null.
             */
            public static class BookmarkCourseBean  implements Serializable{
                /**
                 * Kept in the order given; nothing here sorts, filters or limits its length.
                 */
                private List<NewestCourseBean> newestCourse;
                /**
                 * Holds one card object, not a list.
                 */
                private VipCardEntityBean vipCardEntity;

                /**
                 * Returns the live VipCardEntityBean or null.
                 */
                public VipCardEntityBean getVipCardEntity() {
                    return vipCardEntity;
                }

                public void setVipCardEntity(VipCardEntityBean vipCardEntity) {
                    this.vipCardEntity = vipCardEntity;
                }

                /**
                 * Returns the stored list itself, or null; edits through it change this bean.
                 */
                public List<NewestCourseBean> getNewestCourse() {
                    return newestCourse;
                }

                public void setNewestCourse(List<NewestCourseBean> newestCourse) {
                    this.newestCourse = newestCourse;
                }

                /**
                 * One entry of newestCourse. Like OnlineCourseListBean, it keeps both chaptercount
                 * and chapterCount as separate fields, read through getChaptercount and
                 * getChapterCount respectively.
                 */
                public static class NewestCourseBean implements Serializable{
                    //当前进度
                    private int chaptercount;
                    /**
                     * An int id; speakerid below is a String.
                     */
                    private int id;
                    private String coursename;
                    private String speakerid;
                    /**
                     * Separate from chaptercount above; setting one leaves the other as it was.
                     */
                    private int chapterCount;
                    /**
                     * Free text with no length limit or formatting applied here.
                     */
                    private String coursedesc;
                    private String speakerName;
                    /**
                     * An int that reads 0 when never set.
                     */
                    private int vipPriceFlag;
                    //是否属于体系课程
                    private int belongFlag;
                    //课程订阅人数
                    private int bookmarkNum;
                    /**
                     * courseimgurl and courseSmallImgUrl are independent; neither falls back to
                     * the other when null.
                     */
                    private String courseimgurl;
                    private String courseSmallImgUrl;
                    /**
                     * Both prices are Strings, so a caller that compares or adds them must parse
                     * them first.
                     */
                    private String orignalprice;
                    private String activityprice;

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

                    public String getSpeakerid() {
                        return speakerid;
                    }

                    public void setSpeakerid(String speakerid) {
                        this.speakerid = speakerid;
                    }

                    /**
                     * Returns the lower-case field, see the comment on that field.
                     */
                    public int getChaptercount() {
                        return chaptercount;
                    }

                    public void setChaptercount(int chaptercount) {
                        this.chaptercount = chaptercount;
                    }

                    /**
                     * Returns the camel-case field, not the one read by getChaptercount.
                     */
                    public int getChapterCount() {
                        return chapterCount;
                    }

                    public void setChapterCount(int chapterCount) {
                        this.chapterCount = chapterCount;
                    }

                    public String getCoursedesc() {
                        return coursedesc;
                    }

                    public void setCoursedesc(String coursedesc) {
                        this.coursedesc = coursedesc;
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

                    public int getBelongFlag() {
                        return belongFlag;
                    }

                    public void setBelongFlag(int belongFlag) {
                        this.belongFlag = belongFlag;
                    }

                    /**
                     * Returns the stored number; nothing here recounts it.
                     */
                    public int getBookmarkNum() {
                        return bookmarkNum;
                    }

                    public void setBookmarkNum(int bookmarkNum) {
                        this.bookmarkNum = bookmarkNum;
                    }

                    public String getCourseimgurl() {
                        return courseimgurl;
                    }

                    public void setCourseimgurl(String courseimgurl) {
                        this.courseimgurl = courseimgurl;
                    }

                    public String getCourseSmallImgUrl() {
                        return courseSmallImgUrl;
                    }

                    public void setCourseSmallImgUrl(String courseSmallImgUrl) {
                        this.courseSmallImgUrl = courseSmallImgUrl;
                    }

                    public String getOrignalprice() {
                        return orignalprice;
                    }

                    public void setOrignalprice(String orignalprice) {
                        this.orignalprice = orignalprice;
                    }

                    public String getActivityprice() {
                        return activityprice;
                    }

                    public void setActivityprice(String activityprice) {
                        this.activityprice = activityprice;
                    }
                }

                /**
                 * One VIP card record. Prices come in mixed types: cardprice and cardorignalprice
                 * are Strings while vipPrice is a double, so comparing "99" with 99.0 needs
                 * Double.parseDouble on the String first.
                 */
                public static class VipCardEntityBean implements Serializable{

                    /**
                     * An int id that reads 0 when never set.
                     */
                    private int id;
                    private String cardname;
                    private String carddesc;
                    /**
                     * A String, unlike the int type codes used elsewhere in this tree.
                     */
                    private String cardtype;
                    /**
                     * An int that reads 0 when never set.
                     */
                    private int cardstatus;
                    private String cardprice;
                    private String cardorignalprice;
                    /**
                     * Free text as given; nothing here trims or formats it.
                     */
                    private String carddetail;
                    /**
                     * cardimg and physicalCardImg below are separate image fields; neither is
                     * derived from the other.
                     */
                    private String cardimg;
                    /**
                     * Text with no parsing; see the ordering note on createTime in
                     * ChapterInfoBean.
                     */
                    private String createtime;
                    /**
                     * Stored count only; nothing here increments it.
                     */
                    private int cardsalenumber;
                    /**
                     * A single String, not a list, despite the plural name.
                     */
                    private String teachers;
                    /**
                     * Stored number; there is no chapter list in this class to check it against.
                     */
                    private int chapterCount;
                    private int isWxGroup;
                    private String speakerTitle;
                    //是否属于vip课程
                    private int vipFlag;
                    //是否展示 vip价格
                    private int vipPriceFlag;
                    /**
                     * A double, so it follows binary rounding; see the note on goodsPrice.
                     */
                    private double vipPrice;
                    private String physicalCardImg;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getCardname() {
                        return cardname;
                    }

                    public void setCardname(String cardname) {
                        this.cardname = cardname;
                    }

                    public String getCarddesc() {
                        return carddesc;
                    }

                    public void setCarddesc(String carddesc) {
                        this.carddesc = carddesc;
                    }

                    public String getCardtype() {
                        return cardtype;
                    }

                    public void setCardtype(String cardtype) {
                        this.cardtype = cardtype;
                    }

                    /**
                     * Returns 0 when never set.
                     */
                    public int getCardstatus() {
                        return cardstatus;
                    }

                    public void setCardstatus(int cardstatus) {
                        this.cardstatus = cardstatus;
                    }

                    /**
                     * Returns the String or null; parse before comparing with getVipPrice.
                     */
                    public String getCardprice() {
                        return cardprice;
                    }

                    public void setCardprice(String cardprice) {
                        this.cardprice = cardprice;
                    }

                    public String getCardorignalprice() {
                        return cardorignalprice;
                    }

                    public void setCardorignalprice(String cardorignalprice) {
                        this.cardorignalprice = cardorignalprice;
                    }

                    public String getCarddetail() {
                        return carddetail;
                    }

                    public void setCarddetail(String carddetail) {
                        this.carddetail = carddetail;
                    }

                    public String getCardimg() {
                        return cardimg;
                    }

                    public void setCardimg(String cardimg) {
                        this.cardimg = cardimg;
                    }

                    public String getCreatetime() {
                        return createtime;
                    }

                    public void setCreatetime(String createtime) {
                        this.createtime = createtime;
                    }

                    public int getCardsalenumber() {
                        return cardsalenumber;
                    }

                    public void setCardsalenumber(int cardsalenumber) {
                        this.cardsalenumber = cardsalenumber;
                    }

                    public String getTeachers() {
                        return teachers;
                    }

                    public void setTeachers(String teachers) {
                        this.teachers = teachers;
                    }

                    public int getChapterCount() {
                        return chapterCount;
                    }

                    public void setChapterCount(int chapterCount) {
                        this.chapterCount = chapterCount;
                    }

                    public int getIsWxGroup() {
                        return isWxGroup;
                    }

                    public void setIsWxGroup(int isWxGroup) {
                        this.isWxGroup = isWxGroup;
                    }

                    public String getSpeakerTitle() {
                        return speakerTitle;
                    }

                    public void setSpeakerTitle(String speakerTitle) {
                        this.speakerTitle = speakerTitle;
                    }

                    public int getVipFlag() {
                        return vipFlag;
                    }

                    public void setVipFlag(int vipFlag) {
                        this.vipFlag = vipFlag;
                    }

                    public int getVipPriceFlag() {
                        return vipPriceFlag;
                    }

                    public void setVipPriceFlag(int vipPriceFlag) {
                        this.vipPriceFlag = vipPriceFlag;
                    }

                    /**
                     * Returns 0.0 when never set, which looks the same as a real price of zero.
                     */
                    public double getVipPrice() {
                        return vipPrice;
                    }

                    public void setVipPrice(double vipPrice) {
                        this.vipPrice = vipPrice;
                    }

                    public String getPhysicalCardImg() {
                        return physicalCardImg;
                    }

                    public void setPhysicalCardImg(String physicalCardImg) {
                        this.physicalCardImg = physicalCardImg;
                    }
                }
            }

            /**
             * Bundles one course's details with its chapter list. vipType and styleType are ints
             * stored beside them without being derived from either, and both read 0 when never
             * set.
             */
            public static class VipCourseBean  implements Serializable{

                /**
                 * Null unless set; when present it may carry a speakerEntity and a
                 * flashSaleEntity.
                 */
                private CourseInfoBean courseInfo;
                private int vipType;
                private int styleType;
                /**
                 * Kept in the order given; its length is not checked against any chapter count.
                 */
                private List<ChapterlistBean> chapterlist;

                /**
                 * Returns the live CourseInfoBean or null.
                 */
                public CourseInfoBean getCourseInfo() {
                    return courseInfo;
                }

                public void setCourseInfo(CourseInfoBean courseInfo) {
                    this.courseInfo = courseInfo;
                }

                public int getVipType() {
                    return vipType;
                }

                public void setVipType(int vipType) {
                    this.vipType = vipType;
                }

                public int getStyleType() {
                    return styleType;
                }

                public void setStyleType(int styleType) {
                    this.styleType = styleType;
                }

                /**
                 * Returns the stored list itself, or null; edits through it change this bean.
                 */
                public List<ChapterlistBean> getChapterlist() {
                    return chapterlist;
                }

                public void setChapterlist(List<ChapterlistBean> chapterlist) {
                    this.chapterlist = chapterlist;
                }

                /**
                 * Course details used by VipCourseBean. It holds speakerName as text and a nested
                 * speakerEntity with its own speakername; both can be set at once and nothing
                 * keeps them in step.
                 */
                public static class CourseInfoBean   implements Serializable{

                    /**
                     * A String price, while flashSaleEntity carries its activityPrice as a double;
                     * the two are separate values and neither overrides the other here.
                     */
                    private String activityprice;
                    private String coursedesc;
                    /**
                     * An int id that reads 0 when never set.
                     */
                    private int id;
                    private String coursename;
                    /**
                     * Text as given; no date parsing happens here.
                     */
                    private String createtime;
                    /**
                     * Text as given, with no unit enforced.
                     */
                    private String courseduration;
                    private String courseimgurl;
                    /**
                     * Stored count only; nothing here increments it.
                     */
                    private int coursesalenumber;
                    private String speakerName;
                    /**
                     * An int that reads 0 when never set.
                     */
                    private int vipPriceFlag;
                    /**
                     * Null unless set; getSpeakerName keeps working without it because it reads
                     * the plain String field instead.
                     */
                    private SpeakerEntityBean speakerEntity;

                    /**
                     * Null when the course has no flash sale data; check before reading its price
                     * or status.
                     */
                    private FlashSaleEntityBean flashSaleEntity;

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

                    /**
                     * Returns the String as set, or null; it does not consult flashSaleEntity.
                     */
                    public String getActivityprice() {
                        return activityprice;
                    }

                    public void setActivityprice(String activityprice) {
                        this.activityprice = activityprice;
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

                    public int getCoursesalenumber() {
                        return coursesalenumber;
                    }

                    public void setCoursesalenumber(int coursesalenumber) {
                        this.coursesalenumber = coursesalenumber;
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

                    /**
                     * Returns the live FlashSaleEntityBean or null.
                     */
                    public FlashSaleEntityBean getFlashSaleEntity() {
                        return flashSaleEntity;
                    }

                    public void setFlashSaleEntity(FlashSaleEntityBean flashSaleEntity) {
                        this.flashSaleEntity = flashSaleEntity;
                    }

                    /**
                     * Sale record nested in CourseInfoBean. activityType, goodsType and status are
                     * ints that each read 0 when never set, so an absent status cannot be told
                     * apart from status 0.
                     */
                    public static class FlashSaleEntityBean   implements Serializable{

                        /**
                         * An int id that reads 0 when never set.
                         */
                        private int id;
                        private int activityType;
                        private int goodsType;//商品类型
                        private String speakerName;
                        /**
                         * A double here, while the enclosing CourseInfoBean keeps activityprice as
                         * a String; a caller that compares them must parse the String first.
                         */
                        private double activityPrice;
                        /**
                         * Text with no parsing applied.
                         */
                        private String createTime;
                        //状态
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

                        /**
                         * Returns 0.0 when never set, which reads the same as a free item.
                         */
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

                    /**
                     * Minimal speaker record: an int id plus two Strings, all lower-case after the
                     * first word in their names.
                     */
                    public static class SpeakerEntityBean  implements Serializable {

                        /**
                         * An int here, while speakerId in CourseInfoBeanX is a String.
                         */
                        private int id;
                        /**
                         * Separate from the speakerName held by the enclosing CourseInfoBean.
                         */
                        private String speakername;
                        /**
                         * A single image String, with no fallback when null.
                         */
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
                }

                /**
                 * One entry of chapterlist. Its field names are mostly all lower-case
                 * (chaptername, chapterprice) but a few are camel-cased (speakerName, createTime),
                 * and the accessors follow each field's spelling exactly.
                 */
                public static class ChapterlistBean  implements Serializable{

                    /**
                     * An int id that reads 0 when never set.
                     */
                    private int id;
                    private String chaptername;
                    /**
                     * A String price with no parsing here.
                     */
                    private String chapterprice;
                    /**
                     * Text as given, with no unit enforced.
                     */
                    private String chapterduration;
                    /**
                     * chaptertype and chapterstatus are ints that read 0 when never set.
                     */
                    private int chaptertype;
                    /**
                     * videopath and imgpath are independent Strings; either may be null.
                     */
                    private String videopath;
                    private String imgpath;
                    private String chaptersubtitle;
                    /**
                     * Stored count only; nothing here increments it.
                     */
                    private int chaptersalenumber;
                    private int chapterstatus;
                    private String speakerName;
                    /**
                     * createTime, createDate and createDay are three independent Strings; none is
                     * computed from the others, so they can disagree if set separately.
                     */
                    private String createTime;
                    private String createDate;
                    private String createDay;
                    /**
                     * Stored play count; nothing here updates it.
                     */
                    private int playTotal;
                    /**
                     * An int that reads 0 when never set.
                     */
                    private int belongFlag;
                    /**
                     * An int stored as given; no range such as 0 to 100 is enforced here.
                     */
                    private int playPlan;
                    /**
                     * An int rather than a boolean, which is why its getter is getIsNew and not
                     * isNew; it reads 0 when never set.
                     */
                    private int isNew;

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

                    public String getChapterduration() {
                        return chapterduration;
                    }

                    public void setChapterduration(String chapterduration) {
                        this.chapterduration = chapterduration;
                    }

                    public int getChaptertype() {
                        return chaptertype;
                    }

                    public void setChaptertype(int chaptertype) {
                        this.chaptertype = chaptertype;
                    }

                    public String getVideopath() {
                        return videopath;
                    }

                    public void setVideopath(String videopath) {
                        this.videopath = videopath;
                    }

                    public String getImgpath() {
                        return imgpath;
                    }

                    public void setImgpath(String imgpath) {
                        this.imgpath = imgpath;
                    }

                    public String getChaptersubtitle() {
                        return chaptersubtitle;
                    }

                    public void setChaptersubtitle(String chaptersubtitle) {
                        this.chaptersubtitle = chaptersubtitle;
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

                    public String getSpeakerName() {
                        return speakerName;
                    }

                    public void setSpeakerName(String speakerName) {
                        this.speakerName = speakerName;
                    }

                    /**
                     * Returns only the createTime field; getCreateDate and getCreateDay read their
                     * own fields.
                     */
                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getCreateDate() {
                        return createDate;
                    }

                    public void setCreateDate(String createDate) {
                        this.createDate = createDate;
                    }

                    public String getCreateDay() {
                        return createDay;
                    }

                    public void setCreateDay(String createDay) {
                        this.createDay = createDay;
                    }

                    public int getPlayTotal() {
                        return playTotal;
                    }

                    public void setPlayTotal(int playTotal) {
                        this.playTotal = playTotal;
                    }

                    public int getBelongFlag() {
                        return belongFlag;
                    }

                    public void setBelongFlag(int belongFlag) {
                        this.belongFlag = belongFlag;
                    }

                    /**
                     * Returns the stored int unchanged; nothing clamps it.
                     */
                    public int getPlayPlan() {
                        return playPlan;
                    }

                    public void setPlayPlan(int playPlan) {
                        this.playPlan = playPlan;
                    }

                    /**
                     * Returns 0 for an entry that was never given a value.
                     */
                    public int getIsNew() {
                        return isNew;
                    }

                    public void setIsNew(int isNew) {
                        this.isNew = isNew;
                    }
                }
            }
        }
    }
}
