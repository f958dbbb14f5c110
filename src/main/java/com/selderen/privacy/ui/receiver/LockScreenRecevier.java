/*
 * Decides when to lock, driven by screen on/off broadcasts. Screen-on clears the stored "IS_OK"
 * flag and cancels the pending lock alarm. Any other action either closes a waiting
 * SettingActivity or checks the stored flags. If "LOCK_SCTEEN" is "0", it starts CoverThread at
 * once. Otherwise screen-off marks "IS_OK" as TRUE and arms the alarm, which later reaches
 * BootReceiver and starts CoverThread. Registering and unregistering both use the one static
 * lockScreen instance, so unregisterReceiver removes exactly the object that was registered.
 */
package com.selderen.privacy.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.ui.activity.SettingActivity;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.util.UIUtils;
import com.common.utils.DataSourceUtil;

public class LockScreenRecevier extends BroadcastReceiver {

	public static LockScreenRecevier lockScreen = new LockScreenRecevier();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(Intent.ACTION_SCREEN_ON)){
			Log.e("LockScreenRecevier", "onReceive");
			//清空日记的解锁状态
			DataSourceUtil.setLocalInfo(context, "IS_OK", "FALSE");
			//先关闭定时任务
			UIUtils.alermServiceStop(context);
		}else {
			if (SettingActivity.lastActivity != null) {
				SettingActivity.lastActivity.gotoActivity();// 设置页面切换到主页
				SettingActivity.lastActivity.finish();
				SettingActivity.lastActivity = null;
			} else {
				// 已处于解锁状态时不加锁
				String isOk = DataSourceUtil.getLocalInfo(context, "IS_OK");
				// "IS_OK" TRUE means an earlier screen-off already armed the alarm, so another
				// screen-off does not rearm it.
				if (isOk.equals("TRUE")) {
					return;
				}
				String key = DataSourceUtil.getLocalInfo(context, "key");
				// CoverThread.startService stores "key" as FALSE, so once checking is running no
				// second start is made here.
				if(key.equals("FALSE")){
					return;
				}
				String password = DataSourceUtil.getLocalInfo(context,
						"password");
				// An empty password means no lock is configured, so nothing is started.
				if (!TextUtils.isEmpty(password)) {
					String localInfo = DataSourceUtil.getLocalInfo(context,
							"LOCK_SCTEEN");
					if (localInfo.equals("0")) {
						// 锁屏时间为0时任何情况下都加锁
						CoverThread
								.startService((MainApplcation) context.getApplicationContext());
					} else {
						if (action.equals(Intent.ACTION_SCREEN_OFF)) {
							//标记为解锁状态，开检测任务
							DataSourceUtil.setLocalInfo(context, "IS_OK", "TRUE");
							//启动新的检车定时器
							UIUtils.alermService(context);
							Log.e("LockScreenRecevier", "ACTION_SCREEN_OFF");
						}
					}
				}
			}
		}
	}

	/**
	 * 注册广播接收
	 */
	public static void registerReceiver(Context context) {
		try {
			// 注册屏幕监听
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			context.registerReceiver(lockScreen, filter);
		} catch (Exception e) {
		}
	}

	/**
	 * 删除广播接收
	 */
	public static void unregisterReceiver(Context context) {
		// Unregistering a receiver that is not registered throws IllegalArgumentException; the
		// catch ignores it, so repeated calls are harmless.
		try {
			context.unregisterReceiver(lockScreen);
		} catch (Exception e) {
		}
	}
}
