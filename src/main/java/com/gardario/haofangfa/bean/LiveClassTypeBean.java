/*
 * Holds one paged result as three levels of plain data objects: the outer bean keeps a
 * PageUtilsBean, which keeps four paging counters and a list of ListBean rows, each of which can
 * point to one CourseInfoEntityBean. Every member is a private field with a getter that returns it
 * and a setter that replaces it. No method checks, converts or derives a value, so counters, list
 * size and ids agree only if whoever fills them makes them agree. The nested classes are static,
 * so each can be created on its own without an enclosing instance. Unset fields keep Java
 * defaults, 0 for int and null for every reference, and fields typed Object accept any value, so
 * readers must check and cast before use.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds only the pageUtils reference to whatever it inherits from BaseBean; with no constructor
 * declared, Java supplies a no-argument one and pageUtils starts out null.
 */
public class LiveClassTypeBean extends BaseBean {

    private PageUtilsBean pageUtils;

    /**
     * Returns null until setPageUtils has stored a value, so a chain such as
     * getPageUtils().getList() must check each step for null.
     */
    public PageUtilsBean getPageUtils() {
        return pageUtils;
    }

    /**
     * Replaces the held reference outright, null included; the same PageUtilsBean object is kept,
     * so later changes to it show through this bean.
     */
    public void setPageUtils(PageUtilsBean pageUtils) {
        this.pageUtils = pageUtils;
    }

    /**
     * Groups the paging counters with the rows of one page, and nothing here computes one counter
     * from another or from the list. For example, with totalCount 45 and pageSize 10, totalPage
     * reads 5 only if setTotalPage(5) was called, and stays 0 otherwise.
     */
    public static class PageUtilsBean {
        /**
         * The four counters are plain ints with a default of 0, so an unset counter cannot be told
         * apart from a stored zero.
         */
        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int currPage;
        /**
         * Holds the rows; it is null until setList is called, which differs from an empty list, so
         * loops over it need a null check.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Stores any int without checks, including negative values.
         */
        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Stores the value as given, 0 and negative numbers included.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Stored as given rather than derived from totalCount and pageSize, so it can disagree
         * with them.
         */
        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        /**
         * No range check against totalPage is made, and whether pages count from 0 or 1 is not
         * fixed by this class.
         */
        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean's rows.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference, so the caller and this bean share one list after the
         * call.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the page: a set of ids and counters plus attached objects, of which only
         * courseInfoEntity has a declared bean type and the rest are held as Object.
         */
        public static class ListBean {

            private int id;
            /**
             * Typed Object, so it may hold a number, a string or any other value; getIndextypecode
             * returns it uncast.
             */
            private Object indextypecode;
            /**
             * Kept separately from courseInfoEntity; nothing here ties this value to
             * courseInfoEntity.getId(), so both must be set if they are to match.
             */
            private int courseid;
            private Object chapterid;
            /**
             * cardid, collageid and flashSaleid are ints, so an absent id reads as 0 rather than
             * null.
             */
            private int cardid;
            private int collageid;
            private int flashSaleid;
            /**
             * Any int is accepted; this class defines no set of allowed values for buytype.
             */
            private int buytype;
            private Object displaytype;
            private Object ordernum;
            private int salecount;
            /**
             * Kept as the raw String; no date parsing or format check happens here.
             */
            private String salestarttime;
            private Object indexTypeEntity;
            /**
             * The one attached object with a declared type; it is null until setCourseInfoEntity
             * runs, even when courseid has been set.
             */
            private CourseInfoEntityBean courseInfoEntity;
            /**
             * These entity fields are typed Object, so their contents can only be used after an
             * instanceof check and a cast by the reader.
             */
            private Object courseChapterEntity;
            private Object vipCardEntity;
            private Object collageActivityEntity;
            private Object flashSaleEntity;
            /**
             * logoUrl and position belong to the row and are separate from the same-named fields
             * of CourseInfoEntityBean; setting one leaves the other unchanged.
             */
            private Object logoUrl;
            private Object position;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getIndextypecode() {
                return indextypecode;
            }

            public void setIndextypecode(Object indextypecode) {
                this.indextypecode = indextypecode;
            }

            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public Object getChapterid() {
                return chapterid;
            }

            public void setChapterid(Object chapterid) {
                this.chapterid = chapterid;
            }

            /**
             * Returns 0 both when the id was never set and when 0 was stored.
             */
            public int getCardid() {
                return cardid;
            }

            public void setCardid(int cardid) {
                this.cardid = cardid;
            }

            public int getCollageid() {
                return collageid;
            }

            public void setCollageid(int collageid) {
                this.collageid = collageid;
            }

            public int getFlashSaleid() {
                return flashSaleid;
            }

            public void setFlashSaleid(int flashSaleid) {
                this.flashSaleid = flashSaleid;
            }

            public int getBuytype() {
                return buytype;
            }

            public void setBuytype(int buytype) {
                this.buytype = buytype;
            }

