/*
 * Carries one int vipType that code sets and reads; it defaults to 0.
 */
package com.gardario.haofangfa.bean;

public class EventMemberBean {

    private int vipType;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
