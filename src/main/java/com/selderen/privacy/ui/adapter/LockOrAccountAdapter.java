/*
 * Turns an array of pagers into their views, in array order, and pages them through PwdViewPager
 * with the application context.
 */
package com.selderen.privacy.ui.adapter;

import android.view.View;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.ui.pager.BasePager;

import java.util.ArrayList;

/**
 * 解锁和设置密码界面的适配器, 显示每个pager的getView()
 */
public class LockOrAccountAdapter extends PwdViewPager {

	public LockOrAccountAdapter(BasePager[] pagers) {
		super(MainApplcation.curContext, views(pagers));
	}

	private static ArrayList<View> views(BasePager[] pagers) {
		ArrayList<View> views = new ArrayList<View>();
		for (BasePager pager : pagers) {
			// getView is called once per pager, at construction.
			views.add(pager.getView());
		}
		return views;
	}
}
