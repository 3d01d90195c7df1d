/*
 * Lets the user pick one of three status labels, comparing each choice with the current one stored
 * under the SharedPreferences key ZHUANGTAI. Picking the current label shows a toast and returns
 * to MainActivity. Picking another stores it in MyApp and starts BlanUserCompleteController with
 * this activity as its callback; in complete, a status containing 200 starts
 * UpdataTypeConteroller, whose doUpDataic callback saves the label and returns, while any other
 * status opens AddUserTagActivity with the chosen label. The close image and the back key also
 * return to MainActivity.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.CompleteInterface;
import com.selmenex.aibaby.interfaces.UpDataUserTypeIntrface;
import com.selmenex.aibaby.jsonutils.BlanUserCompleteController;
import com.selmenex.aibaby.jsonutils.UpdataTypeConteroller;
import com.selmenex.aibaby.model.CompleteEntity;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class UserTypeUdaptaActivity extends Activity implements CompleteInterface,UpDataUserTypeIntrface{

	private SharedPreferences sp;
	/**
	 * strZt is the stored status read when the screen is created; zhuangtai is the label chosen
	 * during this visit and is passed on when complete opens AddUserTagActivity.
	 */
	private String strZt, bangding, zhuangtai;
	private ImageView imageView_close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state);
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		strZt = sp.getString("ZHUANGTAI", null);
		imageView_close =(ImageView) findViewById(R.id.imageView_close);
		imageView_close.setVisibility(View.VISIBLE);
	}
	/**
	 * Each status view compares its label with the stored one to decide between going back
	 * unchanged and starting the update.
	 */
	public void doClick(View v){
		switch (v.getId()) {
		case R.id.buyunnanyun:
			if (strZt.equals("不孕难孕")) {
				setBackIntent();
			} else {
				setIntent("不孕难孕");
			}
			break;
		case R.id.shiguangyinger:
			if (strZt.equals("试管婴儿")) {
				setBackIntent();
			} else {
				setIntent("试管婴儿");
			}
			break;
		case R.id.beiyunertai:
			if (strZt.equals("备孕二胎")) {
				setBackIntent();
			} else {
				setIntent("备孕二胎");
			}
			break;
		case R.id.imageView_close:
			Intent it =new Intent(this,MainActivity.class);
			// Every route back to MainActivity from this screen sends the extra code with the
			// value 2.
			it.putExtra("code", "2");
			startActivity(it);
			finish();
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
	private void setBackIntent(){
		ToastUtil.showToast( this, "您已经是当前状态");
		Intent it =new Intent(this,MainActivity.class);
		it.putExtra("code", "2");
		startActivity(it);
		finish();
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Intent it =new Intent(this,MainActivity.class);
		it.putExtra("code", "2");
		startActivity(it);
		finish();
		// The back key leaves for MainActivity before the default key handling runs.
		return super.onKeyDown(keyCode, event);
	}

	private void setIntent(String strValue){
		zhuangtai=strValue;
		// Kept in MyApp because the complete and doUpDataic callbacks read the choice back from
		// there.
		MyApp.setUserState(strValue);//将值 动态存储起来
		BlanUserCompleteController br=new BlanUserCompleteController(this, this,strValue);
		br.doHttpIsBlan();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.state, menu);
		return true;
	}

	@Override
	public void complete(CompleteEntity entity) {
		Integer istatus=entity.getStatus();
		// Success means the status's decimal text contains 200; for example 200 passes and 404
		// does not.
		if(istatus.toString().contains("200"))
		{
			UpdataTypeConteroller uptype=new UpdataTypeConteroller(this, this,MyApp.getUserState());
			uptype.HttpUpUser();
		}else{
			Intent it =new Intent(this,AddUserTagActivity.class);
			it.putExtra("zhuangtai", zhuangtai);
			startActivity(it);
		}
	
	}
	@Override
	public void doUpDataic(CompleteEntity entity) {
		Integer istatus=entity.getStatus();
		if(istatus.toString().contains("200"))
		{
			// Both keys are saved only after the update succeeds, so strZt holds the new label the
			// next time this screen is created.
			sp.edit().putString("ZHUANGTAI", MyApp.getUserState()).commit();
			sp.edit().putString("AUTO_ISCHECK", "1").commit();
			Intent it =new Intent(this,MainActivity.class);
			it.putExtra("code", "2");
			startActivity(it);
			finish();
		}else if(entity.getMessage().contains("用户表修改失败")){
			ToastUtil.showToast( this, "您已处于当前状态");
			finish();
		}
	}
}
