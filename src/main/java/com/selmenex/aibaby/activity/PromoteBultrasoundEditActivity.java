/*
 * Edit form for one ultrasound record: a date row backed by a date picker, a number entered
 * through a dialog, a grid built from fixed labels, and a strip of picked images. Images come from
 * ImgFileListActivity through startActivityForResult. The returned paths replace imgs and are
 * drawn as thumbnails that can be removed one by one. The complete button only shows a toast and
 * closes the screen, and nothing in this class reads back the entered values.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.GridviewAdapter;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@ContentView(R.layout.activity_ready_sexinspect_edit)
public class PromoteBultrasoundEditActivity extends Activity {

    @ViewInject(R.id.activity_title)
    private TextView title;
    @ViewInject(R.id.linearLayout_time)
    private LinearLayout linearLayout_time;
    @ViewInject(R.id.linearLayout_yuejing)
    private LinearLayout linearLayout_yuejing;
    @ViewInject(R.id.tv_yuejing)
    private TextView tv_yuejing;
    @ViewInject(R.id.currentDate)
    private TextView currentDate;
    @ViewInject(R.id.gridview)
    private GridView gridview;
    private GridviewAdapter adapter;
    /**
     * Grid labels. initData fills them before the adapter is built over them.
     */
    private List<String> list = new ArrayList<String>();
    @ViewInject(R.id.SelectImg)
    private Button SelectImg;
    @ViewInject(R.id.autoNextLineLinearLayout)
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    @ViewInject(R.id.textView_complete)
    private Button textView_complete;
    /**
     * Paths of the images currently picked. The list is replaced on each picker result and shrinks
     * when a thumbnail is removed.
     */
    private ArrayList<String> imgs = new ArrayList<String>();
    private TextView tv_sure;
    private TextView tv_clearn;
    Dialog dialog;
    private CustomDatePicker customDatePicker1;
    private String sDiaLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the @ViewInject fields and binds onClick, and every later step reads
        // those views.
        ViewUtils.inject(this);
        title.setText("B超监测");
        // Must run before any tap on the date row, because that tap calls customDatePicker1.show.
        initDatePicker();
        initData();
        adapter = new GridviewAdapter(list, this, null);
        // A transparent selector stops pressed grid cells from being highlighted.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setAdapter(adapter);
    }

    private void initData() {
        list.add("左侧卵泡数");
        list.add("左侧最大卵泡大小");
        list.add("右侧卵泡数");
        list.add("右侧最大卵泡大小");
        list.add("内膜厚度");
        // This entry is only a space and counts as a sixth item for the adapter.
        list.add(" ");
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

    @OnClick({R.id.testTubeReturn, R.id.linearLayout_time, R.id.linearLayout_yuejing, R.id.textView_complete, R.id.SelectImg})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_time:
                // The picker opens at the date currently shown, which is always a yyyy-MM-dd
                // string because both writers keep only the part before the space.
                customDatePicker1.show(currentDate.getText().toString());
                break;
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.SelectImg:
                Intent its = new Intent(this, ImgFileListActivity.class);
                // 203 is the request code that onActivityResult checks for.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.textView_complete:
                // The screen closes right after the toast; no field value is read or sent here.
                Toast.makeText(this, "点击完成，进行上传", Toast.LENGTH_LONG).show();
                finish();
                break;
            case R.id.linearLayout_yuejing:
                showDialog();
                break;
            default:
                break;
        }

    }

    // 初始化时间
    private void initDatePicker() {

        // The time is formatted with hours and minutes so it can serve as the picker's upper
        // bound, while the row shows only the date part before the space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentDate.setText(now.split(" ")[0]);
        // The picker accepts dates from the fixed start up to the moment the screen opened. Its
        // handler also keeps only the date part, so the row never shows a time.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentDate.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }


    /**
     * Reassigned by each showDialog call, so the sure handler reads the field of the dialog just
     * built.
     */
    private EditText editText;

    /**
     * Builds a fresh dialog on every call and replaces the dialog field. The sure button copies
     * the entered text into tv_yuejing and closes the dialog; the other button only closes it.
     */
    public void showDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ready_yuejing);
        Window dialogWindow = dialog.getWindow();
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
        editText = (EditText) dialog.findViewById(R.id.editText);
        // Brings up a numeric keyboard, so the copied value is made of digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_yuejing.setText(editText.getText());
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Stretches the dialog window to full width before it is shown.
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 203 with result code 201 is used. In that case data must carry
        // the "filess" list, since it is read without a null check.
        if (requestCode == 203 && resultCode == 201) {
            // Old thumbnails are cleared because imgs is replaced by the new selection rather than
            // merged with it.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            for (int i = 0; i < imgs.size(); i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgs.get(i));
                // The path is captured so the remove handler can find it in imgs even after
                // earlier removals have shifted indexes.
                final String str = imgs.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail toggles its remove icon between shown and hidden.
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
                        autoNextLineLinearLayout.removeView(view);
                        // Removes every copy of the path and steps i back after each removal, so
                        // the element shifted into slot i is checked too. Example: removing a from
                        // [a, b, a] gives [b, a] at i=0, then b is kept, then a at i=1 is removed,
                        // leaving [b]. Any other thumbnail of the same path stays on screen.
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
