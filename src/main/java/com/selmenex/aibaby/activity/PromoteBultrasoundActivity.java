/*
 * Shows the ultrasound monitoring screen by reusing a shared record-list layout under its own
 * title and row text. The back button closes it and the add-record row opens
 * PromoteBultrasoundEditActivity.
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

public class PromoteBultrasoundActivity extends Activity implements View.OnClickListener {
    private TextView title;
    private TextView tv_add_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_chromosome);
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("B超监测");
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        // The completion button in the shared layout is hidden here. Only testTubeReturn and
        // add_record get click handling.
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        tv_add_record = (TextView) findViewById(R.id.tv_add_record);
        tv_add_record.setText("添加B超监测记录");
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.add_record: {
                // Each tap opens a new edit screen, and no result is read back from it.
                Intent intent = new Intent(this, PromoteBultrasoundEditActivity.class);
                startActivity(intent);
                break;
            }
        }
    }
}