            public Object getDisplaytype() {
                return displaytype;
            }

            public void setDisplaytype(Object displaytype) {
                this.displaytype = displaytype;
            }

            /**
             * Returns an Object, so ordering rows by it needs a cast to a comparable type first.
             */
            public Object getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Object ordernum) {
                this.ordernum = ordernum;
            }

            public int getSalecount() {
                return salecount;
            }

            public void setSalecount(int salecount) {
                this.salecount = salecount;
            }

            public String getSalestarttime() {
                return salestarttime;
            }

            public void setSalestarttime(String salestarttime) {
                this.salestarttime = salestarttime;
            }

            public Object getIndexTypeEntity() {
                return indexTypeEntity;
            }

            public void setIndexTypeEntity(Object indexTypeEntity) {
                this.indexTypeEntity = indexTypeEntity;
            }

            /**
             * Returns the same CourseInfoEntityBean object that was set, so edits to it are seen
             * by every holder of this row.
             */
            public CourseInfoEntityBean getCourseInfoEntity() {
                return courseInfoEntity;
            }

            public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
            }

            public Object getCourseChapterEntity() {
                return courseChapterEntity;
            }

            public void setCourseChapterEntity(Object courseChapterEntity) {
                this.courseChapterEntity = courseChapterEntity;
            }

            public Object getVipCardEntity() {
                return vipCardEntity;
            }

            public void setVipCardEntity(Object vipCardEntity) {
                this.vipCardEntity = vipCardEntity;
            }

            public Object getCollageActivityEntity() {
                return collageActivityEntity;
            }

            public void setCollageActivityEntity(Object collageActivityEntity) {
                this.collageActivityEntity = collageActivityEntity;
            }

            public Object getFlashSaleEntity() {
                return flashSaleEntity;
            }

