/*
 * Holds static UI helpers. Activities are started from MainApplcation.curContext with
 * FLAG_ACTIVITY_NEW_TASK, which a non-Activity context requires. Other helpers vibrate the phone,
 * shake a view, and schedule or cancel the one-shot lock alarm. alermService and alermServiceStop
 * build matching PendingIntents (request code 0, INTENT_ALERM action, BootReceiver class), so
 * cancel finds the alarm that set registered.
 */
package com.selderen.privacy.ui.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.receiver.BootReceiver;
import com.common.utils.DataSourceUtil;

/**
 * UI界面逻辑工具类
 *
 */
public class UIUtils {
	
    public static String INTENT_UNLOCK_EXIT="isexit";
	public static void gotoActivity(Class<?> c) {
		Intent intent = new Intent(MainApplcation.curContext, c);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplcation.curContext.startActivity(intent);

	}
	/**
	 * The isExit flag travels to the started activity as the INTENT_UNLOCK_EXIT boolean extra.
	 */
	public static void gotoActivity(boolean isExit,Class<?> c) {
		Intent intent = new Intent(MainApplcation.curContext, c);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(INTENT_UNLOCK_EXIT,isExit);
		MainApplcation.curContext.startActivity(intent);
		
	}
	/**
	 * 回到桌面操作
	 */
	public static void gotoHome() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		// RESET_TASK_IF_NEEDED with NEW_TASK brings the launcher's existing task forward instead
		// of stacking a new one.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		MainApplcation.curContext.startActivity(i);
	}

	/**
	 * 手机震动长震动，可设置时间
	 */
	public static void Vibrate(Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity
				.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	/**
	 * 手机震动
	 * 
	 * @param pattern
	 *            震动和停顿的时间设定
	 * @param isRepeat
	 */
	public static void Vibrate(Activity activity, long[] pattern,
			boolean isRepeat) {
		Vibrator vib = (Vibrator) activity
				.getSystemService(Context.VIBRATOR_SERVICE);
		// The second vibrate argument is the index in pattern to repeat from. Example: pattern {0,
		// 200, 100}, isRepeat true gives 1, so the vibration repeats from 200 ms on and 100 ms
		// off, skipping the initial delay; -1 plays the pattern once.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
	}
	
	/**
	 * 按锁屏时间(分钟)设置定时任务
	 */
	public static void alermService(Context context) {
		String minutes = DataSourceUtil.getLocalInfo(context, "LOCK_SCTEEN");
		// "LOCK_SCTEEN" holds whole minutes; a non-numeric value makes parseInt throw
		// NumberFormatException.
		int times = Integer.parseInt(minutes);
		
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent amIntent = new Intent(BootReceiver.INTENT_ALERM);
		amIntent.setClass(context, BootReceiver.class);
		PendingIntent sender = PendingIntent
				.getBroadcast(context, 0, amIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

		// Setting an alarm for a PendingIntent that is already scheduled replaces it. RTC_WAKEUP
		// wakes the device at the wall-clock time. Example: "5" fires 5 * 60 * 1000 = 300000 ms
		// from now.
		am.set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + times * 60 * 1000, sender);
		Log.e("AlarmManager", "alermService");
	}
	
	/**
	 * 取消定时任务
	 */
	public static void alermServiceStop(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent amIntent = new Intent(BootReceiver.INTENT_ALERM);
		amIntent.setClass(context, BootReceiver.class);
		PendingIntent sender = PendingIntent
				.getBroadcast(context, 0, amIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		// cancel matches by PendingIntent equality, so action, class and request code must stay
		// identical to alermService.
		am.cancel(sender);
		Log.e("AlarmManager", "alermServiceStop");
	}
	
	//添加抖动动画
	public static void viewRock(View view){
		//抖动动画
		Animation shake = AnimationUtils.loadAnimation(MainApplcation.curContext, R.anim.shake); 		
		view.startAnimation(shake);
	}
}
