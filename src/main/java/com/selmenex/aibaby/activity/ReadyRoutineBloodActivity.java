/*
 * List screen for blood routine records with a titled header, a back button that finishes it, and
 * an add button that opens ReadyRoutineBloodEditActivity. The completion button from the shared
 * layout is hidden, and analytics sessions follow onResume and onPause.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.umeng.analytics.MobclickAgent;

public class ReadyRoutineBloodActivity extends Activity implements OnClickListener{

	
	private TextView title;  
	private TextView tv_add_record;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome);
		
		title = (TextView) findViewById(R.id.activity_title);
		title.setText("血常规");
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		// The layout is shared with other record screens, so this screen hides the completion
		// button it does not use.
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		
		tv_add_record = (TextView) findViewById(R.id.tv_add_record);
		tv_add_record.setText("添加血常规记录");
		findViewById(R.id.add_record).setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
		//百度统计
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPause(this);
		//百度统计
		StatService.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn://返回
			finish();
			break;
		// Opens the edit screen without extras, so that screen receives no record data from this
		// one.
		case R.id.add_record://添加记录
			Intent intent = new Intent(ReadyRoutineBloodActivity.this,ReadyRoutineBloodEditActivity.class);
			startActivity(intent);
			break;
		}
	}
	
}
