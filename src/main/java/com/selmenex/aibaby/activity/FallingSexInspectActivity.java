/*
 * Opens the sex hormone check list screen by reusing the chromosome layout with its own title and
 * add-record label and with the complete button hidden. The back button closes the screen, and
 * add_record opens FallingSexInspectEditActivity.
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

public class FallingSexInspectActivity extends Activity implements View.OnClickListener {

    private TextView title;
    private TextView tv_add_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_chromosome);
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("性激素检查");
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        // The submit button from the shared layout is hidden; adding a record is done through
        // add_record instead.
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        tv_add_record = (TextView) findViewById(R.id.tv_add_record);
        tv_add_record.setText("添加性激素检查记录");
        findViewById(R.id.add_record).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计代码
        MobclickAgent.onResume(this);
        //百度统计代码
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计代码
        MobclickAgent.onPause(this);
        //百度统计代码
        StatService.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.testTubeReturn: // 返回
                finish();
                break;
            case R.id.add_record: // 添加记录
                Intent intent = new Intent(FallingSexInspectActivity.this, FallingSexInspectEditActivity.class);
                // Started without a request code, so this screen takes no action on whatever the
                // editor does.
                startActivity(intent);
                break;
        }
    }
}
