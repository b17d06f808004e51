/*
 * Holds a paged course listing plus three summary counts as plain mutable state. The outer object
 * carries finishedCount, courseCount, chapterCount and a PageBean. The PageBean carries paging
 * numbers and a list of ListBean entries, and each ListBean carries one course's fields. Nothing
 * here computes, validates or links values: every getter returns exactly what the matching setter
 * last stored, or the Java default (0 for int, null for references) if it was never set. Callers
 * walk from getPage() to getList() to each entry and must check for null at each step.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

/**
 * Extends BaseBean, so it also has whatever state BaseBean declares; the fields below only add to
 * that.
 */
public class TaskNewBean extends BaseBean {

    /**
     * The three counts are independent ints with no relation enforced among them or to the page
     * contents. For example, finishedCount may exceed courseCount if set that way, and none of
     * them is recomputed when the page list changes.
     */
    private int finishedCount;
    private int courseCount;
    private int chapterCount;
    /**
     * Null until setPage is called. The page is held by reference, so later changes made through
     * the same PageBean object are seen through getPage().
     */
    private PageBean page;

    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Static nested class, so it can be created without a TaskNewBean instance (new
     * TaskNewBean.PageBean()) and holds no link back to an outer object.
     */
    public static class PageBean {

        /**
         * The four paging ints are stored as given and are never derived from one another or from
         * the list size. With totalCount 45 and pageSize 10 a caller would expect totalPage 5 (45
         * / 10 rounded up), but the bean keeps whatever totalPage was set, and currPage is not
         * checked against 1..totalPage.
         */
        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int currPage;
        /**
         * The list is stored by reference and not copied. It is null until setList runs, and an
         * empty list and a null list are distinct states that readers must both handle.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        /**
         * Returns the stored reference itself, so adding or removing entries through the result
         * changes this page's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One course entry, mixing typed values (int and String) with many Object fields. The
         * Object fields accept any value or null, so a reader must test the runtime type with
         * instanceof before casting, because a wrong cast throws ClassCastException.
         */
        public static class ListBean {

            /**
             * Primitive int, so an entry never given an id reads as 0, which cannot be told apart
             * from a stored id of 0.
             */
            private int id;
            /**
             * These five text fields are stored exactly as given; no parsing or format check
             * happens here, so any time or duration text is only as well formed as what was passed
             * to its setter.
             */
            private String courseduration;
            private String courseimgurl;
            private String coursename;
            private String coursedesc;
            private String createtime;
            private Object speakerName;
            /**
             * chaptercount and chapterupdatecount are separate ints set independently, and nothing
             * keeps chapterupdatecount at or below chaptercount. This lowercase chaptercount is
             * not the outer chapterCount: each has its own getter (getChaptercount here,
             * getChapterCount on TaskNewBean), so changing one does not affect the other.
             */
            private int chaptercount;
            private int chapterupdatecount;
            /**
             * activityprice is a String while vipPrice, orignalprice and combinedprice are Object,
             * so price values arrive in different shapes. Any arithmetic must convert them first;
             * nothing here converts or compares them.
             */
            private String activityprice;
            private Object vipPrice;
            private Object orignalprice;
            private Object coursesalenumber;
            private Object newflag;
            private Object ordernum;
            private Object coursestatus;
            /**
             * logourl and logoUrl further down are two distinct fields with their own getters and
             * setters. Writing one leaves the other untouched, so code reading a logo value must
             * pick the one that was actually set.
             */
            private Object logourl;
            private Object coursedetails;
            private Object goodsid;
            private Object label;
            private Object speakerid;
            private Object combinedprice;
            /**
             * vipPriceFlag is an int and vipFlag is an Object; they are stored apart, and neither
             * is derived from vipPrice.
             */
            private int vipPriceFlag;
            private Object coursetype;
            private Object position;
            /**
             * coursecount here is an Object and unrelated to the outer int courseCount, so reading
             * it as a number needs a type check first.
             */
            private Object coursecount;
            /**
             * Typed only as Object, so a caller must check its runtime type, for instance whether
             * it is a java.util.List, before treating it as a collection.
             */
            private Object courseChapterList;
            private Object coursecategoryid;
            private Object speakerEntity;
            private Object logoUrl;
            private Object flashSaleEntity;
            private Object isWxGroup;
            private Object wxGroupInfo;
            private Object vipFlag;
            private Object purchaseInstructions;
            private Object allowRecharge;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public Object getSpeakerName() {
                return speakerName;
            }

            public void setSpeakerName(Object speakerName) {
                this.speakerName = speakerName;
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

            public String getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(String activityprice) {
                this.activityprice = activityprice;
            }

            public Object getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(Object vipPrice) {
                this.vipPrice = vipPrice;
            }

            public Object getOrignalprice() {
                return orignalprice;
            }

            public void setOrignalprice(Object orignalprice) {
                this.orignalprice = orignalprice;
            }

            public Object getCoursesalenumber() {
                return coursesalenumber;
            }

            public void setCoursesalenumber(Object coursesalenumber) {
                this.coursesalenumber = coursesalenumber;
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

            public Object getCoursedetails() {
                return coursedetails;
            }

            public void setCoursedetails(Object coursedetails) {
                this.coursedetails = coursedetails;
            }

            public Object getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(Object goodsid) {
                this.goodsid = goodsid;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

            public Object getSpeakerid() {
                return speakerid;
            }

            public void setSpeakerid(Object speakerid) {
                this.speakerid = speakerid;
            }

            public Object getCombinedprice() {
                return combinedprice;
            }

            public void setCombinedprice(Object combinedprice) {
                this.combinedprice = combinedprice;
            }

            public int getVipPriceFlag() {
                return vipPriceFlag;
            }

            public void setVipPriceFlag(int vipPriceFlag) {
                this.vipPriceFlag = vipPriceFlag;
            }

            public Object getCoursetype() {
                return coursetype;
            }

            public void setCoursetype(Object coursetype) {
                this.coursetype = coursetype;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getCoursecount() {
                return coursecount;
            }

            public void setCoursecount(Object coursecount) {
                this.coursecount = coursecount;
            }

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

            public Object getSpeakerEntity() {
                return speakerEntity;
            }

            public void setSpeakerEntity(Object speakerEntity) {
                this.speakerEntity = speakerEntity;
            }

            public Object getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(Object logoUrl) {
                this.logoUrl = logoUrl;
            }

            public Object getFlashSaleEntity() {
                return flashSaleEntity;
            }

            public void setFlashSaleEntity(Object flashSaleEntity) {
                this.flashSaleEntity = flashSaleEntity;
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

            public Object getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(Object vipFlag) {
                this.vipFlag = vipFlag;
            }

            public Object getPurchaseInstructions() {
                return purchaseInstructions;
            }

            public void setPurchaseInstructions(Object purchaseInstructions) {
                this.purchaseInstructions = purchaseInstructions;
            }

            public Object getAllowRecharge() {
                return allowRecharge;
            }

            public void setAllowRecharge(Object allowRecharge) {
                this.allowRecharge = allowRecharge;
            }
        }
    }
}
