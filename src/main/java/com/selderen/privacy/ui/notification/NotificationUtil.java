/*
 * Posts and clears one status-bar notification that the user cannot swipe away; tapping it opens
 * UnlockActivity. A singleton, created on first use, holds the NotificationManager taken from the
 * first Context passed in. The static notice and clear helpers go through that instance, so
 * callers never need a reference of their own.
 */
package com.selderen.privacy.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selderen.privacy.R;
import com.selderen.privacy.ui.activity.UnlockActivity;

/**
 * 状态栏通知
 */
public class NotificationUtil {

	public NotificationManager notificationManager;
	public static NotificationUtil instance;
	/**
	 * Every notify call reuses this id, so a new notification replaces the previous one instead of
	 * stacking.
	 */
	public static final int NOTIFIAVTION_ID = 88;

	public static synchronized NotificationUtil getInstance(Context ctx) {
		if (instance == null) {
			instance = new NotificationUtil(ctx);
		}
		return instance;
	}

	private NotificationUtil(Context ctx) {
		notificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void notify(Context ctx, String text) {
		String title = ctx.getString(R.string.notification_title);
		// The ticker text is the title, and the timestamp is 0 rather than the current time.
		Notification notification = new Notification(
				R.drawable.notice_ic_launcher, title, 0);
		// FLAG_NO_CLEAR keeps the notification when the user clears all notifications, so only
		// close removes it.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		Intent notificationIntent = new Intent(ctx, UnlockActivity.class);
		// NEW_TASK is needed to start an activity from a Context that may not be an Activity.
		// RESET_TASK_IF_NEEDED brings an existing task forward.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(ctx, title, text, contentIntent);
		notificationManager.notify(NOTIFIAVTION_ID, notification);
	}

	public void close() {
		// cancelAll removes every notification this app has posted, not only NOTIFIAVTION_ID.
		notificationManager.cancelAll();
	}

	public static void notice(Context ctx) {
		NotificationUtil notificationUtil = NotificationUtil.getInstance(ctx);
		String text = ctx.getResources().getString(
				R.string.notification_open_msg);
		notificationUtil.notify(ctx, text);
	}

	public static void clear(Context ctx) {
		NotificationUtil notificationUtil = NotificationUtil.getInstance(ctx);
		notificationUtil.close();
	}
}
