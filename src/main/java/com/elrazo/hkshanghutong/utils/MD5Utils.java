package com.elrazo.hkshanghutong.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signatures: 32 lower-case hex digits of the UTF-8 text.
 */
public class MD5Utils {

    private MD5Utils() {
    }

    public static String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean verifySign(String content, String sign) {
        return sign != null && sign.equalsIgnoreCase(sign(content));
    }
}
