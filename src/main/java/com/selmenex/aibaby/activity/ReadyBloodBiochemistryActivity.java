/*
 * Shows the blood biochemistry record list by reusing the chromosome layout. It retitles the
 * screen, relabels the add button and hides the complete button. The return arrow finishes, and
 * the add button opens ReadyBloodBiochemistryEditActivity.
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
 * 血生化检查记录页面
 */
public class ReadyBloodBiochemistryActivity extends Activity implements View.OnClickListener {
    private TextView title;
    private TextView tv_add_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared; the texts set below make it the blood biochemistry screen.
        setContentView(R.layout.activity_ready_chromosome);
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("血生化");
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        // textView_complete is hidden and gets no listener; onClick handles only testTubeReturn
        // and add_record.
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        tv_add_record = (TextView) findViewById(R.id.tv_add_record);
        tv_add_record.setText("添加血生化记录");
        findViewById(R.id.add_record).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to both analytics services, kept in matching pairs with
        // onPause.
        MobclickAgent.onResume(this);          //umeng统计
        StatService.onResume(this);            //百度统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);          //umeng统计
        StatService.onPause(this);            //百度统计
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.add_record:
                Intent intent = new Intent(ReadyBloodBiochemistryActivity.this, ReadyBloodBiochemistryEditActivity.class);
                startActivity(intent);
                break;
        }
    }
}
