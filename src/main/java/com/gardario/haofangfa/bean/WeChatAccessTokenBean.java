/*
 * Reply bean with access_token, openid, unionid and its own errMsg string, read alongside whatever
 * fields BaseBean supplies.
 */
package com.gardario.haofangfa.bean;

public class WeChatAccessTokenBean extends BaseBean {

    private String access_token;
    private String errMsg;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
