/*
 * Defines response result codes twice: as int constants in ErrorCode, and as the Error enum, which
 * pairs each of the same 29 values with a Chinese message. Zero means success, -1 a runtime
 * exception, and the other codes name specific failures. Error.parseCode maps an integer back to
 * its enum item by linear search and returns null for a null or unknown code.
 */
package com.dalvetra.mobile.assistant.common.client.data.constant;

public class ResponseCodeDictionary {

    /**
     * 错误代码。
     *
     */
    public static class ErrorCode {

        /**
         * 系统或程序运行异常
         */
        public static final int EXCEPTION = -1;

        /**
         * 成功
         */
        public static final int SUCCESS = 0;

        /**
         * 失败
         */
        public static final int FAILED = 1;

        /**
         * 参数错误
         */
        public static final int BAD_PARAMETER = 3;

        /**
         * 未找到
         */
        public static final int NOT_FOUND = 4;

        /**
         * 记录重复
         */
        public static final int DUPLICATED = 5;

        /**
         * 不支持
         */
        public static final int NOT_SUPPORTED = 6;
        /**
         * 格式错误
         */
        public static final int FORMAT_ERROR = 7;

        /**
         * 数据库错误
         */
        public static final int DATABASE_ERROR = 8;

        /**
         * 阻止客户端再次发送数据
         */
        public static final int BLOCKED = 9;

        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 10;

        /**
         * 业务逻辑错误
         */
        public static final int LOGIC_ERROR = 11;

        /**
         * 没有可用的库
         */
        public static final int NO_REPOSITORY = 12;

        /**
         * 无效的会话令牌
         */
        public static final int INVALID_SESSION_TOKEN = 13;

        /**
         * 状态已经变了
         */
        public static final int STATE_CHANGED = 14;

        /**
         * 未登录
         */
        public static final int NOT_LOGGED_IN = 15;

        /**
         * 已登录
         */
        public static final int ALREADY_LOGGED_IN = 16;

        /**
         * 无效状态
         */
        public static final int INVALID_STATE = 17;

        /**
         * 任务未完成，请重试。
         */
        public static final int RETRY_SUGGESTED = 18;

        /**
         * 客户端被临时禁止
         */
        public static final int TEMPORARILY_BANNED = 19;

        /**
         * 客户端被永久禁止
         */
        public static final int PERMANTLY_BANNED = 20;

        /**
         * 用户已存在
         */
        public static final int USER_ALREADY_EXISTING = 31;

        /**
         * 用户名或密码错误
         */
        public static final int USERNAME_OR_PASSWORD_ERROR = 32;

        /**
         * 用户密码错误
         */
        public static final int USER_PASSWORD_ERROR = 33;

        /**
         * 用户不存在
         */
        public static final int USER_NOT_FOUND = 34;

        /**
         * 验证码错误
         */
        public static final int VERIFY_CODE_ERROR = 51;

        /**
         * 设备不存在
         */
        public static final int DEVICE_NOT_FOUND = 41;

        /**
         * 用户已注册，但注册信息不全
         */
        public static final int ALREADY_REGISTERED_INCOMPLETELY = 23;

        /**
         * 某设备没有零售数据
         */
        public static final int RETAIL_DATA_NOT_FOUND = 61;

    }

    /**
     * 错误代码项，附带本地化名称。
     *
     */
    public enum Error {
        /**
         * Codes are not contiguous: there is no item for 2, so parseCode(2) returns null.
         */
        Exception(-1, "系统异常"),
        Success(0, "成功"),
        Failed(1, "失败"),
        BadParameter(3, "参数错误"),
        NotFound(4, "未找到"),
        Duplicated(5, "记录重复"),
        NotSupported(6, "不支持"),
        FormatError(7, "格式错误"),
        DatabaseError(8, "数据库错误"),
        Blocked(9, "阻止（客户端不要再发数据了）"),
        NetworkError(10, "网络错误"),
        LogicError(11, "业务逻辑错误"),
        NoRepository(12, "没有可用的库"),
        InvalidSessionToken(13, "无效的会话令牌"),
        StateChanged(14, "状态已经发生改变"),
        NotLoggedIn(15, "用户未登录"),
        AlreadyLoggedIn(16, "用户已登录"),
        InvalidState(17, "无效状态"),
        RetrySuggested(18, "任务未完成，建议重试"),
        TemporarilyBanned(19, "该客户端临时被禁止，建议1小时之内不要再尝试"),
        PermantlyBanned(20, "该客户端永久被禁止，建议永远不要再尝试"),
        /**
         * From here the codes move into separate ranges: 31 to 34 for users, 41 for devices and 61
         * for retail data, with 23 and 51 listed after them.
         */
        UserAlreadyExisting(31, "用户已存在"),
        UsernameOrPasswordError(32, "用户名或密码错误"),
        UserPasswordError(33, "密码错误"),
        UserNotFound(34, "用户不存在"),
        DeviceNotFound(41, "设备不存在"),
        RetailDataNotFound(61, "该设备没有零售记录"),
        /**
         * Listed out of numeric order. Because values() and ordinal() follow declaration order,
         * sorting items by ordinal does not sort them by code.
         */
        AlreadyRegisteredIncompletely(23, "用户已注册但信息不全"),
        VerfiyCodeError(51, "验证码错误");
        /**
         * Each code appears on only one item, so the first match parseCode finds is the only
         * match.
         */
        private int code;
        private String localizedName;

        public int getCode() {
            return code;
        }


        public String getLocalizedName() {
            return localizedName;
        }

        /**
         * Runs once per item when the enum is initialised; these are the only writes to the two
         * fields.
         */
        Error(int code, String localizedName) {
            this.code = code;
            this.localizedName = localizedName;
        }

        /**
         * 根据给出的错误代码获取对应的错误代码项
         *
         * @param code 错误代码
         * @return 根据错误代码返回对应的错误代码项，如果找不到则返回null
         */
        public static Error parseCode(Integer code) {
            if (code != null) {
                // Scans the items in declaration order, so a code listed late, such as 51, is
                // found only on the last pass.
                for (Error error : Error.values()) {
                    // Unboxes the Integer for a numeric comparison. For example, parseCode(-1)
                    // returns Exception on the first pass and parseCode(23) returns
                    // AlreadyRegisteredIncompletely near the end.
                    if (error.code == code) {
                        return error;
                    }
                }
                // Unknown codes, such as 2 or 99, yield null just as a null argument does. A
                // caller must handle that before calling getLocalizedName() or getCode().
                return null;
            } else {
                return null;
            }
        }
    }

}
