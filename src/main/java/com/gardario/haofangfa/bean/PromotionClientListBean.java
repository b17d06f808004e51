/*
 * Holds one page of results together with paging counters (page, limit, offset, totalCount,
 * totalPage), totals such as amount and commission, and a results list of ResultsBean items. Every
 * member is a plain field with a getter and a setter; no method reads another field, checks a
 * value or derives anything. Gson's SerializedName on two ResultsBean fields is the only link to a
 * JSON library, so when Gson builds these objects each JSON key fills the field of the same name
 * unless an annotation maps it. Callers must handle nulls, zero defaults and the mixed field types
 * themselves.
 */
package com.gardario.haofangfa.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instances are mutable and unsynchronized. Each setter overwrites its field without validation,
 * so an instance shared between threads needs outside locking.
 */
public class PromotionClientListBean extends BaseBean {

    /**
     * amount and commission are primitive doubles here, so a value that was never set reads as 0.0
     * rather than null, and callers cannot tell a missing value from zero. In ResultsBean amount
     * is an Object, so code that copies between the two must convert.
     */
    private double amount;
    /**
     * Fields typed Object keep whatever the deserializer produced for the key. With Gson's default
     * settings a JSON number such as 12 arrives as Double 12.0, a string as String and a JSON
     * object as a Map. A null or missing key leaves null, so check with instanceof before casting.
     */
    private Object beginDate;
    private Object beginTime;
    private Object cardId;
    private double commission;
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
    private Object id;
    private Object inviteCommissionRate;
    private Object inviteeId;
    private Object inviteeName;
    private Object inviteeOrderCode;
    private Object inviteeTelephone;
    /**
     * inviterId is a primitive int here but an Object in ResultsBean, and inviteeId has the
     * opposite types. Keep this in mind when copying ids between the outer object and its items.
     */
    private int inviterId;
    private Object inviterName;
    private Object inviterTelephone;
    private Object key;
    /**
     * limit, offset and page are primitive ints, so an unset value is 0. Setting one never changes
     * the others; any relation between page, offset and limit is kept by callers.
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
    /**
     * totalCount and totalPage are stored exactly as given, and nothing here computes one from the
     * other. For example, setTotalCount(25) with limit 10 leaves totalPage at its old value, not
     * 3.
     */
    private int totalCount;
    private int totalPage;
    private Object updateDate;
    private Object updateTime;
    private Object userCount;
    private Object userId;
    private Object value;
    /**
     * The getter returns this same list reference, and the setter stores the caller's list without
     * copying. Adding to or clearing a list obtained from getResults therefore changes this bean.
     * The field is null until it is set or filled, not an empty list.
     */
    private List<ResultsBean> results;
    /**
     * type and type1 through type4 are boxed Integer, unlike the other numeric fields, so null
     * means not set and is distinct from 0. Unboxing a null, as in int t = getType(), throws
     * NullPointerException.
     */
    private Integer type;
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * These fields sit between accessor pairs but behave like the fields above. Where they are
     * declared does not change how Gson matches them, because it goes by name.
     */
    private Integer type1;
    private Integer type2;

    public Integer getType1() {
        return type1;
    }

    public void setType1(Integer type1) {
        this.type1 = type1;
    }

    public Integer getType2() {
        return type2;
    }

    public void setType2(Integer type2) {
        this.type2 = type2;
    }

    private Integer type3;

    public Integer getType3() {
        return type3;
    }

    public void setType3(Integer type3) {
        this.type3 = type3;
    }

    private Integer type4;

    public Integer getType4() {
        return type4;
    }

    public void setType4(Integer type4) {
        this.type4 = type4;
    }

    /**
     * Returns the stored double directly; an instance whose amount was never set returns 0.0.
     */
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

    /**
     * Like getAmount, this returns 0.0 both for a real zero commission and for one that was never
     * set.
     */
    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    /**
     * Returns the raw Object. With default Gson a rate sent as 0.1 comes back as Double 0.1, and
     * an absent one comes back as null.
     */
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

    public Object getInviteeId() {
        return inviteeId;
    }

