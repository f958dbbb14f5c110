/*
 * Shows entry progress as a four-slot strip drawn into an offscreen bitmap, centred horizontally
 * at the top of the view. Slots below the current position are filled circles; the rest are short
 * lines. init(with) sizes the bitmap to half by a tenth of the given width and draws the empty
 * strip. drawCircle(position, true) then redraws it and requests a repaint. init must run first,
 * because drawCircle takes its sizes from it.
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
 * 密码自定义记进度风格
 *
 */
public class PasswordView extends TextView {
	private boolean isInIt;
	private Canvas canvasLine;
	private Bitmap bitmap;
	public int drawPosition=0;// 当前完成最后的步骤	
	public int canvasWith;
	public int canvasHiget;
	private Paint paint;
	
	public PasswordView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(isInIt){
			//居中添加bitmap
			canvas.drawBitmap(bitmap,(canvas.getWidth()-bitmap.getWidth())/2, 0, null);
		}
	}
	public void init(int with){
		// Example: with 800 gives a 400 by 80 bitmap; drawCircle then uses length 40, so the four
		// slots end exactly at 3 * 120 + 40 = 400.
		canvasWith = with/2;
		canvasHiget = (with/10);
		drawPosition=0;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeWidth(5);	
		// SRC writes the white pixels over the bitmap's pixels instead of blending with them.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		paint.setColor(Color.WHITE);
		// isDrawCircle is false here, so no invalidate is requested before setup finishes; the
		// bitmap exists before isInIt lets onDraw use it.
		drawCircle(0,false);
		isInIt =true;
	}
	/**
	 * 绘制状态圈
	 * @param position
	 */
	public void drawCircle(int position,boolean isDrawCircle){
		//回收旧的 bitmap,创建标识上画布
		if(bitmap!=null){
			// Frees the old bitmap's pixel memory before each redraw replaces it.
			bitmap.recycle();
		}
        bitmap = Bitmap.createBitmap(canvasWith, canvasHiget, Bitmap.Config.ARGB_8888);
        canvasLine = new Canvas(bitmap);
        //每根线长度
        int length =canvasHiget/2;
        int centerHigth = length/2;
		//画小圆
		for (int i = 0; i < 4; i++) {			
			// Slot i starts at x = i * 3 * length. Example: position 2 draws circles in slots 0
			// and 1 and lines in slots 2 and 3.
			if(position>i){	
				canvasLine.drawCircle(i*3*length+length/2,centerHigth,length/2,paint);	
			}else{
				canvasLine.drawLine(i *3 * length,length/2, i * 3 * length+length,length/2, paint);
			}
		}
		if (isDrawCircle)
			invalidate();
	}
}
