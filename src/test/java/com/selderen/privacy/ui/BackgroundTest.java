/*
 * Drives the app's background pieces under Robolectric: the lock monitor (CoverThread), the
 * screen-off receiver that ListenerService registers, the boot and alarm receiver, and the
 * network-state receiver. setUp clears static state a previous test may have left, installs two
 * packages saved as "on" and "off", rebuilds the locked-app list and puts this app in front. Tests
 * then change saved values through DataSourceUtil, send broadcasts and run the main looper. They
 * check the activities, services, alarms and notifications that the shadows record. The monitor's
 * first poll runs on its own thread, so tests join that thread before asserting on what it sets.
 */
package com.selderen.privacy.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.common.beans.ClientInfo;
import com.common.net.NetSourceListener;
import com.common.utils.DataSourceUtil;
import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.net.datasource.device.UpdateDeviceNetSource;
import com.selderen.privacy.ui.activity.SettingActivity;
import com.selderen.privacy.ui.activity.StartActivity;
import com.selderen.privacy.ui.activity.UnlockActivity;
import com.selderen.privacy.ui.notification.NotificationUtil;
import com.selderen.privacy.ui.receiver.BootReceiver;
import com.selderen.privacy.ui.receiver.LockScreenRecevier;
import com.selderen.privacy.ui.receiver.NetStateReceiver;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.service.ListenerService;
import com.selderen.privacy.ui.util.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Background jobs: the lock monitor, screen off/on, boot and the re-lock alarm, network change.
 * Each test's phone has this app in front and two apps installed, one locked ("on"), one not.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	private MainApplcation app;

	@Before
	public void setUp() throws Exception {
		app = (MainApplcation) RuntimeEnvironment.getApplication();
		// The monitor singleton and the receiver's last-seen Wi-Fi and mobile states are private
		// statics, so they are cleared by reflection; the public statics below are assigned
		// directly.
		reset(CoverThread.class, "instance", null);
		reset(NetStateReceiver.class, "currentWifi", State.UNKNOWN);
		reset(NetStateReceiver.class, "currentMobile", State.UNKNOWN);
		MainApplcation.isRunning = false;
		NotificationUtil.instance = null;
		BootReceiver.isPhoneLunch = false;
		SettingActivity.lastActivity = null;
		install("com.example.on", "on");
		install("com.example.off", "off");
		// The locked-app list is rebuilt only after both packages and their saved states exist.
		app.initPrivacyApps();
		// With this app's own package in front, the monitor's polls open nothing until a test
		// calls front with another package.
		front(app.getPackageName());
	}

	/**
	 * Sets a static field by name, private or not; passing null as the target to Field.set works
	 * only because the field is static.
	 */
	private static void reset(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Registers the package with the shadow package manager and saves its lock state under the
	 * package name as the key; in these tests "on" marks the locked one.
	 */
	private void install(String pkg, String state) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
		DataSourceUtil.setLocalInfo(app, pkg, state);
	}

	/**
	 * Makes pkg the only running task, with pkg + ".Main" as its top activity, which is what the
	 * monitor reads on each poll.
	 */
	private void front(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	/** Runs the monitor's next poll, then returns the screen it opened, or null. */
	private Intent poll() {
		// Advances 200 ms of main-looper time for one poll. getNextStartedActivity removes the
		// intent it returns, so each call sees at most one new launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return shadowOf(app).getNextStartedActivity();
	}

	/** Waits for the monitor's first poll, which runs on its own thread. */
	private void joinMonitor() throws Exception {
		// Both fields are private: instance is the static monitor and thread its worker. The
		// monitor must have been started first, or instance is null and the join fails.
		Field i = CoverThread.class.getDeclaredField("instance"), t = CoverThread.class.getDeclaredField("thread");
		i.setAccessible(true);
		t.setAccessible(true);
		((Thread) t.get(i.get(null))).join();
	}

	private void broadcast(String action) {
		// Idling the main looper after sending lets the registered receivers run before the caller
		// asserts.
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlarmManager alarms() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	@Test
	public void monitorCoversLockedApps() throws Exception {
		// A saved QQ makes the monitor cover a locked app with UnlockActivity; clearing it later
		// makes the monitor open StartActivity instead.
		DataSourceUtil.setLocalInfo(app, "qq", "12345");
		CoverThread.startService(app);
		joinMonitor();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(NotificationUtil.NOTIFIAVTION_ID);
		assertEquals(app.getString(R.string.notification_title), shadowOf(n).getContentTitle());
		assertEquals(app.getString(R.string.notification_open_msg), shadowOf(n).getContentText());
		assertTrue(MainApplcation.isRunning);
		assertNull(poll());// this app in front
		front("com.example.on");
		Intent next = poll();
		// Only the package saved "on" gets an unlock screen, with isexit true; the "off" package
		// and an unknown package get nothing.
		assertEquals(UnlockActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isexit", false));
		front("com.example.off");
		assertNull(poll());
		front("com.example.other");
		assertNull(poll());
		// no QQ saved yet: the start screen
		front("com.example.on");
		DataSourceUtil.setLocalInfo(app, "qq", "");
		assertEquals(StartActivity.class.getName(), poll().getComponent().getClassName());
		// Stopping removes the notification and clears isRunning, and no further poll opens a
		// screen even though the locked app is still in front.
		CoverThread.stopService(app);
		assertEquals(0, shadowOf(nm).size());
		assertFalse(MainApplcation.isRunning);
		assertNull(poll());
	}

	@Test
	public void screenOffLocksAtOnce() throws Exception {
		DataSourceUtil.setLocalInfo(app, "password", "1234");
		DataSourceUtil.setLocalInfo(app, "LOCK_SCTEEN", "0");
		// Creating the service registers its screen receiver, but the monitor is not running until
		// the screen-off broadcast arrives with LOCK_SCTEEN "0".
		Robolectric.buildService(ListenerService.class).create();
		assertFalse(MainApplcation.isRunning);
		broadcast(Intent.ACTION_SCREEN_OFF);
		joinMonitor();
		assertTrue(MainApplcation.isRunning);
	}

	@Test
	public void screenOffLocksByAlarmAfterDelay() {
		DataSourceUtil.setLocalInfo(app, "password", "1234");
		// The saved delay "5" is read as minutes: the alarm is expected 5 * 60 * 1000 = 300000 ms
		// after now, within one second, and its PendingIntent targets BootReceiver.
		DataSourceUtil.setLocalInfo(app, "LOCK_SCTEEN", "5");
		ServiceController<ListenerService> service = Robolectric.buildService(ListenerService.class).create();
		long now = System.currentTimeMillis();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals("TRUE", DataSourceUtil.getLocalInfo(app, "IS_OK"));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		assertEquals(5 * 60 * 1000, alarm.triggerAtTime - now, 1000);
		assertEquals(BootReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// a second screen-off keeps the first alarm
		DataSourceUtil.setLocalInfo(app, "LOCK_SCTEEN", "1");
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(alarm.triggerAtTime, shadowOf(alarms()).peekNextScheduledAlarm().triggerAtTime);
		// Screen on sets IS_OK back to "FALSE", cancels the alarm and leaves the monitor stopped.
		broadcast(Intent.ACTION_SCREEN_ON);
		assertEquals("FALSE", DataSourceUtil.getLocalInfo(app, "IS_OK"));
		assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
		assertFalse(MainApplcation.isRunning);
		// once the service is gone the screen is not watched
		service.destroy();
		// After destroy, the receiver no longer runs, so IS_OK stays "FALSE".
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals("FALSE", DataSourceUtil.getLocalInfo(app, "IS_OK"));
	}

	@Test
	public void screenOffInSettingsShowsUnlock() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		Robolectric.buildService(ListenerService.class).create();
		// No password is saved here; with SettingActivity open, screen off starts exactly one
		// UnlockActivity and finishes the settings screen.
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(UnlockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// one unlock screen, not two
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void bootAndAlarmStartListener() throws Exception {
		// Boot without a saved QQ starts no service.
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedService());
		DataSourceUtil.setLocalInfo(app, "qq", "12345");
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		Intent started = shadowOf(app).getNextStartedService();
		// The started intent is resolved through the package manager to find which service it
		// names.
		String cls = app.getPackageManager().resolveService(started, 0).serviceInfo.name;
		assertEquals(ListenerService.class.getName(), cls);
		// Creating the service from that same intent starts the monitor, which the join then waits
		// for.
		Robolectric.buildService(ListenerService.class, started).create();
		joinMonitor();
		assertTrue(MainApplcation.isRunning);
		// unlocked, then the re-lock alarm fires
		CoverThread.stopService(app);
		DataSourceUtil.setLocalInfo(app, "LOCK_SCTEEN", "5");
		UIUtils.alermService(app);
		shadowOf(alarms()).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(MainApplcation.isRunning);
	}

	/**
	 * Sets Wi-Fi and mobile entries with only the one matching type connected, and makes that
	 * entry active. It sets the telephony subtype, broadcasts the change and returns the type the
	 * receiver stored in ClientInfo.
	 */
	private byte network(int type, int subType) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = null;
		for (int t : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			boolean on = t == type;
			NetworkInfo info = ShadowNetworkInfo.newInstance(on ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
					t, subType, true, on ? State.CONNECTED : State.DISCONNECTED);
			shadowOf(cm).setNetworkInfo(t, info);
			// active keeps the connected entry; for type -1 neither matches, so the active network
			// is null and the expected result is NONET.
			active = on ? info : active;
		}
		shadowOf(cm).setActiveNetworkInfo(active);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(subType);
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		return ClientInfo.getInstance().networkType;
	}

	@Test
	public void networkChangeUpdatesType() {
		assertEquals(ClientInfo.MOBILE_2G, network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
		assertEquals(ClientInfo.WIFI, network(ConnectivityManager.TYPE_WIFI, 0));
		assertEquals(ClientInfo.MOBILE_3G, network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS));
		assertEquals(ClientInfo.NONET, network(-1, 0));
		// The request reports to its listener before doRequest returns: exactly one WHAT_NETERR
		// while the last state is no network.
		List<Integer> answers = new ArrayList<>();
		UpdateDeviceNetSource request = new UpdateDeviceNetSource();
		request.setListener((what, data) -> answers.add(what));
		request.doRequest();
		assertEquals(Arrays.asList(NetSourceListener.WHAT_NETERR), answers);
	}

	@Test
	public void screenOffNeedsPasswordAndStoppedMonitor() throws Exception {
		DataSourceUtil.setLocalInfo(app, "LOCK_SCTEEN", "5");
		Intent off = new Intent(Intent.ACTION_SCREEN_OFF);
		LockScreenRecevier.lockScreen.onReceive(app, off);// no password
		DataSourceUtil.setLocalInfo(app, "password", "1234");
		CoverThread.startService(app);
		joinMonitor();
		LockScreenRecevier.lockScreen.onReceive(app, off);// already locking
		assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
		CoverThread.stopService(app);// unlocked
		LockScreenRecevier.lockScreen.onReceive(app, off);
		assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());
	}

	@Test
	public void networkTypeCases() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// resetNetWorkType both returns and stores the type. LTE and connected Ethernet count as
		// MOBILE_3G, an unknown mobile subtype as MOBILE_2G, and a Wi-Fi still CONNECTING as
		// NONET.
		int[][] cases = {
				// type, state, subtype, expected
				{ConnectivityManager.TYPE_MOBILE, 1, TelephonyManager.NETWORK_TYPE_LTE, ClientInfo.MOBILE_3G},
				{ConnectivityManager.TYPE_MOBILE, 1, TelephonyManager.NETWORK_TYPE_UNKNOWN, ClientInfo.MOBILE_2G},
				{ConnectivityManager.TYPE_WIFI, 0, 0, ClientInfo.NONET},
				{ConnectivityManager.TYPE_ETHERNET, 1, 0, ClientInfo.MOBILE_3G}};
		for (int[] c : cases) {
			// DetailedState is null; only type, subtype, availability and State are set, with
			// state 1 meaning CONNECTED and anything else CONNECTING.
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, c[0], c[2], true,
					c[1] == 1 ? State.CONNECTED : State.CONNECTING));
			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(c[2]);
			assertEquals(c[3], ClientInfo.getInstance().resetNetWorkType(app));
			assertEquals(c[3], ClientInfo.getInstance().networkType);
		}
	}
}
