/*
 * Finishes an activity when the system closes its dialogs for a Home press. registerReceiver wraps
 * the activity in its own receiver for ACTION_CLOSE_SYSTEM_DIALOGS and keeps it by context, so
 * unregisterReceiver can find that instance. On Home the receiver finishes its activity and any
 * recommendAppActivity, then clears that field.
 */
package com.selderen.privacy.ui.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;

/**
 * Home键接收器: 按下Home键时关闭注册它的界面和应用推荐界面, 锁后的界面不留在桌面下
 */
public class HomeRecevier extends BroadcastReceiver {
	/**
	 * 当前的应用推荐界面, 由RecommendAppActivity赋值
	 */
	public static Activity recommendAppActivity;
	private static HashMap<Context, HomeRecevier> receivers = new HashMap<Context, HomeRecevier>();
	private Activity activity;

	private HomeRecevier(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other reasons for closing system dialogs are ignored.
		if ("homekey".equals(intent.getStringExtra("reason"))) {
			activity.finish();
			if (recommendAppActivity != null) {
				recommendAppActivity.finish();
				recommendAppActivity = null;
			}
		}
	}

	/**
	 * 注册广播接收
	 */
	public static void registerReceiver(Context context) {
		// The context must be an Activity, or this cast throws.
		HomeRecevier receiver = new HomeRecevier((Activity) context);
		context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		receivers.put(context, receiver);
	}

	/**
	 * 删除广播接收
	 */
	public static void unregisterReceiver(Context context) {
		HomeRecevier receiver = receivers.remove(context);
		// A context never registered is ignored here.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
