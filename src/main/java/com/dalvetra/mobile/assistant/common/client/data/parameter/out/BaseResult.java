/*
 * Envelope of a status code and message shared by reply types; subclasses add a data field typed
 * by T.
 */
package com.dalvetra.mobile.assistant.common.client.data.parameter.out;

/**
 * 服务器返回结果: code为0表示成功, msg为说明
 */
public class BaseResult<T> {

    private int code;

    private String msg;

    public BaseResult() {
    }

    public BaseResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }
}
