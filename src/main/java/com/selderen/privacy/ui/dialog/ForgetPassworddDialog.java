/*
 * Builds a dialog from forget_pwd_dlg that the user cannot cancel. onCreate looks up the views and
 * tints the three DialogBtnView parts: a white body, a green confirm button and a red cancel
 * button. Only the cancel button is wired here, and it closes the dialog. The confirm button, icon
 * and title are public and stay null until onCreate has run, which Dialog does on the first
 * show(). Callers should therefore set them after showing.
 */
package com.selderen.privacy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selderen.privacy.R;
import com.selderen.privacy.ui.view.DialogBtnView;

/**
 * 忘记密码
 */
public class ForgetPassworddDialog extends Dialog implements View.OnClickListener {

	private DialogBtnView drawLayout;// 对话框提示
	public DialogBtnView drawOkBtn,drawNoBtn;// 按钮的布局
	public ImageView icoIv;
	public TextView  titleTv;

	public ForgetPassworddDialog(Context context) {
		super(context, R.style.ForgetPwdDlg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd_dlg);
		this.drawLayout = (DialogBtnView) findViewById(R.id.draw_layout);
		this.drawLayout.init(Color.WHITE);

		this.drawOkBtn = (DialogBtnView) findViewById(R.id.draw_ok_btn);
		this.drawOkBtn.init(Color.rgb(143, 195, 31));

		this.drawNoBtn = (DialogBtnView) findViewById(R.id.draw_no_btn);
		this.drawNoBtn.init(Color.rgb(230, 0, 18));

		this.icoIv = (ImageView) findViewById(R.id.ioc_iv);
		this.titleTv = (TextView) findViewById(R.id.title_tv);

		drawNoBtn.setOnClickListener(this);
		// The back key cannot close the dialog, so dismiss from the cancel button is the only way
		// out that this class offers.
		setCancelable(false);
	}

	/* 显示对话框 */
	@Override
	public void show() {
		super.show();
	}

	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		// The cancel button is the only view that registers this listener here, so any other id
		// falls through and does nothing.
		if (v.getId() == R.id.draw_no_btn) {
			dismiss();
		}

	}
}
