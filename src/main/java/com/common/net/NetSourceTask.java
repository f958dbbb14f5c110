/*
 * Runs one request synchronously on whatever thread executes the task. It asks the Request for its
 * HTTP request and executes it through HttpUtil. It then reads the whole body into a byte array
 * and reports to the listener on that same thread.
 */
package com.common.net;

import com.common.parser.InputStreamParser;
import com.common.utils.HttpUtil;

import org.apache.http.client.methods.HttpUriRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 在线程池中执行一个请求, 结果交给监听者
 */
public class NetSourceTask<V extends Request<?>> implements Runnable {

	private OnReslutListener listener;
	private V request;

	public NetSourceTask(OnReslutListener listener, V request) {
		this.listener = listener;
		this.request = request;
	}

	/**
	 * Only status 200 counts as success; a null request, any other status or an exception calls
	 * onFailed once.
	 */
	@Override
	public void run() {
		HttpUriRequest httpRequest = request.getRequest();
		// A failed body read also yields null and ends in onFailed. An empty 200 body gives a
		// zero-length array and counts as success.
		byte[] bytes = httpRequest == null ? null : HttpUtil.execute(httpRequest, BYTES);
		if (bytes != null) {
			listener.onSucess(bytes);
		} else {
			listener.onFailed();
		}
	}

	/**
	 * 读出整个响应体, 读取失败时为null
	 */
	private static final InputStreamParser<byte[]> BYTES = new InputStreamParser<byte[]>() {
		@Override
		public byte[] parser(InputStream inputStream) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			try {
				for (int n; (n = inputStream.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Partial bytes are dropped, so a cut-off body reads as failure; the stream itself
				// is closed by HttpUtil, not here.
				return null;
			}
			return out.toByteArray();
		}
	};

	/**
	 * 请求结果回调
	 */
	public interface OnReslutListener {
		public void onSucess(byte[] bytes);

		public void onFailed();
	}

}
