/*
 * Stores string values in the private local_info preferences file, keeping numbers as their
 * decimal text, and opens an assets file for a caller's parser, closing it afterwards.
 */
package com.common.utils;

import android.content.Context;

import java.io.InputStream;

/**
 * 本地配置(SharedPreferences)和assets文件读取
 */
public class DataSourceUtil {

    private static final String PREFS_NAME = "local_info";

    /**
     * @return 保存的值, 没有时为""
     */
    public static String getLocalInfo(Context context, String key) {
        // A key never set reads as the empty string, so callers test isEmpty rather than null.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setLocalInfo(Context context, String key, String value) {
        // commit writes synchronously on the calling thread.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * 数字按文本保存, 读取时用getLocalInfo
     */
    public static void setLocalInfo(Context context, String key, int value) {
        setLocalInfo(context, key, String.valueOf(value));
    }

    /**
     * 解析assets文件
     */
    public interface AssetsParse<T> {
        T parse(InputStream stream);
    }

    /**
     * @param name assets下的文件名
     * @return 解析结果, 文件打不开时为null
     */
    public static <T> T readFileFromAssets(Context context, String name, AssetsParse<T> parse) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(name);
            // Exceptions from opening or from the parser are logged and give null, so a parser
            // returning null and a missing file look alike.
            return parse.parse(stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {}
            }
        }
        return null;
    }
}
