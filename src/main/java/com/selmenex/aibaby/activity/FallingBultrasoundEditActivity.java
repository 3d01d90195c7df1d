/*
 * Edit screen for a B超监测 record, bound by xUtils: ViewUtils.inject applies the @ContentView
 * layout, fills the @ViewInject fields and routes the listed ids to onClick. onCreate sets up a
 * day-only date picker writing into currentDate and gives the grid six labels. Tapping
 * linearLayout_yuejing opens showDialog, whose numeric input is written into tv_yuejing on
 * confirm. The image flow starts ImgFileListActivity for a result, then onActivityResult rebuilds
 * removable tiles from the returned paths kept in imgs.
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
import android.view.WindowManager;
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

/**
 * B超监测的编辑
 */
@ContentView(R.layout.activity_ready_sexinspect_edit)
public class FallingBultrasoundEditActivity extends Activity {
    @ViewInject(R.id.activity_title)
    private TextView title;//标题名
    @ViewInject(R.id.SelectImg)
    private Button SelectImg;//添加图片btn
    @ViewInject(R.id.autoNextLineLinearLayout)
    private AutoNextLineLinearlayout autoNextLineLinearLayout;//添加图片
    @ViewInject(R.id.gridview)
    private GridView gridview;
    @ViewInject(R.id.tv_yuejing)
    private TextView tv_yuejing;
    @ViewInject(R.id.linearLayout_yuejing)
    private LinearLayout linearLayout_yuejing;
    @ViewInject(R.id.currentDate)
    private TextView currentDate;//时间
    @ViewInject(R.id.linearLayout_time)
    private LinearLayout linearLayout_time;
    private GridviewAdapter adapter;
    private CustomDatePicker customDatePicker1;
    /**
     * Six grid labels from initData, the last a single space; filled before GridviewAdapter is
     * built.
     */
    private List<String> list = new ArrayList<>();
    private EditText editText;
    @ViewInject(R.id.textView_complete)
    private Button textView_complete;
    private TextView tv_sure;
    private TextView tv_clearn;
    private String sDiaLog;
    /**
     * Paths of the tiles now shown; replaced by each pick result and shortened by the removal
     * icons.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come first. With no setContentView in this class, the layout is set from
        // @ContentView during inject, and every @ViewInject field, title included, is null until
        // it runs.
        ViewUtils.inject(this);
        title.setText("B超监测");
        // Writes today's day into currentDate, which the time row later hands to the picker as its
        // starting value.
        initDatePicker();//时间控件
        initData();
        // list already holds its six entries here, so the adapter has all cells on first layout.
        adapter = new GridviewAdapter(list, FallingBultrasoundEditActivity.this, null);
        // A transparent selector means a pressed grid cell shows no visible highlight.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setAdapter(adapter);
    }

    private void initData() {
        list.add("左侧卵泡数");
        list.add("左侧最大卵泡大小");
        list.add("右侧卵泡数");
        list.add("右侧最大卵泡大小");
        list.add("内膜厚度");
        list.add(" ");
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
    @OnClick({R.id.linearLayout_time, R.id.linearLayout_yuejing, R.id.SelectImg, R.id.testTubeReturn, R.id.textView_complete})
    private void onClick(View v) {
        // Only the five ids listed in @OnClick reach this switch.
        switch (v.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.linearLayout_time:
                // Opens on the day currently shown, so a second visit starts from the last chosen
                // day instead of today.
                customDatePicker1.show(currentDate.getText().toString());

                break;
            case R.id.linearLayout_yuejing:
                // Each tap builds and shows a fresh dialog; its confirm button replaces the text
                // in tv_yuejing.
                showDialog();
                break;
            case R.id.textView_complete:
                // Shows a long toast, then finishes back to the activity that started this one.
                Toast.makeText(this, "点击完成，进行上传", Toast.LENGTH_LONG).show();
                finish();
                break;
            //选择图片
            case R.id.SelectImg:
                Intent its = new Intent(this, ImgFileListActivity.class);
                startActivityForResult(its, 203);
                // Must follow the start call for the zoom animations to apply to the picker's
                // entry.
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }

    private void initDatePicker() {
        // Formats as "yyyy-MM-dd HH:mm"; the split on the single space keeps the yyyy-MM-dd part
        // for currentDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentDate.setText(now.split(" ")[0]);

        // now is passed as the upper bound as well as being the source of the shown day; the
        // handler trims the returned time string the same way.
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
     * Latest dialog from showDialog; the button listeners read this field, not a local, so they
     * act on whatever dialog it holds when clicked.
     */
    Dialog dialog;

    /**
     * 输入框dialog
     */
    public void showDialog() {
        //1.创建一个Dialog
        dialog = new Dialog(this);
        //2.本地化目标Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题,只有width为FILL_PARENT,dialog才能填满自定义的布局
        //3.设置目标Dialog布局
        dialog.setContentView(R.layout.dialog_ready_yuejing);
        //4.获取dialog对应的窗口对象
        Window dialogWindow = dialog.getWindow();
        //5.初始化各个控件,设置监听方法
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);//确定
        tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);//取消
        editText = (EditText) dialog.findViewById(R.id.editText);//输入框
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);//设置只能输入数字
        //设置点击监听
        tv_sure.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Copies the typed text, possibly empty, into tv_yuejing, replacing any earlier
                // value.
                tv_yuejing.setText(editText.getText());
                // isShowing is false once the dialog is closed, so a late second click does
                // nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        //设置取消监听
        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        //dialog填充宽度
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //显示dialog
        if (dialog != null) {
            // Shown after setLayout, so the dialog first appears at full width with its height
            // wrapping the content.
            dialog.show();
        }
    }
    /**
     * 选择了图片后
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203
                && resultCode == 201) {
            // Clearing first means a new pick replaces the earlier tiles rather than adding to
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
                        // Tapping a tile turns an INVISIBLE removal icon VISIBLE, and any other
                        // state INVISIBLE.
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
                        // Removes only this tile. The loop below then drops every imgs entry equal
                        // to its path, so a path picked twice leaves imgs entirely.
                        autoNextLineLinearLayout.removeView(view);
                        // i-- rechecks the element shifted into the freed slot. For [a, b, a] with
                        // str a, the loop removes index 0, checks b at 0, then removes a at 1,
                        // leaving [b].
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
