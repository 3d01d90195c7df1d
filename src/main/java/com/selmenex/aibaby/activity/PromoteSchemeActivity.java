/*
 * Lets the user choose a down-regulation protocol and attach photos. initData fills list with
 * eight fixed protocol names, which FallingGridviewAdapter shows in a grid. Each tap passes its
 * position to the adapter and refreshes the grid, so the shown choice follows the last tap. The
 * photo part works like the edit screens: the select button opens ImgFileListActivity with request
 * 203, and onActivityResult turns the returned paths into removable tiles. Neither the chosen
 * protocol nor the photos are saved here.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.FallingGridviewAdapter;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.MyGridView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 备孕---降调方案
 */
public class PromoteSchemeActivity extends Activity implements View.OnClickListener {


    private TextView title;
    private MyGridView gridview;
    private FallingGridviewAdapter adapter;
    /**
     * These are the protocol names shown by the grid. The adapter is built over this same list, so
     * the list must be filled before the adapter is created.
     */
    private List<String> list = new ArrayList<String>();

    //相册
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    /**
     * Holds the paths of the attached photos. The picker result replaces the whole list, and
     * deleting a tile removes entries from it.
     */
    private ArrayList<String> imgs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_falling_scheme);

        //获得gridView
        gridview = (MyGridView) findViewById(R.id.gridview);
        //点击时，所选择的图片背景为空
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        //设置标题
        title = (TextView) findViewById(R.id.activity_title);
        title.setText("降调方案");

        //返回
        findViewById(R.id.testTubeReturn).setOnClickListener(this);

        //选择图片
        findViewById(R.id.SelectImg).setOnClickListener(this);

        //图片集合
        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);

        // This must run before the adapter is constructed on the next line, or the grid would
        // start empty.
        initData();

        adapter = new FallingGridviewAdapter(list, this, null);

        gridview.setAdapter(adapter);

        //点击选择方案
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // setSeclection records the tapped position, and notifyDataSetChanged makes the
                // grid rebind its items so the new choice is drawn.
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng and Baidu analytics calls here pair with those in onPause so each SDK can time
        // the page.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    private void initData() {
        // Clearing first keeps the list at exactly eight entries even if initData runs again.
        list.clear();
        list.add("自然周期方案");
        list.add("长方案");
        list.add("超长方案");
        list.add("短方案");
        list.add("超短方案");
        list.add("微刺激方案");
        list.add("促性腺激素（Gn）方案");
        list.add("不清楚");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.testTubeReturn:// 返回
                finish();
                break;
            case R.id.SelectImg:// 选择图片
                Intent its = new Intent(this, ImgFileListActivity.class);
                // Request code 203 is checked in onActivityResult, and the zoom animation must
                // follow startActivityForResult to apply to this transition.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 203 with result code 201 is handled; a cancelled or other result keeps the
        // current tiles and imgs as they are.
        if (requestCode == 203 && resultCode == 201) {
            // The new selection replaces the old one, so all existing tiles are removed before the
            // returned paths are laid out.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            for (int i = 0; i < imgs.size(); i++) {
                View view = View.inflate(
                        PromoteSchemeActivity.this,
                        R.layout.issue_imgs_layout,
                        null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view
                        .findViewById(R.id.issue_rome);
                xUtilsImageLoader loder = new xUtilsImageLoader(
                        PromoteSchemeActivity.this);
                loder.display(img, imgs.get(i));
                // The path is kept for the delete handler, which matches on it after imgs may have
                // changed.
                final String str = imgs.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap toggles the delete icon between visible and invisible; any
                        // state other than INVISIBLE becomes INVISIBLE.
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
                        // Every matching path is removed, and i-- revisits the index that the next
                        // element shifted into. For example, deleting a from [a, a, b] removes
                        // index 0 twice and leaves [b].
                        for (int i = 0; i < imgs.size(); i++) {
                            if (str.equals(imgs.get(i))) {
                                imgs.remove(i);// 删除list集合中的元素
                                i--;// 删除掉后调整i
                            }
                        }
                    }
                });
                // Tiles are added in the picker's order, wrapping inside the auto-wrapping layout.
                autoNextLineLinearLayout.addView(view);
            }
        }
    }
}
