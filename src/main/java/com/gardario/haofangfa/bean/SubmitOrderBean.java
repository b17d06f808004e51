/*
 * Reply bean for a submitted order: amounts and coin balances as strings, an order number, payment
 * fields such as paySign and prepayid, a score count and a draw object. The draw field reuses
 * ToSuccessAcBean.DrawBean, so the value from getDraw can be passed straight to
 * ToSuccessAcBean.setDraw.
 */
package com.gardario.haofangfa.bean;

public class SubmitOrderBean extends BaseBean {

    /**
     * Money values are kept as strings, so nothing here rounds them; parse them, for example with
     * BigDecimal, before arithmetic, and expect null when a value was never filled.
     */
    private String actualPayAmount;
    private String couponsCost;
    private ToSuccessAcBean.DrawBean draw;
    private String give_coupon;
    private String gold;
    private String newcoppercash;
    private String noncestr;
    private String oldcoppercash;
    private String orderNum;
    private String partnerid;
    private String paySign;
    private String prepayid;
    private int scoreNum;
    private String timestamp;
    private String totalCoin;
    private int weChat;

    public String getActualPayAmount() {
        return actualPayAmount;
    }

    public String getCouponsCost() {
        return couponsCost;
    }

    public ToSuccessAcBean.DrawBean getDraw() {
        return draw;
    }

    public String getGive_coupon() {
        return give_coupon;
    }

    public String getGold() {
        return gold;
    }

    public String getNewcoppercash() {
        return newcoppercash;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOldcoppercash() {
        return oldcoppercash;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public int getWeChat() {
        return weChat;
    }
}
