package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the update-check SDK, which no package registry serves. The update service is not
 * rebuilt here: the check only logs that no update is offered.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update check for " + context.getPackageName() + ": no update offered");
	}
}
