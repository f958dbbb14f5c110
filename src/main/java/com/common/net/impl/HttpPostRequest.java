/*
 * Builds a POST for the subclass's URL and headers. When getData() is non-null, the body is that
 * data turned into JSON, encoded by EncryptUtil and sent as application/json bytes. When it is
 * null, the request has no body. Any exception while building is printed and null is returned.
 */
package com.common.net.impl;

import com.common.net.AbstractHttpRequest;
import com.common.utils.EncryptUtil;
import com.common.utils.JSONUtil;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

/**
 * 把请求数据转成json并编码后提交到远程
 */
public abstract class HttpPostRequest<T> extends AbstractHttpRequest<T> {

    @Override
    public HttpUriRequest getRequest() {
        HttpPost httpPost = null;
        try {
            httpPost = new HttpPost(getUrl());
            setHeader(httpPost);
            // 序列化请求数据
            if (getData() != null) {
                // getBytes() without a charset uses the platform default encoding.
                byte[] requetBody = EncryptUtil.encode(JSONUtil.obj2Json(getData())).getBytes();
                ByteArrayEntity byteArrayEntity = new ByteArrayEntity(requetBody);
                byteArrayEntity.setContentType("application/json");
                httpPost.setEntity(byteArrayEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpPost = null;
        }
        return httpPost;
    }
}
