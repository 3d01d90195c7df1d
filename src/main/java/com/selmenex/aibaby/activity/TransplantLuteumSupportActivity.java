/*
 * Shows the luteal-support record screen by reusing the shared record-list layout, retitling it,
 * hiding its complete button and relabelling the add-record row. A tap on that row opens
 * TransplantLuteumSupportEditActivity, and the return button closes the screen. Resume and pause
 * are passed to the two analytics agents so that each visit is counted.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.umeng.analytics.MobclickAgent;

public class TransplantLuteumSupportActivity extends Activity implements View.OnClickListener{
	private TextView title;
	private TextView tv_add_record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome);
		title = (TextView) findViewById(R.id.activity_title);
		title.setText("黄体支持");
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		// The reused layout has a complete button that this screen does not use, so GONE takes it
		// out of the layout entirely.
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		tv_add_record = (TextView) findViewById(R.id.tv_add_record);
		tv_add_record.setText("添加黄体支持记录");
		findViewById(R.id.add_record).setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn:
			finish();
			break;
		case R.id.add_record:
			Intent intent = new Intent(this, TransplantLuteumSupportEditActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
