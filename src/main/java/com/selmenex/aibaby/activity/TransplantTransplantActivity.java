/*
 * Provides an edit screen for the embryo transplant record of one cycle: a grid of fields, a
 * record date, an optional period day, free-text remarks and up to 8 photos. onCreate reads
 * status, cycle and project_id from the launching Intent and asks ReadySexDetailsContrller for any
 * saved record. The result comes back through getReadySexDetails, which seeds the shared
 * label-to-value map and posts the entity to handler so the UI can be filled in. Grid taps, the
 * date picker and the dialogs then update both the visible cells and that map. On completion the
 * map is flattened to a string, remote photos are downloaded to local files on a worker thread,
 * and ReadySexInspectContrller submits everything, reporting back through submitData.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.GridviewAdapter;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.contrller.ReadySexDetailsContrller;
import com.selmenex.aibaby.contrller.ReadySexInspectContrller;
import com.selmenex.aibaby.interfaces.ReadySexInspectDetailsInterface;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.myview.WheelView;
import com.selmenex.aibaby.until.DownPicUtil;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.activity_ready_sexinspect_edit)
public class TransplantTransplantActivity extends Activity implements
        ReadySexInspectInterface, ReadySexInspectDetailsInterface {

    /**
     * The two choices offered by the embryo-type wheel. setSeletion(0) preselects the first entry,
     * so the order matters.
     */
    private static final String[] PLANETS = new String[]{
            "鲜胚", "冻胚"
    };

    @ViewInject(R.id.activity_title)
    private TextView title;
    @ViewInject(R.id.gridview)
    private GridView gridview;
    /**
     * Built in two places: without saved data when the details request returns a status other than
     * 200, and with the entity in handler when it does.
     */
    private GridviewAdapter adapter;
    /**
     * Grid cell labels, filled by initData. The same list instance is handed to GridviewAdapter,
     * and item clicks compare against these labels by position.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Shared by every popup on this screen. Each new dialog replaces it, so the confirm and cancel
     * listeners always dismiss whichever dialog was opened last.
     */
    Dialog dialog;
    /**
     * These views, like editText, are reassigned from whichever dialog was opened most recently.
     */
    private TextView tv_sure;
    private TextView tv_clearn;
    @ViewInject(R.id.textView_complete)
    private Button textView_complete;
    //输入框
    private EditText editText;
    //显示日期
    @ViewInject(R.id.currentDate)
    private TextView currentDate;
    //显示日期布局
    @ViewInject(R.id.linearLayout_time)
    private LinearLayout linearLayout_time;
    //月经布局
    @ViewInject(R.id.linearLayout_yuejing)
    private LinearLayout linearLayout_yuejing;
    //月经第几天
    @ViewInject(R.id.tv_yuejing)
    private TextView tv_yuejing;
    @ViewInject(R.id.editText_remarks)
    private EditText editText_remarks;
    @ViewInject(R.id.autoNextLineLinearLayout)
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    @ViewInject(R.id.SelectImg)
    private Button SelectImg;
    private String sDiaLog;
    private CustomDatePicker customDatePicker1;
    private Context context;
    /**
     * Holds the last batch returned by the image picker; imgstotal accumulates those batches.
     */
    private List<String> imgs = new ArrayList<String>();
    /**
     * Photo paths or URLs shown as thumbnails and later submitted, capped at 8 entries when new
     * picks are added.
     */
    private List<String> imgstotal = new ArrayList<>();
    /**
     * Field label to entered value. Seeded from saved project entries (test_id to value), then
     * overwritten by edits, and flattened into mapString on submit.
     */
    private Map<String, String> map = new HashMap<>();
    private String titleStr = "";
    /**
     * These defaults are replaced in onCreate by the Intent extras.
     */
    private String cycle = "1";
    private String project_id = "29";
    private String status = "0";
    private String remark;
    private String mapString;

    /**
     * Pairs with onPause so both analytics SDKs can track the screen session.
     */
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
    /**
     * View injection must run before title is used, and initData must fill list before any adapter
     * is built from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        context = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        titleStr = bundle.getString("title");
        bundle.getString("time");
        status = bundle.getString("status");
        cycle = bundle.getString("cycle");
        project_id = bundle.getString("project_id");
        title.setText(titleStr);
        initDatePicker();
        initData();
        // This activity serves as both context and the details callback, so the saved record
        // arrives in getReadySexDetails.
        ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this,this,project_id,cycle,null);
        rsdContrller.getReadySexDetail();

        // A transparent selector removes the grid's pressed-state highlight.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
               final ImageView im_tianxie = (ImageView) view.findViewById(R.id.im_tianxie);
                final TextView tv_resultValue = (TextView) view.findViewById(R.id.tv_resultValue);
                final TextView tv_result = (TextView) view.findViewById(R.id.tv_result);

                // The embryo-type cell opens a wheel picker and the blank filler cell does nothing
                // when tapped. Every other cell opens a numeric count dialog.
                if(list.get(position).equals("胚胎类型") || list.get(position).equals(" ")){
                    if(list.get(position).equals("胚胎类型")){
                        View outerView = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
                        dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(outerView);
                        dialog.setTitle(list.get(position));
                        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                        final TextView tv_selectvalue = (TextView) outerView.findViewById(R.id.tv_selectvalue);
                        wv.setOffset(0);
                        wv.setItems(Arrays.asList(PLANETS));
                        wv.setSeletion(0);
                        // The chosen item is only mirrored into tv_selectvalue here; nothing is
                        // saved until the confirm button is pressed.
                        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                tv_selectvalue.setText(item);
                            }
                        });
                        TextView tv_wheel_title = (TextView) outerView.findViewById(R.id.tv_wheel_title);
                        tv_wheel_title.setText(list.get(position));
                        TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
                        TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn);
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only when the selected text matches the second PLANETS entry
                                // does the else branch run. In every other case the cell shows the
                                // first entry.
                                if(!tv_selectvalue.getText().equals("冻胚")){
                                    tv_resultValue.setText("鲜胚");
                                    tv_resultValue.setTextColor(getResources().getColor(R.color.text_color_pink));
                                    im_tianxie.setVisibility(View.VISIBLE);
                                    tv_resultValue.setVisibility(View.VISIBLE);
                                }else{
                                    tv_resultValue.setText("冻胚");
                                    tv_resultValue.setTextColor(getResources().getColor(R.color.text_color_pink));
                                    tv_resultValue.setVisibility(View.VISIBLE);
                                    im_tianxie.setVisibility(View.VISIBLE);
                                }

                                // The map key is fixed to the embryo-type label, not read from the
                                // cell's label view, so the saved value always replaces the same
                                // entry.
                                map.put("胚胎类型",tv_resultValue.getText().toString());
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        tv_clearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // Styles the wheel dialog as a full-width sheet anchored to the bottom of
                        // the screen.
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background));//弹出来后背景色
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }

                }else{
                    // The count dialog reuses the shared fill-in layout. Its unit view is shown
                    // and its spinner is hidden because only a whole number is entered.
                    dialog = new Dialog(context, R.style.iosDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
                    dialog.setContentView(R.layout.dialog_tianxie);
                    Window dialogWindow = dialog.getWindow();
                    dialog.findViewById(R.id.tv_danwei_ge).setVisibility(View.VISIBLE);
                    title = (TextView) dialog.findViewById(R.id.title);
                    title.setText(list.get(position));
                    tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
                    tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
                    editText = (EditText) dialog.findViewById(R.id.editText);
                    // Digits only, so the stored value is always a number followed by "个", for
                    // example input 3 becomes "3个".
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner1);
                    spinner.setVisibility(View.GONE);
                    dialog.findViewById(R.id.spinner_jiantou).setVisibility(View.GONE);
                    final TextView tv_spinner = (TextView) HoderUtil.get(view, R.id.tv_spinner);
                    tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Blank input leaves the cell and the map untouched and just closes
                            // the dialog.
                            if (editText.getText().toString().trim().length() > 0) {
                                tv_resultValue.setText(editText.getText().toString()+"个");
                                if (tv_resultValue.getText().length() > 0) {
                                    tv_resultValue.setTextColor(context.getResources().getColor(R.color.text_color_pink));
                                    im_tianxie.setVisibility(View.VISIBLE);
                                    tv_resultValue.setVisibility(View.VISIBLE);
                                }
                                // Keyed by the cell's own label text, so a later edit to the same
                                // cell replaces the earlier count.
                                map.put(tv_result.getText().toString(), tv_resultValue.getText().toString());
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                    tv_clearn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (dialog != null) {
                        dialog.show();
                        // Waits 200 ms after show() before asking
                        // ReadySexInspectEditActivity.showKeyboard to raise the keyboard for the
                        // dialog's field. The call runs on the Timer's thread, and cancel() then
                        // ends that thread.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                ReadySexInspectEditActivity.showKeyboard(editText);
                                timer.cancel();
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    /**
     * Three editable fields plus a blank fourth cell, which the item click handler ignores.
     */
    private void initData() {
        list.add("冷冻个数");
        list.add("移植个数");
        list.add("胚胎类型");
        list.add(" ");
    }

    /**
     * xUtils routes clicks on these five view ids here. The method is registered by
     * ViewUtils.inject in onCreate.
     */
    @OnClick({R.id.testTubeReturn, R.id.textView_complete, R.id.linearLayout_time,R.id.linearLayout_yuejing,R.id.SelectImg})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_time:
                customDatePicker1.show(currentDate.getText().toString());
                break;
            case R.id.linearLayout_yuejing:
                showDialog();
                break;
            case R.id.SelectImg:
                Intent its = new Intent(TransplantTransplantActivity.this, ImgFile8ListActivity.class);
                // Request code 203 is matched in onActivityResult, which also requires result code
                // 201 and reads the "filess" list.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.textView_complete:
                // The date is written on every submit. The period day is added only when its text
                // is non-empty, so a value restored from saved data is sent again.
                map.put("时间", currentDate.getText().toString());
                if (!tv_yuejing.getText().toString().isEmpty()) {
                    map.put("月经第几天", tv_yuejing.getText().toString());
                }
                // Turns HashMap.toString() into a plain list: "{a=1, b=2}" becomes "a=1,b=2".
                // Because every space is removed, spaces inside values are dropped too. Entry
                // order follows the HashMap and is not fixed.
                mapString = map.toString();
                mapString = mapString.replace("{", "");
                mapString = mapString.replace("}", "");
                mapString = mapString.replaceAll(" ", "");
                remark = editText_remarks.getText().toString().trim();
                final List<String> imgUrltotal = new ArrayList<>();
                // A copy taken on the UI thread, so removing thumbnails while the worker runs does
                // not change the list being uploaded.
                final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 网络图片先下载到本地再提交
                        for(int i=0;i<imgsSnapshot.size();i++) {
                            // Entries containing "http" are fetched and saved as a local file
                            // named from Timestamp.toString() plus ".jpg", and that local path is
                            // submitted instead. If a download throws IOException, nothing is
                            // submitted.
                            if (imgsSnapshot.get(i).contains("http")) {
                                try {
                                    Timestamp now = new Timestamp(System.currentTimeMillis());
                                    String s = DownPicUtil.saveFile(DownPicUtil.returnBitMap(imgsSnapshot.get(i)), now + ".jpg");
                                    imgUrltotal.add(s);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "提交失败，请重新提交");
                                    return;
                                }
                            } else {
                                imgUrltotal.add(imgsSnapshot.get(i));
                            }
                        }
                        Log.e("remark,.....", remark);
                        Log.e("imgUrltotal, mapString","" + imgUrltotal.size());
                        Log.e("mapString", mapString);
                        // Built on the worker thread with the Intent's status, project_id and
                        // cycle. The server's answer comes back through submitData.
                        ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(TransplantTransplantActivity.this,
                                TransplantTransplantActivity.this, status,
                                project_id, cycle, remark, imgUrltotal, mapString);
                        rsiContrller.doSubmitReadySexInspect();
                    }
                }).start();

                // Shown right away, before the worker thread has downloaded anything or submitted.
                ToastUtil.showToast(context, "提交中.....");

                break;
            default:
                break;
        }
    }

    // 日期控件
    private void initDatePicker() {
        // Minute precision matches the format the picker expects. The label shows only the part
        // before the first space, the yyyy-MM-dd date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentDate.setText(now.split(" ")[0]);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentDate.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    //月经第几天弹出框
    public void showDialog() {
        dialog = new Dialog(this, R.style.iosDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(R.layout.dialog_ready_yuejing);
        Window dialogWindow = dialog.getWindow();
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
        editText = (EditText) dialog.findViewById(R.id.editText);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps the number, for example 12 becomes "第12天". Empty input still gives "第天",
                // which is non-empty and so is included on submit.
                tv_yuejing.setText("第" + editText.getText() + "天");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (dialog != null) {
            dialog.show();
            dialog.show();
            // Same delayed keyboard request as the grid count dialog.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ReadySexInspectEditActivity.showKeyboard(editText);
                    timer.cancel();
                }
            }, 200);
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with code 201 for request 203 is handled. Other results leave the
        // thumbnails unchanged.
        if (requestCode == 203 && resultCode == 201) {
            // All thumbnails are rebuilt from imgstotal, so existing views are cleared first to
            // avoid duplicates.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            // New picks are appended after existing entries, so when the total passes 8 it is the
            // newest picks that are cut.
            imgstotal.addAll(imgs);
            if (imgstotal.size() > 8) {
                imgstotal.subList(8, imgstotal.size()).clear();
            }
            int imgsSize = imgstotal.size();
            // At most 8 thumbnails are drawn, and imgstotal keeps only those 8 entries, which are
            // the ones submitted. For example, 6 existing plus 5 picked gives 8 entries, all
            // shown.
            if (imgsSize > 8) {
                imgsSize = 8;
            }
            for (int i = 0; i < imgsSize; i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                imgRem.setVisibility(View.VISIBLE);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgstotal.get(i));
                final String str = imgstotal.get(i);
                // Tapping a thumbnail opens the viewer with the whole current list, not just this
                // image.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(context, OpenImageActivity.class);
                        it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                        context.startActivity(it);
                    }
                });
                // Removes every entry equal to this path. If the same path was added twice, all
                // copies leave the list while only this one thumbnail view is removed.
                imgRem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoNextLineLinearLayout.removeView(view);
                        for (int i = 0; i < imgstotal.size(); i++) {
                            if (str.equals(imgstotal.get(i))) {
                                imgstotal.remove(i);
                                i--;
                            }
                        }
                    }
                });
                autoNextLineLinearLayout.addView(view);
            }


        }
    }

    // 提交接口的回调
    @Override
    public void submitData(String code) {
        // Any code string containing "200" counts as success and closes the screen. Otherwise the
        // raw code text is shown to the user.
        if(code.contains("200")){
            ToastUtil.showToast(this, "提交成功");
            finish();
        }else{
            ToastUtil.showToast(this, code);
        }
    }

    // 详情接口回调
    @Override
    public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
        // UI changes are passed to handler, which was created with the activity and so handles
        // them on the main thread. The map is filled here directly, so saved values are present
        // even for fields the user never edits.
        if (entity.getStatus() == 200) {
            Message message = new Message();
            message.what = 0;
            message.obj = entity;
            handler.sendMessage(message);

            if (entity.getData() != null) {
                for (int i = 0; i < entity.getData().getProject().size(); i++) {
                    map.put(entity.getData().getProject().get(i).getTest_id(), entity.getData().getProject().get(i).getValue());
                }
            }
        }else{
            // With no saved record the grid is built with a null entity, showing only the labels.
            adapter = new GridviewAdapter(list, context, null);
            gridview.setAdapter(adapter);
        }
    }
    private ReadySexInspectDetailsEntity entity;
    /**
     * Fills the screen from a successful details entity. what == 0 is the only message posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    entity = (ReadySexInspectDetailsEntity) msg.obj;
                    if (entity.getData() != null) {
                        if (entity.getData() != null && entity.getData().getPhoto() != null &&
                                entity.getData().getPhoto().size() > 0) {
                            // The saved photo list becomes the working list, so later picks are
                            // appended to it and removals apply to it.
                            imgstotal = entity.getData().getPhoto();
                            if (entity.getData().getPhoto().size() > 0) {
                                autoNextLineLinearLayout.removeAllViews();
                                for (int i = 0; i < entity.getData().getPhoto().size(); i++) {
                                    final View view = View.inflate(context, R.layout.issue_imgs_layout, null);
                                    ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                                    ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                                    imgRem.setVisibility(View.VISIBLE);
                                    xUtilsImageLoader loder = new xUtilsImageLoader(context);
                                    loder.display(img, entity.getData().getPhoto().get(i));
                                    final String str = entity.getData().getPhoto().get(i);
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent it = new Intent(context, OpenImageActivity.class);
                                            it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                                            context.startActivity(it);
                                        }
                                    });
                                    imgRem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            autoNextLineLinearLayout.removeView(view);
                                            for (int i = 0; i < imgstotal.size(); i++) {
                                                if (str.equals(imgstotal.get(i))) {
                                                    imgstotal.remove(i);
                                                    i--;
                                                }
                                            }
                                        }
                                    });
                                    autoNextLineLinearLayout.addView(view);
                                }


                            }
                        }
                        // Restores the date and period day from the same test_id keys that the
                        // submit step writes, so they round-trip.
                        for (int i = 0; i < entity.getData().getProject().size(); i++) {
                            if (entity.getData().getProject().get(i).getTest_id().equals("时间")) {
                                currentDate.setText(entity.getData().getProject().get(i).getValue());
                            }else if(entity.getData().getProject().get(i).getTest_id().equals("月经第几天")){
                                tv_yuejing.setText(entity.getData().getProject().get(i).getValue());
                            }
                        }
                        if (!entity.getData().getRemark().isEmpty()) {
                            editText_remarks.setText(entity.getData().getRemark());
                        }
                        // The adapter gets the entity so grid cells can show the saved values next
                        // to their labels.
                        adapter = new GridviewAdapter(list, context, entity);
                        gridview.setAdapter(adapter);
                    }
                    break;
            }
        }
    };
}
