/*
 * Mutable holder of user details and a token whose toString renders it as JSON through Gson.
 */
package com.gardario.haofangfa.bean;

import com.google.gson.Gson;

public class ToJsBean {

    private String userIcon;
    private int userId;
    private String userName;
    private String userPhone;
    private String token;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
