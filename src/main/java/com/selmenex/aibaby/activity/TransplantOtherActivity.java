/*
 * Works the same way as the luteal-support screen but for miscellaneous records: it reuses the
 * shared record-list layout, sets its own title and add-record label, hides the complete button,
 * and opens TransplantOtherEditActivity when the add row is tapped. The return button finishes the
 * activity, and lifecycle calls are passed to both analytics agents.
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

public class TransplantOtherActivity extends Activity implements View.OnClickListener {

	private TextView title;
	private TextView tv_add_record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome);
		title = (TextView) findViewById(R.id.activity_title);
		title.setText("其他");
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		tv_add_record = (TextView) findViewById(R.id.tv_add_record);
		tv_add_record.setText("添加其他记录");
		findViewById(R.id.add_record).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn:
			finish();
			break;
		// Starts the editor without asking for a result, so nothing on this screen is refreshed
		// when it returns.
		case R.id.add_record:
			Intent intent = new Intent(this, TransplantOtherEditActivity.class);
			startActivity(intent);
			break;
		}
	}
}
