/*
 * Holds a list of order rows together with paging counters and a wide set of loosely typed
 * attributes, all as plain mutable state. The outer class keeps page-level values, and each
 * element of its results list is a nested ResultsBean for one row. Every member is a private field
 * with a getter that returns it unchanged and a setter that overwrites it, with no validation,
 * conversion or derived value anywhere. Data goes in only through setters and comes out only
 * through getters, so no call order is required. Fields that are never set keep Java defaults: 0
 * or 0.0 for primitives, and null for Object, Integer, Double, String and the list.
 */
package com.gardario.haofangfa.bean;

public class PromotionOrderListBean extends BaseBean {
    /**
     * Typed Object, so a stored value comes back as an Object and a caller must check its runtime
     * type before casting; ResultsBean declares the same name as an int.
     */
    private Object activityCash;
    /**
     * amount and commission are primitive doubles, so an unset value reads 0.0 and cannot be told
     * apart from a real zero; binary floating point also means that adding 0.1 and 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double amount;
    private Object beginDate;
    private Object beginTime;
    private Object cardId;
    private double commission;
    /**
     * Object here, while ResultsBean types the same name as Integer; a row's value can go straight
     * into this setter, but a value read here must be cast to Integer before it can be passed to
     * the row's setter.
     */
    private Object commissionRate;
    private Object condition;
    private Object courseId;
    private Object createDate;
    private Object createTime;
    private Object endDate;
    private Object endTime;
    private Object goodsDesc;
    private Object goodsId;
    private Object goodsImg;
    private Object goodsName;
    private Object goodsPrice;
    private Object goodsSort;
    private Object headImage;
    private Object highCommissionRate;
    /**
     * id is an Object at this level but a primitive int in ResultsBean, so an unset row id reads 0
     * while an unset outer id reads null.
     */
    private Object id;
    private Object inviteCommissionRate;
    /**
     * inviteeId is the only boxed Integer at this level, so it can be null; assigning
     * getInviteeId() to an int unboxes it and throws NullPointerException when it was never set,
     * whereas inviterId below is a primitive that reads 0.
     */
    private Integer inviteeId;
    private Object inviteeName;
    private Object inviteeOrderCode;
    private Object inviteeTelephone;
    private int inviterId;
    private Object inviterName;
    private Object inviterTelephone;
    /**
     * key and value accept any object at all; nothing here restricts or converts what is stored in
     * them.
     */
    private Object key;
    /**
     * limit, offset, page, totalCount and totalPage are primitive ints that default to 0; nothing
     * here keeps them consistent with one another or with the size of results, so each must be set
     * on its own.
     */
    private int limit;
    private Object num;
    private int offset;
    private Object orderCount;
    private int page;
    private Object pageCount;
    private Object rangeTime;
    private Object remark;
    private Object reward;
    private Object status;
    private Object time;
    private int totalCount;
    private int totalPage;
    private Object updateDate;
    private Object updateTime;
    private Object userCount;
    private Object userId;
    private Object value;
    /**
     * Written fully qualified instead of imported; it stays null until setResults is called, so
     * readers must handle null as well as an empty list.
     */
    private java.util.List<ResultsBean> results;

    public Object getActivityCash() {
        return activityCash;
    }

    /**
     * Stores whatever is passed, null or any type, with no check; the getter later hands back that
     * same reference, and every other Object-typed setter at this level behaves the same way.
     */
    public void setActivityCash(Object activityCash) {
        this.activityCash = activityCash;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Object getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Object beginDate) {
        this.beginDate = beginDate;
    }

    public Object getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public Object getCardId() {
        return cardId;
    }

