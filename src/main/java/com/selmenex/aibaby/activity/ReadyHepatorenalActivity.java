/*
 * Shows the liver and kidney function screen on the chromosome layout, with a new title, the
 * complete button hidden and an add-record row whose label is replaced. Tapping add record opens
 * ReadyHepatorenalEditActivity, and the return button finishes this activity. onResume and onPause
 * report session timing to both analytics libraries.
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

public class ReadyHepatorenalActivity extends Activity implements View.OnClickListener {
    private TextView title;
    private TextView tv_add_record;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_chromosome);

        title= (TextView) findViewById(R.id.activity_title);
        title.setText("肝肾功能");

        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        // Hidden because this screen saves nothing itself; records are added on the edit screen.
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        tv_add_record = (TextView) findViewById(R.id.tv_add_record);
        tv_add_record.setText("添加肝肾功能记录");
        findViewById(R.id.add_record).setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
        //百度统计时长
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
            case R.id.add_record:
                Intent intent = new Intent(this, ReadyHepatorenalEditActivity.class);
                // Started without a request code, so nothing comes back to this screen.
                startActivity(intent);
                break;
            case R.id.testTubeReturn:
                finish();
                break;
        }
    }
}
