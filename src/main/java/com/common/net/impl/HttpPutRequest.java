/*
 * Builds a PUT for the subclass's URL and headers, with a body made from getData() turned into
 * JSON, encoded by EncryptUtil and sent as application/json bytes. The body is built whether or
 * not getData() returns null, and any exception is printed and null returned.
 */
package com.common.net.impl;

import com.common.net.AbstractHttpRequest;
import com.common.utils.EncryptUtil;
import com.common.utils.JSONUtil;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

/**
 * PUT请求, 请求数据转成json并编码后提交
 */
public abstract class HttpPutRequest<T> extends AbstractHttpRequest<T> {

	@Override
	public HttpUriRequest getRequest() {
		HttpPut httpPut = null;
		try {
			httpPut = new HttpPut(getUrl());
			setHeader(httpPut);

			// 序列化请求数据
			byte[] requetBody = EncryptUtil.encode(JSONUtil.obj2Json(getData()))
					.getBytes();
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(requetBody);
			httpPut.setEntity(byteArrayEntity);
			// Setting the content type after setEntity still applies, because it changes the same
			// entity object.
			byteArrayEntity.setContentType("application/json");
		} catch (Exception e) {
			e.printStackTrace();
			httpPut = null;
		}
		return httpPut;
	}
}
