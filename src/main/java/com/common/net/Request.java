package com.common.net;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 网络源类抽象接口
 * 
 */
public interface Request<T> {

	public HttpUriRequest getRequest();

	public T getData();

}
