/*
 * First step of choosing a lock code: collects four digits, then 100 ms after the fourth hands
 * them to the confirm page at index 1 of the activity's pagers and switches to it. The title says
 * reset or set depending on isForgetPassword. Afterwards the page clears its own digits and
 * circles, so going back starts empty.
 */
package com.selderen.privacy.ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.activity.AccountActivity;
import com.selderen.privacy.ui.activity.BaseActivity;
import com.selderen.privacy.ui.view.KeyboardView;
import com.selderen.privacy.ui.view.PasswordView;

public class PagerAccountSetPassword extends BasePager implements KeyboardView.OnPressListener {
	private boolean isForgetPassword = false;
	private StringBuffer passwordSave = new StringBuffer();
	private AccountActivity activity;
	private PasswordView passwordCavans;
	private View view;

	public PagerAccountSetPassword(AccountActivity activity,
			boolean isForgetPassword) {
		this.activity = activity;
		this.isForgetPassword = isForgetPassword;
	}

	public View onCreateView() {
		view = LayoutInflater.from(MainApplcation.curContext).inflate(
				R.layout.pager_password, null);
		passwordCavans = (PasswordView) view.findViewById(R.id.canvas_set_pwd_tv);
		passwordCavans.init(BaseActivity.width);
		if (isForgetPassword) {
			TextView tv = (TextView) view.findViewById(R.id.title_msg_tv);
			tv.setText(R.string.page_reset_lock);
		} else {
			TextView tv = (TextView) view.findViewById(R.id.title_msg_tv);
			tv.setText(R.string.page_set_lock);
		}
		KeyboardView keyView = (KeyboardView) view.findViewById(R.id.init_key);
		keyView.init(this, false);
		return view;
	}

	@Override
	public void findPassword() {
	}

	@Override
	public void onPress(String text, boolean isDelete) {
		int length = passwordSave.length();
		if (isDelete) {
			if (length == 0) {
				return;
			}
			passwordSave.deleteCharAt(length - 1);
			passwordCavans.drawCircle(length - 1, true);
		} else {
			// Once four digits are in, more key presses are ignored until runnableRun clears the
			// buffer.
			if (length == 4) {
				return;
			}
			passwordSave.append(text);
			length = passwordSave.length();
			if (length > 4) {
				return;
			}
			passwordCavans.drawCircle(length, true);
			if (length == 4) {
				// A short delay lets the fourth circle show before the pager moves.
				handlerRunnable(100);
			}

		}
	}

	@Override
	public void runnableRun() {
		((PagerAccountOkPassword) activity.pagers[1]).setPassword(passwordSave
				.toString());
		activity.setAccountViewPager.setCurrentItem(1);
		// toString has already produced a separate String, so emptying the buffer does not change
		// what the confirm page holds.
		passwordSave.delete(0, passwordSave.length());
		passwordCavans.drawCircle(0, true);
	}

}
