/*
 * Uses the same list screen as the "Other" records, but for sex hormone test records. onCreate
 * retitles the shared chromosome layout, hides its complete button and relabels the add row.
 * onClick either finishes or opens PromoteSexInspectEditActivity, without passing data or waiting
 * for a result.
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
 * 备孕---性激素检查
 */
public class PromoteSexInspectActivity extends Activity implements View.OnClickListener {

    private TextView title;
    private TextView tv_add_record;// 添加性激素检查记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every lookup below relies on this layout being set first, because the views come from
        // it.
        setContentView(R.layout.activity_ready_chromosome);
        //设置标题
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("性激素检查");
        //返回
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        //隐藏完成按钮
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        //添加性激素检查记录
        tv_add_record = (TextView) findViewById(R.id.tv_add_record);
        tv_add_record.setText("添加性激素检查记录");
        findViewById(R.id.add_record).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng and Baidu analytics are started here and paired with the stop calls in
        // onPause.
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
            case R.id.add_record:// 添加性激素检查记录
                // Each tap starts a new editor instance, and this list does not refresh from
                // anything the editor does.
                Intent intent = new Intent(this, PromoteSexInspectEditActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
