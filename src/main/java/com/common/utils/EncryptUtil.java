/*
 * Turns text into Base64 of its UTF-8 bytes on a single line; NO_WRAP leaves out the line breaks
 * the default flag inserts.
 */
package com.common.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 请求体的编码
 */
public class EncryptUtil {

    /**
     * @param text 原文
     * @return UTF-8字节的Base64(不换行)
     */
    public static String encode(String text) throws UnsupportedEncodingException {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
