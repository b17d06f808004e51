/*
 * Computes an HMAC-SHA1 of a string under a secret key and returns the digest as Base64 text, with
 * the key and the data both encoded as UTF-8 first.
 */
package com.gardario.haofangfa.live;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha1Signer {

    public static String hmacSha1Base64(String data,String secretKey) throws InvalidKeyException, NoSuchAlgorithmException {
        Charset charset;
        charset = Charset.forName("UTF-8");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(charset), "HmacSHA1"));
        byte[] encryptedBytes= mac.doFinal(data.getBytes(charset));
        // NO_WRAP keeps the output on one line with no trailing newline; the 20-byte digest always
        // becomes 28 Base64 characters.
        return new String(Base64.encode(encryptedBytes, Base64.NO_WRAP), charset);
    }
}
