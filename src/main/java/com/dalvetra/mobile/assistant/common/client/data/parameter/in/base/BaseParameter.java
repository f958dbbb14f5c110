/*
 * Supplies terminalCode to every request parameter subclass; it can be set but not read back here.
 */
package com.dalvetra.mobile.assistant.common.client.data.parameter.in.base;

/**
 * 请求参数基类: 终端唯一标识
 */
public class BaseParameter {

    private String terminalCode;

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }
}
