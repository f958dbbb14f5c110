package com.common.parser;

import java.io.OutputStream;

/**
 * 向输出流写入请求数据
 */
public interface OutputStreamParse<T> {
	/**
	 * @param outputStream 输出流
	 * @param arg 参数
	 * @throws Exception 写入异常
	 */
	public void parser(OutputStream outputStream, T arg) throws Exception;
}
