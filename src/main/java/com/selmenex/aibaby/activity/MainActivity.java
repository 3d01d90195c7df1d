/*
 * Hosts the main screen: a bottom RadioGroup of four tabs plus a separate tool entry, each
 * switching one fragment into the viewPager container. onCreate refreshes the stored user id if
 * one exists, asks for the latest APK version and registers a push alias. It then picks the first
 * tab from the "code" intent extra and only after that attaches the tab listener. Every page
 * switch goes through select, which hides the fragments it already holds and then shows or adds
 * the requested one under a fixed tag. Network results come back through getVCode, which starts
 * the update check, and doGetVid, which saves the user id in the userInfo preferences.
 */
package com.selmenex.aibaby.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.UpdateManager;
import com.selmenex.aibaby.frament.CommunityFragment;
import com.selmenex.aibaby.frament.DiscoverFrament;
import com.selmenex.aibaby.frament.FindDoctorFragment;
import com.selmenex.aibaby.frament.InformationFragment;
import com.selmenex.aibaby.frament.MyFrament;
import com.selmenex.aibaby.frament.TreasureBoxFragment;
import com.selmenex.aibaby.interfaces.GetUserIDIntrface;
import com.selmenex.aibaby.interfaces.UpdataAPKInterface;
import com.selmenex.aibaby.jsonutils.GetUserIdContrller;
import com.selmenex.aibaby.jsonutils.UpdataAPKContrller;
import com.selmenex.aibaby.model.GetUserIdEntity;
import com.selmenex.aibaby.model.HyListEntity;
import com.selmenex.aibaby.model.UpdataAPKWEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户Id
 */
