/*
 * Collects a four-digit lock code twice from an on-screen keypad, on two pages inflated from the
 * same layout, and saves it only when both entries match. Keypad presses arrive in onPress and go
 * to addCount or deleteCount, which share count and pwdSave and use the current page index to pick
 * which dot display to redraw. A full first entry moves to the second page, and a full second
 * entry goes to comparePwd, which either stores the code and opens the settings screen or sends
 * the user back to the first page.
 */
package com.selderen.privacy.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.ui.adapter.PwdViewPager;
import com.selderen.privacy.ui.service.CoverThread;
import com.selderen.privacy.ui.util.UIUtils;
import com.selderen.privacy.ui.view.KeyboardView;
import com.selderen.privacy.ui.view.MainViewPager;
import com.selderen.privacy.ui.view.PwdView;
import com.common.utils.DataSourceUtil;

import java.util.ArrayList;

/**
 * @description 初始密码设置
 */
public class SetPwdActivity extends BaseActivity implements KeyboardView.OnPressListener{
	/**
	 * 中央主布局
	 */
	private ViewPager mainViewPager;
	private ArrayList<View> listViews = new ArrayList<>();
	
	/**
	 * Indexed like the pager pages, so getCurrentItem() selects the dot display of the page being
	 * typed on.
	 */
	private ArrayList<PwdView> textCavans = new ArrayList<>();
	
	private PwdView setPwdCavans;
	private PwdView notarizePwdCavans;
	
	
	/**
	 * Holds only the digits of the current page; it is replaced with an empty buffer whenever an
	 * entry is finished or rejected.
	 */
	private StringBuffer pwdSave = new StringBuffer();
	private String setPwd;
	private String notarizePwd;
	/**
	 * Digits typed on the current page, kept between 0 and 4.
	 */
	private int count;
	
	private int width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);   
		// Each PwdView builds its bitmap from this width, so it must be read before initPager
		// runs.
		width = dm.widthPixels;
		initPager();
	}


	public void initPager(){
		LayoutInflater inflater = LayoutInflater.from(this);
		mainViewPager = (MainViewPager)findViewById(R.id.main_view);
		View pagerSetPwd = inflater.inflate(R.layout.pager_set_pwd, null);
		View pagerInputPwd = inflater.inflate(R.layout.pager_set_pwd, null);
		setPwdCavans = (PwdView)pagerSetPwd.findViewById(R.id.canvas_set_pwd_tv);
		notarizePwdCavans = (PwdView)pagerInputPwd.findViewById(R.id.canvas_set_pwd_tv);
		textCavans.add(setPwdCavans);
		textCavans.add(notarizePwdCavans);
		
		listViews.add(pagerSetPwd);
		listViews.add(pagerInputPwd);
		
		PwdViewPager  pagerAdapter = new PwdViewPager(this, listViews);
		mainViewPager.setAdapter(pagerAdapter);
		
		
		((TextView)pagerSetPwd.findViewById(R.id.title_msg_tv)).setText(R.string.key_msg_set_lock);
		((TextView)pagerInputPwd.findViewById(R.id.title_msg_tv)).setText(R.string.key_msg_notarize_lock);
		
		((KeyboardView)findViewById(R.id.init_key)).init(this, false);
		setPwdCavans.init(width);
		notarizePwdCavans.init(width);
		
	}

	public void comparePwd(){
		if(setPwd.equals(notarizePwd)){
			DataSourceUtil.setLocalInfo(this, "password", setPwd);
			//开启启动服务
			CoverThread.startService((MainApplcation)getApplication());
			//界面跳转
			UIUtils.gotoActivity(SettingActivity.class);
			finish();
		}else{
			//清除密码框
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			// On a mismatch only the first page is shaken and reset, and the pager is moved back
			// to it 500 ms later.
			listViews.get(0).findViewById(R.id.img_layout).startAnimation(shake);
			UIUtils.Vibrate(this, 200L);
			count = 0;
			// Redraws the first page with four empty dashes, since count is now 0.
			textCavans.get(0).drawCircle(count, true);
			pwdSave = new StringBuffer();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mainViewPager.setCurrentItem(0);
				}
			}, 500L);
		}
	}
	
	public void addCount(String pressCount) {
		final int index = mainViewPager.getCurrentItem();
		count ++;
		// Example: after presses 1, 2, 3, 4 on page 0, setPwd becomes "1234", count goes back to 0
		// and the second page opens empty.
		if(count <= 4){
			pwdSave.append(pressCount);
			textCavans.get(index).drawCircle(count, true);
			if(count == 4){
				if(index == 0){
					setPwd = pwdSave.toString();
					count = 0;
					pwdSave = new StringBuffer();
					mainViewPager.setCurrentItem(1);
					textCavans.get(1).drawCircle(count, true);
				}else{
					notarizePwd = pwdSave.toString();
					comparePwd();
				}
			}
		}else{
			// A press past the fourth digit is not stored; count is held at 4 and, if a
			// confirmation was already taken, the comparison runs again.
			count = 4;
			if(!TextUtils.isEmpty(notarizePwd)){
				comparePwd();
			}
		}
		
	}

	public void deleteCount(String pressCount) {
		final int index = mainViewPager.getCurrentItem();
		count --;
		// count is decremented first, so it then points at the last typed digit: with "123", count
		// goes from 3 to 2 and deleteCharAt(2) leaves "12".
		if(count >= 0){
			pwdSave.deleteCharAt(count);
			textCavans.get(index).drawCircle(count, true);
		}else{
			// Delete on an empty entry keeps count at 0 instead of going negative.
			count = 0;
		}
	}


	@Override
	public void onPress(String num, boolean isDelete) {
		if(isDelete){
			deleteCount(num);
		}else{
			addCount(num);
		}
		
	}

	@Override
	public void findPassword() {
	}
	
}
