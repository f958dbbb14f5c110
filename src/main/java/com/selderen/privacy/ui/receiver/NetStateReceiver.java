/*
 * Keeps the app's network type current by comparing the Wi-Fi and mobile states with the last
 * states seen. ClientInfo is asked to reset its network type only when either state changed.
 */
package com.selderen.privacy.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.beans.ClientInfo;

/**
 * 网络改变接收器
 * 
 */
public class NetStateReceiver extends BroadcastReceiver {

	/**
	 * The last states are static, so they survive across receiver instances. They start as
	 * UNKNOWN, so the first broadcast reporting any other state triggers a reset.
	 */
	private static NetworkInfo.State currentWifi = NetworkInfo.State.UNKNOWN;
	private static NetworkInfo.State currentMobile = NetworkInfo.State.UNKNOWN;

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectionManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = null;
		NetworkInfo.State mobile = null;
		NetworkInfo info = connectionManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A network type the system does not report counts as DISCONNECTED, so neither state is
		// ever null in the comparison.
		if (info != null) {
			wifi = info.getState();
		} else {
			wifi = NetworkInfo.State.DISCONNECTED;
		}
		info = connectionManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (info != null) {
			mobile = info.getState();
		} else {
			mobile = NetworkInfo.State.DISCONNECTED;
		}
		// Example: Wi-Fi going from CONNECTED to DISCONNECTED with mobile unchanged still triggers
		// one reset; a repeat broadcast with the same states does nothing.
		if (currentWifi != wifi || currentMobile != mobile) {
			currentWifi = wifi;
			currentMobile = mobile;
			ClientInfo.getInstance().resetNetWorkType(context);
		}
	}
}
