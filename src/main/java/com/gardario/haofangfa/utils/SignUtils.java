package com.gardario.haofangfa.utils;

import com.gardario.haofangfa.constant.ApiConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口签名：MD5(时间戳 + 盐)，十六进制小写。盐是设置项 "haofangfa.signSalt"。
 */
public class SignUtils {

    public static final String SIGN_SALT = ApiConfig.setting("signSalt", "");

    public static String sign(String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((timestamp + SIGN_SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
