package com.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json与对象互转
 */
public class JSONUtil {

    /**
     * One shared instance; Gson is thread-safe, so pool threads can use it at once.
     */
    private static final Gson gson = new Gson();

    /**
     * @param json json字符串
     * @param type 目标类型, 泛型类型用 new JSONType<...>(){}.getType()
     * @return 目标对象
     */
    public static Object json2Obj(String json, Type type) {
        // Malformed json throws JsonSyntaxException. A null or empty string gives null.
        return gson.fromJson(json, type);
    }

    /**
     * Null fields are left out of the result.
     */
    public static String obj2Json(Object obj) {
        return gson.toJson(obj);
    }
}
