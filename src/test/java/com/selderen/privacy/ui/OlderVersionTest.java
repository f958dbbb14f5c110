package com.selderen.privacy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.common.utils.DataSourceUtil;
import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.activity.SetPwdActivity;
import com.selderen.privacy.ui.activity.SettingActivity;
import com.selderen.privacy.ui.dialog.ForgetPassworddDialog;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.view.DialogBtnView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

/**
 * Classes joined from an older version: SetPwdActivity (opened by an explicit intent) and
 * ForgetPassworddDialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderVersionTest {
	private Activity act;

	@Before
	public void reset() throws Exception {
		MainApplcation.isRunning = false;
		Field f = CoverThread.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		// the lock monitor reads the foreground task
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app.getPackageName(), SetPwdActivity.class.getName());
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	private void press(int... ids) {
		for (int id : ids) {
			act.findViewById(id).performClick();
		}
	}

	// mismatch shakes, vibrates and goes back; delete drops the last digit; a match saves and opens settings
	@Test
	public void setAndConfirmPassword() {
		Context app = RuntimeEnvironment.getApplication();
		act = Robolectric.buildActivity(SetPwdActivity.class, new Intent(app, SetPwdActivity.class))
				.setup().get();
		ViewPager pager = act.findViewById(R.id.main_view);
		press(R.id.one, R.id.two, R.id.three, R.id.four);
		assertEquals(1, pager.getCurrentItem());
		press(R.id.one, R.id.two, R.id.three, R.id.five);
		assertNotNull(act.findViewById(R.id.img_layout).getAnimation());
		assertEquals(200L, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE))
				.getMilliseconds());
		assertEquals("", DataSourceUtil.getLocalInfo(app, "password"));
		assertEquals(1, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0, pager.getCurrentItem());

		press(R.id.one, R.id.two, R.id.five, R.id.del, R.id.three, R.id.four);
		press(R.id.one, R.id.two, R.id.three, R.id.four);
		assertEquals("1234", DataSourceUtil.getLocalInfo(app, "password"));
		assertTrue(MainApplcation.isRunning);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	// the No button draws its red rounded background and dismisses the dialog
	@Test
	public void forgetPasswordDialog() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		ForgetPassworddDialog dlg = new ForgetPassworddDialog(act);
		dlg.show();
		shadowOf(Looper.getMainLooper()).idle();
		View decor = dlg.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		View no = dlg.findViewById(R.id.draw_no_btn);
		int[] at = new int[2];
		no.getLocationInWindow(at);
		boolean red = false;
		for (int x = 0; x < no.getWidth(); x++) {
			red |= shot.getPixel(at[0] + x, at[1] + no.getHeight() / 2) == Color.rgb(230, 0, 18);
		}
		assertTrue(red);
		no.performClick();
		assertFalse(dlg.isShowing());
		// a button's own text is drawn over its rounded background
		DialogBtnView btn = new DialogBtnView(act, null);
		btn.setLayoutParams(new ViewGroup.LayoutParams(200, 80));
		btn.setText("OK");
		btn.setTextSize(40);
		btn.setTextColor(Color.WHITE);
		btn.setGravity(Gravity.CENTER);
		btn.init(Color.rgb(230, 0, 18));
		btn.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		btn.layout(0, 0, 200, 80);
		shot = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
		btn.draw(new Canvas(shot));
		boolean text = false;
		for (int x = 0; x < 200; x++) {
			text |= Color.green(shot.getPixel(x, 40)) > 128;
		}
		assertTrue(text);
	}
}
