package com.selderen.privacy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.common.utils.DataSourceUtil;
import com.common.utils.FileUtil;
import com.common.utils.JSONType;
import com.common.utils.JSONUtil;
import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.bean.AppInfo;
import com.selderen.privacy.ui.activity.HelpActivity;
import com.selderen.privacy.ui.activity.RecommendAppActivity;
import com.selderen.privacy.ui.activity.SettingActivity;
import com.selderen.privacy.ui.adapter.AppSettingAdapter;
import com.selderen.privacy.ui.receiver.HomeRecevier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings, help and recommended apps screens, with a few apps installed on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private MainApplcation app;

	private void install(String pkg, String label, int flags) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = label;
		p.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(p);
	}

	@Before
	public void installApps() {
		app = (MainApplcation) RuntimeEnvironment.getApplication();
		SettingActivity.lastActivity = null;
		HomeRecevier.recommendAppActivity = null;
		install("com.example.notes", "便签", 0);
		install("com.tencent.mm", "微信", 0);
		install("com.android.mms", "信息", ApplicationInfo.FLAG_SYSTEM);
		install("com.android.settings", "设置", ApplicationInfo.FLAG_SYSTEM);
		app.initPrivacyApps();
	}

	private static <T extends Activity> T open(Class<T> cls) {
		T activity = Robolectric.buildActivity(cls).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	private String saved(String key) {
		return DataSourceUtil.getLocalInfo(app, key);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int res(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	private static List<String> names(Activity a) {
		ListView list = a.findViewById(R.id.app_list);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(text(list.getChildAt(i), R.id.app_name_tv));
		}
		return names;
	}

	private static ToggleButton toggle(Activity a, int row) {
		return ((ListView) a.findViewById(R.id.app_list)).getChildAt(row).findViewById(R.id.app_switch_iv);
	}

	@Test
	public void settingsSavesSwitchesAndDelayAndOpensScreens() {
		SettingActivity s = open(SettingActivity.class);
		// Apps of assets/apps and system messages first; other system apps and this app left out
		assertEquals(Arrays.asList("微信", "信息", "便签"), names(s));
		toggle(s, 2).performClick();
		assertEquals("on", saved("com.example.notes"));
		int[] icons = { R.id.left_iv, R.id.middle_iv, R.id.right_iv };
		int[] chosen = { R.drawable.left_state_oppress, R.drawable.middle_state_oppress, R.drawable.right_state_oppress };
		String[] values = { "0", "1", "5" };
		for (int i = 0; i < 3; i++) {
			s.findViewById(icons[i]).performClick();
			assertEquals(values[i], saved("LOCK_SCTEEN"));
			assertEquals(chosen[i], res(s.findViewById(icons[i])));
		}
		s.findViewById(R.id.setting_question_iv).performClick();
		assertEquals(HelpActivity.class.getName(), next().getComponent().getClassName());
		// No recommended apps: the entry does nothing
		s.findViewById(R.id.recommend_app_ll).performClick();
		assertNull(next());
		// Once the app's list holds one, it opens the recommended apps
		app.getApp().add(new AppListBean());
		s.findViewById(R.id.recommend_app_ll).performClick();
		assertEquals(RecommendAppActivity.class.getName(), next().getComponent().getClassName());
		// Back reloads the list: the app switched on now comes before the ones off
		s.onBackPressed();
		assertTrue(s.isFinishing());
		assertEquals("便签", app.getAppPkgs().get(0).appName);

		SettingActivity again = open(SettingActivity.class);
		assertEquals(Arrays.asList("便签", "微信", "信息"), names(again));
		assertTrue(toggle(again, 0).isChecked());
		assertEquals(R.drawable.right_state_oppress, res(again.findViewById(R.id.right_iv)));
		toggle(again, 0).performClick();
		assertEquals("off", saved("com.example.notes"));
	}

	@Test
	public void helpShowsFiveQuestionsAndCloses() {
		HelpActivity h = open(HelpActivity.class);
		ListView list = h.findViewById(R.id.haple_list);
		int[] q = { R.string.help_q, R.string.help_q1, R.string.help_q2, R.string.help_q3, R.string.help_q4 };
		int[] a = { R.string.help_a, R.string.help_a1, R.string.help_a2, R.string.help_a3, R.string.help_a4 };
		assertEquals(5, list.getCount());
		for (int i = 0; i < 5; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(h.getString(q[i]), text(row, R.id.ask_tv));
			assertEquals(h.getString(a[i]), text(row, R.id.answer_tv));
		}
		h.findViewById(R.id.help_close_iv).performClick();
		assertTrue(h.isFinishing());
	}

	@Test
	public void recommendedAppsListAndDownload() {
		ArrayList<AppListBean> list = (ArrayList<AppListBean>) JSONUtil.json2Obj("[{name:'计算器',summary:'简单的计算器',size:512000,"
				+ "icon:'http://127.0.0.1:9/calc.png',downloadUrl:'http://127.0.0.1:9/calc.apk'},{name:'便签',summary:'随手记下要做的事',"
				+ "size:13107200,icon:'http://127.0.0.1:9/notes.png',downloadUrl:'http://127.0.0.1:9/notes.apk'}]",
				new JSONType<ArrayList<AppListBean>>() {}.getType());
		FileUtil.saveObjToData(list, "cp_list");
		RecommendAppActivity r = open(RecommendAppActivity.class);
		ListView lv = r.findViewById(R.id.app_lv);
		// The saved list is read back newest first
		assertEquals(2, lv.getChildCount());
		View row = lv.getChildAt(0);
		assertEquals("便签", text(row, R.id.app_name_tv));
		assertEquals("随手记下要做的事", text(row, R.id.app_describe_tv));
		assertEquals("12.5M", text(row, R.id.app_size_tv));
		assertEquals(R.drawable.app_default_image, res(row.findViewById(R.id.app_icon_iv)));
		lv.getChildAt(1).findViewById(R.id.app_dowload_btn).performClick();
		Intent view = next();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:9/calc.apk", view.getDataString());
	}

	@Test
	public void switchFollowsSavedValueElseIsOn() {
		AppSettingAdapter adapter = new AppSettingAdapter(open(Activity.class));
		String[] saved = { "", "", "off", "on" };
		boolean[] isOn = { true, false, true, false };
		boolean[] checked = { true, false, false, true };
		ArrayList<AppInfo> apps = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			AppInfo info = new AppInfo();
			info.appPkgName = "p" + i;
			info.isOn = isOn[i];
			apps.add(info);
			DataSourceUtil.setLocalInfo(app, info.appPkgName, saved[i]);
		}
		adapter.setApps(apps);
		// One recycled row: each change of its switch is saved for the app it shows now
		View row = null;
		for (int i = 0; i < 4; i++) {
			row = adapter.getView(i, row, null);
			assertEquals(checked[i], ((ToggleButton) row.findViewById(R.id.app_switch_iv)).isChecked());
		}
		assertEquals(Arrays.asList("on", "off", "off", "on"),
				Arrays.asList(saved("p0"), saved("p1"), saved("p2"), saved("p3")));
	}

	@Test
	public void showImageMarksOneDelay() {
		// Nothing saved: the middle choice is shown and saved
		SettingActivity s = open(SettingActivity.class);
		assertEquals("1", saved("LOCK_SCTEEN"));
		int[] icons = { R.id.left_iv, R.id.middle_iv, R.id.right_iv };
		int[] labels = { R.id.left_tv, R.id.middle_tv, R.id.right_tv };
		int[][] shown = {
				{ R.drawable.left_state_oppress, R.drawable.middle_state_normal, R.drawable.right_state_normal },
				{ R.drawable.left_state_normal, R.drawable.middle_state_oppress, R.drawable.right_state_normal },
				{ R.drawable.left_state_normal, R.drawable.middle_state_normal, R.drawable.right_state_oppress } };
		int white = s.getColor(R.color.white), grey = s.getColor(R.color.setting_app_imager_tv);
		int[] index = { 0, 1, 5, 2 };
		for (int k = 0; k < 4; k++) {
			s.showImage(index[k]);
			// Other values leave the last choice shown
			int c = Math.min(k, 2);
			for (int i = 0; i < 3; i++) {
				assertEquals(shown[c][i], res(s.findViewById(icons[i])));
				assertEquals(i == c ? white : grey, ((TextView) s.findViewById(labels[i])).getCurrentTextColor());
			}
		}
	}
}
