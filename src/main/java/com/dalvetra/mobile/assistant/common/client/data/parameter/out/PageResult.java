/*
 * Adds a separately stored total count to a ListResult; the constructors pass data, code and
 * message up to ListResult and keep only the total here, which stays null after the no-argument
 * constructor.
 */
package com.dalvetra.mobile.assistant.common.client.data.parameter.out;

import java.util.List;

public class PageResult<T> extends ListResult<T> {

    private Integer total;

    public PageResult() {
    }

    public PageResult(List<T> data, Integer total) {
        super(data);
        this.total = total;
    }

    public PageResult(int code, String msg, List<T> data, Integer total) {
        super(code, msg, data);
        this.total = total;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
