/*
 * Builds a GET for the subclass's URL and headers with no body; any exception while building is
 * printed and null is returned instead of a request.
 */
package com.common.net.impl;

import com.common.net.AbstractHttpRequest;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * get类型的请求实现
 */
public abstract class HttpGetRequest<T> extends AbstractHttpRequest<T> {

    @Override
    public HttpUriRequest getRequest() {
        HttpGet httpGet = null;
        try {
            httpGet = new HttpGet(getUrl());
            setHeader(httpGet);
        } catch (Exception e) {
            e.printStackTrace();
            httpGet = null;
        }
        return httpGet;
    }

    @Override
    public final T getData() {
        // Final and always null, so GET subclasses cannot supply request data.
        return null;
    }
}
