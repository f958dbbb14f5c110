/*
 * Base for requests: subclasses supply the address and call setHeader to mark their request as
 * sending and accepting UTF-8 JSON.
 */
package com.common.net;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * http请求的公共部分: 请求地址和每个请求都带的请求头
 */
public abstract class AbstractHttpRequest<T> implements Request<T> {

	/**
	 * @return 请求地址
	 */
	protected abstract String getUrl();

	/**
	 * 设置公共请求头: 收发json, utf-8编码
	 */
	protected void setHeader(HttpUriRequest request) {
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-Type", "application/json; charset=utf-8");
	}

}
