/*
 * Plain holder with public fields for one app's icon, name, package and isOn flag.
 */
package com.selderen.privacy.bean;

import android.graphics.drawable.Drawable;

 /**
 * 应用信息
 *
 */
public class AppInfo {
	public Drawable appIcon;
	public String   appName;
	public String   appPkgName;
	public boolean  isOn;
}
