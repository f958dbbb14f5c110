/*
 * Base for a single network request. doRequest builds the request with getRequest and runs it as a
 * NetSourceTask on a shared thread pool, which reports back through onSucess or onFailed. onSucess
 * parses the bytes with parseResp and maps the result to one NetSourceListener code. setListener
 * must be called before doRequest, or the results are not reported.
 */
package com.common.net;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.BaseResult;
import com.common.beans.ClientInfo;

/**
 * 网络资源请求类抽象类
 *
 */
public abstract class AbstractNetSource<T extends AbstractNetData, V extends Request<?>> implements NetSourceTask.OnReslutListener{
	
	
	private static NetSourceThreadPool threadPool;
	private NetSourceListener<T> listener = null;
	
	@Override
	public final void onSucess(byte[] bytes) {
		try {
			T obj = parseResp(bytes);
			if (listener != null) {
				if (obj == null) {
					onFailed();
					return;
				}
				if (obj.code != NetSourceListener.RESP_SUCESS) {
					if (obj.code == NetSourceListener.RESP_SESSION_OUT_DATE) {
						listener.sendMessage(NetSourceListener.WHAT_NOT_LOGIN, obj);
					} else {
						listener.sendMessage(NetSourceListener.WHAT_DATAERR, obj);
					}
					return;
				}
				if (obj instanceof AbstractListNetData && ((AbstractListNetData<?>)obj).list.size() == 0) {
					//数据为空
					listener.sendMessage(NetSourceListener.WHAT_DATA_EMPTY, obj);
					return;
				}
				listener.sendMessage(NetSourceListener.WHAT_SUCCESS, obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailed();
		}
	}

	@Override
	public final void onFailed() {
		if (listener != null) {
			listener.sendMessage(NetSourceListener.WHAT_NETERR, null);
		}
	}
	
	protected abstract V getRequest();
	
	protected abstract T parseResp(byte[] bytes);
	
	public void setListener(NetSourceListener<T> listener) {
		this.listener = listener;
	}
	
	public final void doRequest() {
		// This reads the cached networkType, which changes only when resetNetWorkType is called.
		if (ClientInfo.getInstance().networkType == ClientInfo.NONET) {
			if (listener != null) {
				listener.sendMessage(NetSourceListener.WHAT_NETERR, null);
			}
			return;
		}
		threadPool = NetSourceThreadPool.getInstance();
		V r = getRequest();
		NetSourceTask<V> task = new NetSourceTask<V>(this, r);
		
		threadPool.execute(task);
	}
	
	/**
	 * Copies the status code and message of a BaseResult into the response object.
	 */
	protected void setCodeAndMsg(AbstractNetData t, BaseResult<?> result) {
		t.code = result.getCode();
		t.msg = result.getMsg();
	}
	
}
