/*
 * Second step of choosing a lock code: the user retypes four digits, which are compared with the
 * code handed over through setPassword. Checking waits 1000 ms so the last circle and any
 * vibrate-and-shake can be seen. On a match with no qq stored yet, the code is passed to the QQ
 * page at index 2. On a match with a qq already stored, the code is saved, CoverThread.stopService
 * is called and the activity finishes. A mismatch returns the pager to page 0 to start over.
 */
package com.selderen.privacy.ui.pager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.activity.AccountActivity;
import com.selderen.privacy.ui.activity.BaseActivity;
import com.selderen.privacy.ui.activity.SettingActivity;
import com.selderen.privacy.ui.activity.UnlockActivity;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.util.UIUtils;
import com.selderen.privacy.ui.view.KeyboardView;
import com.selderen.privacy.ui.view.PasswordView;
import com.common.utils.DataSourceUtil;

public class PagerAccountOkPassword extends BasePager implements KeyboardView.OnPressListener {
	/**
	 * Digits typed so far; onPress keeps this between 0 and 4 characters.
	 */
	private StringBuffer passwordSave = new StringBuffer();
	private AccountActivity activity;
	/**
	 * Must be set through setPassword before the fourth digit arrives, because affirmPassword
	 * calls equals on it.
	 */
	private String password;
	private View view;
	private PasswordView passwordCavan;

	public PagerAccountOkPassword(AccountActivity activity, boolean isForgetPassword) {
		this.activity = activity;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public View onCreateView() {
		view = LayoutInflater.from(MainApplcation.curContext).inflate(
				R.layout.pager_password, null);
		passwordCavan = (PasswordView) view.findViewById(R.id.canvas_set_pwd_tv);
		passwordCavan.init(BaseActivity.width);
		TextView tv = (TextView) view.findViewById(R.id.title_msg_tv);
		tv.setText(R.string.page_notarize_lock);
		KeyboardView keyView = (KeyboardView) view.findViewById(R.id.init_key);
		keyView.init(this, false);
		return view;
	}

	@Override
	public void findPassword() {
	}

	@Override
	public void onPress(String text, boolean isDelete) {
		// Example: with "123" typed, a digit makes "1234", draws four circles and starts the
		// check. Any later digit is dropped by the length == 4 guard.
		int length = passwordSave.length();
		if (isDelete) {
			if (length == 0) {
				return;
			}
			passwordSave.deleteCharAt(length - 1);
			// Redraws the indicator with one fewer filled circle, matching the shortened buffer.
			passwordCavan.drawCircle(length - 1, true);
		} else {
			if (length == 4) {
				return;
			}
			passwordSave.append(text);
			length = passwordSave.length();
			if (length > 4) {
				return;
			}
			passwordCavan.drawCircle(length, true);
			if (length == 4) {
				affirmPassword(passwordSave.toString());
			}
		}

	}

	private void affirmPassword(String inputPassword) {
		if (password.equals(inputPassword)) {
			// Both outcomes wait the same 1000 ms; runnableRun compares passwordSave to the
			// password again to choose what happens next.
			handlerRunnable(1000);
		} else {
			UIUtils.Vibrate(activity, 200);
			UIUtils.viewRock(view.findViewById(R.id.img_layout));
			handlerRunnable(1000);
		}
	}

	@Override
	public void runnableRun() {
		String qq = DataSourceUtil.getLocalInfo(activity, "qq");
		if (passwordSave.toString().equals(password)) {
			// No stored qq means first-time setup, so a QQ number must still be collected before
			// anything is saved.
			if (TextUtils.isEmpty(qq)) {
				((PagerAccountSetQQ) this.activity.pagers[2])
						.SetPassword(password);
				this.activity.setAccountViewPager.setCurrentItem(2);
				// The buffer is cleared so the page starts empty if the user comes back to it.
				passwordSave.delete(0, passwordSave.length());
			} else {
				// A qq already exists, so this is a reset: the new password is saved here directly
				// and the QQ page is skipped.
				CoverThread.stopService((MainApplcation) activity.getApplication());
				if(!UnlockActivity.isProtectApp){
					UIUtils.gotoActivity(SettingActivity.class);
				}
				UnlockActivity.isProtectApp =false;
				DataSourceUtil.setLocalInfo(activity, "password", password);
				activity.finish();
			}
		} else {
			// Mismatch: clear the indicator and buffer and return to the first page, where both
			// codes are entered again.
			passwordCavan.drawCircle(0, true);
			this.activity.setAccountViewPager.setCurrentItem(0);
			passwordSave.delete(0, passwordSave.length());
		}

	}
}
