/*
 * A Handler that turns network-source results into Messages handled on its own looper thread. A
 * source calls the inner DataManagerListener.sendMessage from any thread. That method maps the
 * result code to a Message through overridable hooks and posts it with a 100 ms delay.
 * handleMessage then runs the subclass hook followed by the optional callback.
 */
package com.common.net;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 页面或模块的网络辅助类抽象类
 *
 */
public abstract class AbstractDataManager<T> extends Handler {
	
	public static final String TAG = "AbstractDataManager";

	/**
	 * These are the same values as the WHAT_ codes in NetSourceListener, so a code passes from the
	 * listener to handleMessage unchanged.
	 */
	public static final int WHAT_SUCCESS	= 100;
	public static final int WHAT_NETERR		= 110;
	public static final int WHAT_DATAERR	= 120;
	public static final int WHAT_NOT_LOGIN	= 130;
	public static final int WHAT_DATA_EMPTY	= 101; //数据为空
	
	/**
	 * A soft reference, so the garbage collector may clear the callback under memory pressure, and
	 * delivery then skips it without any notice.
	 */
	private SoftReference<DataManagerCallBack> callback = null;
	
	public AbstractDataManager() {
		this.callback = null;
	}
	
	public AbstractDataManager(DataManagerCallBack callback) {
		this.callback = new SoftReference<DataManagerCallBack>(callback);
	}
	
	/**
	 * This is final, so the order is fixed: the subclass hook always runs before the callback.
	 */
	@Override
	public final void handleMessage(Message msg) {
		handleMessageOnUIThread(msg.what, msg.arg1, msg.arg2, msg.obj);
		DataManagerCallBack callback = getCallBack();
		if (callback != null) {
			callback.onBack(msg.what, msg.arg1, msg.arg2, msg.obj);
		}
	}
	
	protected void handleMessageOnUIThread(int what, int arg1, int arg2, Object obj) {
		
	}
	
	private DataManagerCallBack getCallBack() {
		return callback == null ? null : callback.get();
	}
	
	public class DataManagerListener implements NetSourceListener<T> {

		@Override
		public final void sendMessage(int what, T obj) {
			Message msg = null;
			switch (what) {
			case NetSourceListener.WHAT_SUCCESS:
				msg = onSuccess(what, obj);
				break;
			case NetSourceListener.WHAT_DATA_EMPTY:
				// Empty-data results bypass the onSuccess and onFailed hooks and always carry obj.
				msg = Message.obtain(AbstractDataManager.this, NetSourceListener.WHAT_DATA_EMPTY, obj);
				break;
			case NetSourceListener.WHAT_NETERR:
			case NetSourceListener.WHAT_DATAERR:
				msg = onFailed(what, obj);
				break;
			case NetSourceListener.WHAT_NOT_LOGIN:
				msg = onSessionOutDate(what);
				break;

			default:
				break;
			}
			if (msg != null) {
				sendMessageDelayed(msg, 100); //延迟投递给本Handler所在线程处理
			}
		}
		
		/**
		 * Subclasses may override these hooks; returning null drops the result.
		 */
		protected Message onSessionOutDate(int what) {
			return Message.obtain(AbstractDataManager.this, what);
		}
		
		protected Message onSuccess(int what, T obj) {
			return Message.obtain(AbstractDataManager.this, what, obj);
		}
		
		protected Message onFailed(int what, T obj) {
			return Message.obtain(AbstractDataManager.this, what, obj);
		}
	
	}
	
}
