/*
 * Screen that reuses another layout, retitles it and its add-record label, and hides its complete
 * button. Tapping add opens PromoteDrugEditActivity, and the return control closes this screen.
 * Both analytics SDKs are told of every resume and pause.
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

public class PromoteDrugActivity extends Activity implements View.OnClickListener {

	private TextView title;// 标题
	private TextView tv_add_record;// 添加文本
	
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Layout shared with another screen, so the title and add-record label set below replace
		// that layout's own texts.
		setContentView(R.layout.activity_ready_chromosome);

		title = (TextView) this.findViewById(R.id.activity_title);
		title.setText("促排用药");
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		findViewById(R.id.textView_complete).setVisibility(View.GONE);// 隐藏完成按钮

		tv_add_record = (TextView) findViewById(R.id.tv_add_record);
		tv_add_record.setText("添加促排用药记录");
		findViewById(R.id.add_record).setOnClickListener(this);
	}

	protected void onResume() {
		super.onResume();
		// Paired with the onPause calls so both SDKs can track when this screen is visible.
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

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
		case R.id.add_record:// 添加记录
			// The intent carries no extras.
			Intent intent2 = new Intent(this, PromoteDrugEditActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

}
