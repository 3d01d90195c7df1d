/*
 * Shows the list screen for "other" records on the shared activity_ready_chromosome layout.
 * onCreate retitles the screen, removes the complete button and relabels the add button; onClick
 * either closes the screen or opens EggsOtherEditActivity to add a record. onResume and onPause
 * report the screen to both analytics SDKs.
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

public class EggsOtherActivity extends Activity implements View.OnClickListener {

    private TextView title;
    private TextView tv_add_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_chromosome);
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("其他");
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        // GONE, unlike INVISIBLE, also gives up the space the complete button would take in the
        // shared layout.
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        tv_add_record = (TextView) findViewById(R.id.tv_add_record);
        tv_add_record.setText("添加其他记录");
        findViewById(R.id.add_record).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume call here is matched by a pause call in onPause, so MobclickAgent and
        // StatService both see when this screen enters and leaves the foreground.
        MobclickAgent.onResume(this);
        //集成关键代码
        StatService.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //集成关键代码
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.add_record:
                // The edit screen is started without a request code, so nothing it produces is
                // delivered back to this list.
                Intent intent = new Intent(this, EggsOtherEditActivity.class);
                startActivity(intent);
                break;
        }
    }
}
