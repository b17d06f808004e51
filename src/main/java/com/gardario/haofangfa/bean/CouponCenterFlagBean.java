/*
 * Carries one int, couponCenterFlag, on top of BaseBean; it reads 0 until set.
 */
package com.gardario.haofangfa.bean;

public class CouponCenterFlagBean extends BaseBean {

    private int couponCenterFlag;

    public int getCouponCenterFlag() {
        return couponCenterFlag;
    }

    public void setCouponCenterFlag(int couponCenterFlag) {
        this.couponCenterFlag = couponCenterFlag;
    }
}
