/*
 * Adds one data payload of type T, readable through a getter only.
 */
package com.dalvetra.mobile.assistant.common.client.data.parameter.out;

/**
 * 返回单个对象的结果, code为0时data也可能为null
 */
public class ObjectResult<T> extends BaseResult<T> {

    private T data;

    public T getData() {
        return this.data;
    }
}
