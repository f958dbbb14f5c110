/*
 * Keeps two views of the same app categories: plain int constants in AppCategoryCode and the
 * AppCategory enum, which pairs each code with a Chinese display name. Both run from 1 to 24 with
 * matching values. AppCategory.parseCode turns an integer back into its enum item.
 */
package com.dalvetra.mobile.assistant.common.client.data.constant;

public class AppCategoryDictionary {

    /**
     * 分类代码。
     *
     */
    public static class AppCategoryCode {

        /**
         * Each value equals the code of the AppCategory item with the same meaning. For example,
         * GAME is 5, the same as AppCategory.Game.getCode(), so a new category has to be added in
         * both places.
         */
        public static final int NEWS = 1;

        public static final int BOOK = 2;

        public static final int MUSIC = 3;

        public static final int VIDEO = 4;

        public static final int GAME = 5;

        public static final int PHOTO = 6;

        public static final int WEIBO = 7;

        public static final int WEIXIN = 8;

        public static final int WEB = 9;

        public static final int DOWNLOAD_APP = 10;

        public static final int SHOPPING = 11;

        public static final int TRAFFIC = 12;

        public static final int TAXI = 13;

        public static final int QQ = 14;

        public static final int BBS = 15;

        public static final int EMAIL = 16;

        public static final int GG = 17;

        public static final int MM = 18;

        public static final int FUN = 19;

        public static final int CATE = 20;

        public static final int LOCAL = 21;

        public static final int NOTE = 22;

        public static final int WEATHER = 23;

        public static final int DAYIMA = 24;

    }

    /**
     * 分类项，附带本地化名称。
     *
     */
    public enum AppCategory {

        /**
         * Declaration order sets ordinal() and the order that values() returns, which is the order
         * parseCode scans. Here it also happens to match ascending code.
         */
        News(1, "看新闻"),
        Book(2, "读书"),
        Music(3, "听音乐"),
        Video(4, "看视频"),
        Game(5, "玩游戏"),
        Photo(6, "拍照"),
        Weibo(7, "刷微博"),
        Weixin(8, "聊微信"),
        Web(9, "上网"),
        DownloadApp(10, "下应用"),
        Shopping(11, "买东西"),
        Traffic(12, "查交通"),
        Taxi(13, "打车"),
        QQ(14, "聊QQ"),
        BBS(15, "逛论坛"),
        Email(16, "收邮件"),
        GG(17, "找帅哥"),
        MM(18, "找美女"),
        Fun(19, "找乐子"),
        Cate(20, "找美食"),
        Local(21, "找本地"),
        Note(22, "记账"),
        Weather(23, "查天气"),
        DaYiMa(24, "大姨妈");

        /**
         * Set only by the constructor and read through the getters below.
         */
        private int code;
        private String localizedName;

        public int getCode() {
            return code;
        }


        public String getLocalizedName() {
            return localizedName;
        }

        AppCategory(int code, String localizedName) {
            this.code = code;
            this.localizedName = localizedName;
        }

        /**
         * 根据给出的分类代码获取对应的分类项
         *
         * @param code 分类代码
         * @return 根据分类代码返回对应的分类项，如果找不到则返回null
         */
        public static AppCategory parseCode(Integer code) {
            if (code != null) {
                for (AppCategory category : AppCategory.values()) {
                    // code is an Integer and is unboxed here because the other side is an int, so
                    // this compares numbers rather than object identity. parseCode(5) stops at
                    // Game on the fifth pass.
                    if (category.code == code) {
                        return category;
                    }
                }
                // Any integer outside 1 to 24, such as 0 or 25, falls through the loop and yields
                // null, the same as a null argument, so callers must check the result.
                return null;
            } else {
                return null;
            }
        }
    }

}
