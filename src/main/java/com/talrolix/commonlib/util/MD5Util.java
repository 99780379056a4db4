/*
 * Hashes a string with the platform MessageDigest and formats the 16-byte result as hex, two
 * digits per byte.
 */
package com.talrolix.commonlib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits; null is treated as "".
     */
    public static String getMD5(String content) {
        if (content == null) {
            content = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high nibble comes first and forDigit yields lowercase. Masking with 0xF
                // drops the sign bits that the shift keeps for negative bytes, so the byte 0xAB
                // gives "a" then "b".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime ships MD5.
            throw new IllegalStateException(e);
        }
    }
}
