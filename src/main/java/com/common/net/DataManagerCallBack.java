package com.common.net;

/**
 * Receives the results that AbstractDataManager delivers on its handler thread: the what code,
 * both args and the payload.
 */
public interface DataManagerCallBack {
	public void onBack(int what, int arg1, int arg2, Object obj);
}
