/*
 * Lets the user pick images for an "other" record and shows them as removable tiles. onClick
 * launches ImgFileListActivity for a result. onActivityResult rebuilds the tile row from the
 * returned path list and keeps that list in imgs. Each tile's listeners show or hide its removal
 * icon and, on removal, take the tile off the row and its path out of imgs.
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

public class EggsOtherEditActivity extends Activity implements View.OnClickListener {
    private TextView activity_title;//标题名
    private AutoNextLineLinearlayout autoNextLineLinearLayout;//添加图片
    /**
     * Paths of the tiles now shown; replaced by each pick result and shortened by the tile removal
     * icons.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_chromosome_edit);
        activity_title = (TextView) findViewById(R.id.activity_title);//标题
        activity_title.setText("其他");
        // The section under linearLayout in the shared edit layout is taken out with GONE, which
        // leaves the return button and the image picker as the only wired controls.
        findViewById(R.id.linearLayout).setVisibility(View.GONE);
        findViewById(R.id.testTubeReturn).setOnClickListener(this);//返回键
        autoNextLineLinearLayout= (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);//图片
        findViewById(R.id.SelectImg).setOnClickListener(this);//选择图片

    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;
            //选择图片
            case R.id.SelectImg:
                Intent its=new Intent(this, ImgFileListActivity.class);
                startActivityForResult(its, 203);
                // overridePendingTransition applies to the start just issued, so it has to follow
                // startActivityForResult for the zoom animations to play on the picker's entry.
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }

    /**
     * 选择了图片后
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only for request code 203 together with result code 201; any other
        // result leaves the current tiles and imgs as they were.
        if (requestCode == 203
                && resultCode == 201) {
            // Clearing the row first makes a new pick replace the old tiles instead of adding to
            // them.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data
                    .getStringArrayListExtra("filess");// 选中的图片
            for (int i = 0; i < imgs.size(); i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout,
                        null);
                final ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgs.get(i));
                final String str = imgs.get(i);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Tapping a tile flips its removal icon: INVISIBLE becomes VISIBLE, and
                        // any other state becomes INVISIBLE.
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
                        autoNextLineLinearLayout.removeView(view);
                        // Reads the imgs field, not a copy, and drops every entry equal to this
                        // tile's path; i-- rechecks the element that shifts into the freed slot.
                        // For [a, b, a] with str a: i=0 removes a, giving [b, a]; i goes to -1 and
                        // then 0, which checks b; i=1 removes the second a, leaving [b].
                        for (int i = 0; i < imgs.size(); i++) {
                            if (str.equals(imgs.get(i))) {
                                imgs.remove(i);
                                i--;
                            }
                        }
                    }
                });
                autoNextLineLinearLayout.addView(view);
            }
        }
    }
}
