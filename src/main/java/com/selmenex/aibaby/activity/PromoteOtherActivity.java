/*
 * Reuses the chromosome record layout as a list screen for "Other" records. onCreate retitles the
 * layout, hides its complete button and relabels the add-record row. onClick then either finishes
 * or opens PromoteOtherEditActivity; nothing is passed to that editor and no result is read back.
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
 * 备孕---其他
 */
public class PromoteOtherActivity extends Activity implements View.OnClickListener {

    private TextView title;
    private TextView tv_add_record;// 添加其他记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below depend on this layout being set first; before setContentView,
        // findViewById finds nothing.
        setContentView(R.layout.activity_ready_chromosome);
        //设置标题
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("其他");
        //返回
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        //隐藏完成按钮
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        //添加其他记录
        tv_add_record = (TextView) findViewById(R.id.tv_add_record);
        tv_add_record.setText("添加其他记录");
        findViewById(R.id.add_record).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng and Baidu analytics are started here and stopped in onPause, and these calls must
        // stay paired so each SDK can time the page.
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
            case R.id.testTubeReturn:// 返回
                finish();
                break;
            case R.id.add_record:// 添加其他记录
                // This uses a plain startActivity rather than startActivityForResult, so nothing
                // done in the editor comes back to this screen.
                Intent intent = new Intent(this, PromoteOtherEditActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
