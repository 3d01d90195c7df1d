/*
 * Shows an exam result screen with either two count fields (project_id "3") or four (project_id
 * "27"), fills it from a saved record, and submits it back. onCreate reads the extras, builds the
 * label list, sets today's date and asks ReadySexDetailsContrller for the saved record.
 * getReadySexDetails seeds map and hands the entity through handler, which draws photos, date,
 * remark and the grid. Grid taps edit map through a number dialog, and SelectImg with
 * onActivityResult adds to imgstotal, up to 8 paths. The complete button flattens map and sends it
 * with the images through ReadySexInspectContrller, whose answer arrives in submitData.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selmenex.aibaby.myview.MyGridView;
import com.selmenex.aibaby.until.DownPicUtil;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 检查结果-窦卵泡数
 */
public class ReadyAntralFolliclesActivity extends Activity implements View.OnClickListener, ReadySexInspectInterface, ReadySexInspectDetailsInterface {

    /**
     * Set to this activity in onCreate; the anonymous listeners and toasts use it in place of the
     * outer instance.
     */
    private Context context;
    private ImageView testTubeReturn;
    private TextView antralfoliclestime, activity_title;
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    private Button SelectImg;
    private MyGridView gridview_antralfolicles;
    private EditText editText_remarks, editText;
    private CustomDatePicker customDatePicker1;
    private GridviewAdapter adapter;
    /**
     * Grid labels, chosen by project_id in onCreate and handed to GridviewAdapter; the item click
     * reads it by tapped position.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Only the latest batch returned by the picker; it is appended to imgstotal and not used
     * again.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Paths or URLs shown as thumbnails and sent on submit; handler replaces it with the saved
     * photo list, and onActivityResult appends to it.
     */
    private List<String> imgstotal = new ArrayList<>();
    /**
     * The defaults are overwritten from the extras in onCreate; mapString and remark are only
     * built when the complete button is pressed.
     */
    private String cycle = "1", mapString, tube_id = "1", project_id = "3", status = "0", remark;
    private LinearLayout ll_chosetime;
    /**
     * Field label to value, such as "左侧几个" mapped to "3个". It is seeded from the saved record,
     * overwritten by the dialog, and gets "时间" at submit.
     */
    private Map<String, String> map = new HashMap<>();
    private ReadySexInspectDetailsEntity entity;
    /**
     * One shared dialog field, replaced by a new Dialog on every editable grid tap; the button
     * listeners dismiss whichever one it holds.
     */
    private  Dialog dialog; //定义dialog变量
    private TextView title, tv_sure, tv_clearn;   //定义控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_antralfollicles);
        context = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Every extra is read here. project_id is dereferenced right below, so it must be present,
        // and the "time" value is read but not kept.
        tube_id = bundle.getString("tube_id");
        titeStr = bundle.getString("title");
        bundle.getString("time");
        status = bundle.getString("status");
        cycle = bundle.getString("cycle");
        project_id = bundle.getString("project_id");
        initView();
        // Any other project_id leaves list empty, so the grid gets no cells.
        if (project_id.equals("3")) {
            initDouLuanPaoData();
        } else if (project_id.equals("27")) {
            initTakEggs();
        }
        // The date is set before the record request. handler only processes its message after
        // onCreate returns, so a saved "时间" value replaces today's date.
        initDatePicker();
        // Asks for the saved record of this project and cycle; the answer comes back through
        // getReadySexDetails.
        ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this, this, project_id, cycle, null);
        rsdContrller.getReadySexDetail();
        gridview_antralfolicles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int i, long l) {
                // The tapped cell's views are captured as finals, so the dialog's confirm button
                // writes into this same cell.
                final TextView tv_resultValue = HoderUtil.get(view, R.id.tv_resultValue);
                final TextView tv_result=(TextView)view.findViewById(R.id.tv_result);
                final ImageView im_tianxie = HoderUtil.get(view, R.id.im_tianxie);
                // Cells labelled with a single space or "胚胎类型" open no dialog.
                if (!list.get(i).equals(" ") && !list.get(i).equals("胚胎类型")) {
                    dialog = new Dialog(context, R.style.iosDialog); //加载dialog
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//除去dialog自带的头部
                    dialog.setContentView(R.layout.dialog_tianxie);
                    Window dialogWindow = dialog.getWindow();  //得到控件窗口
                    //初始化
                    dialog.findViewById(R.id.tv_danwei_ge).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.spinner1).setVisibility(View.GONE);
                    dialog.findViewById(R.id.spinner_jiantou).setVisibility(View.GONE);
                    title = (TextView) dialog.findViewById(R.id.title);
                    title.setText(list.get(i));
                    tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
                    tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
                    editText = (EditText) dialog.findViewById(R.id.editText);
                    //设置输入类型
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    //对按钮做相应事件
                    tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //数据保存到map中
                            if (editText.getText().toString().trim().length() > 0) {
                                // The stored value keeps the unit, so typing 3 shows and saves
                                // "3个".
                                tv_resultValue.setText(editText.getText().toString()+"个");
                                if (tv_resultValue.getText().length() > 0) {
                                    tv_resultValue.setTextColor(context.getResources().getColor(R.color.text_color_pink));
                                    im_tianxie.setVisibility(View.VISIBLE);
                                    tv_resultValue.setVisibility(View.VISIBLE);
                                    // The key is the cell's tv_result text, so entering a label
                                    // twice keeps only the last value, and a key equal to a seeded
                                    // test_id replaces the saved value.
                                    map.put(tv_result.getText().toString(), tv_resultValue.getText().toString());
                                }
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                editText_remarks.clearFocus();
                            }
                        }
                    });

                    tv_clearn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                editText_remarks.clearFocus();
                            }
                        }
                    });
                    // Sizes the dialog window to its content rather than the style's default.
                    dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    if (dialog != null) {
                        dialog.show();
                        // One-shot Timer: after 200 ms it opens the keyboard on editText, then
                        // cancel ends the Timer's thread.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause is reported to both analytics services, kept in matching pairs
        // with onPause.
        MobclickAgent.onResume(this);          //umeng统计
        StatService.onResume(this);            //百度统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);          //umeng统计
        StatService.onPause(this);            //百度统计
    }

    /**
     * Binds the views and makes this activity the click listener for the four ids that onClick
     * switches on. It reads titeStr, so it must run after the extras are read.
     */
    private void initView() {
        ll_chosetime = (LinearLayout) findViewById(R.id.ll_chosetime);
        ll_chosetime.setOnClickListener(this);
        testTubeReturn = (ImageView) findViewById(R.id.testTubeReturn);
        testTubeReturn.setOnClickListener(this);
        antralfoliclestime = (TextView) findViewById(R.id.antralfoliclestime);
        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
        SelectImg = (Button) findViewById(R.id.SelectImg);
        SelectImg.setOnClickListener(this);
        gridview_antralfolicles = (MyGridView) findViewById(R.id.gridview_antralfolicles);
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);
        editText_remarks.clearFocus();
        findViewById(R.id.textView_complete).setOnClickListener(this);
        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText(titeStr);
    }

    /**
     * Clears first and then adds the two side counts; initTakEggs only appends, which works
     * because onCreate calls just one of them.
     */
    private void initDouLuanPaoData() {
        list.clear();
        list.add("左侧几个");
        list.add("右侧几个");
    }

    private void initTakEggs() {
        list.add("成熟卵数");
        list.add("取卵数");
        list.add("受精卵数");
        list.add("囊胚数");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_complete://完成提交数据
                // At submit the shown date is stored under "时间", replacing any value seeded from
                // the saved record.
                map.put("时间", antralfoliclestime.getText().toString());
                // Flattening example: {左侧几个=3个, 右侧几个=2个} becomes "左侧几个=3个,右侧几个=2个". replaceAll
                // also strips spaces inside values, and the pair order follows HashMap iteration.
                mapString = map.toString();
                mapString = mapString.replace("{", "");
                mapString = mapString.replace("}", "");
                mapString = mapString.replaceAll(" ", "");
                remark = editText_remarks.getText().toString().trim();
                // imgUrltotal is filled on the worker thread. The snapshot is copied on the main
                // thread, so thumbnail deletions during the upload don't change the list being
                // walked.
                final List<String> imgUrltotal = new ArrayList<>();
                final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < imgsSnapshot.size(); i++) {
                            // Paths containing "http" are downloaded and saved under a name made
                            // from the current Timestamp plus ".jpg". The submitted list then
                            // holds only local files. A download that throws IOException stops the
                            // submit.
                            if (imgsSnapshot.get(i).contains("http")) {
                                try {
                                    Timestamp now = new Timestamp(System.currentTimeMillis());//获取系统当前时间
                                    String img = DownPicUtil.saveFile(DownPicUtil.returnBitMap(imgsSnapshot.get(i)), now + ".jpg");
                                    imgUrltotal.add(img);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "提交失败，请重新提交");
                                    return;
                                }
                            } else {
                                imgUrltotal.add(imgsSnapshot.get(i));
                            }
                        }
                        // The controller is only built after every image is resolved, so a failed
                        // download returns above without submitting.
                        ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(ReadyAntralFolliclesActivity.this, ReadyAntralFolliclesActivity.this, status,
                                project_id, cycle, remark, imgUrltotal, mapString);
                        rsiContrller.doSubmitReadySexInspect();
                    }
                }).start();
                // This toast appears at once; success or failure is reported later through
                // submitData.
                ToastUtil.showToast(context, "提交中.....");
                break;
            case R.id.testTubeReturn://返回按键
                finish();
                break;
            case R.id.SelectImg://选择图片
                Intent its = new Intent(this, ImgFile8ListActivity.class);
                // Request code 203 is what onActivityResult matches, together with result code 201
                // from the picker.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.ll_chosetime:
                // The picker opens on the date currently shown.
                customDatePicker1.show(antralfoliclestime.getText().toString());
                break;
        }
    }

    private void initDatePicker() {
        // now includes hours and minutes because the picker bounds use "yyyy-MM-dd HH:mm"; the
        // label keeps only the part before the space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        antralfoliclestime.setText(now.split(" ")[0]);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                antralfoliclestime.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now); // 日期格式：yyyy-MM-dd HH:mm
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * The "title" extra, shown in activity_title by initView.
     */
    private String titeStr;

    /**
     * 选中相册的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203 && resultCode == 201) {
            // 填加view
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            imgstotal.addAll(imgs);
            // For example, 6 kept and 5 new paths make 11; clearing subList(8, 11) leaves the
            // first 8.
            if (imgstotal.size() > 8) {
                imgstotal.subList(8, imgstotal.size()).clear();
            }
            int imgsSize = 0;
            imgsSize = imgstotal.size();
            // At most the first 8 images get thumbnails, and imgstotal keeps only those 8, which
            // are the ones submitted.
            if (imgsSize > 8) {
                imgsSize = 8;
            }

            for (int i = 0; i < imgsSize; i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout,
                        null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                ImageView imgRem = (ImageView) view
                        .findViewById(R.id.issue_rome);
                imgRem.setVisibility(View.VISIBLE);
                // A new loader is made for each thumbnail, and each one displays one path.
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgstotal.get(i));
                // The path is captured so the delete button can find it in imgstotal after other
                // deletions shift the indexes.
                final String str = imgstotal.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(context,
                                OpenImageActivity.class);
                        // The whole current list is passed, not just the tapped image.
                        it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                        context.startActivity(it);
                    }
                });
                // 删除图片点击事件
                imgRem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The view is removed, then every entry equal to the path; i-- rechecks
                        // the index the next entry shifted into.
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

    /**
     * 检查结果接口回调 提交回调
     *
     * @param code
     */
    @Override
    public void submitData(String code) {
        // Success is detected by the substring "200" in code. Any other reply is shown raw as a
        // toast, and the activity stays open.
        if (code.contains("200")) {
            ToastUtil.showToast(this, "提交成功");
            finish();
        } else {
            ToastUtil.showToast(this, code);
        }
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so
     * handleMessage updates views there; only what 0 is used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    entity = (ReadySexInspectDetailsEntity) msg.obj;
                    if (entity.getData() != null) {
                        if (entity.getData() != null && entity.getData().getPhoto() != null && entity.getData().getPhoto().size() > 0) {
                            // The saved photo list replaces imgstotal, dropping any picks made
                            // before the record arrived.
                            imgstotal = entity.getData().getPhoto();
                            if (entity.getData().getPhoto().size() > 0) {
                                autoNextLineLinearLayout.removeAllViews();

                                // As in onActivityResult, at most 8 thumbnails are drawn.
                                int imgsSize = imgstotal.size();
                                if (imgsSize > 8) {
                                    imgsSize = 8;
                                }

                                for (int i = 0; i < imgsSize; i++) {
                                    final View view = View.inflate(context, R.layout.issue_imgs_layout, null);
                                    ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                                    ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                                    imgRem.setVisibility(View.VISIBLE);
                                    xUtilsImageLoader loder = new xUtilsImageLoader(ReadyAntralFolliclesActivity.this);
                                    loder.display(img, entity.getData().getPhoto().get(i));
                                    final String str = entity.getData().getPhoto().get(i);
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent it = new Intent(context,
                                                    OpenImageActivity.class);
                                            it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                                            context.startActivity(it);
                                        }
                                    });
                                    // 删除图片点击事件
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
                        // Only the "时间" entry is applied here, to the date label; other saved
                        // values reach the grid through the adapter built below.
                        for (int i = 0; i < entity.getData().getProject().size(); i++) {
                            if (entity.getData().getProject().get(i).getTest_id()!= null) {
                                if (entity.getData().getProject().get(i).getValue()!= null) {
                                    if (entity.getData().getProject().get(i).getTest_id().equals("时间")) {
                                        antralfoliclestime.setText(entity.getData().getProject().get(i).getValue());
                                    }
                                }
                            }
                        }
                        // An empty remark leaves the remarks field unchanged.
                        if (!entity.getData().getRemark().isEmpty()) {
                            editText_remarks.setText(entity.getData().getRemark());
                        }
                        // The adapter is built last, with the entity, so the grid shows saved
                        // values next to the labels from list.
                        adapter = new GridviewAdapter(list, context, entity);
                        gridview_antralfolicles.setAdapter(adapter);
                    }
                    break;
            }
        }
    };

    /**
     * 检查结果回调
     *
     * @param entity
     */
    @Override
    public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
        // A status of 200 posts the entity to handler for drawing. Any other status builds the
        // grid without saved data.
        if (entity.getStatus() == 200) {
            Message message = new Message();
            message.what = 0;
            message.obj = entity;
            // sendMessage only queues the message, so the map filling below runs before handler
            // draws the record.
            handler.sendMessage(message);
            if (entity.getData() != null) {
                for (int i = 0; i < entity.getData().getProject().size(); i++) {
                    if (entity.getData().getProject().get(i).getTest_id() != null) {
                        if (entity.getData().getProject().get(i).getValue() != null) {
                            // Seeding map means a submit without edits resends the saved values
                            // under their test_id keys.
                            map.put(entity.getData().getProject().get(i).getTest_id(), entity.getData().getProject().get(i).getValue());
                        }
                    }
                }
            }
        } else {
            adapter = new GridviewAdapter(list, context, null);
            gridview_antralfolicles.setAdapter(adapter);
        }
    }
}
