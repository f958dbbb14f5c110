/*
 * Draws four slots for a code entry into a bitmap that onDraw centres horizontally at the top of
 * the view, filled slots as white circles and empty ones as short white dashes. init must be
 * called before the view shows anything; each drawCircle call then rebuilds the bitmap for a given
 * digit count.
 */
package com.selderen.privacy.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @description 密码位数显示控件
 */
public class PwdView extends TextView{
	
	private Paint paint;
	private Bitmap bitmap;
	
	
	private boolean isInIt;
	
	public int canvasHiget;//类初始高度
	public int canvasWith;//类初始宽度
	public int drawPosition;
	
	/**
	 * 画布
	 */
	private Canvas canvasLine;


	public PwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(isInIt){
			canvas.drawBitmap(bitmap, (canvas.getWidth() - bitmap.getWidth())  / 2, 0, null);
		}
	}
	
	public void init(int screenWith){
		// Example: a 1080-pixel screen gives a 540 by 108 bitmap, so each slot is 54 pixels wide
		// and slots start 162 pixels apart, the last one ending exactly at 540.
		canvasWith = screenWith / 2;
		canvasHiget = screenWith / 10;
		drawPosition = 0;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeWidth(5);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		paint.setColor(Color.WHITE);
		// Passes false because the view is not marked ready yet, so no redraw is requested during
		// setup.
		drawCircle(0, false);
		isInIt = true;
	}
	
	
	/**
	 * @param pwdCount 输入密码个数
	 */
	public void drawCircle(int pwdCount, boolean isDrawCircle){
		if(bitmap != null){
			// The previous bitmap is released before a new one replaces it on every call.
			bitmap.recycle();
		}
		bitmap = Bitmap.createBitmap(canvasWith, canvasHiget, Bitmap.Config.ARGB_8888);
		canvasLine = new Canvas(bitmap);
		int lineWith = canvasHiget / 2;
		int y = lineWith / 2;
		for(int i = 0; i < 4; i++ ){
			if(pwdCount > i){
				// A filled slot's circle has radius lineWith / 2 and is centred in the same span
				// its dash would cover.
				int x = i * 3 * lineWith + lineWith / 2;
				canvasLine.drawCircle(x, y, lineWith / 2, paint);
			}else{
				int x = i * 3 * lineWith;
				canvasLine.drawLine(x, (lineWith / 2), x +  lineWith, (lineWith / 2), paint);
			}
		}
		// Only a true flag asks for a redraw; otherwise the new bitmap appears at the next draw.
		if(isDrawCircle){
			invalidate();
		}
	}

}
