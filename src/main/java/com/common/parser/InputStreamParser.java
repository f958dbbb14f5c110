package com.common.parser;

import java.io.InputStream;

/**
 * 从输入流解析对象
 */
public interface InputStreamParser<T> {
    /**
     * @param inputStream  流
     * @return 目标类
     */
    public T parser(InputStream inputStream);
}
