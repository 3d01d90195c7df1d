/*
 * Edits an "Other" record, with the time row hidden. The select-image button opens
 * ImgFileListActivity for a result, and onActivityResult rebuilds the photo strip from the
 * returned list of paths. Tapping a tile toggles its own delete icon. Tapping that icon removes
 * the tile from autoNextLineLinearLayout and its path from imgs. This class does not save the
 * record or the photos.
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

/**
 * 备孕---编辑其他记录
 */
public class PromoteOtherEditActivity extends Activity implements View.OnClickListener {

    private TextView activity_title;
    // 相册
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    /**
     * Holds the paths of the photos currently shown. Each picker result replaces the whole list,
     * and deleting a tile shrinks it.
     */
    private ArrayList<String> imgs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_chromosome_edit);

        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText("其他");
        //隐藏时间
        findViewById(R.id.linearLayout).setVisibility(View.GONE);
        //返回
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        //获得自动换行的线性布局（图片）
        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
        findViewById(R.id.SelectImg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择图片
            case R.id.SelectImg:
                Intent its = new Intent(this, ImgFileListActivity.class);
                // Request code 203 is the one matched in onActivityResult. The zoom animation is
                // set right after starting the picker so that it applies to this transition.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.testTubeReturn:// 返回按钮
                finish();
                break;

            default:
                break;
        }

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other combination, such as a cancelled pick, leaves the current tiles and imgs
        // untouched.
        if (requestCode == 203 && resultCode == 201) {
            // A new pick replaces the whole selection rather than adding to it, so the old tiles
            // are cleared before the returned list is laid out.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            for (int i = 0; i < imgs.size(); i++) {
                View view = View.inflate(
                        PromoteOtherEditActivity.this,
                        R.layout.issue_imgs_layout,
                        null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view
                        .findViewById(R.id.issue_rome);
                // A new loader is made for each photo, and display loads that path into the tile's
                // image view.
                xUtilsImageLoader loder = new xUtilsImageLoader(
                        PromoteOtherEditActivity.this);
                loder.display(img, imgs.get(i));
                // The path is captured so the delete handler can still find it after imgs has
                // shrunk.
                final String str = imgs.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One tap shows the delete icon and the next hides it. Any state other
                        // than INVISIBLE, including GONE, flips to INVISIBLE.
                        if (imgRem.getVisibility() == View.INVISIBLE) {
                            imgRem.setVisibility(View.VISIBLE);
                        } else {
                            imgRem.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                imgRem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        autoNextLineLinearLayout.removeView(view);// 删除点击的view视图
                        // This removes every entry equal to the path and steps i back after each
                        // removal so the shifted element is not skipped. For example, deleting a
                        // from [a, b, a] gives [b, a] at i=0, then b is kept, then [b] at i=1.
                        for (int i = 0; i < imgs.size(); i++) {
                            if (str.equals(imgs.get(i))) {
                                imgs.remove(i);// 删除list集合中的元素
                                i--;// 删除掉后调整i
                            }
                        }
                    }
                });
                // Tiles are appended in list order, so the strip shows the photos in the order the
                // picker returned them.
                autoNextLineLinearLayout.addView(view);
            }
        }
    }

}
