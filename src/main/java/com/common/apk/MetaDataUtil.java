/*
 * Reads one string value from the app's manifest meta-data through the package manager and returns
 * null instead of throwing when the lookup fails.
 */
package com.common.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {
	
	/**
	 * 功能:获取资源文件mata-date的值
	 * 参数:Context context 上下文对象  String key mata-data的key
	 * 返回值:mata-date的值  
	 */
	public static String getApplicationMetaData(Context context,String key) {
		String value = null; 
        try { 
        	PackageManager packageManager = context.getPackageManager();  
        	PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 
    		        PackageManager.GET_META_DATA); 
            // A manifest with no meta-data leaves the metaData bundle null, so this line throws
            // and the catch returns null; a missing key also yields null.
            value = packageInfo.applicationInfo.metaData.getString(key); 
        } catch (Exception e) { 
        	return null;
        } 
        return value;
	}
	
}