public class MainActivity extends FragmentActivity implements OnClickListener,
		UpdataAPKInterface, GetUserIDIntrface {
	private InformationFragment infoFt;
	private FindDoctorFragment findDoctorFt;
	private CommunityFragment communityFt;
	private MyFrament myFt;
	private DiscoverFrament fxFt;
	private RadioGroup rg;
	private RadioButton rbfaxian;
	private RadioButton rbshouye;
	private RadioButton radioTool;
	private RadioButton rbwode;
	private RadioButton rbquanzi;
	private ImageView home_ju;
	/**
	 * Time of the last back press in milliseconds; starting at 0 means the first press always
	 * falls outside the two-second window and only shows the hint.
	 */
	private long exitTime = 0;
	private List<HyListEntity> hys = new ArrayList<HyListEntity>();
	private TreasureBoxFragment treasureBoxFragment;
	/**
	 * Version code parsed from the update response in getVCode and handed on to UpdateManager.
	 */
	private int code;
	/**
	 * Assigned in onCreate before either network request starts, so doGetVid can write to it.
	 */
	private SharedPreferences sp;
	private final static int REGISTERED_YES = 0;
	private final static int REGISTERED_NO_ERROR = 1;
	private final static int REGISTERED_NO_USER_ALREADY_EXISTS = 2;
	private final static int REGISTERED_NO_UNAUTHORIZED = 3;
	private final static int REGISTERED_NO = 4;
	private final static int LOGIN_YES = 5;
	private final static int LOGIN_NO = 6;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sp = this.getSharedPreferences("userInfo", MODE_PRIVATE);
		// ZHUANGTAI may be missing, in which case state stays null and is passed to setAlias as it
		// is.
		String state = sp.getString("ZHUANGTAI", null);
		// The user-id request starts only when an id is already stored; this activity is handed
		// over as the GetUserIDIntrface listener, and doGetVid writes the returned id back under
		// the same USER_ID key.
		if (sp.getString("USER_ID", null) != null) {
			GetUserIdContrller getVidContrller = new GetUserIdContrller(this,
					this, sp.getString("USER_ID", null));
			getVidContrller.getHttpByVid();
		}

		// The version check runs on every creation; this activity is passed as the
		// UpdataAPKInterface, and getVCode then builds the UpdateManager.
		UpdataAPKContrller ap = new UpdataAPKContrller(this, this);
		ap.doHttpAPK();
		JPushInterface.setAlias(this, state, null);
		// Views must be bound here, because the tab selection below calls setChecked on them.
		setViews();

		// The code extra chooses the opening page: no extra opens home (position 0), "2" and "01"
		// open mine (3), "300" opens community (2) and "00" opens position 1; any other value
		// checks no button and shows no fragment.
		String str = getIntent().getStringExtra("code");
		if (str == null) {
			rbshouye.setChecked(true);
			setFrmagentHome();
		} else {
			if (str.equals("2")) {
				rbwode.setChecked(true);
				setMyFrmagent();
			} else if (str.equals("300")) {
				select(2);
				rbquanzi.setChecked(true);
			} else if (str.equals("00")) {
				select(1);
				rbfaxian.setChecked(true);
			} else if (str.equals("01")) {
				select(3);
				rbwode.setChecked(true);
			}
		}
		// The listener is attached only after the opening tab is checked, so the setChecked calls
		// above trigger neither a second select nor a tabbar_click event; that is why each branch
		// calls select itself.
		setLinenr();
		// The home image and the tool button both open the tool page through onClick.
		home_ju.setOnClickListener(this);
		radioTool.setOnClickListener(this);
	}

	/**
	 * Resume calls for push and both analytics services; each one is paired with a pause call in
	 * onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void initState() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// create our manager instance after the content view is set
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// enable status bar tint
			tintManager.setStatusBarTintEnabled(true);
			// enable navigation bar tint
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.background);
		}
	}

	private void setFrmagentHome() {
		select(0);
	}

	private void setMyFrmagent() {
		select(3);
	}

	private void setQuanziFrmagent() {
		select(2);
	}

	/**
	 * Maps each of the four tab ids to its select position and logs the switch to both analytics
	 * services; any other checked id switches nothing.
	 */
	private void setLinenr() {
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {

				case R.id.radioShouye:

					setFrmagentHome();
					MobclickAgent.onEvent(MainActivity.this, "tabbar_click");
					StatService.onEvent(MainActivity.this, "Fragment_zixun", "");
					break;

				case R.id.radioHospital:
					select(1);
					MobclickAgent.onEvent(MainActivity.this, "tabbar_click");
					StatService.onEvent(MainActivity.this, "Fragment_zhaoyisheng", "");
					break;
				case R.id.radioCare:
					select(2);
					MobclickAgent.onEvent(MainActivity.this, "tabbar_click");
					StatService.onEvent(MainActivity.this, "Fragment_shequ", "");
					break;

				case R.id.radioMine:
					select(3);
					MobclickAgent.onEvent(MainActivity.this, "tabbar_click");
					StatService.onEvent(MainActivity.this, "Fragment_wo", "");
					break;
				}

			}
		});
	}

	/**
	 * Pause calls mirror the resume calls in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
		JPushInterface.onPause(this);
		if (rg.getCheckedRadioButtonId() == R.id.radioShouye) {
			getSupportFragmentManager().findFragmentByTag("tag1");
		} else if (rg.getCheckedRadioButtonId() == R.id.radioHospital) {
			getSupportFragmentManager().findFragmentByTag("tag2");
		} else if (rg.getCheckedRadioButtonId() == R.id.radioCare) {
			getSupportFragmentManager().findFragmentByTag("tag3");
		} else if (rg.getCheckedRadioButtonId() == R.id.radioMine) {
			getSupportFragmentManager().findFragmentByTag("tag4");
		}

	}

	/**
	 * Binds the tab buttons by id; rbfaxian holds radioHospital, which the listener maps to
	 * position 1.
	 */
	private void setViews() {
		rg = (RadioGroup) findViewById(R.id.nav);
		rbfaxian = (RadioButton) findViewById(R.id.radioHospital);
		rbshouye = (RadioButton) findViewById(R.id.radioShouye);
		rbwode = (RadioButton) findViewById(R.id.radioMine);
		rbquanzi = (RadioButton) findViewById(R.id.radioCare);
		radioTool = (RadioButton) findViewById(R.id.radioTool);
		home_ju = (ImageView) findViewById(R.id.home_image_jilu);

	}

	/**
	 * 按两次返回键关闭程序
	 */
	@Override
	public void onBackPressed() {
		exit();
	}

	/**
	 * Example: with exitTime 0, a press at t=10000 gives 10000 > 2000, so the hint is shown and
	 * exitTime becomes 10000; a press at 11500 gives 1500 and finishes, while a press at 12500
	 * gives 2500 and only shows the hint again.
	 */
	private void exit() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUtil.showToast(this, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	/**
	 * Every finish plays the slide transition, including the one from a second back press;
	 * overridePendingTransition is called right after super.finish() so that it applies to this
	 * closing.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Fragment切换方法
	 * 
	 * @param position
	 */
	private void select(int position) {

		// Hides every fragment held in a field, then looks the wanted one up by tag: a found one
		// is shown, a missing one is created and added to viewPager. Positions 0 to 4 use tags
		// tag1 to tag5, and all changes go into one transaction committed at the end. A position
		// outside 0 to 4 only hides.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		hideFragment(ft);
		switch (position) {
		case 0:
			// Looking up by tag first reuses a fragment the manager already holds, instead of
			// adding a second copy under the same tag.
			infoFt = (InformationFragment) fm.findFragmentByTag("tag1");
			if (infoFt == null) {
				infoFt = new InformationFragment();
				ft.add(R.id.viewPager, infoFt, "tag1");
			} else {
				ft.show(infoFt);
			}
			break;
		case 1:
			findDoctorFt = (FindDoctorFragment) fm.findFragmentByTag("tag2");
			if (findDoctorFt == null) {
				findDoctorFt = new FindDoctorFragment();
				ft.add(R.id.viewPager, findDoctorFt, "tag2");
			} else {
				ft.show(findDoctorFt);
			}
			break;
		case 2:
			communityFt = (CommunityFragment) fm.findFragmentByTag("tag3");
			if (communityFt == null) {
				communityFt = new CommunityFragment();
				ft.add(R.id.viewPager, communityFt, "tag3");
			} else {
				ft.show(communityFt);
			}
			break;
		case 3:
			myFt = (MyFrament) fm.findFragmentByTag("tag4");
			if (myFt == null) {
				myFt = new MyFrament();
				ft.add(R.id.viewPager, myFt, "tag4");
			} else {
				ft.show(myFt);
			}
			break;
		case 4:
			treasureBoxFragment = (TreasureBoxFragment) fm
					.findFragmentByTag("tag5");
			if (treasureBoxFragment == null) {
				treasureBoxFragment = new TreasureBoxFragment();
				ft.add(R.id.viewPager, treasureBoxFragment, "tag5");
			} else {
				ft.show(treasureBoxFragment);
			}
			break;
		}
		// commit schedules the transaction, so the hides and the show or add take effect together.
		ft.commit();
	}

	/**
	 * Only fragments stored in fields by an earlier select are hidden; a null field means that
	 * page was never opened here.
	 */
	private void hideFragment(FragmentTransaction ft) {
		if (findDoctorFt != null) {
			ft.hide(findDoctorFt);
		}
		if (communityFt != null) {
			ft.hide(communityFt);
		}
		if (myFt != null) {
			ft.hide(myFt);
		}
		if (fxFt != null) {
			ft.hide(fxFt);
		}
		if (infoFt != null) {
			ft.hide(infoFt);
		}
		if (treasureBoxFragment != null) {
			ft.hide(treasureBoxFragment);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Both entries clear the four tab buttons so that none of them looks selected, then show
		// the tool page at position 4, which has no tab of its own in the listener.
		case R.id.home_image_jilu:
		case R.id.radioTool:
			rbshouye.setChecked(false);
			rbfaxian.setChecked(false);
			rbquanzi.setChecked(false);
			rbwode.setChecked(false);
			StatService.onEvent(MainActivity.this, "Fragment_zhuyun", "");
			select(4);
			break;
		}
	}

	@Override
	public void getVCode(String strJson) {
		// Parses the version JSON and reads the version code with Integer.parseInt, which throws
		// NumberFormatException for a non-numeric value such as "1.2". The download URL, update
		// text and code are then passed to UpdateManager, and checkUpdate takes over from there.
		Gson gson = new Gson();
		UpdataAPKWEntity entity = null;
		entity = gson.fromJson(strJson, UpdataAPKWEntity.class);
		Message msg = new Message();
		msg.obj = entity;
		msg.what = 0;

		String strUrl = entity.getDownUrl();
		code = Integer.parseInt(entity.getVersionsCode());
		String strName = entity.getUpdate();
		UpdateManager updateManager = new UpdateManager(MainActivity.this,
				strName, code, strUrl);
		updateManager.checkUpdate("main");
	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	@Override
	public void doGetVid(GetUserIdEntity entity) {
		// contains is a substring test, so both "200" and "2001" count as success. On success the
		// id is written with commit, which saves synchronously; otherwise the status and the
		// message are shown in a toast.
		if (entity.getStatus().contains("200")) {
			sp.edit().putString("USER_ID", entity.getData().getUser_id())
					.commit();
		} else {
			ToastUtil.showToast(this,
					entity.getStatus() + ":" + entity.getMessage());
		}
	}

}
