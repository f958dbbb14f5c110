package com.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 取得泛型的完整类型, 示例：new JSONType<ListResult<AppListBean>>(){}.getType()
 */
public abstract class JSONType<T> {

    /**
     * Reads the type argument written in the anonymous subclass, so it must be created as
     * new JSONType<...>(){} directly.
     */
    public Type getType() {
        // Example: new JSONType<List<String>>(){} yields List<String>. A raw anonymous subclass
        // fails the cast.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
