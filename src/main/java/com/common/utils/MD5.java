/*
 * Hashes UTF-8 text with MD5 into 32 lowercase hex characters; any failure is logged and gives
 * null.
 */
package com.common.utils;

import java.security.MessageDigest;

public class MD5 {

    /**
     * @param text 原文(UTF-8)
     * @return 32位小写十六进制摘要
     */
    public static String toMD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing 0x100 forces three hex digits and substring drops the leading 1, so byte
                // 0x0a gives "10a" then "0a", keeping the zero.
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
