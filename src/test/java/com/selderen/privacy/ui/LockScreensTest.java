/*
 * Drives the lock screens as Robolectric activities: launcher routing by saved values, the
 * StartActivity guide, AccountActivity setup and reset, UnlockActivity with password and QQ
 * recovery, the Home-key broadcast and keypad limits. Keys are pressed by clicking the digit and
 * delete views inside each keypad layout. reset clears static flags and the monitor singleton and
 * sets a foreign app as the foreground task. Tests then read saved values, the next started
 * activity or service, vibration, animations and finishing state. Many steps idle the main looper
 * because page changes and shake resets come after a delay.
 */
package com.selderen.privacy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.common.utils.DataSourceUtil;
import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.activity.AccountActivity;
import com.selderen.privacy.ui.activity.LauncherActivity;
import com.selderen.privacy.ui.activity.RecommendAppActivity;
import com.selderen.privacy.ui.activity.SettingActivity;
import com.selderen.privacy.ui.activity.StartActivity;
import com.selderen.privacy.ui.activity.UnlockActivity;
import com.selderen.privacy.ui.notification.NotificationUtil;
import com.selderen.privacy.ui.receiver.HomeRecevier;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.service.ListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

/**
 * The lock screens: launch routing, guidance, first setup, unlock, password reset and the Home
 * key, keys pressed through KeyboardView.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
	/**
	 * Index i holds the view id of digit i, so press maps a character c to DIGITS[c - '0']; the
	 * order must stay zero to nine.
	 */
	private static final int[] DIGITS = { R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
			R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine };

	@Before
	public void reset() throws Exception {
		// Statics a previous test may have set are cleared, including the private monitor
		// singleton through reflection.
		MainApplcation.isRunning = false;
		UnlockActivity.isProtectApp = false;
		NotificationUtil.instance = null;
		HomeRecevier.recommendAppActivity = null;
		Field monitor = CoverThread.class.getDeclaredField("instance");
		monitor.setAccessible(true);
		monitor.set(null, null);
		// the lock monitor reads the foreground task
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// Tests that start the monitor need a foreground task for it to read; an unrelated package
		// is used.
		task.topActivity = new ComponentName("com.other", "com.other.Main");
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void save(String key, String value) {
		DataSourceUtil.setLocalInfo(app(), key, value);
	}

	private static String saved(String key) {
		return DataSourceUtil.getLocalInfo(app(), key);
	}

	/** Presses keys on a keypad: digits, 'd' for delete. */
	private static void press(View keypad, String keys) {
		for (char c : keys.toCharArray()) {
			// Any character but 'd' is taken as a digit, so callers pass only digits and 'd'.
			keypad.findViewById(c == 'd' ? R.id.del : DIGITS[c - '0']).performClick();
		}
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void assertOpened(Class<?> cls) {
		Intent next = next();
		// Comparing class names lets a null cls assert that no activity was started; the started
		// intent is taken off the queue either way.
		assertEquals(cls == null ? null : cls.getName(), next == null ? null : next.getComponent().getClassName());
	}

	private static <T extends Activity> T open(Class<T> cls, boolean isExit) {
		// Every screen opened here gets isexit. In the tests below, true means an UnlockActivity
		// over a locked app or an AccountActivity reset, and false means the normal flow.
		return Robolectric.buildActivity(cls, new Intent(app(), cls).putExtra("isexit", isExit))
				.setup().get();
	}

	private static void launch(Class<?> expected) {
		// The launcher always finishes at once; expected null means it started no activity.
		assertTrue(open(LauncherActivity.class, false).isFinishing());
		assertOpened(expected);
	}

	private static long vibrated() {
		// A wrong entry is expected to ask the vibrator for 200 ms.
		return shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	private static View page(AccountActivity a, int i, int id) {
		// Page 0 is the first entry, page 1 the confirmation and page 2 the QQ page of the
		// AccountActivity pager.
		return a.pagers[i].getView().findViewById(id);
	}

	@Test
	public void launcherRoutesBySavedValues() {
		// Without both a password and IS_GUIDANCE "true" the launcher opens StartActivity. With
		// both it opens UnlockActivity. Adding a QQ makes it start ListenerService and the
		// monitor, post one notification and open nothing. Once the monitor runs, it opens
		// UnlockActivity again.
		launch(StartActivity.class);
		save("password", "1234");
		launch(StartActivity.class);
		save("IS_GUIDANCE", "true");
		launch(UnlockActivity.class);
		save("qq", "123456");
		launch(null);
		assertEquals(ListenerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		assertTrue(MainApplcation.isRunning);
		assertEquals(1, shadowOf((NotificationManager) app()
				.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		launch(UnlockActivity.class);
	}

	@Test
	public void guidanceStartsSetup() {
		StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
		ViewPager pager = s.findViewById(R.id.start_vp);
		// The guide has three pages; the start button is hidden on the first page. Item 2 is set
		// without a smooth scroll and the looper idled, and the last child is taken as the last
		// page.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.start_tv).getVisibility());
		pager.setCurrentItem(2, false);
		idle(10);
		View start = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.start_tv);
		assertEquals(View.VISIBLE, start.getVisibility());
		// Clicking start saves IS_GUIDANCE "true", opens AccountActivity and finishes the guide.
		start.performClick();
		assertOpened(AccountActivity.class);
		assertEquals("true", saved("IS_GUIDANCE"));
		assertTrue(s.isFinishing());
	}

	@Test
	public void firstSetupSavesPasswordAndQQ() {
		AccountActivity a = open(AccountActivity.class, false);
		assertEquals(app().getString(R.string.page_set_lock),
				((TextView) page(a, 0, R.id.title_msg_tv)).getText().toString());
		// Four digits on page 0 move the pager to page 1 after a short delay.
		press(page(a, 0, R.id.init_key), "1234");
		idle(100);
		assertEquals(1, a.setAccountViewPager.getCurrentItem());
		// a different confirmation goes back to page one
		press(page(a, 1, R.id.init_key), "1235");
		assertEquals(200, vibrated());
		assertTrue(page(a, 1, R.id.img_layout).getAnimation() != null);
		idle(1000);
		assertEquals(0, a.setAccountViewPager.getCurrentItem());
		press(page(a, 0, R.id.init_key), "1234");
		idle(100);
		press(page(a, 1, R.id.init_key), "1234");
		idle(1000);
		assertEquals(2, a.setAccountViewPager.getCurrentItem());
		View qqKeys = page(a, 2, R.id.find_password_key);
		// Five QQ digits are refused with the qq_number toast and nothing is saved. A sixth digit
		// makes the QQ accepted; confirming saves the password and QQ, starts ListenerService and
		// the monitor, and opens SettingActivity.
		press(qqKeys, "12345");
		page(a, 2, R.id.qq_affirm_btn).performClick();
		assertEquals(app().getString(R.string.qq_number), ShadowToast.getTextOfLatestToast());
		assertEquals("", saved("qq"));
		press(qqKeys, "6");
		page(a, 2, R.id.qq_affirm_btn).performClick();
		assertEquals("1234", saved("password"));
		assertEquals("123456", saved("qq"));
		assertEquals(ListenerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		assertTrue(MainApplcation.isRunning);
		assertOpened(SettingActivity.class);
		assertTrue(a.isFinishing());
	}

	@Test
	public void unlockByPasswordOrQQ() {
		save("password", "1234");
		save("qq", "123456");
		// With the monitor running, the right password stops it and opens SettingActivity.
		CoverThread.startService((MainApplcation) app());
		UnlockActivity u = open(UnlockActivity.class, false);
		// a wrong password shakes and is cleared, so the right one still opens
		press(u.findViewById(R.id.init_key), "1111");
		assertEquals(200, vibrated());
		assertTrue(u.findViewById(R.id.img_layout).getAnimation() != null);
		idle(1000);
		press(u.findViewById(R.id.init_key), "1234");
		idle(100);
		assertFalse(MainApplcation.isRunning);
		assertOpened(SettingActivity.class);
		assertTrue(u.isFinishing());
		// over a locked app it just closes
		u = open(UnlockActivity.class, true);
		press(u.findViewById(R.id.init_key), "1234");
		idle(100);
		assertTrue(u.isFinishing());
		assertOpened(null);
		// find password by QQ
		u = open(UnlockActivity.class, false);
		u.findViewById(R.id.key_psd).performClick();
		assertEquals(1, u.unlocViewPager.getCurrentItem());
		TextView qq = u.findViewById(R.id.qq_set_et);
		// A wrong QQ clears the field and shakes the recovery panel, and back returns to page 0.
		// The right QQ opens AccountActivity with isexit true, the reset flow, and finishes.
		press(u.findViewById(R.id.find_password_key), "654321");
		u.findViewById(R.id.qq_affirm_btn).performClick();
		assertEquals("", qq.getText().toString());
		assertTrue(u.findViewById(R.id.find_password_rl).getAnimation() != null);
		u.findViewById(R.id.qq_back_btn).performClick();
		assertEquals(0, u.unlocViewPager.getCurrentItem());
		u.findViewById(R.id.key_psd).performClick();
		press(u.findViewById(R.id.find_password_key), "123456");
		u.findViewById(R.id.qq_affirm_btn).performClick();
		Intent reset = next();
		assertEquals(AccountActivity.class.getName(), reset.getComponent().getClassName());
		assertTrue(reset.getBooleanExtra("isexit", false));
		assertTrue(u.isFinishing());
		// back goes to the home screen
		u = open(UnlockActivity.class, false);
		// Back finishes the screen and starts an intent carrying CATEGORY_HOME.
		u.onBackPressed();
		assertTrue(u.isFinishing());
		assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
		// with no QQ yet, the right password leads to saving one
		save("qq", "");
		u = open(UnlockActivity.class, false);
		// With no QQ saved, the recovery key is INVISIBLE, and the right password leads to the QQ
		// page instead of settings.
		assertEquals(View.INVISIBLE, u.findViewById(R.id.key_psd).getVisibility());
		press(u.findViewById(R.id.init_key), "1234");
		idle(100);
		assertEquals(1, u.unlocViewPager.getCurrentItem());
		press(u.findViewById(R.id.find_password_key), "12345");
		u.findViewById(R.id.qq_affirm_btn).performClick();
		assertEquals("", saved("qq"));
		press(u.findViewById(R.id.find_password_key), "6");
		u.findViewById(R.id.qq_affirm_btn).performClick();
		assertEquals("123456", saved("qq"));
		assertOpened(SettingActivity.class);
	}

	@Test
	public void passwordResetSavesNewPassword() {
		save("password", "1234");
		save("qq", "123456");
		CoverThread.startService((MainApplcation) app());
		// isexit true shows the reset title. Two matching entries save the new password, stop the
		// monitor and open SettingActivity, and back simply finishes the screen.
		AccountActivity a = open(AccountActivity.class, true);
		assertEquals(app().getString(R.string.page_reset_lock),
				((TextView) page(a, 0, R.id.title_msg_tv)).getText().toString());
		press(page(a, 0, R.id.init_key), "4321");
		idle(100);
		press(page(a, 1, R.id.init_key), "4321");
		idle(1000);
		assertEquals("4321", saved("password"));
		assertFalse(MainApplcation.isRunning);
		assertOpened(SettingActivity.class);
		assertTrue(a.isFinishing());
		a = open(AccountActivity.class, true);
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void homeKeyClosesLockScreens() {
		save("password", "1234");
		UnlockActivity u = open(UnlockActivity.class, true);
		AccountActivity a = open(AccountActivity.class, false);
		Activity r = Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
		Intent close = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// The same intent is reused, with putExtra replacing reason. "recentapps" leaves all three
		// screens open, and only "homekey" finishes them.
		app().sendBroadcast(close.putExtra("reason", "recentapps"));
		idle(10);
		assertFalse(u.isFinishing() || a.isFinishing() || r.isFinishing());
		app().sendBroadcast(close.putExtra("reason", "homekey"));
		idle(10);
		assertTrue(u.isFinishing() && a.isFinishing() && r.isFinishing());
	}

	@Test
	public void keypadRules() {
		save("password", "1234");
		save("qq", "123456");
		// a fifth digit and a delete on an empty entry are ignored
		AccountActivity a = open(AccountActivity.class, true);
		// The leading delete on an empty entry is ignored and the fifth digit is dropped, so both
		// pages get 1234 and the reset ends in settings.
		press(page(a, 0, R.id.init_key), "d12345");
		idle(100);
		press(page(a, 1, R.id.init_key), "d12345");
		idle(1000);
		assertOpened(SettingActivity.class);
		UnlockActivity u = open(UnlockActivity.class, false);
		// Delete on empty is ignored, then 1 2 9, a delete removes the 9, then 3 4 makes 1234, and
		// the 5 is dropped, so the unlock succeeds.
		press(u.findViewById(R.id.init_key), "d129d345");
		idle(100);
		assertOpened(SettingActivity.class);
		// a QQ takes 11 digits at most
		u = open(UnlockActivity.class, false);
		u.findViewById(R.id.key_psd).performClick();
		// After the ignored delete only the first 11 digits, 12345678901, are kept, on both the
		// unlock recovery page and the setup QQ page.
		press(u.findViewById(R.id.find_password_key), "d123456789012");
		assertEquals("12345678901", ((TextView) u.findViewById(R.id.qq_set_et)).getText().toString());
		save("qq", "");
		a = open(AccountActivity.class, false);
		press(page(a, 2, R.id.find_password_key), "d123456789012");
		assertEquals("12345678901", ((TextView) page(a, 2, R.id.qq_set_et)).getText().toString());
	}
}
