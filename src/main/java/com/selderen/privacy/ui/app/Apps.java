/*
 * Builds the list of apps offered for privacy switching from the installed packages. It combines
 * each package's stored "on" state, read through DataSourceUtil, with a package list read from the
 * "apps" asset. System packages are kept only when their name matches one of a few keywords, and
 * non-system packages are kept except this app itself. Each kept app goes into one of four
 * buckets, ordered so that switched-on apps come first and, within each state, asset-listed and
 * matched system apps come before the rest.
 */
package com.selderen.privacy.ui.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selderen.privacy.bean.AppInfo;
import com.common.utils.DataSourceUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Apps {
    
    public static ArrayList<AppInfo> getAppsInfo(Context ctx){
        PackageManager pkgManager = ctx.getPackageManager();
        // The default buckets hold matched system apps and asset-listed apps, the others hold the
        // remaining user apps, and each pair is split by switched-on state.
        ArrayList<AppInfo> appListFalse = new ArrayList<AppInfo>();
        ArrayList<AppInfo> appListTrue = new ArrayList<AppInfo>();
        ArrayList<AppInfo> defaultAppListFalse = new ArrayList<AppInfo>();
        ArrayList<AppInfo> defaultAppListTrue = new ArrayList<AppInfo>();
        List<PackageInfo> packages = pkgManager.getInstalledPackages(0);
        ArrayList<String> pkgs = getPrivacyApps(ctx);
        for (int i = 0; i < packages.size(); i++) {
            ApplicationInfo applicationInfo = packages.get(i).applicationInfo;
            PackageInfo packageInfo = packages.get(i);
            String pkgName = packageInfo.packageName;
            String appName = packageInfo.applicationInfo.loadLabel(pkgManager).toString();
            AppInfo appInfo = new AppInfo();
            appInfo.appPkgName = pkgName;
            appInfo.appName = appName;
            appInfo.appIcon = packageInfo.applicationInfo.loadIcon(pkgManager);
            String switchValue = DataSourceUtil.getLocalInfo(ctx, pkgName);
            // Only the exact stored string "on" counts as switched on, while null, empty or "off"
            // all give false.
            boolean isOn = "on".equals(switchValue);
            // For example, a system package whose name contains "smspush" is dropped, one
            // containing "mms" goes to a default bucket, and one matching none of the five
            // keywords is not listed.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) { //系统APP
                if (!pkgName.toLowerCase().contains("smspush") ) {
                    if (isOn) {
                        appInfo.isOn = true;
                    }
                    // The keywords sms, mms, gallery, phone and contacts are tried in that order
                    // on the lower-cased name, and every match lands in the same default buckets.
                    if (pkgName.toLowerCase().contains("sms") ) {
                        if (isOn) {
                            defaultAppListTrue.add(appInfo);
                        }else {
                            defaultAppListFalse.add(appInfo);
                        }
                    }else if (pkgName.toLowerCase().contains("mms")){
                        if (isOn) {
                            defaultAppListTrue.add(appInfo);
                        }else {
                            defaultAppListFalse.add(appInfo);
                        }
                    }else if (pkgName.toLowerCase().contains("gallery")){
                        if (isOn) {
                            defaultAppListTrue.add(appInfo);
                        }else {
                            defaultAppListFalse.add(appInfo);
                        }
                    }else if (pkgName.toLowerCase().contains("phone")){
                        if (isOn) {
                            defaultAppListTrue.add(appInfo);
                        }else {
                            defaultAppListFalse.add(appInfo);
                        }
                    }else if (pkgName.toLowerCase().contains("contacts")){
                        if (isOn) {
                            defaultAppListTrue.add(appInfo);
                        }else {
                            defaultAppListFalse.add(appInfo);
                        }
                    }
                }
                
            }else { //非系统APP
                // This app's own package is never listed.
                if (!pkgName.equals(ctx.getPackageName())) {
                    if (isOn) {
                        // Asset entries are compared as whole, untrimmed lines, so a package
                        // matches only when a line equals its name exactly.
                        if (pkgs.contains(pkgName)){
                            appInfo.isOn = true;
                            defaultAppListTrue.add(appInfo);
                        }else {
                            if (TextUtils.isEmpty(switchValue)) {
                                appInfo.isOn = false;
                                appListFalse.add(appInfo);
                            }else {
                                appInfo.isOn = true;
                                appListTrue.add(appInfo);
                            }    
                        }
                    }else {
                        // For example, a user-installed app with no stored value that is not in
                        // the asset goes to appListFalse and so appears last.
                        if (pkgs.contains(pkgName)){
                            defaultAppListFalse.add(appInfo);
                        }else {
                            appListFalse.add(appInfo);
                        }
                        
                    }
                }
            }
        }
        // defaultAppListTrue doubles as the result, and appending the other buckets yields the
        // order on-default, on-regular, off-default, off-regular.
        defaultAppListTrue.addAll(appListTrue);
        defaultAppListTrue.addAll(defaultAppListFalse);
        defaultAppListTrue.addAll(appListFalse);
        return defaultAppListTrue;
    }
    
    /**
     * @description 从Asset中读取需要隐藏的app
     */
    private static ArrayList<String> getPrivacyApps(Context ctx){
        // The parser turns the asset into one entry per line, in file order.
        DataSourceUtil.AssetsParse<ArrayList<String>> parse = new DataSourceUtil.AssetsParse<ArrayList<String>>() {
            @Override
            public ArrayList<String> parse(InputStream stream) {
                ArrayList<String> result = new ArrayList<String>();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(stream));
                    String temp = "";
                    while ((temp = reader.readLine()) != null) {
                        result.add(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Close errors are swallowed so they cannot replace the list being returned.
                    try {
                        if (reader != null)
                            reader.close();
                    } catch (Exception e) {
                    }
                }
                return result;
            }
        };
        return DataSourceUtil.readFileFromAssets(ctx, "apps", parse); 
    }

    
}
