/*
 * Sets up the application at startup: it collects installed-app info, initialises the bitmap
 * manager, publishes itself as a static context, registers the device once, and refreshes a CP app
 * list when enough time has passed. The network callbacks write their results to local storage.
 * getApp serves the CP list from memory, or from storage when memory is empty. cpList is shared
 * between the refresh callback and getApp, and curContext is read through static access by the
 * storage helpers.
 */
package com.selderen.privacy;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.selderen.privacy.bean.AppInfo;
import com.selderen.privacy.net.datasource.cp.GetCPData;
import com.selderen.privacy.net.datasource.device.DeviceRegisterData;
import com.selderen.privacy.net.datasource.device.DeviceRegisterNetSource;
import com.selderen.privacy.net.manager.CPManager;
import com.selderen.privacy.ui.app.Apps;
import com.common.net.AbstractDataManager;
import com.common.net.DataManagerCallBack;
import com.common.net.NetSourceListener;
import com.common.picmgr.BitmapMgr;
import com.common.utils.DataSourceUtil;
import com.common.utils.FileUtil;
import com.common.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;

public class MainApplcation extends Application {
    /**
     * Filled once in onCreate by initPrivacyApps and handed out as-is by getAppPkgs; null until
     * then.
     */
    private ArrayList<AppInfo> appList = null;
    /** 主程序是否运行 */
    public static boolean isRunning = false;
    /** 是否正在打电话 */
    public static boolean isCalling = false;

    public Handler handler = new Handler();

    // 上下文
    public static Context curContext;

    /**
     * Written by the success branch in getCPList and lazily by getApp; stays null until one of
     * them fills it.
     */
    private ArrayList<AppListBean> cpList;

    private final String CP_LIST = "cp_list";
    @Override
    public void onCreate() {
        super.onCreate();
        // curContext is assigned after initPrivacyApps and before device and getCPList, which read
        // it through ClientInfo and DataSourceUtil; moving it below them would pass null.
        initPrivacyApps();
        BitmapMgr.init(getResources());
        curContext = this;
        device();
        getCPList();
    }

    public void initPrivacyApps() {
        appList = Apps
                .getAppsInfo(this);
    }

    public ArrayList<AppInfo> getAppPkgs() {
        return appList;
    }

    private void device() {

        DeviceRegisterNetSource deviceRegisterNetSource = new DeviceRegisterNetSource();
        deviceRegisterNetSource.setListener(new NetSourceListener<DeviceRegisterData>() {
            @Override
            public void sendMessage(int action, DeviceRegisterData data) {
                if(action == NetSourceListener.WHAT_SUCCESS){
                    FileUtil.saveFixedInfo("tc_uploaded","true");
                }

            }
        });
        // The flag is saved only after a successful request, so a failed registration is tried
        // again on the next launch, while a success stops any later request.
        String uploaded = FileUtil.getFixedInfo("tc_uploaded");
        if(TextUtils.isEmpty(uploaded)){
            deviceRegisterNetSource.doRequest();
        }
    }


    public void getCPList() {
        long curMillis = System.currentTimeMillis();
        // 刷新间隔（毫秒）
        long distance = 4320000L;
        // 获取上次更新时间
        String time = DataSourceUtil.getLocalInfo(
                MainApplcation.curContext, "cp_time");
        // 4320000 ms is 72 minutes; for example, a cp_time stored 80 minutes ago gives a
        // difference above that, so a new request is made.
        if (curMillis - NumberUtil.getLongValue(time) >= distance) {
            CPManager cpManager = new CPManager(new DataManagerCallBack() {

                @Override
                public void onBack(int action, int statu, int type,
                                   Object result) {
                    switch (action) {
                        case AbstractDataManager.WHAT_SUCCESS:
                            ArrayList<AppListBean> tempList = ((GetCPData) result).list;
                            // A null or empty list leaves cpList, the stored copy and cp_time
                            // unchanged, so the next getCPList call requests again.
                            if (tempList != null
                                    && tempList.size() != 0) {
                                cpList = tempList;
                                FileUtil.saveObjToData(
                                        cpList, CP_LIST);
                                // The timestamp is written only after the list is saved, so the
                                // interval counts from the last fetch that returned data, not from
                                // when the request was sent.
                                DataSourceUtil.setLocalInfo(
                                        MainApplcation.curContext, "cp_time",
                                        System.currentTimeMillis() + "");
                            }
                            break;
                    }
                }
            });
            cpManager.doRequest();
        }
    }

    public ArrayList<AppListBean> getApp() {
        // 获取CP应用列表
        if (cpList != null) {
            return cpList;
        }else {
            try {
                // Only this copy read back from storage is reversed; a list set by the getCPList
                // callback is returned in the order it arrived. If the read yields null, reverse
                // throws and the catch falls back to an empty list.
                cpList = (ArrayList<AppListBean>) FileUtil
                        .getObjectFromData(CP_LIST);
                Collections.reverse(cpList);
            } catch (Exception e) {
                cpList = new ArrayList<AppListBean>();
            }
            return cpList;
        }
    }
}
