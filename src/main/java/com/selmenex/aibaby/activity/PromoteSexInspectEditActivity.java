/*
 * Edits a sex hormone test record. ViewUtils.inject sets the layout from @ContentView and fills
 * the @ViewInject fields, so it must run before onCreate touches any of them. The date row opens a
 * CustomDatePicker with a fixed start and the current time as its end. The menstrual row opens a
 * number-input dialog whose text is copied into tv_yuejing. The grid lists hormone items through
 * GridviewAdapter, and picked photos become removable tiles. The complete button only shows a
 * toast and closes the screen.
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
import android.view.ViewGroup.LayoutParams;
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

//	备孕--编辑性激素检查
@ContentView(R.layout.activity_ready_sexinspect_edit)
public class PromoteSexInspectEditActivity extends Activity {


    @ViewInject(R.id.activity_title)
    private TextView title;

    // 完成按钮
    @ViewInject(R.id.textView_complete)
    private Button textView_complete;

    // 时间选择器
    @ViewInject(R.id.linearLayout_time)
    private LinearLayout linearLayout_time;
    @ViewInject(R.id.currentDate)
    private TextView currentDate;

    //性激素项目
    @ViewInject(R.id.gridview)
    private GridView gridview;
    /**
     * The adapter is created in onCreate over list, after initData has filled it.
     */
    private GridviewAdapter adapter;
    /**
     * These are the hormone item names for the grid. initData fills the list before the adapter is
     * built over it.
     */
    private List<String> list = new ArrayList<String>();

    //选择月经状态
    @ViewInject(R.id.linearLayout_yuejing)
    private LinearLayout linearLayout_yuejing;
    /**
     * This field and the next three are set in showDialog rather than injected, because they live
     * in the dialog's layout and not the activity's.
     */
    private TextView tv_clearn;
    private TextView tv_sure;
    private EditText editText;
    private CustomDatePicker customDatePicker1;
    /**
     * Holds the dialog currently or most recently shown, and each showDialog call replaces it.
     */
    Dialog dialog;
    @ViewInject(R.id.tv_yuejing)
    private TextView tv_yuejing;
    private String sDiaLog;
    //相册
    @ViewInject(R.id.SelectImg)
    private Button SelectImg;
    @ViewInject(R.id.autoNextLineLinearLayout)
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    /**
     * Holds the paths of the attached photos. Each picker result replaces the list, and deleting a
     * tile removes entries from it.
     */
    private ArrayList<String> imgs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come first: it sets the content view and assigns title, currentDate, gridview
        // and the other injected fields. Without it, the calls below would hit null fields.
        ViewUtils.inject(this);

        //时间选择器
        initDatePicker();

        // Fills list before the adapter is built from it below.
        initData();

        title.setText("性激素检查");

        // The adapter is created only after initData, so it sees all eight entries.
        adapter = new GridviewAdapter(list, this, null);

        //点击时，所选择的图片背景为空
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridview.setAdapter(adapter);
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

    //性激素项目
    private void initData() {
        // Entries are added without clearing the list, so this relies on running only once per
        // activity instance, from onCreate. The eighth entry is a single space.
        list.add("雌二醇E2");
        list.add("孕酮P");
        list.add("睾酮T");
        list.add("促黄体生成素LH");
        list.add("催乳素PRL");
        list.add("卵泡雌激素FSH");
        list.add("人绒毛膜促性腺激素β-HCG");
        list.add(" ");

    }

    //点击事件
    @OnClick({2131690255, 2131689812, 2131690269, 2131690010})
    private void onClick(View v) {
        // Dispatches by view id. Only views registered in the @OnClick annotation above reach this
        // method.
        switch (v.getId()) {
            case R.id.linearLayout_yuejing:// 月经状态选择
                // A new dialog is built each time this row is tapped.
                showDialog();
                break;

            case R.id.textView_complete:// 完成编辑
                // The record is not sent anywhere here; the toast is shown and the screen closes.
                Toast.makeText(PromoteSexInspectEditActivity.this, "点击完成，进行上传", Toast.LENGTH_LONG).show();
                finish();
                break;
            case R.id.testTubeReturn:// 返回
                finish();
                break;
            case R.id.SelectImg:// 选择图片
                Intent its = new Intent(this, ImgFileListActivity.class);
                // Request 203 ties this launch to the check in onActivityResult, and the animation
                // applies to this transition only because it follows the start call.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;

            case R.id.linearLayout_time:// 时间选择
                // The picker opens at the date currently displayed, so reopening it starts from
                // the last choice.
                customDatePicker1.show(currentDate.getText().toString());
                break;

            default:
                break;
        }
    }

    //时间选择器
    private void initDatePicker() {
        // The full "yyyy-MM-dd HH:mm" string becomes the picker's end bound, while currentDate
        // shows only the date part before the space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentDate.setText(now.split(" ")[0]);

        // The handler gets the chosen time in the same format, and split keeps only the date so
        // the display matches what initDatePicker set.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {// 回调接口，获得选中的时间
                currentDate.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false);
        // 是否循环滚动
        customDatePicker1.setIsLoop(false);
    }

    //月经状态弹出对话框
    public void showDialog() {
        // A new dialog and new view references are made on each call, so the listeners below
        // always act on the dialog that is showing.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ready_yuejing);
        Window dialogWindow = dialog.getWindow();// 获取window对象

        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
        editText = (EditText) dialog.findViewById(R.id.editText);
        // The numeric input type limits the on-screen keyboard to digits for the menstrual value.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入为数字

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The text is copied as typed, so confirming with an empty field clears
                // tv_yuejing.
                tv_yuejing.setText(editText.getText());
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // -1 is MATCH_PARENT, so the dialog spans the window width and wraps its content height.
        // The layout is set after setContentView and before show.
        dialogWindow.setLayout(-1, LayoutParams.WRAP_CONTENT);
        if (dialog != null)
            dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 203 with result code 201 is handled; any other result leaves the tiles and
        // imgs unchanged.
        if (requestCode == 203 && resultCode == 201) {
            autoNextLineLinearLayout.removeAllViews();
            // The returned list replaces imgs entirely, matching the cleared tile strip.
            imgs = data.getStringArrayListExtra("filess");
            for (int i = 0; i < imgs.size(); i++) {
                View view = View.inflate(
                        PromoteSexInspectEditActivity.this,
                        R.layout.issue_imgs_layout,
                        null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view
                        .findViewById(R.id.issue_rome);
                xUtilsImageLoader loder = new xUtilsImageLoader(
                        PromoteSexInspectEditActivity.this);
                loder.display(img, imgs.get(i));
                // The path is captured so the delete handler can still match this tile's entry
                // after earlier deletions.
                final String str = imgs.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps toggle the delete icon; any state other than INVISIBLE, including
                        // GONE, becomes INVISIBLE.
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
                        // This removes all entries equal to the path, and i-- keeps the element
                        // that shifts into the freed index from being skipped. For example,
                        // deleting a from [a, b, a] leaves [b].
                        for (int i = 0; i < imgs.size(); i++) {
                            if (str.equals(imgs.get(i))) {
                                imgs.remove(i);// 删除list集合中的元素
                                i--;// 删除掉后调整i
                            }
                        }
                    }
                });
                // Each tile is added after its listeners are attached, in the picker's order.
                autoNextLineLinearLayout.addView(view);
            }
        }
    }

}
