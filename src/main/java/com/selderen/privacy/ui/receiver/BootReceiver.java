/*
 * Starts the app's lock machinery from broadcasts. The alarm action scheduled by
 * UIUtils.alermService starts ListenerService and the CoverThread lock check. Any other action
 * starts the listener service by action name, and sets isPhoneLunch, only when a non-empty "qq"
 * entry is stored.
 */
package com.selderen.privacy.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.service.ListenerService;
import com.common.utils.DataSourceUtil;

public class BootReceiver extends BroadcastReceiver {
	/**
	 * 约定的alerm标识
	 */
	public static final  String INTENT_ALERM ="com.selderen.intent_alerm";
	/**
	 * 手机开机启动
	 */
	public static boolean isPhoneLunch =false;
	@Override
	public void onReceive(Context context, Intent intent) {
		String key = intent.getAction();
		//手机时钟提醒设计 
		if(key.equals(INTENT_ALERM)){
			//启动listener
			context.startService(new Intent(context, ListenerService.class));
			CoverThread.startService((MainApplcation)context.getApplicationContext());
		}else {
			String qq = DataSourceUtil.getLocalInfo(context, "qq");
			// With no "qq" entry stored, nothing is started and isPhoneLunch stays false.
			if(!TextUtils.isEmpty(qq)){
				isPhoneLunch = true;
				context.startService(
						new Intent().setAction("com.selderen.privacy.ui.service.Listener_Service").setPackage(context.getPackageName()));
			}
		}
	}
}
