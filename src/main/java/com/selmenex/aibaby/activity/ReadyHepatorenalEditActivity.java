/*
 * Shows the liver and kidney function edit screen, where the user picks an identity (wife or
 * husband) from a wheel dialog at the bottom of the screen and attaches images chosen in
 * ImgFileListActivity. onCreate wires the clickable views to onClick, which opens the dialog,
 * closes the screen, or launches the picker with request code 203. onActivityResult rebuilds the
 * thumbnail strip from the returned paths and keeps those paths in imgs, which each thumbnail's
 * remove button later edits. Analytics sessions are started in onResume and paused in onPause.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.WheelView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class ReadyHepatorenalEditActivity extends Activity implements View.OnClickListener {
    private TextView activity_title;
    private Dialog dialog;
    /**
     * Wheel items in display order; index 0 is preselected, so the wheel opens on the first entry.
     */
    private static final String[] PLANETS = new String[]{"妻子", "丈夫"};
    private TextView textView_identityvalue;
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    /**
     * Paths of the currently attached images; replaced as a whole by each accepted picker result
     * and shrunk by the remove buttons.
     */
    private ArrayList<String> imgs = new ArrayList<>();//图片
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_chromosome_edit);
        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText("肝肾功能");
        // The whole identity row, not only its value text, opens the picker dialog.
        findViewById(R.id.linearLayout).setOnClickListener(this);
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        textView_identityvalue = (TextView) findViewById(R.id.textView_identityvalue);
        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
        findViewById(R.id.SelectImg).setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each agent's onResume here is paired with its onPause below, so sessions count only
        // while this screen is in front.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout:
                showDialog();
                break;
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.SelectImg:
                Intent its = new Intent(this, ImgFileListActivity.class);
                // The picker must answer with result code 201 for onActivityResult to accept its
                // data; any other result is ignored.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }
    /**
     * 弹出对话框(身份)
     */
    private void showDialog() {
        // A new dialog is built on every tap and stored in the field, so the confirm and cancel
        // handlers dismiss the most recent one.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        dialog.setContentView(outerView);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        final TextView tv_selectvalue=(TextView)outerView.findViewById(R.id.tv_selectvalue);
        wv.setOffset(0);
        wv.setItems(Arrays.asList(PLANETS));
        wv.setSeletion(0);//默认选中
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                tv_selectvalue.setText(item);
            }
        });
        TextView tv_wheel_title = (TextView) outerView.findViewById(R.id.tv_wheel_title);
        tv_wheel_title.setText("身份");
        TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
        TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any label text other than the husband entry, including whatever the label holds
                // before the wheel reports a selection, is saved as wife, matching the wheel's
                // default of index 0.
                if (!tv_selectvalue.getText().equals("丈夫")) {
                    textView_identityvalue.setText("妻子");
                } else {
                    textView_identityvalue.setText("丈夫");
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Window settings are applied before show, so the dialog appears anchored to the bottom
        // and at full width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(this.getResources().getDrawable(R.color.background)); //android去除dialog默认边框白框。
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (dialog != null) {
            dialog.show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203 && resultCode == 201) {
            // Clearing first makes a new result replace the previous thumbnails rather than append
            // to them.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            for (int i = 0; i < imgs.size(); i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
              final   ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgs.get(i));
                // 记录被删除的内容
                final String str = imgs.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail switches its remove button between visible and
                        // invisible.
                        if (imgRem.getVisibility() == View.INVISIBLE) {
                            imgRem.setVisibility(View.VISIBLE);
                        } else {
                            imgRem.setVisibility(View.INVISIBLE);
                        }

                    }
                });
                imgRem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view leaves the layout, then every entry equal to this path is
                        // dropped from imgs; i-- rechecks the index the next element slid into, so
                        // for [a, a, b] removing a leaves [b].
                        autoNextLineLinearLayout.removeView(view);
                        for (int i = 0; i < imgs.size(); i++) {
                            if (str.equals(imgs.get(i))) {
                                imgs.remove(i);
                                i--;
                            }
                        }

                    }
                });

                // Thumbnails are added in the order of the returned list, so they appear in picker
                // order.
                autoNextLineLinearLayout.addView(view);
            }
        }
    }
}
