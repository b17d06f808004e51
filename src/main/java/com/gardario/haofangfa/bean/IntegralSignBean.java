/*
 * Holds two int counters and one nested ScoreLuckyBean as plain data on top of BaseBean. Every
 * accessor only reads or writes its own field, so nothing is computed or checked here. The nested
 * type carries its own id, title and date strings, independent of the outer counters.
 */
package com.gardario.haofangfa.bean;

public class IntegralSignBean extends BaseBean {


    /**
     * 当天可获得的签到积分
     */
    private int num;
    /**
     * 连续签到天数
     */
    private int days;
    /**
     * Null until setScoreLucky runs; callers reading its fields must check for null first.
     */
    private ScoreLuckyBean scoreLucky;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public ScoreLuckyBean getScoreLucky() {
        return scoreLucky;
    }

    public void setScoreLucky(ScoreLuckyBean scoreLucky) {
        this.scoreLucky = scoreLucky;
    }

    /**
     * Plain holder with one getter and one setter per field. Its num field is Object while the
     * outer num is int, and the two are separate values, so getScoreLucky().getNum() is not the
     * same as getNum().
     */
    public static class ScoreLuckyBean {
        private int cost;
        /**
         * dateStr and updateTime are kept as raw Strings. No format is parsed or checked here, so
         * any date arithmetic needs the caller to parse them first.
         */
        private String dateStr;
        private int foreignId;
        private int ftype;
        private int giveFlag;
        private int id;
        private int isShare;
        private int limits;
        private Object num;
        private Object remark;
        private Object scopeId;
        private Object scopeType;
        private String title;
        private String updateTime;
        /**
         * validDate, limits and cost are ints that read 0 when never set.
         */
        private int validDate;
        /**
         * Kept as one String exactly as set; this class does no parsing of it.
         */
        private String valueIds;

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public int getForeignId() {
            return foreignId;
        }

        public void setForeignId(int foreignId) {
            this.foreignId = foreignId;
        }

        public int getFtype() {
            return ftype;
        }

        public void setFtype(int ftype) {
            this.ftype = ftype;
        }

        public int getGiveFlag() {
            return giveFlag;
        }

        public void setGiveFlag(int giveFlag) {
            this.giveFlag = giveFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getLimits() {
            return limits;
        }

        public void setLimits(int limits) {
            this.limits = limits;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getScopeId() {
            return scopeId;
        }

        public void setScopeId(Object scopeId) {
            this.scopeId = scopeId;
        }

        public Object getScopeType() {
            return scopeType;
        }

        public void setScopeType(Object scopeType) {
            this.scopeType = scopeType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getValidDate() {
            return validDate;
        }

        public void setValidDate(int validDate) {
            this.validDate = validDate;
        }

        public String getValueIds() {
            return valueIds;
        }

        public void setValueIds(String valueIds) {
            this.valueIds = valueIds;
        }
    }
}
