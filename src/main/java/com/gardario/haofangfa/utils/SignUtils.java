/*
 * Signs API timestamps by hashing each one with a salt that is read from the settings once, when
 * the class loads.
 */
package com.gardario.haofangfa.utils;

import com.gardario.haofangfa.constant.ApiConfig;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 接口签名：MD5(时间戳 + 盐)，十六进制小写。盐是设置项 "haofangfa.signSalt"。
 */
public class SignUtils {

    public static final String SIGN_SALT = ApiConfig.setting("signSalt", "");

    public static String sign(String timestamp) {
        return DigestUtils.md5Hex(timestamp + SIGN_SALT);
    }
}
