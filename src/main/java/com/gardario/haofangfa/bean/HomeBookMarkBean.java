/*
 * Holds the data for one home screen as plain mutable state: a single VipCardEntityBean and a list
 * of NewestCourseBean entries, each read and written through a getter and setter pair. No method
 * computes, checks or copies anything. Each setter stores the reference it is given, and each
 * getter hands that same reference back, so callers share the nested objects and the list with
 * this instance. Fields typed int start at 0, and String, Object and List fields start at null
 * until a setter runs. Many fields are typed Object, so code reading them must check the runtime
 * type before casting.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Adds the card and course fields to whatever BaseBean declares, and does nothing else. A value
 * set here is seen by every holder of the same instance, because nothing is copied on the way in
 * or out.
 */
public class HomeBookMarkBean extends BaseBean{

    /**
     * Stays null until setVipCardEntity is called, so callers must null-check it before reading
     * any card field.
     */
    private VipCardEntityBean vipCardEntity;
    /**
     * A null list and an empty list stay distinct here, since the setter keeps the argument
     * unchanged. A caller that adds to the returned list also changes what later calls to
     * getNewestCourse return.
     */
    private List<NewestCourseBean> newestCourse;

    public VipCardEntityBean getVipCardEntity() {
        return vipCardEntity;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public void setVipCardEntity(VipCardEntityBean vipCardEntity) {
        this.vipCardEntity = vipCardEntity;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<NewestCourseBean> getNewestCourse() {
        return newestCourse;
    }

    /**
     * Replaces the reference only; a list passed earlier is not cleared or touched.
     */
    public void setNewestCourse(List<NewestCourseBean> newestCourse) {
        this.newestCourse = newestCourse;
    }

    /**
     * Static nested, so it can be created as new HomeBookMarkBean.VipCardEntityBean() without an
     * outer instance. Its id field is separate from the id in NewestCourseBean, and the two are
     * never compared or linked here.
     */
    public static class VipCardEntityBean {

        /**
         * The int fields in this class default to 0. A 0 read back therefore looks the same
         * whether the value was set to 0 or never set.
         */
        private int cardsalenumber;
        /**
         * A field typed Object can hold a value of any type, or null. Whoever reads it has to test
         * with instanceof before casting, or a ClassCastException is thrown at run time.
         */
        private Object logoUrl;
        private Object chapterupdatecount;
        private String physicalCardImg;
        private String carddesc;
        private Object label;
        private int chapterCount;
        private Object cardCourseRelationList;
        private Object flashSaleEntity;
        private int id;
        /**
         * Typed int here, while the field of the same name in NewestCourseBean is typed Object.
         * Code that handles both classes cannot share one accessor type for it.
         */
        private int isWxGroup;
        private Object cardChapterCount;
        /**
         * Stored as a raw int with no range check, so any int value is kept as given.
         */
        private int cardstatus;
        private Object cardChapterUpdateCount;
        private Object position;
        private String createtime;
        /**
         * Held as an int next to vipPrice, also an int. Neither setter looks at the other field,
         * so the two can be set independently of each other.
         */
        private int vipPriceFlag;
        private Object purchaseInstructions;
        private String teachers;
        private String speakerTitle;
        /**
         * The card prices are Strings, while vipPrice is an int. To compare them, for example a
         * cardprice of "99" against a vipPrice of 99, the caller must convert one side first. A
         * String that is not numeric would make that conversion fail.
         */
        private String cardprice;
        private Object cardnum;
        private String cardname;
        private String cardimg;
        private Object posters;
        private Object wxGroupInfo;
        private String carddetail;
        /**
         * The only price field in this class typed int. An unset value reads as 0, the same as an
         * explicit price of 0.
         */
        private int vipPrice;
        /**
         * A String like cardprice, so the same conversion rule applies when it is compared with
         * the int vipPrice.
         */
        private String cardorignalprice;
        private String cardtype;
        /**
         * An int here but an Object in NewestCourseBean. Reading it from a course needs a type
         * check that is not needed for the card.
         */
        private int vipFlag;

        public int getCardsalenumber() {
            return cardsalenumber;
        }

        public void setCardsalenumber(int cardsalenumber) {
            this.cardsalenumber = cardsalenumber;
        }

        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        public Object getChapterupdatecount() {
            return chapterupdatecount;
        }

        public void setChapterupdatecount(Object chapterupdatecount) {
            this.chapterupdatecount = chapterupdatecount;
        }

        public String getPhysicalCardImg() {
            return physicalCardImg;
        }

        public void setPhysicalCardImg(String physicalCardImg) {
            this.physicalCardImg = physicalCardImg;
        }

        public String getCarddesc() {
            return carddesc;
        }

        public void setCarddesc(String carddesc) {
            this.carddesc = carddesc;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public Object getCardCourseRelationList() {
            return cardCourseRelationList;
        }

        public void setCardCourseRelationList(Object cardCourseRelationList) {
            this.cardCourseRelationList = cardCourseRelationList;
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

        /**
         * Stores the value without checking it against any other bean, so duplicate ids across
         * instances are possible.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getIsWxGroup() {
            return isWxGroup;
        }

        public void setIsWxGroup(int isWxGroup) {
            this.isWxGroup = isWxGroup;
        }

        public Object getCardChapterCount() {
            return cardChapterCount;
        }

        public void setCardChapterCount(Object cardChapterCount) {
            this.cardChapterCount = cardChapterCount;
        }

        public int getCardstatus() {
            return cardstatus;
        }

        /**
         * Any int is accepted. This bean does not define which values are valid.
         */
        public void setCardstatus(int cardstatus) {
            this.cardstatus = cardstatus;
        }

        public Object getCardChapterUpdateCount() {
            return cardChapterUpdateCount;
        }

        public void setCardChapterUpdateCount(Object cardChapterUpdateCount) {
            this.cardChapterUpdateCount = cardChapterUpdateCount;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getVipPriceFlag() {
            return vipPriceFlag;
        }

        public void setVipPriceFlag(int vipPriceFlag) {
            this.vipPriceFlag = vipPriceFlag;
        }

        public Object getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public void setPurchaseInstructions(Object purchaseInstructions) {
            this.purchaseInstructions = purchaseInstructions;
        }

        public String getTeachers() {
            return teachers;
        }

        public void setTeachers(String teachers) {
            this.teachers = teachers;
        }

        public String getSpeakerTitle() {
            return speakerTitle;
        }

        public void setSpeakerTitle(String speakerTitle) {
            this.speakerTitle = speakerTitle;
        }

        public String getCardprice() {
            return cardprice;
        }

        /**
         * Stores the String as given, including null or an empty String. No numeric format is
         * enforced.
         */
        public void setCardprice(String cardprice) {
            this.cardprice = cardprice;
        }

        public Object getCardnum() {
            return cardnum;
        }

        public void setCardnum(Object cardnum) {
            this.cardnum = cardnum;
        }

        public String getCardname() {
            return cardname;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }

        public String getCardimg() {
            return cardimg;
        }

        public void setCardimg(String cardimg) {
            this.cardimg = cardimg;
        }

        public Object getPosters() {
            return posters;
        }

        public void setPosters(Object posters) {
            this.posters = posters;
        }

        public Object getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }

        public String getCarddetail() {
            return carddetail;
        }

        public void setCarddetail(String carddetail) {
            this.carddetail = carddetail;
        }

        public int getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(int vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getCardorignalprice() {
            return cardorignalprice;
        }

        public void setCardorignalprice(String cardorignalprice) {
            this.cardorignalprice = cardorignalprice;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        /**
         * Keeps the raw int. Nothing here maps it to true or false, so callers decide what each
         * value means.
         */
        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }
    }

    /**
     * Static nested like VipCardEntityBean and created the same way. It describes one course entry
     * in the list that getNewestCourse returns.
     */
    public static class NewestCourseBean {

        private Object speakerImages;
        private Object updateInfo;
        /**
         * An int, unlike speakerid, which is a String. Joining courses to speakers cannot reuse
         * one key type.
         */
        private int id;
        private Object speakerImage;
        private String coursename;
        private Object createtime;
        private Object coursesalenumber;
        private Object courseduration;
        /**
         * The course price fields are all typed Object, unlike the card's String prices. A caller
         * must check each value's runtime type before doing arithmetic on it.
         */
        private Object activityprice;
        private Object orignalprice;
        private Object coursecount;
        private Object courseTime;
        private Object position;
        /**
         * Object here but int in VipCardEntityBean, so the same key needs a type check on the
         * course side.
         */
        private Object isWxGroup;
        private String courseimgurl;
        private Object flashSaleEntity;
        private Object courseChapterList;
        private Object speakerEntity;
        private String courseSmallImgUrl;
        private Object combinedprice;
        private Object onlineFlag;
        /**
         * chaptercount is an int and defaults to 0, while chapterupdatecount next to it is an
         * Object and defaults to null. A missing value therefore shows up as 0 in one field and
         * null in the other.
         */
        private int chaptercount;
        private Object coursecategoryid;
        private Object chapterupdatecount;
        private Object ordernum;
        /**
         * One of only four int fields in this class. The related vipPrice and vipFlag are Objects,
         * so the flag can be read without a cast while the price cannot.
         */
        private int vipPriceFlag;
        private Object posters;
        private Object purchaseInstructions;
        /**
         * An int with no range check. Its meaning is left to callers.
         */
        private int belongFlag;
        private Object coursetype;
        private Object onlineStatus;
        private Object speakerTitle;
        /**
         * A String, while the course id is an int. A speaker lookup must use the String form.
         */
        private String speakerid;
        private Object vipFlag;
        private Object allowRecharge;
        private Object recommend;
        /**
         * logoUrl and logourl below are two separate fields whose names differ only in case.
         * Setting one leaves the other null, so the caller must pick the same one for reading and
         * writing.
         */
        private Object logoUrl;
        private String coursedesc;
        private Object coursedetails;
        private String speakerName;
        private Object wxGroupInfo;
        /**
         * Separate from logoUrl above, with its own getter and setter. Nothing keeps the two in
         * sync.
         */
        private Object logourl;
        private Object coursestatus;
        private Object vipPrice;
        private Object label;
        private Object goodsid;
        private Object newflag;
        private Object physicalCardImg;
        private Object isApply;
        /**
         * Defaults to 0 when never set, so an unset count reads as zero bookmarks.
         */
        private int bookmarkNum;

        public Object getSpeakerImages() {
            return speakerImages;
        }

        public void setSpeakerImages(Object speakerImages) {
            this.speakerImages = speakerImages;
        }

        public Object getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(Object updateInfo) {
            this.updateInfo = updateInfo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getSpeakerImage() {
            return speakerImage;
        }

        public void setSpeakerImage(Object speakerImage) {
            this.speakerImage = speakerImage;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getCoursesalenumber() {
            return coursesalenumber;
        }

        public void setCoursesalenumber(Object coursesalenumber) {
            this.coursesalenumber = coursesalenumber;
        }

        public Object getCourseduration() {
            return courseduration;
        }

        public void setCourseduration(Object courseduration) {
            this.courseduration = courseduration;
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

        public Object getCoursecount() {
            return coursecount;
        }

        public void setCoursecount(Object coursecount) {
            this.coursecount = coursecount;
        }

        public Object getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(Object courseTime) {
            this.courseTime = courseTime;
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

        public String getCourseimgurl() {
            return courseimgurl;
        }

        public void setCourseimgurl(String courseimgurl) {
            this.courseimgurl = courseimgurl;
        }

        public Object getFlashSaleEntity() {
            return flashSaleEntity;
        }

        public void setFlashSaleEntity(Object flashSaleEntity) {
            this.flashSaleEntity = flashSaleEntity;
        }

        public Object getCourseChapterList() {
            return courseChapterList;
        }

        public void setCourseChapterList(Object courseChapterList) {
            this.courseChapterList = courseChapterList;
        }

        public Object getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(Object speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public String getCourseSmallImgUrl() {
            return courseSmallImgUrl;
        }

        public void setCourseSmallImgUrl(String courseSmallImgUrl) {
            this.courseSmallImgUrl = courseSmallImgUrl;
        }

        public Object getCombinedprice() {
            return combinedprice;
        }

        public void setCombinedprice(Object combinedprice) {
            this.combinedprice = combinedprice;
        }

        public Object getOnlineFlag() {
            return onlineFlag;
        }

        public void setOnlineFlag(Object onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public int getChaptercount() {
            return chaptercount;
        }

        /**
         * Any int is kept, including negative values. No range check is done.
         */
        public void setChaptercount(int chaptercount) {
            this.chaptercount = chaptercount;
        }

        public Object getCoursecategoryid() {
            return coursecategoryid;
        }

        public void setCoursecategoryid(Object coursecategoryid) {
            this.coursecategoryid = coursecategoryid;
        }

        public Object getChapterupdatecount() {
            return chapterupdatecount;
        }

        public void setChapterupdatecount(Object chapterupdatecount) {
            this.chapterupdatecount = chapterupdatecount;
        }

        public Object getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(Object ordernum) {
            this.ordernum = ordernum;
        }

        public int getVipPriceFlag() {
            return vipPriceFlag;
        }

        /**
         * Stores the raw flag without reading vipPrice.
         */
        public void setVipPriceFlag(int vipPriceFlag) {
            this.vipPriceFlag = vipPriceFlag;
        }

        public Object getPosters() {
            return posters;
        }

        public void setPosters(Object posters) {
            this.posters = posters;
        }

        public Object getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public void setPurchaseInstructions(Object purchaseInstructions) {
            this.purchaseInstructions = purchaseInstructions;
        }

        public int getBelongFlag() {
            return belongFlag;
        }

        public void setBelongFlag(int belongFlag) {
            this.belongFlag = belongFlag;
        }

        public Object getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(Object coursetype) {
            this.coursetype = coursetype;
        }

        public Object getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(Object onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public Object getSpeakerTitle() {
            return speakerTitle;
        }

        public void setSpeakerTitle(Object speakerTitle) {
            this.speakerTitle = speakerTitle;
        }

        public String getSpeakerid() {
            return speakerid;
        }

        public void setSpeakerid(String speakerid) {
            this.speakerid = speakerid;
        }

        public Object getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(Object vipFlag) {
            this.vipFlag = vipFlag;
        }

        public Object getAllowRecharge() {
            return allowRecharge;
        }

        public void setAllowRecharge(Object allowRecharge) {
            this.allowRecharge = allowRecharge;
        }

        public Object getRecommend() {
            return recommend;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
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

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public Object getWxGroupInfo() {
            return wxGroupInfo;
        }

        public void setWxGroupInfo(Object wxGroupInfo) {
            this.wxGroupInfo = wxGroupInfo;
        }

        /**
         * Reads only the lower-case logourl field. A value stored through setLogoUrl is not
         * returned here.
         */
        public Object getLogourl() {
            return logourl;
        }

        public void setLogourl(Object logourl) {
            this.logourl = logourl;
        }

        public Object getCoursestatus() {
            return coursestatus;
        }

        public void setCoursestatus(Object coursestatus) {
            this.coursestatus = coursestatus;
        }

        public Object getVipPrice() {
            return vipPrice;
        }

        /**
         * Accepts an object of any type. A later reader casting it to a number fails if a String
         * or another type was stored.
         */
        public void setVipPrice(Object vipPrice) {
            this.vipPrice = vipPrice;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public Object getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(Object goodsid) {
            this.goodsid = goodsid;
        }

        public Object getNewflag() {
            return newflag;
        }

        public void setNewflag(Object newflag) {
            this.newflag = newflag;
        }

        public Object getPhysicalCardImg() {
            return physicalCardImg;
        }

        public void setPhysicalCardImg(Object physicalCardImg) {
            this.physicalCardImg = physicalCardImg;
        }

        public Object getIsApply() {
            return isApply;
        }

        public void setIsApply(Object isApply) {
            this.isApply = isApply;
        }

        public int getBookmarkNum() {
            return bookmarkNum;
        }

        /**
         * Replaces the count outright. Nothing here increments it or checks it against other
         * beans.
         */
        public void setBookmarkNum(int bookmarkNum) {
            this.bookmarkNum = bookmarkNum;
        }
    }
}
