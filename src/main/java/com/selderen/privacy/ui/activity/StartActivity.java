/*
 * Shows a three-page guide in a ViewPager, one page per background drawable, all inflated from a
 * shared layout; only the last page shows the start button. Tapping it saves that the guide was
 * seen, opens AccountActivity and closes this screen.
 */
package com.selderen.privacy.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.selderen.privacy.R;
import com.selderen.privacy.ui.adapter.PwdViewPager;
import com.selderen.privacy.ui.util.UIUtils;
import com.common.utils.DataSourceUtil;

import java.util.ArrayList;

/**
 * 引导界面, 最后一页的按钮进入密码设置
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {
	private static final int[] GUIDANCES = { R.drawable.start_guidance_one,
			R.drawable.start_guidance_two, R.drawable.start_guidance_three };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		LayoutInflater inflater = LayoutInflater.from(this);
		ArrayList<View> pages = new ArrayList<View>();
		for (int guidance : GUIDANCES) {
			View page = inflater.inflate(R.layout.start_guidance, null);
			page.setBackgroundResource(guidance);
			pages.add(page);
		}
		// 只有最后一页显示开始按钮
		View startBtn = pages.get(pages.size() - 1).findViewById(R.id.start_tv);
		startBtn.setVisibility(View.VISIBLE);
		startBtn.setOnClickListener(this);
		((ViewPager) findViewById(R.id.start_vp)).setAdapter(new PwdViewPager(this, pages));
	}

	@Override
	public void onClick(View v) {
		// Stored as the text "true", so a reader must compare against that string.
		DataSourceUtil.setLocalInfo(this, "IS_GUIDANCE", "true");
		UIUtils.gotoActivity(AccountActivity.class);
		// Finishing keeps the guide out of the back stack, so Back from the next screen does not
		// return here.
		finish();
	}
}
