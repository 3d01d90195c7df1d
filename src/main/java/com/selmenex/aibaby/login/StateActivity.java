/*
 * The chosen state passes through two chained requests: setState starts
 * BlanUserCompleteController, which answers in complete, and on status 200 UpdataTypeConteroller
 * is started and answers in doUpDataic. The zhuangtai field carries the choice between these
 * callbacks, so a second tap before the replies arrive replaces it. Both onward paths write
 * AUTO_ISCHECK as 1 to the userInfo preferences and finish this page; only the path to
 * MainActivity also stores ZHUANGTAI.
 */
package com.selmenex.aibaby.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AddUserTagActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.CompleteInterface;
import com.selmenex.aibaby.interfaces.UpDataUserTypeIntrface;
import com.selmenex.aibaby.jsonutils.BlanUserCompleteController;
import com.selmenex.aibaby.jsonutils.UpdataTypeConteroller;
import com.selmenex.aibaby.model.CompleteEntity;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择状态：登录、注册后还没有状态的用户在这里选一个（不孕难孕、试管婴儿、备孕二胎）。
 * 先查这个状态的资料是否完整（complete），完整就保存状态（doUpDataic）进入主页，
 * 不完整就去 AddUserTagActivity 填写标签。
 */
public class StateActivity extends Activity implements CompleteInterface, UpDataUserTypeIntrface {

	private SharedPreferences sp;
	/**
	 * Last chosen state, read by both callbacks.
	 */
	private String zhuangtai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state);
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		// 没有状态时不能关闭本页，关闭按钮只给修改状态（UserTypeUdaptaActivity）用
		findViewById(R.id.imageView_close).setVisibility(View.GONE);
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.buyunnanyun:
			setState("不孕难孕");
			break;
		case R.id.shiguangyinger:
			setState("试管婴儿");
			break;
		case R.id.beiyunertai:
			setState("备孕二胎");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	private void setState(String strValue) {
		zhuangtai = strValue;
		// Called before either request has answered, so MyApp holds the choice even if the server
		// later rejects it.
		MyApp.setUserState(strValue);
		BlanUserCompleteController br = new BlanUserCompleteController(this, this, strValue);
		br.doHttpIsBlan();
	}

	@Override
	public void complete(CompleteEntity entity) {
		// Any status other than 200, error statuses included, leads to the tag form with the
		// chosen state.
		if (entity.getStatus() == 200) {
			UpdataTypeConteroller uptype = new UpdataTypeConteroller(this, this, zhuangtai);
			uptype.HttpUpUser();
		} else {
			sp.edit().putString("AUTO_ISCHECK", "1").commit();
			Intent it = new Intent(this, AddUserTagActivity.class);
			it.putExtra("zhuangtai", zhuangtai);
			startActivity(it);
			finish();
		}
	}

	@Override
	public void doUpDataic(CompleteEntity entity) {
		if (entity.getStatus() == 200) {
			// Two separate commits; ZHUANGTAI is written only here, after the server accepted the
			// new type.
			sp.edit().putString("ZHUANGTAI", zhuangtai).commit();
			sp.edit().putString("AUTO_ISCHECK", "1").commit();
			Intent it = new Intent(this, MainActivity.class);
			startActivity(it);
			finish();
		} else {
			// On failure the page stays open so the user can choose again.
			ToastUtil.showToast(this, entity.getMessage());
		}
	}
}
