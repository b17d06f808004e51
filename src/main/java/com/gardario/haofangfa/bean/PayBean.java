/*
 * Holds six read-only strings for one payment request: noncestr, orderNum, partnerid, paySign,
 * prepayid and timestamp. None has a setter, so the values stay as first set.
 */
package com.gardario.haofangfa.bean;

public class PayBean extends BaseBean {

    private String noncestr;
    private String orderNum;
    private String partnerid;
    private String paySign;
    private String prepayid;
    private String timestamp;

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

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
