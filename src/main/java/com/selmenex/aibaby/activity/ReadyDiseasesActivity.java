/*
 * Shows a fixed list of eight infectious-disease test items, lets the user set each row's result
 * through a wheel dialog anchored to the bottom of the screen, and lets the user pick images that
 * appear as removable thumbnails. onCreate fills the list through initData before the adapter is
 * built on that same list. Each row click builds a new dialog and stores it in the shared dialog
 * field, which the confirm and cancel handlers dismiss. Picked images come back through
 * onActivityResult under request code 203 with result code 201 and replace both the thumbnail row
 * and imgs. The complete button shows a toast and finishes the activity.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.ListViewAdapter;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.WheelView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadyDiseasesActivity extends Activity implements View.OnClickListener {
    private TextView textView28;
    private Context context;
    private List<String> list = new ArrayList<>();
    private MyListView diseases_listview;
    /**
     * Holds the most recently built dialog; the confirm and cancel handlers dismiss through this
     * field, so they act on whichever dialog was built last.
     */
    private Dialog dialog;
    /**
     * The two wheel values; index 0 is preselected, and the confirm handler checks only for the
     * second one.
     */
    private static final String[] PLANETS = new String[]{"阴性","阳性"};
    private ListViewAdapter adapter;
    /**
     * Replaced wholesale by each image-pick result; delete handlers remove entries from it by
     * path.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the infertility layout, so the title is overwritten and the time row
        // is hidden just below.
        setContentView(R.layout.activity_ready_infertilty);
        context = this;

        textView28 = (TextView) findViewById(R.id.textView28);
        textView28.setText("传染病八项");

        findViewById(R.id.ll_infertilty_time).setVisibility(View.GONE);

        diseases_listview = (MyListView) findViewById(R.id.infertilty_listview);
        autoNextLineLinearLayout = (AutoNextLineLinearlayout)findViewById(R.id.autoNextLineLinearLayout);
        findViewById(R.id.SelectImg).setOnClickListener(this);

        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        findViewById(R.id.textView_complete).setOnClickListener(this);

        // Must run before the adapter is created, because the adapter is handed this same list
        // instance.
        initData();
        adapter = new ListViewAdapter(this, list, null);
        diseases_listview.setAdapter(adapter);
        diseases_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The clicked row's result view is captured so the confirm handler writes the
                // choice back into that row.
                final TextView yinyang = (TextView) view.findViewById(R.id.tv_yinyang);
                View outerView= LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(outerView);
                dialog.setTitle(list.get(i));
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                final TextView tv_selectvalue = (TextView) outerView.findViewById(R.id.tv_selectvalue);

                wv.setOffset(0);
                wv.setItems(Arrays.asList(PLANETS));
                wv.setSeletion(0);
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // The label changes only when the wheel reports a selection; if the user
                        // never scrolls, it keeps its initial layout text.
                        tv_selectvalue.setText(item);
                    }
                });

                TextView  tv_wheel_title = (TextView) outerView.findViewById(R.id.tv_wheel_title);
                tv_wheel_title.setText(list.get(i));

                TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
                TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn);

                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Anything other than exactly "阳性" becomes "阴性", including an untouched
                        // label; e.g. scrolling to index 1 writes "阳性", while pressing confirm
                        // without scrolling writes "阴性".
                        if(tv_selectvalue.getText().equals("阳性")){

                            yinyang.setText("阳性");
                        }else{

                            yinyang.setText("阴性");
                        }
                        if (dialog != null && dialog.isShowing())dialog.dismiss();
                    }
                });
                tv_clearn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null && dialog.isShowing())dialog.dismiss();
                    }
                });

                Window dialogWindow = dialog.getWindow();
                // Full width, wrapped height and bottom gravity make the dialog sit like a sheet
                // along the screen's bottom edge.
                dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background));
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (dialog != null)dialog.show();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session timing; each onResume call here is paired with the matching onPause
        // calls.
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
        // Clearing first keeps the eight items from being duplicated if initData runs again.
        list.clear();
        list.add("①肝表面抗原（HBsAg）");
        list.add("②肝表面抗体（HBsAb）");
        list.add("③肝e抗原（HBeAg）");
        list.add("④肝e抗体（HBeAb）");
        list.add("⑤肝核心抗体（HBcAb）");
        list.add("丙型肝炎病毒抗体（抗-HCV）");
        list.add("人类免疫缺陷病毒抗体（抗-HIV）");
        list.add("梅毒螺旋体抗体（抗-TP）");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SelectImg:
                Intent its = new Intent(this, ImgFileListActivity.class);
                // Request code 203 must match the check in onActivityResult, or the picked images
                // are ignored.
                startActivityForResult(its,203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.textView_complete:
                Toast.makeText(this,"点击完成，进行上传",Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 列表界面文件选择
        if (requestCode == 203 && resultCode == 201) {

            // The row is rebuilt from the new result alone, so a second pick replaces the earlier
            // thumbnails instead of adding to them.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            for (int i=0;i<imgs.size();i++){

                final View view = View.inflate(this, R.layout.issue_imgs_layout,null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);

                // A new loader is created for each thumbnail.
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img,imgs.get(i));
                final String str = imgs.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail toggles its delete icon between INVISIBLE and
                        // VISIBLE.
                        if (imgRem.getVisibility()==View.INVISIBLE){
                            imgRem.setVisibility(View.VISIBLE);
                        }else{
                            imgRem.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                //删除图片
                imgRem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoNextLineLinearLayout.removeView(view);
                        // Removes every entry equal to this path; i-- re-checks the slot the next
                        // element shifted into, so [a, b, a] with a removed becomes [b].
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
