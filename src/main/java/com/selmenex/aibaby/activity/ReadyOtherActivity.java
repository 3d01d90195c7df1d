/*
 * Entry screen for the "其他" pre-pregnancy records. It reuses the chromosome layout, hides its
 * complete button and relabels the add button. Back closes the screen, and add opens
 * ReadyOtherEditActivity.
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

/***
 *备孕 其他 记录列表
 */

public class ReadyOtherActivity extends Activity implements View.OnClickListener {
    private TextView title; // 标题
    private TextView tv_add_record; // 添加记录
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout must contain every id used below, or findViewById returns null here.
        setContentView(R.layout.activity_ready_chromosome);
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("其他");
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        // This is a list screen with nothing to submit, so the complete button is hidden.
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        tv_add_record = (TextView) findViewById(R.id.tv_add_record);
        tv_add_record.setText("添加其他记录");
        findViewById(R.id.add_record).setOnClickListener(this);
    }
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
        //百度统计
        StatService.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
        //百度统计
        StatService.onPause(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.add_record: // 添加记录
                // Plain start with no extras; this screen gets no result back.
                Intent intent = new Intent(this, ReadyOtherEditActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
