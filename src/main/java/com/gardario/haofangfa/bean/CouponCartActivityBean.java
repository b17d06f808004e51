/*
 * Holds three read-only values at top level rather than under a data wrapper: an int activityId
 * and the remark and tPrice strings.
 */
package com.gardario.haofangfa.bean;

public class CouponCartActivityBean extends BaseBean {

    private int activityId;
    private String remark;
    private String tPrice;

    public int getActivityId() {
        return activityId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTPrice() {
        return tPrice;
    }
}
