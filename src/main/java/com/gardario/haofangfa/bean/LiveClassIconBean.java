/*
 * Holds three lists of nested records (sections, each with its own recommendation entries, then ad
 * entries and course entries) as plain mutable objects whose methods each read or write a single
 * field. Data goes in through the setters and comes out through the getters. No method validates,
 * copies, sorts or derives anything. The nesting runs from this class to IndexTypeListBean, then
 * IndexRecommendListBean, then CourseInfoEntityBean, so a course shown under a section is reached
 * by walking that chain. No call order is required, but every reference field starts as null and
 * every int field as 0 until it is set.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Extends BaseBean, so whatever that class declares comes along with these three lists; nothing
 * here overrides or calls into it. No field or method is synchronized, so one thread setting lists
 * while another reads them has no visibility guarantee from this class.
 */
public class LiveClassIconBean extends BaseBean{

    /**
     * Stays null until setIndexTypeList is called. Code that iterates it must check for null first
     * rather than expect an empty list.
     */
    private List<IndexTypeListBean> indexTypeList;

    /**
     * Null by default, like the other two lists, and holds exactly the list instance that was
     * passed in.
     */
    private List<AdListBean> adList;
    /**
     * Course entries use CourseListBean, not CourseInfoEntityBean. The two have nearly the same
     * fields but differ in several types, so the same course can reach code in two shapes.
     */
    private List<CourseListBean> courseList;

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the result
     * changes what this bean holds.
     */
    public List<IndexTypeListBean> getIndexTypeList() {
        return indexTypeList;
    }

    /**
     * Stores the caller's reference as is, so later changes the caller makes to that list show up
     * here. Passing null puts the bean back in its never-set state.
     */
    public void setIndexTypeList(List<IndexTypeListBean> indexTypeList) {
        this.indexTypeList = indexTypeList;
    }

    /**
     * A null result means no ad list was ever set (or null was set), which is different from an
     * empty list with zero ads.
     */
    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Replaces the whole list reference; nothing merges old and new entries.
     */
    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * Example: with three courses set, getCourseList().get(2) is the last one and get(3) throws
     * IndexOutOfBoundsException. On a bean whose list was never set, the call throws
     * NullPointerException before any indexing happens.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Like the other setters, this keeps the caller's list by reference, so two beans given the
     * same list share one set of entries.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * One ad entry. It is static, so it can be created without an enclosing LiveClassIconBean.
     * Only imgurl, adstarttime and h5url are Strings; the other non-int fields are Object, so
     * their values must be checked with instanceof or cast before use.
     */
    public static class AdListBean {

        /**
         * The int fields id, adstatus and adtype default to 0. A 0 read back cannot tell an unset
         * field from one set to 0.
         */
        private int id;
        /**
         * Title and description are Object, not String. Displaying them needs a null check and a
         * type check, or String.valueOf, which turns null into the text "null".
         */
        private Object adtitle;
        private Object addesc;
        private String imgurl;
        private int adstatus;
        /**
         * The start time is a String but the end time below is an Object. Code that handles both
         * must treat them differently, since the end time may come back as any type or null.
         */
        private String adstarttime;
        private Object adendtime;
        /**
         * Stored as a plain int; nothing here restricts which values are allowed or ties a value
         * to h5url or courseid being present.
         */
        private int adtype;
        private String h5url;
        /**
         * Object here, while IndexRecommendListBean keeps courseid as an int. Moving a value
         * between them needs an explicit cast and unboxing, which fails on null.
         */
        private Object courseid;
        private Object ordernum;
        private Object noClient;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the raw Object. If a String was stored, (String) getAdtitle() works; if some
         * other type was stored, that cast throws ClassCastException.
         */
        public Object getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(Object adtitle) {
            this.adtitle = adtitle;
        }

        public Object getAddesc() {
            return addesc;
        }

