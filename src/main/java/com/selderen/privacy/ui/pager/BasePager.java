/*
 * Base for the pages shown in the account and unlock pagers. getView builds a vertical
 * LinearLayout once, puts the subclass's onCreateView result inside at full size, and returns the
 * same root on later calls. handlerRunnable calls the subclass's runnableRun after the given
 * number of milliseconds.
 */
package com.selderen.privacy.ui.pager;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.selderen.privacy.MainApplcation;

public abstract  class BasePager {
	private LinearLayout rootView = null;
	private View contentView = null;
	/**
	 * Handler() binds to the looper of the thread that constructs the pager, so runnableRun runs
	 * on that thread.
	 */
	public Handler handler = new Handler();

	public View getView() {
		// Because creation is lazy, onCreateView runs only on the first getView call, and subclass
		// fields set there stay null until then.
		if (rootView == null) {
			rootView = new LinearLayout(MainApplcation.curContext);
			rootView.setOrientation(LinearLayout.VERTICAL);
			contentView = onCreateView();
			rootView.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
		}
		return rootView;
	}

	public void handlerRunnable(int time) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runnableRun();
			}
		}, time);
	}

	public abstract void runnableRun();

	public abstract View onCreateView();

}
