/*
 * Returning false from both touch hooks means the pager neither steals touches from its pages nor
 * swipes. Keys inside the pages still work, and only code turns pages.
 */
package com.selderen.privacy.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 密码页面的ViewPager: 只由setCurrentItem翻页, 不接受手指滑动
 * (滑到确认页会让确认页拿不到要比对的密码)
 */
public class MainViewPager extends ViewPager {

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
