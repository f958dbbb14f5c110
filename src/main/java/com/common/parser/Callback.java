/*
 * Declares a one-method callback that receives its result as an Object.
 */
package com.common.parser;

/***
 * 异步结果回调, Object是回调返回的对象
 */
public interface Callback {
    public void onBack(Object obj);
}
