/*
 * Unlock screen with two pages, password and "qq", in a pager, plus an ad entry that opens
 * recommended apps when the application has any. The INTENT_UNLOCK_EXIT extra is saved into the
 * static isProtectApp and passed to both pages. Back either uses BaseActivity's handling or goes
 * to the home screen, depending on whether "qq" is stored.
 */
package com.selderen.privacy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.adapter.LockOrAccountAdapter;
import com.selderen.privacy.ui.pager.BasePager;
import com.selderen.privacy.ui.pager.PagerUnlockPassword;
import com.selderen.privacy.ui.pager.PagerUnlockQQ;
import com.selderen.privacy.ui.receiver.HomeRecevier;
import com.selderen.privacy.ui.util.UIUtils;
import com.selderen.privacy.ui.view.MainViewPager;
import com.common.utils.DataSourceUtil;

import java.util.ArrayList;

public class UnlockActivity extends BaseActivity implements View.OnClickListener {
	public ViewPager unlocViewPager;
	/**
	 * Static, so the value from the last created instance stays visible after that instance is
	 * gone; it is overwritten only when an intent is present.
	 */
	public static boolean isProtectApp = false;

	private BasePager[] pagers = new BasePager[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		Intent intent = getIntent();
		if (intent != null) {
			isProtectApp = intent.getBooleanExtra(
					UIUtils.INTENT_UNLOCK_EXIT, false);
		}
		// 将viewPager的布局文件解析进来
		unlocViewPager = (MainViewPager) findViewById(R.id.view_pager);

		pagers[0] = new PagerUnlockPassword(this, isProtectApp);
		pagers[1] = new PagerUnlockQQ(this, isProtectApp);

		// 给ViewPager设置Adapter
		LockOrAccountAdapter adapter = new LockOrAccountAdapter(pagers);
		unlocViewPager.setAdapter(adapter);

		// 注册广播接收器
		HomeRecevier.registerReceiver(this);

		ArrayList<AppListBean> cpList = ((MainApplcation) getApplication())
				.getApp();

		// The ad view is shown and clickable only with a non-empty list; otherwise it is removed
		// from the layout with GONE.
		if (cpList != null && cpList.size() > 0) {
			findViewById(R.id.app_ad).setVisibility(View.VISIBLE);
			findViewById(R.id.app_ad).setOnClickListener(this);
		} else {
			findViewById(R.id.app_ad).setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		// 注销广播接收器
		HomeRecevier.unregisterReceiver(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Reads "qq" through MainApplcation.curContext rather than this activity. With no value,
		// the default back handling runs; otherwise the screen closes and the home screen opens.
		String QQNumber = DataSourceUtil.getLocalInfo(
				MainApplcation.curContext, "qq");
		if (TextUtils.isEmpty(QQNumber)) {
			// 表明没有设置QQ号码
			super.onBackPressed();
		} else {
			finish();
			// 点击回到桌面
			UIUtils.gotoHome();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_ad:
			ArrayList<AppListBean> cpList = ((MainApplcation) getApplication())
					.getApp();
			// Checks the list again at click time and does nothing if it is empty.
			if (cpList == null || cpList.size() == 0) {
				return;
			}
			// 应用推荐
			UIUtils.gotoActivity(RecommendAppActivity.class);
			break;

		default:
			break;
		}
	}
}
