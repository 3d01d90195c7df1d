/*
 * Shows the "other" records screen by reusing the chromosome layout, setting its own title and
 * add-button text and hiding the complete button. Back finishes the screen, and the add button
 * opens FallingOtherEditActivity without waiting for a result.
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

/**
 * 其他的记录
 *
 */
public class FallingOtherActivity extends Activity implements View.OnClickListener{

	private TextView title,tv_add_record ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome);
		title = (TextView) findViewById(R.id.activity_title);
		title.setText("其他");
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		// The complete button from the shared layout has no job on this list screen, so it is
		// hidden.
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		tv_add_record = (TextView) findViewById(R.id.tv_add_record) ;
		tv_add_record.setText("添加其他记录");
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
			Intent it = new Intent(this, FallingOtherEditActivity.class) ;
			startActivity(it);
			
			
			break;
		default:
			break;
		}
		
	}

}
