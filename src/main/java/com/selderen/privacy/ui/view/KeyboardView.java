/*
 * Numeric keypad inflated into this vertical layout; init must run before any tap, since it sets
 * the listener and the click handling. Digit and delete keys send their label to onPress, delete
 * with isDelete true. The find-password key calls findPassword.
 */
package com.selderen.privacy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderen.privacy.R;

/**
 * 数字键盘: 数字键、删除键和找回密码键
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {
	private static final int[] KEYS = { R.id.one, R.id.two, R.id.three, R.id.four,
			R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero, R.id.del };
	private OnPressListener listener;

	public KeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.key_board, this);
	}

	/**
	 * @param isFindPassword 是否显示找回密码键
	 */
	public void init(OnPressListener listener, boolean isFindPassword) {
		this.listener = listener;
		for (int id : KEYS) {
			findViewById(id).setOnClickListener(this);
		}
		View findKey = findViewById(R.id.key_psd);
		findKey.setOnClickListener(this);
		// INVISIBLE keeps the key's space, so the other keys do not move when it is hidden.
		findKey.setVisibility(isFindPassword ? VISIBLE : INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.key_psd) {
			listener.findPassword();
		} else {
			// Delete also sends its own label, so listeners must test isDelete rather than the
			// text.
			listener.onPress(((TextView) v).getText().toString(), v.getId() == R.id.del);
		}
	}

	/**
	 * 按键回调
	 */
	public interface OnPressListener {
		void onPress(String text, boolean isDelete);

		void findPassword();
	}
}