        public void setAddesc(Object addesc) {
            this.addesc = addesc;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getAdstatus() {
            return adstatus;
        }

        public void setAdstatus(int adstatus) {
            this.adstatus = adstatus;
        }

        public String getAdstarttime() {
            return adstarttime;
        }

        public void setAdstarttime(String adstarttime) {
            this.adstarttime = adstarttime;
        }

        /**
         * May return null or any type. Parsing it as a time is up to the caller after checking
         * what was actually stored.
         */
        public Object getAdendtime() {
            return adendtime;
        }

        public void setAdendtime(Object adendtime) {
            this.adendtime = adendtime;
        }

        public int getAdtype() {
            return adtype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public Object getCourseid() {
            return courseid;
        }

        public void setCourseid(Object courseid) {
            this.courseid = courseid;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        public Object getNoClient() {
            return noClient;
        }

        public void setNoClient(Object noClient) {
            this.noClient = noClient;
        }
    }

    /**
     * One course entry in the course list. Its fields closely match CourseInfoEntityBean, but
     * several types differ. Here speakerid, courseduration and coursedesc are Object, coursestatus
     * is int and courseTime is String; CourseInfoEntityBean has the opposite type for each.
     * speakerImage exists only in this class, so copying between the two needs per-field
     * conversion.
     */
    public static class CourseListBean {

        private int id;
        private String coursename;
        private Object speakerid;
        /**
         * Both prices are Strings, so comparing or summing them needs parsing. For values like
         * "99" and "49.5", Double.parseDouble gives 99.0 and 49.5, a difference of 49.5; a blank
         * or non-numeric value throws NumberFormatException.
         */
        private String orignalprice;
        private String activityprice;
        private Object coursecount;
        /**
         * chaptercount is an int that defaults to 0, while chapterupdatecount next to it is an
         * Object that defaults to null. The two are never compared or kept in step here.
         */
        private int chaptercount;
        private Object chapterupdatecount;
        private Object courseduration;
        private Object coursedesc;
        private Object coursedetails;
        private Object createtime;
        private String courseimgurl;
        private int coursetype;
        private Object coursecategoryid;
        private Object goodsid;
        private Object combinedprice;
        private Object ordernum;
        /**
         * logourl here and logoUrl further down are separate fields that differ only in letter
         * case, with separate accessors getLogourl and getLogoUrl. Setting one leaves the other
         * unchanged.
         */
        private Object logourl;
        private Object newflag;
        private int coursesalenumber;
        private Object physicalCardImg;
        private Object label;

        /**
         * wxGroupInfo is declared further down, after this accessor. Java lets an instance field
         * be used anywhere in the class body regardless of declaration order, so the scattered
         * field declarations here work as they stand.
         */
        public Object getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }

        /**
         * An int here, so an unset status reads 0. The same-named field in CourseInfoEntityBean is
         * an Object that reads null when unset.
         */
        private int coursestatus;
        private Object allowRecharge;
        private String speakerName;
        /**
         * vipFlag and vipPrice are Object, while vipPriceFlag between them is an int. Reading a
         * VIP price means checking the flag's int value and then casting the price from whatever
         * type was stored.
         */
        private Object vipFlag;
        private int vipPriceFlag;
        private Object vipPrice;
        private Object logoUrl;
        private Object position;
        /**
         * Declared as Object even though its accessors are named getIsWxGroup and setIsWxGroup. A
         * Boolean, a number or null may all be stored, so callers must check before treating it as
         * a truth value.
         */
        private Object isWxGroup;

        public Object getIsWxGroup() {
            return isWxGroup;
        }

        public void setIsWxGroup(Object isWxGroup) {
            this.isWxGroup = isWxGroup;
        }

        private Object purchaseInstructions;
        private Object updateInfo;
        /**
         * speakerEntity, courseChapterList and flashSaleEntity are plain Object, so any nested
         * data they carry has no typed accessors in this class. Callers must inspect the runtime
         * type to reach it.
         */
        private Object speakerEntity;
        private Object courseChapterList;
        private Object flashSaleEntity;
        private String speakerTitle;
        /**
         * A String here, while CourseInfoEntityBean.courseTime is an Object, so the two cannot be
         * assigned to each other without a conversion.
         */
        private String courseTime;
        private int onlineStatus;
        private Object recommend;
        /**
         * onlineFlag is an Object and onlineStatus above is an int. They are stored independently
         * and nothing here keeps them consistent.
         */
        private Object onlineFlag;

        /**
         * Reads the int belongFlag declared a few lines below. It returns 0 until setBelongFlag is
         * called, and 0 is also what an explicit set of 0 gives.
         */
        public int getBelongFlag() {
            return belongFlag;
        }

        private Object wxGroupInfo;
        public void setBelongFlag(int belongFlag) {
            this.belongFlag = belongFlag;
        }

        private int belongFlag;

        public String getCourseSmallImgUrl() {
            return courseSmallImgUrl;
        }

        public void setCourseSmallImgUrl(String courseSmallImgUrl) {
            this.courseSmallImgUrl = courseSmallImgUrl;
        }

        /**
         * Present in this class but not in CourseInfoEntityBean, so a course reached through a
         * recommendation entry has no speaker image field to read.
         */
        private String speakerImage;

        public String getSpeakerImage() {
            return speakerImage;
        }

        public void setSpeakerImage(String speakerImage) {
            this.speakerImage = speakerImage;
        }

        /**
         * Held apart from courseimgurl. The two image links are set and read independently, and
         * neither falls back to the other when empty.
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

        public Object getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(Object speakerid) {
            this.speakerid = speakerid;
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

        /**
         * Returns an Object where chaptercount has an int accessor. A stored Integer 12 must be
         * cast and unboxed, and a null value throws NullPointerException on unboxing.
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

        /**
         * Returns int here, but CourseInfoEntityBean.getCoursestatus returns Object. Comparing the
         * two needs unboxing with a null check on the second.
         */
        public int getCoursestatus() {
            return coursestatus;
        }

        public void setCoursestatus(int coursestatus) {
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

        /**
         * This int flag is separate from getVipPrice, which returns an Object. The flag being
         * non-zero does not guarantee a price object was set.
         */
        public int getVipPriceFlag() {
            return vipPriceFlag;
        }

        public void setVipPriceFlag(int vipPriceFlag) {
            this.vipPriceFlag = vipPriceFlag;
        }

        public Object getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(Object vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * Distinct from getLogourl above, which reads the lowercase field. Code that wants "the
         * logo" must decide which of the two to read.
         */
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
         * Returns a String here; the same accessor on CourseInfoEntityBean returns Object.
         */
        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        /**
         * An int defaulting to 0, separate from the Object onlineFlag. Code choosing between them
         * gets 0 or null respectively for an unset value.
         */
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

        public Object getPhysicalCardImg() {
            return physicalCardImg;
        }

        public void setPhysicalCardImg(Object physicalCardImg) {
            this.physicalCardImg = physicalCardImg;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }
    }

    /**
     * One section: its own code, name and display settings plus the recommendation entries listed
     * under it. It is static, so instances are created without any outer object.
     */
    public static class IndexTypeListBean {

        /**
         * An int here, but IndexRecommendListBean.indextypecode is an Object. Matching an entry to
         * its section needs conversion: an entry holding Integer 5 equals a section code of 5
         * through Integer.valueOf(5).equals, while a Long 5 would not be equal.
         */
        private int indextypecode;
        private String indextypename;
        private Object createtime;
        private Object ordernum;
        /**
         * showposition and displayType are stored as given; nothing here limits their range or
         * maps them to layouts.
         */
        private int showposition;
        private Object icon;
        private int displayType;
        /**
         * num and total are independent ints. For example, total 10 and num 4 are stored as given,
         * and nothing checks either against the size of indexRecommendList.
         */
        private int num;
        private int total;
        /**
         * indexRecommend is an untyped Object kept beside the typed indexRecommendList below. The
         * two are set separately and nothing keeps one in step with the other.
         */
        private Object indexRecommend;
        /**
         * Null until setIndexRecommendList is called. A section with no entries set returns null
         * here, not an empty list.
         */
        private List<IndexRecommendListBean> indexRecommendList;

        public int getIndextypecode() {
            return indextypecode;
        }

        public void setIndextypecode(int indextypecode) {
            this.indextypecode = indextypecode;
        }

        public String getIndextypename() {
            return indextypename;
        }

        public void setIndextypename(String indextypename) {
            this.indextypename = indextypename;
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

        /**
         * Returns 0 for a section whose position was never set, which cannot be told apart from an
         * explicit 0.
         */
        public int getShowposition() {
            return showposition;
        }

        public void setShowposition(int showposition) {
            this.showposition = showposition;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getIndexRecommend() {
            return indexRecommend;
        }

        public void setIndexRecommend(Object indexRecommend) {
            this.indexRecommend = indexRecommend;
        }

        /**
         * Returns the stored list itself, so callers that sort or filter it in place change this
         * section's data for every other reader.
         */
        public List<IndexRecommendListBean> getIndexRecommendList() {
            return indexRecommendList;
        }

        /**
         * Keeps the given list by reference; two sections given the same list share the same
         * entries.
         */
        public void setIndexRecommendList(List<IndexRecommendListBean> indexRecommendList) {
            this.indexRecommendList = indexRecommendList;
        }

        /**
         * One entry under a section, nested inside IndexTypeListBean. Code outside names it
         * LiveClassIconBean.IndexTypeListBean.IndexRecommendListBean. It carries courseid, cardid,
         * collageid and flashSaleid as ints plus a typed courseInfoEntity; the other related
         * entities are plain Object.
         */
        public static class IndexRecommendListBean {

            private int id;
            private Object indextypecode;
            /**
             * These int ids default to 0, so an entry with no card set reads cardid 0. Code must
             * treat 0 as "none" or keep another marker, since null is not possible.
             */
            private int courseid;
            private Object chapterid;
            private int cardid;
            private int collageid;
            private int flashSaleid;
            /**
             * buytype is stored as given; nothing here ties its value to which of the id fields or
             * entity objects is filled in.
             */
            private int buytype;
            private Object displaytype;
            private Object ordernum;
            private int salecount;
            /**
             * A String, unlike the Object createtime fields elsewhere. Turning it into a time
             * value is left to the caller.
             */
            private String salestarttime;
            private Object indexTypeEntity;
            /**
             * The only typed nested object in this class. It is null until set, so a chain through
             * it must check for null at this step.
             */
            private CourseInfoEntityBean courseInfoEntity;
            private Object vipCardEntity;
            private Object collageActivityEntity;
            private Object flashSaleEntity;
            private Object courseChapterEntity;
            private Object position;
            private Object logoUrl;

            public int getId() {
                return id;
            }

            /**
             * Sets only this entry's id; nothing updates the id inside courseInfoEntity to match.
             */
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

            /**
             * Takes an int, so it cannot record an absent course; passing 0 is the only way to
             * leave it blank. It is not linked to courseInfoEntity.getId().
             */
            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            public Object getChapterid() {
                return chapterid;
            }

            public void setChapterid(Object chapterid) {
                this.chapterid = chapterid;
            }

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
             * Example: reaching the course name of the second entry in the first section is
             * getIndexTypeList().get(0).getIndexRecommendList().get(1).getCourseInfoEntity().getCoursename().
             * Any null link in that chain throws NullPointerException.
             */
            public CourseInfoEntityBean getCourseInfoEntity() {
                return courseInfoEntity;
            }

            /**
             * Stores the reference as given. Later changes made through that object are visible
             * from this entry as well.
             */
            public void setCourseInfoEntity(CourseInfoEntityBean courseInfoEntity) {
                this.courseInfoEntity = courseInfoEntity;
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

            public Object getCourseChapterEntity() {
                return courseChapterEntity;
            }

            public void setCourseChapterEntity(Object courseChapterEntity) {
                this.courseChapterEntity = courseChapterEntity;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(Object logoUrl) {
                this.logoUrl = logoUrl;
            }

            /**
             * Course details for one recommendation entry, the deepest level of the nesting. None
             * of its accessors reaches back to the entry or section that holds it, so code that
             * needs the section must keep that reference itself.
             */
            public static class CourseInfoEntityBean {

                private int id;
                private String coursename;
                /**
                 * A String here, while CourseListBean.speakerid is an Object. Assigning one to the
                 * other compiles only in the direction Object from String, and going back needs a
                 * cast.
                 */
                private String speakerid;
                private String orignalprice;
                private String activityprice;
                private Object coursecount;
                private int chaptercount;
                private Object chapterupdatecount;
                /**
                 * courseduration and coursedesc are Strings here, and nothing enforces a format or
                 * unit for the duration text.
                 */
                private String courseduration;
                private String coursedesc;
                private Object coursedetails;
                private Object createtime;
                private String courseimgurl;
                private int coursetype;
                private Object coursecategoryid;
                private Object goodsid;
                private Object combinedprice;
                private Object ordernum;
                private Object logourl;
                private Object newflag;
                private int coursesalenumber;
                /**
                 * An Object here. For example, if Integer 1 is stored, ((Integer)
                 * getCoursestatus()) == 1 is true, but the same expression throws
                 * NullPointerException when nothing was set.
                 */
                private Object coursestatus;
                private Object allowRecharge;
                private String speakerName;
                private Object vipFlag;
                private int vipPriceFlag;
                private Object vipPrice;
                private Object logoUrl;
                private Object position;
                private Object purchaseInstructions;
                private Object updateInfo;
                private Object speakerEntity;
                private Object courseChapterList;
                private Object flashSaleEntity;
                private String speakerTitle;
                private Object isWxGroup;
                /**
                 * An Object here, so a stored time may be any type; the CourseListBean counterpart
                 * is a String.
                 */
                private Object courseTime;
                private int onlineStatus;
                private Object recommend;
                private Object onlineFlag;

                public Object getWxGroupInfo() {
                    return wxGroupInfo;
                }

                public void setWxGroupInfo(Object wxGroupInfo) {
                    this.wxGroupInfo = wxGroupInfo;
                }

                /**
                 * Declared after its accessors above, which Java allows for instance fields.
                 * Moving the declaration does not change behaviour.
                 */
                private Object wxGroupInfo;
                public int getBelongFlag() {
                    return belongFlag;
                }

                public void setBelongFlag(int belongFlag) {
                    this.belongFlag = belongFlag;
                }

                /**
                 * An int that reads 0 until setBelongFlag is called, the same default as in
                 * CourseListBean.
                 */
                private int belongFlag;

                public String getCourseSmallImgUrl() {
                    return courseSmallImgUrl;
                }

                public void setCourseSmallImgUrl(String courseSmallImgUrl) {
                    this.courseSmallImgUrl = courseSmallImgUrl;
                }

                /**
                 * courseSmallImgUrl is a String and physicalCardImg is an Object. Only the first
                 * can be used as a link without a type check.
                 */
                private String courseSmallImgUrl;
                private Object physicalCardImg;

                public Object getPhysicalCardImg() {
                    return physicalCardImg;
                }

                public void setPhysicalCardImg(Object physicalCardImg) {
                    this.physicalCardImg = physicalCardImg;
                }

                public Object getLabel() {
                    return label;
                }

                public void setLabel(Object label) {
                    this.label = label;
                }

                private Object label;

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
                 * Returns String here but Object from CourseListBean.getSpeakerid. Code handling
                 * both shapes must branch on which class it holds.
                 */
                public String getSpeakerid() {
                    return speakerid;
                }

                public void setSpeakerid(String speakerid) {
                    this.speakerid = speakerid;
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

                /**
                 * Returns the duration text exactly as stored; any split into hours or minutes is
                 * up to the caller.
                 */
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

                /**
                 * Returns Object, unlike the int returned by CourseListBean.getCoursestatus.
                 * Callers must check for null and the stored type before comparing it with a
                 * number.
                 */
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
                 * The stored value is whatever was set; reading it as a truth value needs an
                 * instanceof Boolean check first.
                 */
                public Object getIsWxGroup() {
                    return isWxGroup;
                }

                public void setIsWxGroup(Object isWxGroup) {
                    this.isWxGroup = isWxGroup;
                }

                /**
                 * Returns Object here. Converting it to the String form used by CourseListBean
                 * needs a null check, since String.valueOf turns null into "null".
                 */
                public Object getCourseTime() {
                    return courseTime;
                }

                public void setCourseTime(Object courseTime) {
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

                /**
                 * Independent of getOnlineStatus above; an entry can hold onlineStatus 0 with any
                 * onlineFlag value, because nothing relates the two.
                 */
                public Object getOnlineFlag() {
                    return onlineFlag;
                }

                public void setOnlineFlag(Object onlineFlag) {
                    this.onlineFlag = onlineFlag;
                }
            }
        }
    }
}
