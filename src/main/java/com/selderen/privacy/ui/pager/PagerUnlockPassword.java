/*
 * Lock-screen page that checks four typed digits against the password stored locally under
 * "password". A wrong code vibrates, shakes the layout, and clears the entry after 1000 ms. A
 * right code, after 100 ms, moves to the QQ page when no qq is stored. Otherwise it calls
 * CoverThread.stopService and finishes, opening settings unless the page guards a protected app.
 * The keyboard gets true only when a qq is stored, and findPassword switches to the QQ page.
 */
package com.selderen.privacy.ui.pager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.activity.BaseActivity;
import com.selderen.privacy.ui.activity.SettingActivity;
import com.selderen.privacy.ui.activity.UnlockActivity;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.util.UIUtils;
import com.selderen.privacy.ui.view.KeyboardView;
import com.selderen.privacy.ui.view.PasswordView;
import com.common.utils.DataSourceUtil;

public class PagerUnlockPassword extends BasePager implements KeyboardView.OnPressListener {
	private StringBuffer pwdSave = new StringBuffer();
	private String password;
	private String qq;
	private UnlockActivity activity;
	private PasswordView inputPwdCavan;
	private View view;
	/**
	 * Fixed at construction; on success it decides between opening settings and only resetting
	 * UnlockActivity.isProtectApp.
	 */
	private boolean isProtectApp;

	public PagerUnlockPassword(UnlockActivity activity, boolean isProtectApp) {
		this.activity = activity;
		this.isProtectApp = isProtectApp;
	}

	public View onCreateView() {
		view = LayoutInflater.from(activity).inflate(R.layout.pager_password,
				null);
		// qq and password are read once when the view is built, so later changes to local info are
		// not seen by this page.
		qq = DataSourceUtil.getLocalInfo(activity, "qq");
		inputPwdCavan = (PasswordView) view.findViewById(R.id.canvas_set_pwd_tv);
		KeyboardView keyboardView = (KeyboardView) view.findViewById(R.id.init_key);
		if (TextUtils.isEmpty(qq)) {
			keyboardView.init(this, false);
		} else {
			keyboardView.init(this, true);
		}
		TextView tv = (TextView) view.findViewById(R.id.title_msg_tv);
		tv.setText(R.string.unloc_clea_lock);
		inputPwdCavan.init(BaseActivity.width);
		password = DataSourceUtil.getLocalInfo(activity, "password");
		return view;
	}

	public void affirmPassword(String inputPwd) {
		if (!inputPwd.equals(password)) {
			UIUtils.Vibrate(activity, 200);
			UIUtils.viewRock(view.findViewById(R.id.img_layout));
			handlerRunnable(1000);
		} else {
			handlerRunnable(100);
		}
	}

	@Override
	public void onPress(String text, boolean isDelete) {
		int length = pwdSave.length();
		if (isDelete) {
			if (length == 0) {
				return;
			}
			pwdSave.deleteCharAt(length - 1);
			inputPwdCavan.drawCircle(length - 1, true);
		} else {
			// Four digits is the cap; later presses are ignored until runnableRun or findPassword
			// empties the buffer.
			if (length == 4) {
				return;
			}
			pwdSave.append(text);
			length = pwdSave.length();
			if (length > 4) {
				return;
			}
			inputPwdCavan.drawCircle(length, true);
			if (length == 4) {
				affirmPassword(pwdSave.toString());
			}
		}
	}

	@Override
	public void findPassword() {
		// Clears the typed digits so that a return from the QQ page starts a fresh entry.
		activity.unlocViewPager.setCurrentItem(1);
		pwdSave.delete(0, pwdSave.length());
	}

	@Override
	public void runnableRun() {
		// Compares the current buffer again instead of keeping the result from affirmPassword.
		if (pwdSave.toString().equals(password)) {
			if (TextUtils.isEmpty(qq)) {
				// A correct code with no qq still leads to the QQ page, so a recovery number is
				// collected before the lock is released.
				activity.unlocViewPager.setCurrentItem(1);
			} else {
				CoverThread.stopService((MainApplcation) activity.getApplication());
				if (isProtectApp) {
					// In the protected-app case only the static flag is reset; settings are not
					// opened.
					UnlockActivity.isProtectApp=false;
				} else {
					UIUtils.gotoActivity(SettingActivity.class);
				}
				activity.finish();
			}
		} else {
			// drawCircle(0, true) empties the indicator to match the cleared buffer.
			inputPwdCavan.drawCircle(0, true);
			pwdSave.delete(0, pwdSave.length());
		}
	}
}
