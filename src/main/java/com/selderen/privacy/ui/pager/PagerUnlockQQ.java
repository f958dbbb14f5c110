/*
 * QQ page of the unlock screen, with two roles chosen by whether a qq is stored locally. Without
 * one, it registers a typed number longer than five digits as the recovery QQ and clears
 * UnlockActivity.isProtectApp. It then calls CoverThread.stopService and finishes, opening
 * settings unless guarding a protected app. With one, a matching number opens AccountActivity
 * through gotoActivity(true, ...) and finishes. A wrong number vibrates, shakes the layout and
 * clears the entry. The back button, made visible only in that second mode, returns to the
 * password page.
 */
package com.selderen.privacy.ui.pager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.activity.AccountActivity;
import com.selderen.privacy.ui.activity.SettingActivity;
import com.selderen.privacy.ui.activity.UnlockActivity;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.util.UIUtils;
import com.selderen.privacy.ui.view.KeyboardView;
import com.common.utils.DataSourceUtil;

public class PagerUnlockQQ extends BasePager implements KeyboardView.OnPressListener,
		View.OnClickListener {
	private TextView qqSetEt;
	/**
	 * Holds the typed digits; onPress caps it at 11 characters.
	 */
	public StringBuffer qqBuffer = new StringBuffer();
	private UnlockActivity activity;
	private String qq;
	private View view;
	private boolean isProtectApp;

	public PagerUnlockQQ(UnlockActivity activity, boolean isProtectApp) {
		this.activity = activity;
		this.isProtectApp = isProtectApp;
	}

	public View onCreateView() {
		view = LayoutInflater.from(activity).inflate(R.layout.pager_qq, null);
		KeyboardView keyboardView = (KeyboardView) view
				.findViewById(R.id.find_password_key);
		keyboardView.init(this, false);
		// Read once when the view is built; affirmQQ compares against this copy.
		qq = DataSourceUtil.getLocalInfo(
				MainApplcation.curContext, "qq");
		qqSetEt = (TextView) view.findViewById(R.id.qq_set_et);
		TextView tv = (TextView) view.findViewById(R.id.qq_tv);
		ImageView qqDeleteIv = (ImageView) view.findViewById(R.id.qq_delete_iv);
		Button qqBtn = (Button) view.findViewById(R.id.qq_affirm_btn);
		Button backBtn = (Button) view.findViewById(R.id.qq_back_btn);
		backBtn.setOnClickListener(this);
		qqDeleteIv.setOnClickListener(this);
		qqBtn.setOnClickListener(this);
		// The back button keeps the layout's own visibility unless a qq exists, since going back
		// only makes sense in recovery mode.
		if (!TextUtils.isEmpty(qq)) {
			tv.setText(R.string.qq_find_psd_title);
			backBtn.setVisibility(View.VISIBLE);
		}
		return view;
	}

	public void affirmQQ(String inputQQ) {
		if (TextUtils.isEmpty(qq)) {
			// Example: "12345" shows the toast; "123456" is stored as the new qq.
			if (inputQQ.length() > 5) {
				DataSourceUtil.setLocalInfo(activity, "qq", inputQQ);
				// The static flag is cleared here, while this page's own isProtectApp copy still
				// decides whether settings open.
				UnlockActivity.isProtectApp = false;
				CoverThread.stopService((MainApplcation) activity.getApplication());
				if (!isProtectApp) {
					UIUtils.gotoActivity(SettingActivity.class);
				}
				activity.finish();
			} else {
				Toast.makeText(activity, R.string.qq_number, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// Recovery needs an exact string match with the stored qq.
			if (inputQQ.equals(qq)) {
				UIUtils.gotoActivity(true, AccountActivity.class);
				activity.finish();
			} else {
				UIUtils.Vibrate(activity, 200);
				UIUtils.viewRock(view.findViewById(R.id.find_password_rl));
				deleteAll();
			}
		}
	}

	@Override
	public void onPress(String text, boolean isDelete) {
		if (isDelete) {
			if (qqBuffer.length() == 0) {
				return;
			}
			qqBuffer.deleteCharAt(qqBuffer.length() - 1);
		} else {
			qqBuffer.append(text);
			// Example: with 11 digits, a twelfth is appended, then removed, and the early return
			// leaves the display unchanged.
			if (qqBuffer.length() > 11) {
				qqBuffer.deleteCharAt(qqBuffer.length() - 1);
				return;
			}
		}
		// Reached after a deletion or an accepted digit, so the text always shows the buffer in
		// those cases.
		qqSetEt.setText(qqBuffer.toString());
	}

	private void deleteAll() {
		qqBuffer.delete(0, qqBuffer.length());
		qqSetEt.setText(null);
	}

	@Override
	public void findPassword() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qq_delete_iv:
			deleteAll();
			break;
		case R.id.qq_affirm_btn:
			affirmQQ(qqBuffer.toString());
			break;
		case R.id.qq_back_btn:
			// The entry is cleared before switching to page 0, so a later return to this page
			// starts empty.
			qqBuffer.delete(0, qqBuffer.length());
			qqSetEt.setText(null);
			activity.unlocViewPager.setCurrentItem(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void runnableRun() {
	}
}
