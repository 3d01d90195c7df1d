/*
 * An Android screen for editing one recorded drug-injection entry: a date, a drug name, a remark
 * and up to 8 photos. On creation it asks ReadySexDetailsContrller for the saved entry of the
 * given project_id and cycle. getReadySexDetails seeds map with the loaded project values and
 * posts the entity to handler, which fills the photo thumbnails, date, drug and remark on the main
 * thread. The user picks a date with CustomDatePicker, a drug from a fixed slide-in list or a
 * free-text dialog, and photos through ImgFile8ListActivity. On completion, map is flattened to a
 * string, remote photos are saved to local files on a worker thread, and ReadySexInspectContrller
 * submits everything, with the outcome reported back through submitData.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.ListViewAdapter;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.contrller.ReadySexDetailsContrller;
import com.selmenex.aibaby.contrller.ReadySexInspectContrller;
import com.selmenex.aibaby.interfaces.ReadySexInspectDetailsInterface;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.until.DownPicUtil;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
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
 * Serves as the click listener for its own views and as the callback for both controllers:
 * submitData receives the submit response and getReadySexDetails receives the loaded entry.
 */
public class PromoteNightNeedleActivity extends Activity implements View.OnClickListener,ReadySexInspectInterface,ReadySexInspectDetailsInterface {
    private TextView tv_timevalue, tv_title, tv_sure, tv_clearn, tv_value;
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    private FrameLayout chose_drug;
    private ListView listView;
    private ListViewAdapter adapter;
    /**
     * Drug names shown in the slide-in ListView; initData fills it before initView wraps it in the
     * adapter, and onItemClick reads it by position.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Photo paths or URLs in display order; the same list drives the thumbnails, is passed to
     * OpenImageActivity, and is copied for submission.
     */
    private List<String> imgstotal = new ArrayList<>();
    /**
     * Test id to value; loaded entries stay in it, so keys the user never edits are still
     * submitted alongside 药物 and 时间.
     */
    private Map<String, String> map = new HashMap<>();
    private Dialog dialog;
    private EditText editText,editText_remarks;
    private Animation animation_in, animation_out;
    String mapString;
    private Context context;
    private String title = "";
    /**
     * The defaults for status, project_id and cycle are replaced by the launching intent's extras
     * in onCreate.
     */
    private String status = "0";
    private String project_id = "25";
    private String cycle = "1";
    private  String remark;


