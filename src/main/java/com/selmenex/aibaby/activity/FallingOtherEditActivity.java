/*
 * Lets the user pick photos for the "其他" (other) entry and shows them as thumbnails that can be
 * removed one by one. It reuses the chromosome edit layout and hides the linearLayout section of
 * it. Tapping SelectImg opens ImgFileListActivity with request code 203. A 201 result replaces
 * imgs with the returned "filess" paths and rebuilds the thumbnail row from them. Each thumbnail's
 * remove icon edits the imgs list that the activity currently holds.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FallingOtherEditActivity extends Activity implements View.OnClickListener{

    private TextView activity_title;
    /**
     * Each picker result replaces this list rather than adding to it, so it holds only the latest
     * selection minus any removed entries.
     */
    private ArrayList<String> imgs = new ArrayList<>(); //选择照片返回List集合
    private AutoNextLineLinearlayout autoNextLineLinearLayout; //照片控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_chromosome_edit);
        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText("其他");
        findViewById(R.id.linearLayout).setVisibility(View.GONE);
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
        findViewById(R.id.SelectImg).setOnClickListener(this);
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
        switch (view.getId()){
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.SelectImg://跳转相册选择图片
                Intent its = new Intent(FallingOtherEditActivity.this, ImgFileListActivity.class);
                // Request code 203 must match the check in onActivityResult, or the returned
                // selection is ignored.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 203 request answered with result code 201 is handled; any other result, including
        // a cancelled pick, leaves the thumbnails and imgs as they were.
        if (requestCode == 203 && resultCode == 201) {
            // The row is cleared first so that it mirrors only the new selection; without this,
            // earlier thumbnails would stay beside the new ones.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            for (int i = 0; i < imgs.size(); i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                final ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgs.get(i));
                // The path is captured per thumbnail so its remove handler knows which entries to
                // drop from imgs.
                final String str = imgs.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the thumbnail flips the remove icon between INVISIBLE and
                        // VISIBLE. Any other state, such as GONE, is treated as visible, so the
                        // first tap sets it to INVISIBLE.
                        if (imgRem.getVisibility() == View.INVISIBLE){
                            imgRem.setVisibility(View.VISIBLE);
                        }else {
                            imgRem.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                imgRem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoNextLineLinearLayout.removeView(view);
                        // Every entry equal to str is removed, not just the first one. Stepping i
                        // back rechecks the element that shifted into slot i: for [a, a, b],
                        // removing a deletes index 0 twice and keeps b.
                        for (int i = 0; i < imgs.size(); i++) {
                            if (str.equals(imgs.get(i))) {
                                imgs.remove(i);//删除的时候需要记录他的移除位置
                                i--;//回退一位
                            }
                        }
                    }
                });
                autoNextLineLinearLayout.addView(view);
            }
        }
    }

}
