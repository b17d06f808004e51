/*
 * Stores a boolean flag and two text values as plain mutable state. The boolean getter uses the is
 * prefix (isWxFlag), and an unset flag reads false.
 */
package com.gardario.haofangfa.bean;

public class UserWxBean extends BaseBean {

    private boolean wxFlag;
    private String wxheadimage;
    private String wxnikename;

    public boolean isWxFlag() {
        return wxFlag;
    }

    public void setWxFlag(boolean wxFlag) {
        this.wxFlag = wxFlag;
    }

    public String getWxheadimage() {
        return wxheadimage;
    }

    public void setWxheadimage(String wxheadimage) {
        this.wxheadimage = wxheadimage;
    }

    public String getWxnikename() {
        return wxnikename;
    }

    public void setWxnikename(String wxnikename) {
        this.wxnikename = wxnikename;
    }
}
