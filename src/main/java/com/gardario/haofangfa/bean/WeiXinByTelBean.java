/*
 * Has the same three fields and accessors as UserWxBean but is a separate class. An instance of
 * one cannot be assigned or cast to the other, so values must be copied field by field.
 */
package com.gardario.haofangfa.bean;

public class WeiXinByTelBean extends BaseBean {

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
