/*
 * Mutable holder, not a BaseBean reply, for an order's outcome: amounts as strings, a course name,
 * an order number, a score count, an int type and two draw objects. SubmitOrderBean.getDraw
 * returns the same DrawBean type, so its value can be handed to setDraw directly.
 */
package com.gardario.haofangfa.bean;

public class ToSuccessAcBean {

    private String actualPayAmount;
    private String coursename;
    private DrawBean draw;
    private String give_coupon;
    private String orderNum;
    private String realPrice;
    private int scoreNum;
    private int type;
    /**
     * weixinDraw uses a type nested in QueryOrderBean, so this class depends on that class as well
     * as on its own DrawBean.
     */
    private QueryOrderBean.WeixinDraw weixinDraw;
    private String coinsPrice;
    private String couponPrice;
    private String totalPrice;
    private String weChatPrice;

    public String getActualPayAmount() {
        return actualPayAmount;
    }

    /**
     * Amount fields are strings, so set them already formatted; nothing here parses or checks
     * them.
     */
    public void setActualPayAmount(String actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public DrawBean getDraw() {
        return draw;
    }

    public void setDraw(DrawBean draw) {
        this.draw = draw;
    }

    public String getGive_coupon() {
        return give_coupon;
    }

    public void setGive_coupon(String give_coupon) {
        this.give_coupon = give_coupon;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public QueryOrderBean.WeixinDraw getWeixinDraw() {
        return weixinDraw;
    }

    public void setWeixinDraw(QueryOrderBean.WeixinDraw weixinDraw) {
        this.weixinDraw = weixinDraw;
    }

    public void setCoinsPrice(String coinsPrice) {
        this.coinsPrice = coinsPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setWeChatPrice(String weChatPrice) {
        this.weChatPrice = weChatPrice;
    }

    /**
     * DrawBean has getters only, so image and url are filled by reflection, as a JSON mapper does;
     * a DrawBean built with its default constructor keeps both null, so take one from a parsed
     * reply such as SubmitOrderBean.getDraw.
     */
    public static class DrawBean {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
