/*
 * Watches the foreground app and opens the unlock screen when a listed app comes to the front and
 * its stored setting is not "off". The static startService and stopService calls work on one
 * shared instance, switch the notification and MainApplcation.isRunning, and store "on" or "off"
 * under "las". Checks repeat every 200 ms: the first run happens on a new thread and later runs
 * are posted to the Handler held by the instance.
 */
package com.selderen.privacy.ui.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.bean.AppInfo;
import com.selderen.privacy.ui.activity.UnlockActivity;
import com.selderen.privacy.ui.notification.NotificationUtil;
import com.selderen.privacy.ui.util.UIUtils;
import com.common.utils.DataSourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 启动扫描服务类(单例模式)
 */
public class CoverService implements Runnable{
	
	private boolean isExit;
	private Handler handler = new Handler();
	private Thread thread = null;
	private ArrayList<AppInfo> apps = null;
	
	/**
	 * Created on first use with the context given then; later calls reuse it and ignore their own
	 * context.
	 */
	private static CoverService instance;
	
	private MainApplcation context;
	
 	private CoverService(MainApplcation context){
		this.context = context;
	}
	
	private  static CoverService getInstance(MainApplcation context){
		if(instance == null){
			instance = new CoverService(context);
		}
		return instance;
	}
	
	public void onStop(){
		NotificationUtil.clear(context);
		MainApplcation.isRunning = false;
		// Stopping only sets this flag; run keeps reposting itself and just skips the check, so a
		// later onStart resumes the loop without a new thread.
		isExit = true;
	}
	
	/**
	 * 
	 * 扫描线程内容
	 */
	@Override
	public void run() {
		if(!isExit){
			checkApp();
		}
		// Reposts itself whether or not a check ran, which is what keeps the loop alive after
		// onStop.
		handler.postDelayed(this, 200);
	}
	
	
	
	public void onStart(){
		isExit = false;
		if(apps == null){
			// The app list is fetched once and kept for all later starts.
			apps = context.getAppPkgs();
		}
		NotificationUtil.notice(context);
		MainApplcation.isRunning = true;
		
		// A thread is started only on the first onStart, because the loop never ends once begun.
		if(thread == null){
			thread = new Thread(this);
			thread.setPriority(Thread.MAX_PRIORITY);
			thread.start();
		}
		
	}
	
	private void checkApp(){
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just the top running task; its top activity gives the package now in front.
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo cinfo = appTask.get(0);
        ComponentName component = cinfo.topActivity;
        String pkgName = component.getPackageName();
		// Packages belonging to this app itself are never checked.
		if(!pkgName.equals(context.getPackageName())){
            for(final  AppInfo app : apps){
                if(app.appPkgName.equals(pkgName)){
                	//判断是否被加密
                	if(!"off".equals(DataSourceUtil.getLocalInfo(context.getApplicationContext(), pkgName))){
                		UIUtils.gotoActivity(false, UnlockActivity.class);
                	}
                	break;
                }
            }
        }
        
	}
	
	/**
	 * 
	 * 关闭服务
	 * @param ctx
	 */
	public static void stopService(MainApplcation ctx){
		CoverService service = getInstance(ctx);
		service.onStop();
		DataSourceUtil.setLocalInfo(ctx, "las", "off");
	}
	
	/**
	 * 
	 * 启动服务
	 * @param ctx
	 */
	public static void startService(MainApplcation ctx){
		CoverService service = getInstance(ctx);
		service.onStart();
		DataSourceUtil.setLocalInfo(ctx, "las", "on");
	}
	
}
