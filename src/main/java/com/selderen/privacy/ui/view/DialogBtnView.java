/*
 * Draws, once init(color) has supplied a colour, a rounded rectangle of that colour behind the
 * button's text.
 */
package com.selderen.privacy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 对话框中的按钮控件 (绘制圆角背景)
 *
 */
public class DialogBtnView extends TextView {
	private Paint paint;
	private boolean isInIt;
	
	public DialogBtnView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// paint is null until init runs, so the flag keeps onDraw from using it before then.
		if(isInIt){
			// The size comes from the layout params, not the measured size, so the rectangle
			// matches the view only when the layout gives explicit pixel sizes.
			int height = getLayoutParams().height;
			int width = getLayoutParams().width;
			RectF rect =new RectF(0,0,width,height);
			// Drawn before the text, so the text stays on top.
			canvas.drawRoundRect(rect, 15, 15, paint);
		}
		super.onDraw(canvas);
	}
	public void init(int color){		
		paint = new Paint();
		paint.setColor(color);
		// SRC_OVER blends the fill over whatever is already drawn beneath the view.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		isInIt =true;
	}
}
