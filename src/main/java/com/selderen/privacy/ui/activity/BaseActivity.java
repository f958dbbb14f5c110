package com.selderen.privacy.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

/**
 * 界面基类: 记录屏幕宽度, 密码进度控件按它绘制
 */
public class BaseActivity extends Activity {
	/**
	 * Set in onCreate before the subclass builds its pages; PasswordView.init needs it above 0.
	 */
	public static int width;
	/**
	 * Created with the activity on the main thread, so posted work runs there.
	 */
	public Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Pixels in the current orientation. Each activity's onCreate overwrites this shared
		// value.
		width = dm.widthPixels;
	}
}
