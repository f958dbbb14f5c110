package com.common.utils;

public class NumberUtil {

    /**
     * @return 数值, 为空或不是数字时为0
     */
    public static long getLongValue(String value) {
        try {
            // parseLong throws NumberFormatException for null, "" and "12a" alike, so all three
            // give 0.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 字节数转成显示文本, 保留一位小数, 如 13107200 为 "12.5M", 不到1M用K, 如 512000 为 "500.0K"
     */
    public static String coventApkSize(int bytes) {
        // Exactly 1048576 bytes shows as "1.0M".
        if (bytes >= 1024 * 1024) {
            return String.format("%.1fM", bytes / (1024f * 1024f));
        }
        return String.format("%.1fK", bytes / 1024f);
    }
}
