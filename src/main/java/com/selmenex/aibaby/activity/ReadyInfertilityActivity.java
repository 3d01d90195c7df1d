/*
 * Records one pre-pregnancy test for a cycle: each test item gets a 阴性 or 阳性 result, plus a date,
 * remarks and up to 8 photos. onCreate reads the extras, fills the list of test names for the
 * project and asks ReadySexDetailsContrller for saved data. That data comes back through
 * getReadySexDetails, which seeds the result map and posts the entity to the handler to fill in
 * the views. Row taps, the date picker and the photo picker all edit the shared fields map,
 * tv_currentDate and imgstotal. Submitting flattens these and hands them to
 * ReadySexInspectContrller, whose answer arrives in submitData.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.WheelView;
import com.selmenex.aibaby.until.DownPicUtil;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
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

@ContentView(R.layout.activity_ready_infertilty)
public class ReadyInfertilityActivity extends Activity implements ReadySexInspectInterface,ReadySexInspectDetailsInterface {

    @ViewInject(R.id.activity_title)
    private TextView activity_title;
    @ViewInject(R.id.infertilty_listview)
    private MyListView infertilty_listview;
    @ViewInject(R.id.textView_complete)
    private Button textView_complete;
    @ViewInject(R.id.ll_infertilty_time)
    private LinearLayout ll_infertilty_time;
    @ViewInject(R.id.tv_currentDate)
    private TextView tv_currentDate;
    @ViewInject(R.id.editText_remarks)
    private EditText editText_remarks;
    @ViewInject(R.id.linearLayout_time)
    private Button SelectImg;
    @ViewInject(R.id.autoNextLineLinearLayout)
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    @ViewInject(R.id.SelectImg)
    private LinearLayout linearLayout_time;
    /**
     * Test names for the current project. Each one is a list row, the title of its picker dialog
     * and its key in map.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Paths from the latest photo-picker result only; imgstotal keeps the running set.
     */
    private List<String> imgs=new ArrayList<>();
    /**
     * Every photo path currently attached, in display order. The remove buttons edit it, and
     * submit uploads exactly these paths.
     */
    private List<String> imgstotal=new ArrayList<>();
    private Context context;
    /**
     * Test name to result, plus "时间" for the date. It is flattened into mapString on submit.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Defaults only; onCreate replaces all three with the launching intent's extras.
     */
    private String cycle = "1";
    private String project_id = "2";
    private String status = "0";
    private String mapString;
    private String remark;


    private CustomDatePicker customDatePicker1;

    /**
     * Wheel choices; index 0 (阴性) is the preselected value.
     */
    private static final String[] PLANETS = new String[]{"阴性", "阳性"};
    private ListViewAdapter adapter;
    private ReadySexInspectDetailsEntity entity;
    private Dialog dialog;

    /**
     * Turns a loaded details entity (what == 0) into views. Because the Handler is created with
     * the activity, this runs on the main thread even when the controller calls back from
     * elsewhere.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    entity = (ReadySexInspectDetailsEntity) msg.obj;
                    if (entity.getData() != null) {
                        if (entity.getData() != null) {
                            if (entity.getData().getPhoto() != null && entity.getData().getPhoto().size() > 0) {
                               // When the saved record has no photos, imgstotal keeps whatever it
                               // already holds.
                               imgstotal=entity.getData().getPhoto();
                                if (entity.getData().getPhoto().size() > 0) {
                                    // Clears the photo strip first, so a repeated load never shows
                                    // the same thumbnails twice.
                                    autoNextLineLinearLayout.removeAllViews();
                                    for (int i = 0; i < entity.getData().getPhoto().size(); i++) {
                                        final View view = View.inflate(context, R.layout.issue_imgs_layout, null);
                                        ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                                        final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                                        imgRem.setVisibility(View.VISIBLE);
                                        xUtilsImageLoader loder = new xUtilsImageLoader(context);
                                        loder.display(img, entity.getData().getPhoto().get(i));
                                        // Captured per thumbnail so its remove button deletes only
                                        // this path.
                                        final String imgPath=entity.getData().getPhoto().get(i);
                              
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent it=new Intent(context,OpenImageActivity.class);
                                                // The viewer is sent the entity's photo list as it
                                                // stands when tapped.
                                                it.putStringArrayListExtra("imgs", (ArrayList) entity.getData().getPhoto());
                                                context.startActivity(it);
                                            }
                                        });
                                        imgRem.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                autoNextLineLinearLayout.removeView(view);
                                                // Removes every copy of the path. The k-- re-checks
                                                // the slot the next item shifted into, e.g. [a, a,
                                                // b] minus a leaves [b] rather than [a, b].
                                                for (int k=0; k <imgstotal.size(); k++) {
                                                    if (imgPath.equals(imgstotal.get(k))) {
                                                        imgstotal.remove(k);
                                                        k--;
                                                    }
                                                }
                                            }
                                        });

                                        autoNextLineLinearLayout.addView(view);
                                    }
                                }
                            }
                            // A saved "时间" entry replaces the today's-date default that
                            // initDatePicker set.
                            for (int i = 0; i < entity.getData().getProject().size(); i++) {
                                if (entity.getData().getProject().get(i).getTest_id().equals("时间")) {
                                    tv_currentDate.setText(entity.getData().getProject().get(i).getValue());
                                }
                            }
                            if (!entity.getData().getRemark().isEmpty()) {
                                editText_remarks.setText(entity.getData().getRemark());
                            }

                            for (int i = 0; i < entity.getData().getProject().size(); i++) {
                                if (entity.getData().getProject().get(i).equals("方案")) {
                                    map.put("方案", entity.getData().getProject().get(i).getValue());
                                }
                            }

                            // The adapter receives the entity so rows can show the saved results
                            // next to the names in list.
                            adapter = new ListViewAdapter(context, list, entity);
                            infertilty_listview.setAdapter(adapter);
                        }
                    }
                    break;
            }
        }
    };


    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
        //百度统计
        StatService.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
        //百度统计
        StatService.onPause(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields and wires @OnClick. Every view access below depends on this
        // running first.
        ViewUtils.inject(this);
        context = this;
        Intent intent = getIntent();
        // The activity must be started with extras holding title, status, cycle and project_id.
        // With no extras, bundle is null and the next line throws.
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        bundle.getString("time");
        status = bundle.getString("status");
        cycle = bundle.getString("cycle");
        project_id = bundle.getString("project_id");
        activity_title.setText(title);
        // Runs before the details request so the date field shows today until saved data overrides
        // it.
        initDatePicker();
        // Project "2" gets the 7 antibody tests and "14" the 8-item list. Any other id leaves list
        // empty.
        if (project_id.equals("2")) {
            initInfertiltyData();
        } else if (project_id.equals("14")) {
            initBaXiangData();
        }

        // This activity is both context and callback; the result arrives in getReadySexDetails.
        ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this, this, project_id, cycle, null);
        rsdContrller.getReadySexDetail();

        infertilty_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // The clicked row's result cell, which the confirm button rewrites.
                final TextView yinyang = (TextView) view.findViewById(R.id.tv_yinyang);
                // 转轮
                LayoutInflater inflate = LayoutInflater.from(context);
                View outerView = inflate.inflate(R.layout.wheel_view, null);
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(outerView);
                dialog.setTitle(list.get(position));
                final WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                final TextView tv_selectvalue = (TextView) outerView.findViewById(R.id.tv_selectvalue);
                wv.setOffset(0);
                wv.setItems(Arrays.asList(PLANETS));
                // tv_selectvalue only changes in onSelected. If the user confirms without
                // scrolling, the check below treats the blank value as 阴性.
                wv.setSeletion(0);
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
                        // Anything other than 阳性 is recorded as 阴性.
                        if (!tv_selectvalue.getText().equals("阳性")) {
                            yinyang.setText("阴性");
                        } else {
                            yinyang.setText("阳性");
                        }

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Stores the shown result under the row's test name, replacing any loaded
                        // or earlier choice.
                        map.put(list.get(position).toString(), yinyang.getText().toString());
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
                // Styles the dialog as a full-width sheet at the bottom of the screen.
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background));
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                if (dialog != null) {
                    dialog.show();
                }
            }
        });
    }

    //    提交事件/不孕不育
    @OnClick({R.id.SelectImg, R.id.ll_infertilty_time, R.id.testTubeReturn, R.id.textView_complete})
    private void onClick(View view) {
        switch (view.getId()) {
//            选择图片
            case R.id.SelectImg:
                Intent its=new Intent(this, ImgFile8ListActivity.class);
                // Request code 203 is matched, together with result code 201, in onActivityResult.
                startActivityForResult(its, 203);

                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
//            时间
            case R.id.ll_infertilty_time:
                // Opens the picker at the date currently shown.
                customDatePicker1.show(tv_currentDate.getText().toString());
                break;
//            返回
            case R.id.testTubeReturn:
                finish();
                break;
//            提交
            case R.id.textView_complete:
                // An empty date field leaves any loaded "时间" value in map unchanged.
                if (tv_currentDate.getText().length() > 0) {
                    map.put("时间", tv_currentDate.getText().toString());
                }
                // HashMap's toString yields "{A=阴性, 时间=2020-01-01}". Stripping the braces and
                // every space gives "A=阴性,时间=2020-01-01". Spaces inside names or values are
                // removed as well.
                mapString = map.toString();
                mapString = mapString.replace("{", "");
                mapString = mapString.replace("}", "");
                mapString = mapString.replaceAll(" ", "");
                remark = editText_remarks.getText().toString().trim();
                final List<String> imgUrltotal = new ArrayList<String>();
                // The background thread iterates this copy, so removing a thumbnail during upload
                // cannot change the list under it.
                final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
                // Photos whose path contains "http" are downloaded and saved locally, named by the
                // current timestamp; local paths pass through unchanged. A photo whose download
                // throws IOException stops the submit. The controller runs once every photo is in.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < imgsSnapshot.size(); i++) {
                            if (imgsSnapshot.get(i).contains("http")) {
                                try {
                                    Timestamp now=new Timestamp(System.currentTimeMillis());
                                    String savedPath = DownPicUtil.saveFile(DownPicUtil.returnBitMap(imgsSnapshot.get(i)), now + ".jpg");
                                    imgUrltotal.add(savedPath);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "提交失败，请重新提交");
                                    return;
                                }
                            }else {
                                imgUrltotal.add(imgsSnapshot.get(i));
                            }
                        }
                        ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(ReadyInfertilityActivity.this, ReadyInfertilityActivity.this, status, project_id, cycle, remark, imgUrltotal, mapString);
                        rsiContrller.doSubmitReadySexInspect();
                    }
                }).start();
                // Shown as soon as the thread starts; the final outcome comes later through
                // submitData.
                ToastUtil.showToast(context, "提交中.....");
                break;
        }
    }

    //    不孕不育数组列表
    private void initInfertiltyData() {
        // Cleared first so the list holds only this project's names.
        list.clear();
        list.add("抗精子抗体(AsAb)");
        list.add("抗子宫内膜抗体(AEMAB)");
        list.add("抗透明带抗体(AzpAb)");
        list.add("抗滋养层抗体(AhcGAb)");
        list.add("抗绒毛膜促性腺素抗体");
        list.add("抗心磷脂抗体(AcpAb)");
        list.add("抗卵巢抗体(AOVAb)");
    }


//    八项数组列表
    private void initBaXiangData() {
        list.clear();
        list.add("①肝表面抗原（HBsAg）");
        list.add("②肝表面抗体（HBsAb）");
        list.add("③肝e抗原（HBeAg）");
        list.add("④肝e抗体（HBeAb）");
        list.add("⑤肝核心抗体（HBcAb）");
        list.add("丙型肝炎病毒抗体（抗-HCV）");
        list.add("人类免疫缺陷病毒抗体（抗-HIV）");
        list.add("霉毒螺旋体抗体（抗-TP）");
    }

    /**
     * Sets the date field to today and builds a date-only picker. The picker's range runs from
     * 2010-01-01 00:00 to the moment the screen opened.
     */
    private void initDatePicker() {

        //当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // Keeps only the yyyy-MM-dd part of "yyyy-MM-dd HH:mm".
        tv_currentDate.setText(now.split(" ")[0]);
//日期->时间选择
        /**
         *      第一个参数：上下文；
         第二个参数：回调函数，将选择的结果显示在相应的TextView上；
         第三、四个参数：设置最小及最大的可选时间；
         所有时间格式为yyyy-MM-dd HH:mm
         */
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_currentDate.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false); //这里只能选择年月日，不能选择具体时间。
        customDatePicker1.setIsLoop(false); //这里设置不允许循环滚动。
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed photo pick (request 203, result 201) is handled; other results are
        // ignored.
        if (requestCode == 203 && resultCode == 201) {
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            // New picks are appended to the existing photos and then cut to the first 8. The whole
            // strip is rebuilt from that list.
            imgstotal.addAll(imgs);
            if (imgstotal.size() > 8) {
                imgstotal.subList(8, imgstotal.size()).clear();
            }
            int imgsSize=imgstotal.size();
            // At most 8 thumbnails are shown; e.g. with 5 existing and 6 new, only the first 8
            // paths stay in imgstotal, and those 8 are shown and uploaded.
            if (imgsSize>8){
                imgsSize=8;
            }
            for (int i = 0; i <imgsSize ; i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                imgRem.setVisibility(View.VISIBLE);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img,imgstotal.get(i));
                final String imgPath=imgstotal.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it=new Intent(context,OpenImageActivity.class);
                        // The viewer receives every path in imgstotal, the same ones shown.
                        it.putStringArrayListExtra("imgs", (ArrayList) imgstotal);
                        context.startActivity(it);
                    }
                });
                imgRem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        autoNextLineLinearLayout.removeView(view);
                        // Deletes every copy of the path, stepping j back after each removal so
                        // the shifted item is checked too.
                        for (int j=0; j <imgstotal.size() ; j++) {
                            if (imgPath.equals(imgstotal.get(j))) {
                                imgstotal.remove(j);
                                j--;
                            }
                        }
                    }
                });

                autoNextLineLinearLayout.addView(view);
            }
        }
    }

    @Override
    public void submitData(String code) {
        // Any code containing "200" counts as success and closes the screen. Anything else keeps
        // the form open so the user can resubmit.
        if (code.contains("200")) {
            ToastUtil.showToast(context,"提交成功");
            finish();
        }else {
            ToastUtil.showToast(context,"提交失败，请重新提交");
        }
    }

    @Override
    public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
        // A non-200 status skips the handler and shows the names with no saved results.
        if (entity.getStatus() == 200) {
            Message message = new Message();
            message.what = 0;
            message.obj = entity;
            handler.sendMessage(message);
            // Seeds map with every saved result, so items the user leaves untouched are sent back
            // unchanged on submit.
            if (entity.getData() != null) {
                for (int i = 0; i < entity.getData().getProject().size(); i++) {
                    map.put(entity.getData().getProject().get(i).getTest_id(), entity.getData().getProject().get(i).getValue());
                }
            }
        } else {
            adapter = new ListViewAdapter(context, list, null);
            infertilty_listview.setAdapter(adapter);
        }
    }
}
