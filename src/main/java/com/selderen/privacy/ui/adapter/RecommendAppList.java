/*
 * Lists recommended apps from AppListBean entries, binding each row's name, summary, formatted
 * size and icon, plus a download button. The button's listener opens the entry's download URL
 * through an ACTION_VIEW intent, so the system picks the activity that handles it, and then
 * records an "app_down" analytics event through MobclickAgent.
 */
package com.selderen.privacy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.selderen.privacy.R;
import com.common.picmgr.BitmapMgr;
import com.common.utils.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 推荐应用列表适配器
 */
public class RecommendAppList extends BaseAdapter {
    private Context context;
    private ArrayList<AppListBean> cpList;
    public RecommendAppList(Context context,ArrayList<AppListBean> cpList){
        this.context = context;
        // The list is kept by reference, so later changes the caller makes to it show up only
        // after notifyDataSetChanged is called.
        this.cpList = cpList;
    }
    public int getCount() {
        return cpList.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the bean, so callers that need the bean must look it up in
        // their own list.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Hold hold;
        if (convertView == null) {
            hold = new Hold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_app, null);
            hold.appIcon = (ImageView)convertView.findViewById(R.id.app_icon_iv);
            hold.appName = (TextView)convertView.findViewById(R.id.app_name_tv);
            hold.appDescribe = (TextView)convertView.findViewById(R.id.app_describe_tv);
            hold.appSize = (TextView)convertView.findViewById(R.id.app_size_tv);
            hold.appDownload = (Button)convertView.findViewById(R.id.app_dowload_btn);
            convertView.setTag(hold);
        }else {
            hold = (Hold) convertView.getTag();
        }
        final AppListBean app = cpList.get(position);
        hold.appName.setText(app.getName());
        hold.appDescribe.setText(app.getSummary());
        // The size is narrowed to an int with intValue() before NumberUtil turns it into display
        // text.
        hold.appSize.setText(NumberUtil.coventApkSize(app.getSize().intValue()));
        // The app_default_image resource is passed to BitmapMgr alongside the icon address for the
        // image view.
        BitmapMgr.loadBitmap(hold.appIcon,app.getIcon(),R.drawable.app_default_image);
        // Each bind creates a listener holding this row's URL, so a recycled button never opens
        // the link of the row it showed before.
        hold.appDownload.setOnClickListener(new onClickListener(app.getDownloadUrl()));

        return convertView;
    }

    class Hold {
        public ImageView appIcon;
        public TextView appName;
        public TextView appDescribe;
        public TextView appSize;
        public Button appDownload;
    }

    /**
     * Holds one download URL and opens it when the button is tapped.
     */
    class onClickListener implements View.OnClickListener{

        private String uri;
        public onClickListener (String uri){
            this.uri = uri;
        }
        public void onClick(View v) {
            Intent intent = new Intent();
            //设置Intent的Action属性
            intent.setAction(Intent.ACTION_VIEW);
            //设置Intent要启动的Uri
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            // NEW_TASK is set because the stored Context may not be an Activity, and starting an
            // activity from a non-Activity context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //启动系统中符合该Intent的Activity
            context.startActivity(intent);
            // The event is logged only after startActivity returns, so if no app can handle the
            // URL and startActivity throws, nothing is recorded.
            MobclickAgent.onEvent(context, "app_down");

        }
    }
}
