/*
 * Hosts the password setup flow as a pager of three pages: set password, confirm password and set
 * the "qq" value. The INTENT_UNLOCK_EXIT extra is read as isForgetPassword, which goes to the
 * first two pages and decides back handling. A static reference keeps only the newest instance
 * open.
 */
package com.selderen.privacy.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selderen.privacy.R;
import com.selderen.privacy.ui.adapter.LockOrAccountAdapter;
import com.selderen.privacy.ui.pager.BasePager;
import com.selderen.privacy.ui.pager.PagerAccountOkPassword;
import com.selderen.privacy.ui.pager.PagerAccountSetPassword;
import com.selderen.privacy.ui.pager.PagerAccountSetQQ;
import com.selderen.privacy.ui.receiver.HomeRecevier;
import com.selderen.privacy.ui.util.UIUtils;
import com.selderen.privacy.ui.view.MainViewPager;

public class AccountActivity extends BaseActivity {
	public MainViewPager setAccountViewPager;
	public BasePager[] pagers = new BasePager[3];
	private boolean isForgetPassword = false;
	/**
	 * Points to the newest instance; onCreate finishes the one it replaces.
	 */
	private static AccountActivity lastActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		if (lastActivity != null) {
			lastActivity.finish();
		}
		lastActivity = this;
		// 保证是最新的Activity
		setContentView(R.layout.activity_view_pager);
		Intent intent = getIntent();
		if (intent != null) {
			isForgetPassword = intent.getBooleanExtra(
					UIUtils.INTENT_UNLOCK_EXIT, false);
		}
		// 将viewPager的布局文件解析进来
		setAccountViewPager = (MainViewPager) findViewById(R.id.view_pager);

		pagers[0] = new PagerAccountSetPassword(this, isForgetPassword);
		pagers[1] = new PagerAccountOkPassword(this, isForgetPassword);
		pagers[2] = new PagerAccountSetQQ(this);

		// 给ViewPager设置Adapter
		LockOrAccountAdapter adapter = new LockOrAccountAdapter(pagers);
		setAccountViewPager.setAdapter(adapter);

		// 注册广播接收器
		HomeRecevier.registerReceiver(this);
	}

	@Override
	protected void onDestroy() {
		// 注销广播接收器
		HomeRecevier.unregisterReceiver(this);
		// Clears the reference only if it still points to this instance. An old instance can be
		// destroyed after a newer one took over, and clearing then would lose the newer one.
		if (lastActivity == this) {
			lastActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// In the forgot-password case, back closes the screen directly instead of using
		// BaseActivity's handling.
		if (isForgetPassword) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

}
