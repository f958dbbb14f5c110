/*
 * Lists the application's recommended apps from getApp() through a RecommendAppList adapter. It
 * records an "app_rem" analytics event on opening and closes on back.
 */
package com.selderen.privacy.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.adapter.RecommendAppList;
import com.selderen.privacy.ui.receiver.HomeRecevier;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RecommendAppActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_app);

		// SettingActivity and UnlockActivity open this screen only when this list is non-empty.
		ArrayList<AppListBean> cpList = ((MainApplcation) getApplication())
				.getApp();

		ListView appLv = (ListView) findViewById(R.id.app_lv);
		RecommendAppList recommendAppList = new RecommendAppList(this, cpList);
		appLv.setAdapter(recommendAppList);
		// 赋当前的Activity给HomeRecevier;
		HomeRecevier.recommendAppActivity = this;
		
		MobclickAgent.onEvent(this, "app_rem");
	}

	@Override
	public void onBackPressed() {
		// Back only finishes this screen and bypasses BaseActivity's handling.
		finish();
	}

}