    public void setInviteeId(Object inviteeId) {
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
     * Returns 0 both when the id really is 0 and when it was never set.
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

    /**
     * Returns the stored limit unchanged; it stays 0 unless set.
     */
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
     * Returns the stored count; it is not recounted from results, so getTotalCount() and
     * getResults().size() can differ.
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
     * Returns null when no list was set, so check for null before iterating.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * ResultsBean is a static nested class, so its instances need no outer PromotionClientListBean
     * and hold no reference to one; each element of results is one of these. It repeats most of
     * the outer field names, often with different types, and adds errCodeX, msgX and its own
     * results field.
     */
    public static class ResultsBean {

        /**
         * amount is an Object here but a double on the outer class. A JSON number read by default
         * Gson lands as Double, so summing item amounts into a total needs a null check and
         * ((Number) item.getAmount()).doubleValue().
         */
        private Object amount;
        /**
         * beginDate and endDate are Strings on items but Object on the outer class, so item dates
         * can be read without a cast. Nothing here parses or checks their format.
         */
        private String beginDate;
        private Object beginTime;
        private Object cardId;
        /**
         * commission is a primitive double, as on the outer class, so a missing value reads as
         * 0.0.
         */
        private double commission;
        private Object commissionRate;
        private Object condition;
        private Object courseId;
        private Object createDate;
        private Object createTime;
        private String endDate;
        private Object endTime;
        /**
         * SerializedName ties the JSON key "errCode" to this field, so Gson reads and writes it
         * under that key while Java code calls getErrCodeX and setErrCodeX. The Java field can be
         * renamed as long as the annotation stays; without the annotation Gson would use the
         * field's own name as the key. Example: {"errCode":5} gives getErrCodeX() == 5, and an
         * absent key leaves 0.
         */
        @SerializedName("errCode")
        private int errCodeX;
        private Object goodsDesc;
        private Object goodsId;
        private Object goodsImg;
        private Object goodsName;
        private Object goodsPrice;
        private Object goodsSort;
        private String headImage;
        private Object highCommissionRate;
        private Object id;
        private Object inviteCommissionRate;
        /**
         * inviteeId is a primitive int here, so an absent id reads as 0; the outer class stores it
         * as Object.
         */
        private int inviteeId;
        private String inviteeName;
        private Object inviteeOrderCode;
        private String inviteeTelephone;
        /**
         * inviterId is an Object here but an int on the outer class, so reading it as a number
         * needs a cast after a null check.
         */
        private Object inviterId;
        private Object inviterName;
        private Object inviterTelephone;
        private Object key;
        /**
         * limit, offset, page, pageCount, totalCount and totalPage are Object on items, unlike the
         * outer ints. Item-level paging values need casts if they are read at all.
         */
        private Object limit;
        /**
         * Mapped to the JSON key "msg" in the same way errCodeX is mapped to "errCode"; it stays
         * null when the key is absent.
         */
        @SerializedName("msg")
        private String msgX;
        private Object num;
        private Object offset;
        /**
         * orderCount is an int here and an Object on the outer class; an absent value reads as 0.
         */
        private int orderCount;
        private Object page;
        private Object pageCount;
        private Object rangeTime;
        private Object remark;
        /**
         * This results field is a plain Object, not a list of ResultsBean, so nested data under
         * this key is never turned into ResultsBean items. With default Gson a JSON array here
         * becomes a List whose entries are maps.
         */
        private Object results;
        private Object reward;
        /**
         * status is a primitive int on items and an Object on the outer class. The code gives no
         * meaning to particular values, so callers do any comparison.
         */
        private int status;
        private Object time;
        private Object totalCount;
        private Object totalPage;
        private Object updateDate;
        private Object updateTime;
        private Object userCount;
        private Object userId;
        private Object value;
        /**
         * These are separate copies of the outer nullable type fields. Setting the outer type
         * changes no item's type, and the reverse also holds.
         */
        private Integer type;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
        private Integer type1;
        private Integer type2;

        public Integer getType1() {
            return type1;
        }

        public void setType1(Integer type1) {
            this.type1 = type1;
        }

        public Integer getType2() {
            return type2;
        }

        public void setType2(Integer type2) {
            this.type2 = type2;
        }
        private Integer type3;

        public Integer getType3() {
            return type3;
        }

        public void setType3(Integer type3) {
            this.type3 = type3;
        }
        private Integer type4;

        public Integer getType4() {
            return type4;
        }

        public void setType4(Integer type4) {
            this.type4 = type4;
        }

        /**
         * Returns the raw Object, so check for null and instanceof Number before doing arithmetic
         * with it.
         */
        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        /**
         * Returns the date text exactly as stored, or null; no parsing or trimming happens here.
         */
        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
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

        /**
         * Returns 0.0 when commission was never set, matching the outer getCommission.
         */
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

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns 0 both when "errCode" was 0 and when the key was absent, so these two cases
         * cannot be told apart here.
         */
        public int getErrCodeX() {
            return errCodeX;
        }

        /**
         * Sets only the Java field; if Gson serializes the bean, the value is written under
         * "errCode" because of the annotation.
         */
        public void setErrCodeX(int errCodeX) {
            this.errCodeX = errCodeX;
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

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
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
         * Returns an int, so an item with no invitee id gives 0 rather than null.
         */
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

        public Object getInviteeOrderCode() {
            return inviteeOrderCode;
        }

        public void setInviteeOrderCode(Object inviteeOrderCode) {
            this.inviteeOrderCode = inviteeOrderCode;
        }

        public String getInviteeTelephone() {
            return inviteeTelephone;
        }

        public void setInviteeTelephone(String inviteeTelephone) {
            this.inviteeTelephone = inviteeTelephone;
        }

        /**
         * Returns an Object that may be null or, under default Gson, a Double such as 7.0 for an
         * id sent as 7, so compare it with the outer int inviterId only after converting.
         */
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

        /**
         * Returns the value read from "msg", or null when that key was absent.
         */
        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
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

        /**
         * Returns 0 for an item whose order count was never set.
         */
        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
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
         * Returns whatever was stored under the item's "results" key, possibly null, a List or a
         * Map; cast only after an instanceof check.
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

        /**
         * Returns the stored int, which is 0 when no status was given, so 0 can mean either value
         * 0 or a missing one.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        /**
         * Returns the raw Object, which is independent of the outer totalCount.
         */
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

        /**
         * Returns exactly what was stored for value, with no conversion; like most item fields it
         * may be null.
         */
        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