    public void setCardId(Object cardId) {
        this.cardId = cardId;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public Object getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(Object commissionRate) {
        this.commissionRate = commissionRate;
    }

    public Object getCondition() {
        return condition;
    }

    public void setCondition(Object condition) {
        this.condition = condition;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(Object goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public Object getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Object goodsId) {
        this.goodsId = goodsId;
    }

    public Object getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(Object goodsImg) {
        this.goodsImg = goodsImg;
    }

    public Object getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(Object goodsName) {
        this.goodsName = goodsName;
    }

    public Object getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Object goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public Object getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(Object goodsSort) {
        this.goodsSort = goodsSort;
    }

    public Object getHeadImage() {
        return headImage;
    }

    public void setHeadImage(Object headImage) {
        this.headImage = headImage;
    }

    public Object getHighCommissionRate() {
        return highCommissionRate;
    }

    public void setHighCommissionRate(Object highCommissionRate) {
        this.highCommissionRate = highCommissionRate;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getInviteCommissionRate() {
        return inviteCommissionRate;
    }

    public void setInviteCommissionRate(Object inviteCommissionRate) {
        this.inviteCommissionRate = inviteCommissionRate;
    }

    /**
     * Because this returns an Integer, compare ids with equals rather than ==; == on two Integer
     * objects compares references and is only reliably true inside the cached range -128 to 127,
     * so two boxed values of 1000 may compare unequal.
     */
    public Integer getInviteeId() {
        return inviteeId;
    }

    public void setInviteeId(Integer inviteeId) {
        this.inviteeId = inviteeId;
    }

    public Object getInviteeName() {
        return inviteeName;
    }

    public void setInviteeName(Object inviteeName) {
        this.inviteeName = inviteeName;
    }

    public Object getInviteeOrderCode() {
        return inviteeOrderCode;
    }

    public void setInviteeOrderCode(Object inviteeOrderCode) {
        this.inviteeOrderCode = inviteeOrderCode;
    }

    public Object getInviteeTelephone() {
        return inviteeTelephone;
    }

    public void setInviteeTelephone(Object inviteeTelephone) {
        this.inviteeTelephone = inviteeTelephone;
    }

    /**
     * Returns 0 when never set; this primitive cannot signal absence the way the nullable
     * inviteeId can.
     */
    public int getInviterId() {
        return inviterId;
    }

    public void setInviterId(int inviterId) {
        this.inviterId = inviterId;
    }

    public Object getInviterName() {
        return inviterName;
    }

    public void setInviterName(Object inviterName) {
        this.inviterName = inviterName;
    }

    public Object getInviterTelephone() {
        return inviterTelephone;
    }

    public void setInviterTelephone(Object inviterTelephone) {
        this.inviterTelephone = inviterTelephone;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Object getNum() {
        return num;
    }

    public void setNum(Object num) {
        this.num = num;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Object getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Object orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Returns exactly what setPage stored; no range check keeps it at or above 1 or at or below
     * totalPage.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Object getPageCount() {
        return pageCount;
    }

    public void setPageCount(Object pageCount) {
        this.pageCount = pageCount;
    }

    public Object getRangeTime() {
        return rangeTime;
    }

    public void setRangeTime(Object rangeTime) {
        this.rangeTime = rangeTime;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getReward() {
        return reward;
    }

    public void setReward(Object reward) {
        this.reward = reward;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    /**
     * Reads 0 both before any setter call and after setTotalCount(0), so zero here does not prove
     * the value was supplied.
     */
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

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUserCount() {
        return userCount;
    }

    public void setUserCount(Object userCount) {
        this.userCount = userCount;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * returned reference changes this bean's rows.
     */
    public java.util.List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here; passing null leaves the bean with no list.
     */
    public void setResults(java.util.List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One order row. Several names repeat the outer bean's fields but with other types. Here
     * activityCash is int, goodsPrice is Double and createDate is String, while limit, offset,
     * page, totalCount and totalPage are Object. The bean itself copies nothing between the two
     * levels.
     */
    public static class ResultsBean {
        /**
         * activityCash and couponsCash are ints, so a fractional amount must be cast before the
         * setter is called, and the cast truncates toward zero, for example (int) 2.9 is 2;
         * amount, commission and orderPrice are doubles.
         */
        private int activityCash;
        private double amount;
        private Object beginDate;
        private Object beginTime;
        private Object cardId;
        private double commission;
        /**
         * The only field in this class whose setter and getter disagree on type: setCommissionRate
         * takes an Integer while getCommissionRate returns Object.
         */
        private Integer commissionRate;
        private Object condition;
        /**
         * couponsCash, orderPrice and inviteeHeadImage exist only at this level; the outer bean
         * has no field of any of these names.
         */
        private int couponsCash;
        private Object courseId;
        private String createDate;
        private Object createTime;
        private Object endDate;
        private Object endTime;
        private Object goodsDesc;
        private Object goodsId;
        private String goodsImg;
        private String goodsName;
        /**
         * goodsPrice is a boxed Double and may be null; unboxing it to double throws
         * NullPointerException when unset, unlike amount, which reads 0.0.
         */
        private Double goodsPrice;
        private int goodsSort;
        private Object headImage;
        private Object highCommissionRate;
        /**
         * id, inviteeId and goodsSort are primitive ints here and read 0 when unset.
         */
        private int id;
        private Object inviteCommissionRate;
        private int inviteeId;
        private String inviteeName;
        private String inviteeOrderCode;
        private String inviteeTelephone;
        /**
         * inviterId is the reverse of inviteeId: a primitive int in the outer bean but an untyped
         * Object in each row.
         */
        private Object inviterId;
        private Object inviterName;
        private Object inviterTelephone;
        private Object key;
        private Object limit;
        private Object num;
        private Object offset;
        private double orderPrice;
        private Object orderCount;
        private Object page;
        private Object pageCount;
        private Object rangeTime;
        private Object remark;
        private Object reward;
        private Object status;
        private Object time;
        private Object totalCount;
        private Object totalPage;
        private Object updateDate;
        private Object updateTime;
        private Object userCount;
        private Object userId;
        private Object value;
        /**
         * An untyped Object with no link to the outer results list; nothing in this class fills it
         * or nests rows inside rows.
         */
        private Object results;

        public void setCommissionRate(Integer commissionRate) {
            this.commissionRate = commissionRate;
        }

        /**
         * Declared among the methods, yet still an ordinary instance field that defaults to null.
         */
        private String inviteeHeadImage;

        public String getInviteeHeadImage() {
            return inviteeHeadImage;
        }

        public void setInviteeHeadImage(String inviteeHeadImage) {
            this.inviteeHeadImage = inviteeHeadImage;
        }

        public int getCouponsCash() {
            return couponsCash;
        }

        public void setCouponsCash(int couponsCash) {
            this.couponsCash = couponsCash;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        /**
         * Returns int while the outer getActivityCash returns Object, so code that reads both
         * levels cannot hold them in one variable type without boxing or casting.
         */
        public int getActivityCash() {
            return activityCash;
        }

        public void setActivityCash(int activityCash) {
            this.activityCash = activityCash;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public Object getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(Object beginDate) {
            this.beginDate = beginDate;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getCardId() {
            return cardId;
        }

        public void setCardId(Object cardId) {
            this.cardId = cardId;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        /**
         * Since setCommissionRate accepts only Integer, the returned object is always an Integer
         * or null, so casting it back to Integer is safe from ClassCastException, but the null
         * case still needs a check before unboxing.
         */
        public Object getCommissionRate() {
            return commissionRate;
        }

        public Object getInviteCommissionRate() {
            return inviteCommissionRate;
        }

        public void setInviteCommissionRate(Object inviteCommissionRate) {
            this.inviteCommissionRate = inviteCommissionRate;
        }

        public Object getCondition() {
            return condition;
        }

        public void setCondition(Object condition) {
            this.condition = condition;
        }

        public Object getCourseId() {
            return courseId;
        }

        public void setCourseId(Object courseId) {
            this.courseId = courseId;
        }

        /**
         * Kept as raw text with no parsing or format check; comparing two such strings orders them
         * character by character, so "9" sorts after "10".
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(Object goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public Object getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Object goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public Double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(Double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getGoodsSort() {
            return goodsSort;
        }

        public void setGoodsSort(int goodsSort) {
            this.goodsSort = goodsSort;
        }

        public Object getHeadImage() {
            return headImage;
        }

        public void setHeadImage(Object headImage) {
            this.headImage = headImage;
        }

        public Object getHighCommissionRate() {
            return highCommissionRate;
        }

        public void setHighCommissionRate(Object highCommissionRate) {
            this.highCommissionRate = highCommissionRate;
        }

        /**
         * Returns 0 both for a row whose id was never set and for one explicitly set to 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInviteeId() {
            return inviteeId;
        }

        public void setInviteeId(int inviteeId) {
            this.inviteeId = inviteeId;
        }

        public String getInviteeName() {
            return inviteeName;
        }

        public void setInviteeName(String inviteeName) {
            this.inviteeName = inviteeName;
        }

        public String getInviteeOrderCode() {
            return inviteeOrderCode;
        }

        public void setInviteeOrderCode(String inviteeOrderCode) {
            this.inviteeOrderCode = inviteeOrderCode;
        }

        public String getInviteeTelephone() {
            return inviteeTelephone;
        }

        public void setInviteeTelephone(String inviteeTelephone) {
            this.inviteeTelephone = inviteeTelephone;
        }

        public Object getInviterId() {
            return inviterId;
        }

        public void setInviterId(Object inviterId) {
            this.inviterId = inviterId;
        }

        public Object getInviterName() {
            return inviterName;
        }

        public void setInviterName(Object inviterName) {
            this.inviterName = inviterName;
        }

        public Object getInviterTelephone() {
            return inviterTelephone;
        }

        public void setInviterTelephone(Object inviterTelephone) {
            this.inviterTelephone = inviterTelephone;
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public Object getLimit() {
            return limit;
        }

        public void setLimit(Object limit) {
            this.limit = limit;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getOffset() {
            return offset;
        }

        public void setOffset(Object offset) {
            this.offset = offset;
        }

        public Object getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(Object orderCount) {
            this.orderCount = orderCount;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public Object getPageCount() {
            return pageCount;
        }

        public void setPageCount(Object pageCount) {
            this.pageCount = pageCount;
        }

        public Object getRangeTime() {
            return rangeTime;
        }

        public void setRangeTime(Object rangeTime) {
            this.rangeTime = rangeTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Unlike the outer getResults, this returns a plain Object, and the caller must work out
         * and cast its actual type.
         */
        public Object getResults() {
            return results;
        }

        public void setResults(Object results) {
            this.results = results;
        }

        public Object getReward() {
            return reward;
        }

        public void setReward(Object reward) {
            this.reward = reward;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public Object getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Object totalCount) {
            this.totalCount = totalCount;
        }

        public Object getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(Object totalPage) {
            this.totalPage = totalPage;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getUserCount() {
            return userCount;
        }

        public void setUserCount(Object userCount) {
            this.userCount = userCount;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getValue() {
            return value;
        }

        /**
         * Accepts any object, including null, and keeps the reference without copying, as every
         * Object-typed setter in this class does.
         */
        public void setValue(Object value) {
            this.value = value;
        }
    }
}
