/*
 * Started, unbound service whose lifetime bounds the lock-screen receiver: onCreate registers it
 * and onDestroy removes it. When BootReceiver.isPhoneLunch is set, onCreate also starts
 * CoverThread.
 */
package com.selderen.privacy.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.ui.receiver.BootReceiver;
import com.selderen.privacy.ui.receiver.LockScreenRecevier;

/**
 * 后台监听服务: 运行期间注册亮屏/锁屏接收器, 开机后启动加锁检测
 */
public class ListenerService extends Service {

	public static void startService(Context context) {
		// Starting an already running service does not run onCreate again.
		context.startService(new Intent(context, ListenerService.class));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 亮屏/锁屏广播只发给动态注册的接收器
		LockScreenRecevier.registerReceiver(this);
		if (BootReceiver.isPhoneLunch) {
			CoverThread.startService((MainApplcation) getApplication());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// null means no client can bind.
		return null;
	}

	@Override
	public void onDestroy() {
		LockScreenRecevier.unregisterReceiver(this);
		super.onDestroy();
	}
}