            public void setFlashSaleEntity(Object flashSaleEntity) {
                this.flashSaleEntity = flashSaleEntity;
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

            /**
             * Describes one course with 46 independent fields whose ids, counts and flags mix int,
             * String and Object types; no method links any two of them.
             */
            public static class CourseInfoEntityBean {

                private int id;
                private String coursename;
                /**
                 * speakerid is a String while id is an int, so comparing them needs a conversion
                 * on one side.
                 */
                private String speakerid;
                /**
                 * Both prices are Strings, so arithmetic or comparison needs parsing first;
                 * compared as text, "10" sorts before "9.9" because '1' precedes '9'.
                 */
                private String orignalprice;
                private String activityprice;
                private Object coursecount;
                /**
                 * chaptercount is an int while chapterupdatecount is an Object, so only the first
                 * defaults to 0 and the second defaults to null.
                 */
                private int chaptercount;
                private Object chapterupdatecount;
                private Object courseduration;
                private String coursedesc;
                private Object coursedetails;
                private Object createtime;
                /**
                 * courseimgurl and courseSmallImgUrl are separate fields; setting one does not
                 * fill the other.
                 */
                private String courseimgurl;
                private int coursetype;
                private Object coursecategoryid;
                private Object goodsid;
                private Object combinedprice;
                private Object ordernum;
                /**
                 * logourl here and logoUrl further down are two distinct fields that differ only
                 * in case, each with its own getter and setter.
                 */
                private Object logourl;
                private Object newflag;
                private int coursesalenumber;
                private Object coursestatus;
                private Object allowRecharge;
                private String speakerName;
                private Object vipFlag;
                /**
                 * vipPriceFlag is an int and vipPrice an Object; no code here sets or clears
                 * vipPrice when the flag changes.
                 */
                private int vipPriceFlag;
                private Object vipPrice;
                private Object logoUrl;
                private Object position;
                private Object isWxGroup;
                private Object wxGroupInfo;
                private Object purchaseInstructions;
                private Object updateInfo;
                private Object speakerEntity;
                /**
                 * courseChapterList is typed Object, not List, so iterating it needs a cast after
                 * a type check.
                 */
                private Object courseChapterList;
                private Object flashSaleEntity;
                private String speakerTitle;
                private String courseTime;
                /**
                 * onlineStatus (int) and onlineFlag (Object) are stored independently; nothing
                 * keeps them in agreement.
                 */
                private int onlineStatus;
                private Object recommend;
                private Object onlineFlag;
                private int belongFlag;
                private String courseSmallImgUrl;
                private Object physicalCardImg;
                private Object label;
                /**
                 * Declared last but given the first accessors; field and method order has no
                 * effect on behaviour.
                 */
                private int bookmarkNum;

                /**
                 * Returns 0 until setBookmarkNum stores another value.
                 */
                public int getBookmarkNum() {
                    return bookmarkNum;
                }

                public void setBookmarkNum(int bookmarkNum) {
                    this.bookmarkNum = bookmarkNum;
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

                public String getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(String speakerid) {
                    this.speakerid = speakerid;
                }

                /**
                 * Returns the price text unchanged, or null when it was never set.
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
                 * Returns an Object, unlike getChaptercount, so a numeric count must be cast or
                 * converted by the caller.
                 */
                public Object getCoursecount() {
                    return coursecount;
                }

                public void setCoursecount(Object coursecount) {
                    this.coursecount = coursecount;
                }

                public int getChaptercount() {
                    return chaptercount;
                }

                public void setChaptercount(int chaptercount) {
                    this.chaptercount = chaptercount;
                }

                public Object getChapterupdatecount() {
                    return chapterupdatecount;
                }

                public void setChapterupdatecount(Object chapterupdatecount) {
                    this.chapterupdatecount = chapterupdatecount;
                }

                public Object getCourseduration() {
                    return courseduration;
                }

                public void setCourseduration(Object courseduration) {
                    this.courseduration = courseduration;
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

                public Object getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(Object createtime) {
                    this.createtime = createtime;
                }

                public String getCourseimgurl() {
                    return courseimgurl;
                }

                public void setCourseimgurl(String courseimgurl) {
                    this.courseimgurl = courseimgurl;
                }

                /**
                 * Returns 0 for a bean whose coursetype was never set.
                 */
                public int getCoursetype() {
                    return coursetype;
                }

                public void setCoursetype(int coursetype) {
                    this.coursetype = coursetype;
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

                public Object getCombinedprice() {
                    return combinedprice;
                }

                public void setCombinedprice(Object combinedprice) {
                    this.combinedprice = combinedprice;
                }

                public Object getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(Object ordernum) {
                    this.ordernum = ordernum;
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

                public Object getAllowRecharge() {
                    return allowRecharge;
                }

                public void setAllowRecharge(Object allowRecharge) {
                    this.allowRecharge = allowRecharge;
                }

                public String getSpeakerName() {
                    return speakerName;
                }

                public void setSpeakerName(String speakerName) {
                    this.speakerName = speakerName;
                }

                public Object getVipFlag() {
                    return vipFlag;
                }

                public void setVipFlag(Object vipFlag) {
                    this.vipFlag = vipFlag;
                }

                public int getVipPriceFlag() {
                    return vipPriceFlag;
                }

                public void setVipPriceFlag(int vipPriceFlag) {
                    this.vipPriceFlag = vipPriceFlag;
                }

                /**
                 * May be null even when getVipPriceFlag returns a non-zero value, since the two
                 * are set separately.
                 */
                public Object getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(Object vipPrice) {
                    this.vipPrice = vipPrice;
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

                public Object getIsWxGroup() {
                    return isWxGroup;
                }

                public void setIsWxGroup(Object isWxGroup) {
                    this.isWxGroup = isWxGroup;
                }

                public Object getWxGroupInfo() {
                    return wxGroupInfo;
                }

                public void setWxGroupInfo(Object wxGroupInfo) {
                    this.wxGroupInfo = wxGroupInfo;
                }

                public Object getPurchaseInstructions() {
                    return purchaseInstructions;
                }

                public void setPurchaseInstructions(Object purchaseInstructions) {
                    this.purchaseInstructions = purchaseInstructions;
                }

                public Object getUpdateInfo() {
                    return updateInfo;
                }

                public void setUpdateInfo(Object updateInfo) {
                    this.updateInfo = updateInfo;
                }

                public Object getSpeakerEntity() {
                    return speakerEntity;
                }

                public void setSpeakerEntity(Object speakerEntity) {
                    this.speakerEntity = speakerEntity;
                }

                /**
                 * Returns whatever object was stored, which callers must cast before using it as a
                 * list.
                 */
                public Object getCourseChapterList() {
                    return courseChapterList;
                }

                public void setCourseChapterList(Object courseChapterList) {
                    this.courseChapterList = courseChapterList;
                }

                public Object getFlashSaleEntity() {
                    return flashSaleEntity;
                }

                public void setFlashSaleEntity(Object flashSaleEntity) {
                    this.flashSaleEntity = flashSaleEntity;
                }

                public String getSpeakerTitle() {
                    return speakerTitle;
                }

                public void setSpeakerTitle(String speakerTitle) {
                    this.speakerTitle = speakerTitle;
                }

                /**
                 * Returns courseTime as the raw String it was given, with no parsing.
                 */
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

                public Object getRecommend() {
                    return recommend;
                }

                public void setRecommend(Object recommend) {
                    this.recommend = recommend;
                }

                public Object getOnlineFlag() {
                    return onlineFlag;
                }

                public void setOnlineFlag(Object onlineFlag) {
                    this.onlineFlag = onlineFlag;
                }

                /**
                 * Returns an int that defaults to 0; no other field is consulted.
                 */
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

                public Object getPhysicalCardImg() {
                    return physicalCardImg;
                }

                public void setPhysicalCardImg(Object physicalCardImg) {
                    this.physicalCardImg = physicalCardImg;
                }

                public Object getLabel() {
                    return label;
                }

                /**
                 * Accepts any object as the label, null included, and replaces the previous one.
                 */
                public void setLabel(Object label) {
                    this.label = label;
                }
            }
        }
    }
}
