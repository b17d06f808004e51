package com.gardario.haofangfa.bean;

import java.io.Serializable;

/**
 * Fields every server reply carries: errCode 0 is success; BaseCallback treats 1 and 2 as a lost
 * login and 97 as a blacklisted user, and shows msg for any other code.
 */
public class BaseBean implements Serializable {

    private int errCode;
    private String msg;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
