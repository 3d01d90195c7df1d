/*
 * Blood-type record screen that reuses the chromosome list layout, retitles it and relabels its
 * add button. Tapping that button opens ReadyBloodTypeEdotActivity, and the back control finishes
 * the screen. The analytics calls bracket each resume and pause.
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

/*
 * 血型界面
 * 
 */
public class ReadyBloodTypeActivity extends Activity implements OnClickListener {

	private TextView title;
	private TextView tv_add_record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome);
		title = (TextView) findViewById(R.id.activity_title);
		title.setText("血型");
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		// The shared layout's complete button has no use on this list screen, so GONE removes it
		// from the layout entirely.
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		tv_add_record = (TextView) findViewById(R.id.tv_add_record);
		tv_add_record.setText("添加血型记录");
		findViewById(R.id.add_record).setOnClickListener(this);
	}

	/*
	 * 统计
	 */
	protected void onResume() {
		super.onResume();
		// Each onResume call here has a matching onPause call below, which lets the session
		// trackers time the visible period.
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_record:

			Intent intent = new Intent(ReadyBloodTypeActivity.this,
					ReadyBloodTypeEdotActivity.class);
			startActivity(intent);

			break;
		case R.id.testTubeReturn:
			finish();
			break;
		default:
			break;
		}

	}
}
