/*
 * Adds a list payload; getData returns the stored list itself, which is null when the reply
 * carried no data.
 */
package com.dalvetra.mobile.assistant.common.client.data.parameter.out;

import java.util.List;

/**
 * 返回列表数据的结果
 */
public class ListResult<T> extends BaseResult<T> {

    private List<T> data;

    public ListResult() {
    }

    public ListResult(List<T> data) {
        this.data = data;
    }

    public ListResult(int code, String msg, List<T> data) {
        super(code, msg);
        this.data = data;
    }

    public List<T> getData() {
        return this.data;
    }
}
