package com.common.net;

import com.common.utils.HttpUtil;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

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
		byte[] bytes = null;
		HttpUriRequest httpRequest = request.getRequest();
		if (httpRequest != null) {
			CloseableHttpClient client = HttpUtil.createClient();
			try {
				CloseableHttpResponse response = client.execute(httpRequest);
				try {
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						bytes = EntityUtils.toByteArray(response.getEntity());
					}
				} finally {
					response.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				bytes = null;
			} finally {
				try {
					client.close();
				} catch (Exception e) {}
			}
		}
		if (bytes != null) {
			listener.onSucess(bytes);
		} else {
			listener.onFailed();
		}
	}

	/**
	 * 请求结果回调
	 */
	public interface OnReslutListener {
		public void onSucess(byte[] bytes);

		public void onFailed();
	}

}
