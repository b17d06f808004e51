/*
 * Read-only payment result with order data (orderNum, price, totalPrice, totalCoin, cardNum,
 * scoreNum, endTime, vipType) and a set of strings: noncestr, partnerid, paySign, prepayid and
 * timestamp. The class only stores these values; it builds, checks and signs nothing.
 */
package com.gardario.haofangfa.bean;

public class MemberVipPayBean extends BaseBean {

    private String bookmark;
    private int cardNum;
    private String endTime;
    private String noncestr;
    private String orderNum;
    private String partnerid;
    private String paySign;
    private String popupWindow;
    private String prepayid;
    /**
     * price, totalPrice and totalCoin are Strings, while cardNum and scoreNum are ints, so sums
     * that mix them need parsing.
     */
    private String price;
    private int scoreNum;
    /**
     * timestamp is held as a String rather than a number, and the class never converts it.
     */
    private String timestamp;
    private String totalCoin;
    private String totalPrice;
    private int vipType;
    /**
     * weChat is an int that defaults to 0 if never set; the class gives its values no meaning.
     */
    private int weChat;

    public String getBookmark() {
        return bookmark;
    }

    public int getCardNum() {
        return cardNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNoncestr() {
        return noncestr;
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

    public String getPopupWindow() {
        return popupWindow;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPrice() {
        return price;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getVipType() {
        return vipType;
    }

    public int getWeChat() {
        return weChat;
    }
}
