/*
 * Last page of first-time setup: the user types a QQ number on the custom keyboard. On confirm, a
 * number longer than five digits is saved locally together with the password from SetPassword.
 * ListenerService and CoverThread are then started, settings open and the activity finishes.
 * Shorter input only shows a toast. The delete icon clears the whole entry, while the keyboard's
 * delete removes one digit.
 */
package com.selderen.privacy.ui.pager;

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
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.service.ListenerService;
import com.selderen.privacy.ui.util.UIUtils;
import com.selderen.privacy.ui.view.KeyboardView;
import com.common.utils.DataSourceUtil;

public class PagerAccountSetQQ extends BasePager implements View.OnClickListener,
		KeyboardView.OnPressListener {
	private TextView qqSetEt;
	private StringBuffer qqBuffer = new StringBuffer();
	private AccountActivity activity;
	private String qq;
	/**
	 * Set by PagerAccountOkPassword before the pager switches here, and stored as given on
	 * confirm.
	 */
	private String password;
	private View view;

	public PagerAccountSetQQ(AccountActivity activity) {
		this.activity = activity;
	}

	public void SetPassword(String password) {
		this.password = password;
	}

	public View onCreateView() {
		view = LayoutInflater.from(MainApplcation.curContext).inflate(
				R.layout.pager_qq, null);
		qqSetEt = (TextView) view.findViewById(R.id.qq_set_et);
		Button qqBtn = (Button) view.findViewById(R.id.qq_affirm_btn);
		ImageView qqDeleteIv = (ImageView) view
				.findViewById(R.id.qq_delete_iv);
		qqDeleteIv.setOnClickListener(this);
		qqBtn.setOnClickListener(this);
		KeyboardView keyboardView = (KeyboardView) view
				.findViewById(R.id.find_password_key);
		keyboardView.init(this, false);
		return view;
	}

	@Override
	public void findPassword() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qq_delete_iv:
			// Buffer and text view are cleared together so the display matches what will be
			// confirmed.
			qqBuffer.delete(0, qqBuffer.length());
			qqSetEt.setText(null);

			break;
		case R.id.qq_affirm_btn:
			qq = qqBuffer.toString();
			// Example: "12345" has length 5 and is rejected with a toast; "123456" is accepted.
			// onPress caps the top at 11 digits.
			if (qq.length() > 5) {
				DataSourceUtil.setLocalInfo(activity, "password",
						password);
				DataSourceUtil.setLocalInfo(activity, "qq", qq);
				ListenerService.startService(activity);
				CoverThread.startService((MainApplcation) activity
						.getApplication());
				UIUtils.gotoActivity(SettingActivity.class);
				activity.finish();
			} else {
				Toast.makeText(activity, R.string.qq_number, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onPress(String text, boolean isDelete) {
		if (isDelete) {
			if (qqBuffer.length() == 0) {
				return;
			}
			qqBuffer.deleteCharAt(qqBuffer.length() - 1);
			qqSetEt.setText(qqBuffer.toString());
		} else {
			// Appends first, then undoes it past 11. Example: with 11 digits, a twelfth makes
			// length 12, which is removed, and the display is left unchanged.
			qqBuffer.append(text);
			if (qqBuffer.length() > 11) {
				qqBuffer.deleteCharAt(qqBuffer.length() - 1);
				return;
			}
			qqSetEt.setText(qqBuffer.toString());
		}

	}

	@Override
	public void runnableRun() {
	}

}
