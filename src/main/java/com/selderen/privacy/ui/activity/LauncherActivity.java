/*
 * Routes the app start without showing a screen of its own. It starts the CP list fetch, then
 * picks StartActivity, UnlockActivity or the background services from the stored "password", "qq"
 * and "IS_GUIDANCE" values. Every path ends by finishing this activity.
 */
package com.selderen.privacy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.service.ListenerService;
import com.selderen.privacy.ui.util.UIUtils;
import com.common.utils.DataSourceUtil;

public class LauncherActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取得程序设定的密码是否存在
		String password = DataSourceUtil.getLocalInfo(this, "password");
		// 取得设定密码时的QQ号码
		String qq = DataSourceUtil.getLocalInfo(this, "qq");
		// 获得是否已完成引导
		String isGuidance = DataSourceUtil.getLocalInfo(this, "IS_GUIDANCE");
		// 调用获得CPList数据
		((MainApplcation) getApplication()).getCPList();
		// For example, a stored password with empty "qq" and empty "IS_GUIDANCE" goes to
		// StartActivity; once guidance is recorded, the same state goes to UnlockActivity.
		if (TextUtils.isEmpty(password)) {
			// 未设置密码
			UIUtils.gotoActivity(StartActivity.class);
		} else if (!TextUtils.isEmpty(password) && TextUtils.isEmpty(qq)) {
			// 已设置密码但未设置QQ号码
			if (!TextUtils.isEmpty(isGuidance)) {
				// 跳转到解锁界面
				UIUtils.gotoActivity(UnlockActivity.class);
			} else {
				// 跳转到引导界面
				UIUtils.gotoActivity(StartActivity.class);
			}
		} else if (MainApplcation.isRunning) {
			UIUtils.gotoActivity(false, UnlockActivity.class);
		} else {
			if (TextUtils.isEmpty(qq)) {
				UIUtils.gotoActivity(false,UnlockActivity.class);
				finish();
				return;
			}
			// 启动后台服务
			ListenerService.startService(this);
			// Reached only when both "password" and "qq" are set and MainApplcation.isRunning is
			// false; no screen is opened on this path.
			CoverThread.startService((MainApplcation) getApplication());
		}

		finish();
	}

}
