/*
 * Backs a list of apps where each row shows an icon, a name and a toggle, keeping every toggle in
 * step with a per-package "on"/"off" string saved through DataSourceUtil. setApps or addAppInfo
 * supply the rows. getView binds a row, attaches a listener that saves changes, then restores the
 * toggle from storage, falling back to the item's isOn flag when nothing is stored.
 */
package com.selderen.privacy.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selderen.privacy.R;
import com.selderen.privacy.bean.AppInfo;
import com.common.utils.DataSourceUtil;

import java.util.ArrayList;

public class AppSettingAdapter extends BaseAdapter{
    /**
     * setApps replaces this list without copying it, so later addAppInfo calls append to the
     * caller's own list.
     */
    private ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    /**
     * getView reassigns this shared field on every bind, so it only refers to the row being bound
     * during the current call.
     */
    Holder holder = null;
    private Activity activity;
    public AppSettingAdapter(Activity act){
        activity = act;
    }

    public void addAppInfo(AppInfo app){
        apps.add(app);
        this.notifyDataSetChanged();
    }

    public void setApps(ArrayList<AppInfo> apps){
        this.apps = apps;
        notifyDataSetChanged();
    }

    public int getCount() {
        return apps.size();
    }

    public AppInfo getItem(int position) {
        return apps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row carries its Holder in its tag, so the child views are looked up only when the
     * row is first inflated.
     */
    public synchronized View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
        	convertView = LayoutInflater.from(activity).inflate(R.layout.applist_item, null);
            holder = new Holder();
            holder.appIcon = (ImageView)convertView.findViewById(R.id.app_icon_iv);
            holder.appName = (TextView)convertView.findViewById(R.id.app_name_tv);
            holder.appSwitch = (ToggleButton)convertView.findViewById(R.id.app_switch_iv);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        final AppInfo appInfo = apps.get(position);
        holder.appIcon.setBackgroundDrawable(appInfo.appIcon);
        holder.appName.setText(appInfo.appName);
        // A new listener is set on every bind so that a recycled toggle saves to the package of
        // the row it now shows, not to an earlier one.
        holder.appSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    DataSourceUtil.setLocalInfo(activity, appInfo.appPkgName, "on");
                    appInfo.isOn = true;
                }else {
                    DataSourceUtil.setLocalInfo(activity, appInfo.appPkgName, "off");
                    appInfo.isOn = false;
                }
            }
        });
        // The listener is already attached here, so if restoring the stored state flips the
        // toggle, the listener also writes that state back to storage and to isOn.
        String switchValue = DataSourceUtil.getLocalInfo(activity, appInfo.appPkgName);
        holder.setAppSwitch(switchValue,appInfo);
        return convertView;
    }

    class Holder{

        public ImageView appIcon;
        public TextView appName;
        public ToggleButton appSwitch;

        /**
         * An empty or null stored value defers to appInfo.isOn, "off" unchecks the toggle, and any
         * other non-empty value, such as "on", checks it.
         */
        public void setAppSwitch(String switchValue,AppInfo appInfo){
            if (TextUtils.isEmpty(switchValue)) {
                if (appInfo.isOn) {
                    appSwitch.setChecked(true);
                }else {
                    appSwitch.setChecked(false);
                }
            }else {
                if ("off".equals(switchValue)) {
                    appSwitch.setChecked(false);
                }else {
                    appSwitch.setChecked(true);
                }
            }
        }



    }
}
