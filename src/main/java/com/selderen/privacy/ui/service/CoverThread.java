/*
 * Runs a singleton that polls the foreground task every 200 ms. When the top package is in the app
 * list and has a stored "on" switch, it opens StartActivity if no "qq" entry is stored, otherwise
 * UnlockActivity. startService calls onStart, which loads the list once, shows the notification,
 * sets MainApplcation.isRunning and starts the thread once, then stores "key" as FALSE.
 * stopService calls onStop, which clears the notification and sets isExit, then stores "key" as
 * TRUE. Polling keeps rescheduling itself after a stop; only the checks pause until the next
 * onStart clears isExit.
 */
package com.selderen.privacy.ui.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.bean.AppInfo;
import com.selderen.privacy.ui.activity.StartActivity;
import com.selderen.privacy.ui.activity.UnlockActivity;
import com.selderen.privacy.ui.notification.NotificationUtil;
import com.selderen.privacy.ui.util.UIUtils;
import com.common.utils.DataSourceUtil;

import java.util.ArrayList;

public class CoverThread implements Runnable{
	private static CoverThread instance;
	private MainApplcation context;
	private boolean isExit;// 是否在退出应用
	public static boolean isAppStart = false;
	
	/**
	 * new Handler() binds to the looper of the thread that first builds the instance. The first
	 * run executes on the new Thread, and every later run is posted back to that looper.
	 */
	private Handler handler=new Handler();// 定时执行
	private Thread thread = null;// 定时线程
    private ArrayList<AppInfo> apps = null;// 应用Pkg

	private CoverThread(MainApplcation ctx) {
		this.context = ctx;
	}

	/**
	 * The instance is built once with the first context passed; ctx arguments on later calls are
	 * ignored.
	 */
	private static CoverThread getInstance(MainApplcation ctx) {
		if(instance == null){
			instance = new CoverThread(ctx);
		}
		return instance;
	}

	@Override
	public void run() {
		if(!isExit){			
			checkApp();
		}
		// Reposted whether or not isExit is set, so the loop never ends; it only skips checkApp
		// while stopped.
		handler.postDelayed(this, 200);
	}

	public void onStop() {
		if(MainApplcation.isRunning){
			NotificationUtil.clear(context);
			MainApplcation.isRunning = false;
			isExit = true;		
		}
	}

	public void onStart() {
		// The isRunning guard keeps repeated starts from showing the notification twice. thread is
		// never reset, so a restart after a stop only clears isExit and reuses the running loop.
		if (!MainApplcation.isRunning) {
			isExit = false;
			//获得所有应用包名
			if (apps == null) {
				apps = context.getAppPkgs();
			}
			//启动Notification
			NotificationUtil.notice(context);
			MainApplcation.isRunning = true;
			//启动自身Service
			if(thread == null){
				thread = new Thread(this);
				thread.start();
			}
			
		}
	}

	/**
	 * 程序初始化时的开锁和加锁的判断机制
	 */
	private void checkApp() {
		ActivityManager mActivitiManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 注意:Manifest要增加图示权限
		ActivityManager.RunningTaskInfo cinfo = mActivitiManager.getRunningTasks(1).get(0);
		ComponentName component = cinfo.topActivity;				
		String pkgName = component.getPackageName();			
		//如果不是打开自身		
		if (!pkgName.equals(context.getPackageName())) {
			// Only the first entry whose package matches is checked; the method returns after it
			// whether or not its switch is "on".
			for (AppInfo info : apps) {
				if (info.appPkgName.equals(pkgName)) {//包含此包名
					String switchValue =DataSourceUtil.getLocalInfo(
							context.getApplicationContext(), pkgName);
					if("on".equals(switchValue)){
						String qq = DataSourceUtil.getLocalInfo(MainApplcation.curContext, 
								"qq");
						if(TextUtils.isEmpty(qq)){							
							UIUtils.gotoActivity(StartActivity.class);							
							isAppStart=true;

						}else{
							UIUtils.gotoActivity(true,UnlockActivity.class);// 解锁主页面
						}
					}
					return;
				}
			}
		}
	}
	

	/**
	 * 加锁(栈顶的Activity键盘事件传进)
	 */
	public static void stopService(MainApplcation ctx) {
		CoverThread service = CoverThread.getInstance(ctx);
		service.onStop();
		//配置文件定义"TRUE"，此文件不允许自身首页在单独加锁（想解锁必须在UnlockActivity中解锁）
		DataSourceUtil.setLocalInfo(ctx, "key", "TRUE");
	}

	/**
	 * 启动加锁检测操作线程
	 */
	public static void startService(MainApplcation ctx) {
		Log.e("CoverThread", "startService");
		CoverThread service = CoverThread.getInstance(ctx);
		service.onStart();
		DataSourceUtil.setLocalInfo(ctx, "key", "FALSE");
	}
}
