/*
 * Builds the app's server, page and image addresses and its app keys as static constants, fixed
 * once when the class is first loaded. Changing the system properties after that has no effect on
 * them. resolveUrl turns a relative image path into a full address under cdnUrl.
 */
package com.gardario.haofangfa.constant;

/**
 * 接口与网页地址、各项密钥。
 * Every address is built from one setting, the system property "haofangfa.server" (by default this
 * machine). Keys and secrets are settings too ("haofangfa.appId" ...) and stay empty unless a run
 * sets them.
 */
public class ApiConfig {

    public static final String host = setting("server", "http://127.0.0.1:8080");
    public static final String webHost = host;
    public static final String baseUrl = host + "/service-api/";
    public static final String cdnUrl = host + "/cdn/";
    public static final String listenCdnUrl = host + "/listen-cdn/";
    public static final String releaseConsoleUrl = host + "/console/";
    public static final String weixinOauthUrl = host + "/weixin/";
    public static final String inviteUrl = webHost + "/#/invitePage?inviteId=";
    public static final String apiDocUrl = webHost + "/#/privacy";
    public static final String agreementUrl = webHost + "/#/memberAgreement";
    public static final String shareImageUrl = cdnUrl + "url_image/share.png";
    public static final String shareThumbUrl = cdnUrl + "url_image/share_thumb.png";

    public static final String appId = setting("appId", "");
    public static final String appCode = setting("appCode", "");
    public static final String secretKey = setting("secretKey", "");
    public static final String encryptedPayload = setting("encryptedPayload", "");

    /**
     * 相对路径补上cdn地址，完整地址原样返回
     */
    public static String resolveUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return cdnUrl + url;
    }

    public static String setting(String name, String def) {
        // Returns def only when the prefixed property is absent. A value that is set, even an
        // empty one, is returned as it is.
        return System.getProperty("haofangfa." + name, def);
    }
}
