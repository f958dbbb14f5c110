/*
 * Settings screen that shows the protected app list from getAppPkgs(), lets the user pick one of
 * three keyboard styles, and links to help and to recommended apps. The chosen style is stored
 * under "LOCK_SCTEEN" as 0, 1 or 5. showImage maps these to the left, middle or right icon, and
 * setTvColour to label slot 0, 1 or 2. A static lastActivity tracks the resumed instance, and back
 * calls initPrivacyApps before finishing.
 */
package com.selderen.privacy.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.adapter.AppSettingAdapter;
import com.selderen.privacy.ui.receiver.HomeRecevier;
import com.selderen.privacy.ui.util.UIUtils;
import com.common.utils.DataSourceUtil;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * 
 * 【应用设置功能】-功能实现
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private ImageView leftIv, mainIv, rightIv;
	private ListView appListView;
	// 屏蔽应用被按下时的颜色
	private int oppress;
	// 屏蔽应用没有被按下时的颜色
	private int normal;
	// 应用适配器，在此进行了初始化操作
	private AppSettingAdapter appAdapter;
	// 左中右三个图标对应的文字
	private ArrayList<TextView> textList;
	/**
	 * Set in onResume and cleared in onDestroy; public so other classes can reach the current
	 * instance.
	 */
	public static SettingActivity lastActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_setting);
		initView();
		// 获得是否有升级信息
		UmengUpdateAgent.update(this);
		// 注册广播接收器
		HomeRecevier.registerReceiver(this);
	}

	/**
	 * 初始化加载View，并做相关事件的监听
	 */
	public void initView() {
		// 获得颜色变化的Resources对象
		Resources res = getResources();
		// oppress is the highlight colour and normal the plain one; setTvColour applies them to
		// the three labels.
		oppress = res.getColor(R.color.white);
		normal = res.getColor(R.color.setting_app_imager_tv);

		// 设置Help按钮事件监听
		ImageView helpIv = (ImageView) findViewById(R.id.setting_question_iv);
		helpIv.setOnClickListener(this);

		// 取得屏蔽应用的列表，并显示在适配器中
		appListView = (ListView) findViewById(R.id.app_list);
		appAdapter = new AppSettingAdapter(this);
		appAdapter.setApps(((MainApplcation) getApplication()).getAppPkgs());
		appListView.setAdapter(appAdapter);

		// 获得三个图标显示
		leftIv = (ImageView) findViewById(R.id.left_iv);
		mainIv = (ImageView) findViewById(R.id.middle_iv);
		rightIv = (ImageView) findViewById(R.id.right_iv);

		TextView leftTv = (TextView) findViewById(R.id.left_tv);
		TextView middleTv = (TextView) findViewById(R.id.middle_tv);
		TextView rightTv = (TextView) findViewById(R.id.right_tv);

		// Order must stay left, middle, right, since setTvColour matches list position to its
		// index argument.
		textList = new ArrayList<TextView>();
		textList.add(leftTv);
		textList.add(middleTv);
		textList.add(rightTv);

		// 获得选择键盘样式
		String index = DataSourceUtil.getLocalInfo(this, "LOCK_SCTEEN");
		// With nothing stored, the middle style (1) is shown and saved as the default. A stored
		// value that is not a number makes parseInt throw NumberFormatException, and a number
		// other than 0, 1 or 5 changes no icon.
		if (TextUtils.isEmpty(index)) {
			// 进行默认对应值得保存
			showImage(1);
			DataSourceUtil.setLocalInfo(this, "LOCK_SCTEEN", 1);
		} else {
			showImage(Integer.parseInt(index));
		}

		// 对左、中、右图标进行点击事件监听
		leftIv.setOnClickListener(this);
		mainIv.setOnClickListener(this);
		rightIv.setOnClickListener(this);
		
		findViewById(R.id.recommend_app_ll).setOnClickListener(this);

	}

	/**
	 * 键盘控件的点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recommend_app_ll:
			ArrayList<AppListBean> cpList = ((MainApplcation) getApplication())
					.getApp();
			// The recommendation screen opens only when the application has a non-empty list;
			// otherwise the click does nothing.
			if (cpList == null || cpList.size() == 0) {
				return;
			}
			// 应用推荐
			UIUtils.gotoActivity(RecommendAppActivity.class);
			break;
		case R.id.setting_question_iv:
			// 打开帮助页面
			UIUtils.gotoActivity(HelpActivity.class);
			break;
		case R.id.left_iv:
			// 该方法主要实现点击后的显示图片变化
			showImage(0);
			DataSourceUtil.setLocalInfo(this, "LOCK_SCTEEN", 0);
			break;
		case R.id.middle_iv:
			showImage(1);
			DataSourceUtil.setLocalInfo(this, "LOCK_SCTEEN", 1);
			break;
		case R.id.right_iv:
			// The right icon stores 5, not 2; showImage and the saved value both use 5 for it.
			showImage(5);
			DataSourceUtil.setLocalInfo(this, "LOCK_SCTEEN", 5);
			break;

		default:
			break;
		}
	}

	/**
	 * 图标切换显示效果
	 * 
	 * @param index
	 *            需要显示的图标位置
	 */
	public void showImage(int index) {
		// Sets one icon to its pressed image and the other two to normal. For example, index 5
		// shows right_state_oppress and calls setTvColour(2), giving the right label the oppress
		// colour.
		if (index == 0) {
			leftIv.setImageResource(R.drawable.left_state_oppress);
			mainIv.setImageResource(R.drawable.middle_state_normal);
			rightIv.setImageResource(R.drawable.right_state_normal);
			setTvColour(0);
		} else if (index == 1) {
			leftIv.setImageResource(R.drawable.left_state_normal);
			mainIv.setImageResource(R.drawable.middle_state_oppress);
			rightIv.setImageResource(R.drawable.right_state_normal);
			setTvColour(1);
		} else if (index == 5) {
			leftIv.setImageResource(R.drawable.left_state_normal);
			mainIv.setImageResource(R.drawable.middle_state_normal);
			rightIv.setImageResource(R.drawable.right_state_oppress);
			setTvColour(2);
		}
	}

	/**
	 * 设置对应的图标的颜色
	 * 
	 * @param index
	 */
	public void setTvColour(int index) {
		// Each label gets oppress when its position equals index and normal otherwise, so an index
		// outside 0 to 2 leaves all three normal.
		for (int i = 0; i < textList.size(); ++i) {
			if (i == index) {
				textList.get(i).setTextColor(oppress);
			} else {
				textList.get(i).setTextColor(normal);
			}
		}
	}

	@Override
	public void onBackPressed() {
		((MainApplcation) getApplication()).initPrivacyApps();
		finish();
	}

	/**
	 * 设置完成后是跳转到解锁界面
	 */
	public void gotoActivity() {
		// Opens UnlockActivity, then finishes this screen so it is not left beneath it.
		UIUtils.gotoActivity(UnlockActivity.class);
		finish();
	}

	/**
	 * 获得事件监听--进入界面事件
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 记录当前的Activity
		lastActivity = this;
	}

	@Override
	protected void onDestroy() {
		// 赋当前的Activity为空
		lastActivity = null;
		// 注销广播接收器
		HomeRecevier.unregisterReceiver(this);
		super.onDestroy();
	}

}