    private ReadySexInspectDetailsEntity entity;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, which is the main
     * thread for an activity field, so case 0 can touch views whatever thread delivered the
     * entity.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    entity = (ReadySexInspectDetailsEntity) msg.obj;
                    if (entity.getData()!=null){
                        if (entity.getData()!=null &&entity.getData().getPhoto()!=null&&entity.getData().getPhoto().size()>0){
                            // The loaded photo list replaces imgstotal outright, so later removals
                            // and additions act on that list.
                            imgstotal = entity.getData().getPhoto();
                            if (entity.getData().getPhoto().size()>0) {
                                // Clearing first keeps a repeated load from stacking duplicate
                                // thumbnails.
                                autoNextLineLinearLayout.removeAllViews();
                                for (int i = 0; i < entity.getData().getPhoto().size(); i++) {
                                    final View view = View.inflate(context, R.layout.issue_imgs_layout, null);
                                    ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                                    ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                                    imgRem.setVisibility(View.VISIBLE);
                                    xUtilsImageLoader loder = new xUtilsImageLoader(context);
                                    loder.display(img, entity.getData().getPhoto().get(i));
                                    // The URL is captured per thumbnail so its remove button
                                    // deletes the matching entries from imgstotal.
                                    final String str = entity.getData().getPhoto().get(i);
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent it = new Intent(context, OpenImageActivity.class);
                                            // Tapping any thumbnail opens the viewer with the
                                            // whole current list, not just the tapped photo.
                                            it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                                            context.startActivity(it);
                                        }
                                    });
                                    imgRem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            autoNextLineLinearLayout.removeView(view);
                                            // Every entry equal to str is removed, and stepping i
                                            // back re-checks the element that shifted into the
                                            // freed slot; for example, [a, a, b] minus a leaves
                                            // [b] while only one thumbnail is taken off.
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


                        // If several entries carry 时间, the last one wins; this overwrites the
                        // today default set by initStartDatePicker, which always runs earlier
                        // because the message is only handled after onCreate returns.
                        for (int i = 0 ; i < entity.getData().getProject().size(); i++) {
                            if (entity.getData().getProject().get(i).getTest_id().equals("时间")){
                                tv_timevalue.setText(entity.getData().getProject().get(i).getValue());
                            }
                        }
                        for (int i = 0 ; i < entity.getData().getProject().size(); i++) {
                            if (entity.getData().getProject().get(i).getTest_id().equals("药物")){
                                tv_value.setText( entity.getData().getProject().get(i).getValue());
                            }
                        }
                        // Only a non-empty saved remark replaces the remark field's text.
                        if (!entity.getData().getRemark().isEmpty()){
                            editText_remarks.setText(entity.getData().getRemark());
                        }
                    }
                    break;
            }
        }
    };
    private CustomDatePicker customDatePicker1;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_falling_drugedit);
        context = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras bundle must carry title, status, cycle and project_id; the same values go to
        // both the load and the submit controller.
        title = bundle.getString("title");
        bundle.getString("time");
        status = bundle.getString("status");
        cycle = bundle.getString("cycle");
        project_id = bundle.getString("project_id");
        // The load starts before the views exist, which is workable because results reach the UI
        // through handler, whose messages run only after onCreate finishes.
        ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this,this,project_id,cycle,null);
        rsdContrller.getReadySexDetail();
        animation_in = AnimationUtils.loadAnimation(this, R.anim.translate_right_in);
        animation_out = AnimationUtils.loadAnimation(this, R.anim.translate_left_out);
        // The list is filled before initView builds the adapter, and the date picker is set up
        // last because it writes into tv_timevalue, which initView looks up.
        initData();
        initView();
        initStartDatePicker();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_time://选择时间
                // The picker opens on the date currently shown.
                customDatePicker1.show(tv_timevalue.getText().toString());
                break;
            case R.id.linearLayout_drug://选择药物
                chose_drug.setVisibility(View.VISIBLE);
                chose_drug.startAnimation(animation_in);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden so the remark editor's keyboard does not stay over the
                // slide-in drug list.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.SelectImg:
                Intent its = new Intent(this, ImgFile8ListActivity.class);
                // Request code 203 is matched in onActivityResult together with result code 201.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;

            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.textView_complete:

                // Blank fields leave any value loaded for that key in map unchanged rather than
                // clearing it.
                if (!tv_value.getText().toString().trim().isEmpty()) {
                    map.put("药物", tv_value.getText().toString());
                }
                if (!tv_timevalue.getText().toString().trim().isEmpty()) {
                    map.put("时间", tv_timevalue.getText().toString().trim());
                }
                // The remark is read here on the main thread, and the worker thread only uses the
                // copied string.
                remark = editText_remarks.getText().toString().trim();

                // HashMap.toString gives "{k1=v1, k2=v2}"; dropping the braces and every space
                // yields "k1=v1,k2=v2", for example {药物=国产HCG} becomes 药物=国产HCG, and spaces inside
                // values are removed too.
                mapString = map.toString();
                mapString = mapString.replace("{", "");
                mapString = mapString.replace("}", "");
                mapString = mapString.replaceAll(" ", "");
                final List<String> imgUrltotal = new ArrayList<>();
                // The loop works on a snapshot, so thumbnails removed while the upload runs do not
                // shift its indices.
                final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Remote images are downloaded to local files before upload
                        for (int i = 0; i < imgsSnapshot.size(); i++) {
                            // Entries without "http" are taken as local paths and passed on as
                            // they are, keeping the original order in imgUrltotal.
                            if (imgsSnapshot.get(i).contains("http")) {
                                try {
                                    // Each downloaded photo is named from the current time in
                                    // milliseconds plus ".jpg".
                                    Timestamp fileNameSuffix = new Timestamp(System.currentTimeMillis());
                                    Bitmap bitmap = DownPicUtil.returnBitMap(imgsSnapshot.get(i));
                                    // The saved local path takes the remote URL's place in the
                                    // submitted list.
                                    String mes = DownPicUtil.saveFile(bitmap, fileNameSuffix + ".jpg");
                                    imgUrltotal.add(mes);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "提交失败，请重新提交");
                                    // A failed download abandons the whole submission, and the
                                    // controller is never called.
                                    return;
                                }
                            } else {
                                imgUrltotal.add(imgsSnapshot.get(i));
                            }
                        }
                        // The controller is created and run on the worker thread, with this
                        // activity as the callback that will receive the response in submitData.
                        ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(PromoteNightNeedleActivity.this,PromoteNightNeedleActivity.this,status,project_id,cycle,remark,imgUrltotal,mapString);
                        rsiContrller.doSubmitReadySexInspect();
                    }
                }).start();
                // This toast appears as soon as the thread starts, before any download or
                // submission has finished.
                ToastUtil.showToast(context, "提交中.....");
                break;

            case R.id.iv_fanhui:
                chose_drug.setVisibility(View.GONE);
                chose_drug.startAnimation(animation_out);
                break;
            case R.id.linearLayout7:
                showDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Looks up the views, registers this activity for the clickable rows, and binds the drug list.
     */
    private void initView() {

        tv_title = (TextView)findViewById(R.id.activity_title);
        tv_title.setText(title);
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        findViewById(R.id.linearLayout_drug).setOnClickListener(this);
        findViewById(R.id.linearLayout_time).setOnClickListener(this);
        findViewById(R.id.ll_endtime).setOnClickListener(this);
        findViewById(R.id.SelectImg).setOnClickListener(this);
        findViewById(R.id.textView_complete).setOnClickListener(this);
        tv_timevalue = (TextView) findViewById(R.id.tv_timevalue);
        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        chose_drug = (FrameLayout) findViewById(R.id.chose_drug);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ListViewAdapter(this, list, null);
        editText_remarks=(EditText)findViewById(R.id.editText_remarks);
        listView.setAdapter(adapter);
        tv_value = (TextView) findViewById(R.id.tv_value);
        findViewById(R.id.linearLayout7).setOnClickListener(this);
        // Only the single time row is shown; the start and end time rows are hidden on this
        // screen.
        findViewById(R.id.linearLayout_time).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_starttime).setVisibility(View.GONE);
        findViewById(R.id.ll_endtime).setVisibility(View.GONE);
        // Choosing a drug copies its name into tv_value and slides the panel out.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_value.setText(list.get(position));
                chose_drug.setVisibility(View.GONE);
                chose_drug.startAnimation(animation_out);
            }
        });
    }

    /**
     * A fixed drug catalogue whose order is the display order, since onItemClick indexes it by
     * position.
     */
    private void initData() {
        list.clear();
        list.add("果纳芬75IU（重组人促卵泡激素）");
        list.add("普丽康50IU（重组促卵泡素β）");
        list.add("丽申宝75IU（尿促卵泡素）");
        list.add("福特蒙75IU（尿促卵泡激素）");
        list.add("乐芮75IU（注射用重组人促黄体激素α）");
        list.add("HMG75IU（尿促性腺激素）");
        list.add("艾泽250IU（人重组绒毛膜促性素）");
        list.add("达菲林3.75mg（曲普瑞林注射液）");
        list.add("达菲林0.1mg（曲普瑞林注射液）");
        list.add("达必佳100μg（醋酸曲普瑞林）");
        list.add("达必佳3.75mg（醋酸曲普瑞林）");
        list.add("贝依3.75mg（醋酸亮丙瑞林微球）");
        list.add("抑那通1.88mg（醋酸亮丙瑞林微球）");
        list.add("阿拉瑞林0.15mg（醋酸丙氨瑞林）");
        list.add("思则凯0.25mg（醋酸西曲瑞克）");
        list.add("果纳芬450IU（重组人促卵泡激素）");
        list.add("普丽康100IU（重组促卵泡素β）");
        list.add("法地兰50mg（枸橼酸氯米芬片）");
        list.add("克罗米芬50mg（枸橼酸氯米芬胶囊）");
        list.add("贺美奇（高纯度尿促性素）");
        list.add("芙瑞2.5mg（来曲唑片）");
        list.add("国产HCG");
    }

    /**
     * Builds a new dialog on every call and repoints dialog, tv_sure, tv_clearn and editText to
     * it, so the listeners always use the newest dialog's field.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.iosDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fill_drug);
        Window dialogWindow = dialog.getWindow();
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
        editText = (EditText) dialog.findViewById(R.id.editText);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input keeps the previous drug, but the list panel and the dialog close
                // either way.
                if (editText.getText().toString().trim().length() > 0) {
                    tv_value.setText(editText.getText().toString().trim());

                }
                chose_drug.setVisibility(View.GONE);
                chose_drug.startAnimation(animation_out);
                if (dialog != null && dialog.isShowing()) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden from the dialog's field before the dialog closes.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dialog.dismiss();
                }
            }
        });

        // Cancel only hides the keyboard and closes the dialog, leaving the drug value untouched.
        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dialog.dismiss();
                }
            }
        });
        // The dialog window takes the size of its content instead of the theme's default.
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (dialog != null) {
            dialog.show();
            // The keyboard is requested 200 ms after the dialog is shown, and cancelling inside
            // the task ends the Timer's thread after this single run.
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
    private void initStartDatePicker() {
        // The format holds minutes for the picker's bounds, but only the "yyyy-MM-dd" part before
        // the space is displayed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tv_timevalue.setText(now.split(" ")[0]);
        // Dates can be picked from 2010-01-01 up to the present moment, and the chosen value is
        // cut back to its date part.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_timevalue.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now);
        // The picker shows no hour or minute columns and does not wrap past the ends of its range.
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);
    }
    /**
     * Holds the batch returned by the most recent image pick.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203 && resultCode == 201) {
            // All thumbnails are rebuilt from imgstotal, so existing photos reappear alongside the
            // new ones.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            // New picks are appended, but only the first 8 entries are kept, shown and submitted.
            // For example, 6 existing plus 5 picked gives 8 entries and 8 thumbnails.
            imgstotal.addAll(imgs);
            if (imgstotal.size() > 8) {
                imgstotal.subList(8, imgstotal.size()).clear();
            }
            // After the trim the size is at most 8, so the loop covers every entry in imgstotal.
            int imgsSize = imgstotal.size();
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
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(context, OpenImageActivity.class);
                        it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                        context.startActivity(it);
                    }
                });

                // Same removal as for loaded photos: every equal path leaves imgstotal while only
                // this one view is removed.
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drug panel and otherwise closes the screen; in both cases the
        // key is handled here and super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chose_drug.getVisibility() == View.VISIBLE) {
                chose_drug.setVisibility(View.GONE);
                chose_drug.startAnimation(animation_out);
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void submitData(String suc) {
        // Success is judged only by whether the response string contains "200"; on failure the
        // screen stays open so the user can submit again.
        if (suc.contains("200")){
            ToastUtil.showToast(context,"提交成功");
            finish();
        }else {
            ToastUtil.showToast(context,"提交失败，请重新提交");
        }
    }

    @Override
    public void getReadySexDetails(ReadySexInspectDetailsEntity e) {
        // Any other status is ignored, leaving the defaults in place: today's date, an empty drug
        // and no photos.
        if (e.getStatus() == 200){
            Message message = new Message();
            message.what = 0;
            message.obj = e;
            handler.sendMessage(message);
            if (e.getData() != null) {
                // Every loaded project entry is copied into map, so values the user does not
                // change are submitted again unchanged.
                for (int i = 0;i<e.getData().getProject().size();i++){
                    map.put(e.getData().getProject().get(i).getTest_id(),e.getData().getProject().get(i).getValue());
                }
            }
        }
    }
}
