/*
 * Records one step of a treatment cycle: a scheme choice, or a pregnancy outcome when project_id
 * is "31", together with a date, a remark and photos. onCreate reads title, status, cycle and
 * project_id from the intent extras and asks ReadySexDetailsContrller for any saved record, which
 * answers through getReadySexDetails. A 200 answer is passed through handler, which fills the
 * photos, date, remark and grid adapter; it also seeds map with the saved values. Grid taps, the
 * date picker, the photo picker and the remove icons all change the shared map and imgstotal.
 * Submit flattens map to a string and downloads remote photos on a worker thread. It then sends
 * everything through ReadySexInspectContrller, whose submitData callback closes the screen when
 * the code contains "200".
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.FallingGridviewAdapter;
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

public class FallingSchemeActivity extends Activity implements View.OnClickListener, ReadySexInspectInterface, ReadySexInspectDetailsInterface {

    private TextView tv_title;//标题title
    private Context context;
    private CustomDatePicker customDatePicker1; // 时间选择器
    private TextView tv_time_value; // 时间value
    private String title;
    private List<String> list = new ArrayList<>(); // 方案数据
    private EditText editText_remarks; // 备注编辑
    private FallingGridviewAdapter adapter;
    private MyGridView gridview;
    /**
     * Key/value pairs for submission. It is seeded from the saved record's project entries, then
     * overwritten by "方案" on grid taps and by "时间" on submit.
     */
    private Map<String,String> map = new HashMap<>();
    private String mapString; // 上传map集合
    private String remark; // 编辑框备注
    private List<String> imgs = new ArrayList<>(); //选择照片返回List集合
    /**
     * The shared photo list. The detail load may replace it, picker results append to it, and
     * remove icons delete from it. The submit step reads a copy of it.
     */
    private List<String> imgstotal = new ArrayList<>(); //选择照片总集合
    private AutoNextLineLinearlayout autoNextLineLinearLayout; //照片控件
    /**
     * These defaults are overwritten in onCreate by the intent extras.
     */
    private String cycle = "1";
    private String project_id = "17";
    private TextView tv_result;
    private String status = "0";

    private ReadySexInspectDetailsEntity entity;
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计代码
        MobclickAgent.onResume(this);
        //百度统计代码
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计代码
        MobclickAgent.onPause(this);
        //百度统计代码
        StatService.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_falling_scheme);
        context = this;
        //获取所有的Intent
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        title = bundle.getString("title");
        bundle.getString("time");
        status = bundle.getString("status");
        cycle = bundle.getString("cycle");
        project_id = bundle.getString("project_id");
        // The detail request is started before the views are looked up; the result comes back
        // through getReadySexDetails.
        ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this, this, project_id, cycle,null);
        rsdContrller.getReadySexDetail();
        tv_result = (TextView) findViewById(R.id.tv_result);
        gridview = (MyGridView) findViewById(R.id.gridview);
        gridview.setSelector(new ColorDrawable(0));
        tv_title = (TextView) findViewById(R.id.activity_title);
        tv_title.setText(title);
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        findViewById(R.id.SelectImg).setOnClickListener(this);
        findViewById(R.id.ll_time).setOnClickListener(this);
        findViewById(R.id.textView_complete).setOnClickListener(this);
        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
        tv_time_value = (TextView) findViewById(R.id.tv_time_value);
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);
        // 判断是否是妊娠结果
        if (project_id.equals("31")) {
            initRenShenData();
            tv_result.setText("妊娠结果");
        }else {
            initFangAnData();
        }
        initDatePicker();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen option's text is stored under "方案", so only the latest tap is
                // submitted. setSeclection plus notifyDataSetChanged redraws the grid with the new
                // highlight.
                map.put("方案", list.get(i).toString());
                adapter.setSeclection(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Created without an explicit Looper, so it handles messages on the thread that built the
     * activity. Detail results therefore reach the views on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 carries the detail entity posted by getReadySexDetails.
                    entity = (ReadySexInspectDetailsEntity) msg.obj;
                    if (entity.getData() != null){
                         // 明细图片展示
                        if(entity.getData()!=null) {
                            if (entity.getData().getPhoto()!=null){
                                if (entity.getData().getPhoto().size()>0){
                                    // imgstotal is replaced by the entity's photo list, not copied
                                    // from it. Later picks and removals therefore change that same
                                    // list.
                                    imgstotal = entity.getData().getPhoto();
                                    if (entity.getData().getPhoto().size()>0){
                                        autoNextLineLinearLayout.removeAllViews();
                                        for (int i = 0; i < entity.getData().getPhoto().size(); i++) {
                                            final View view = View.inflate(context, R.layout.issue_imgs_layout, null);
                                            final ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                                            final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                                            // Saved photos show their remove icon straight away,
                                            // unlike the toggle used on the other-edit screen.
                                            imgRem.setVisibility(View.VISIBLE);
                                            xUtilsImageLoader loder = new xUtilsImageLoader(context);
                                            loder.display(img, entity.getData().getPhoto().get(i));
                                            final String str = entity.getData().getPhoto().get(i);
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Tapping a thumbnail opens OpenImageActivity with
                                                    // the whole imgstotal list, not only the tapped
                                                    // image.
                                                    Intent it = new Intent(FallingSchemeActivity.this.context, OpenImageActivity.class);
                                                    it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                                                    FallingSchemeActivity.this.context.startActivity(it);
                                                }
                                            });
                                            imgRem.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    autoNextLineLinearLayout.removeView(view);
                                                    // Every copy of this path is removed. The index
                                                    // steps back after each removal so that the element
                                                    // shifted into slot i is still checked.
                                                    for (int i = 0; i < imgstotal.size(); i++) {
                                                        if (str.equals(imgstotal.get(i))){
                                                            imgstotal.remove(i);//删除的时候需要记录他的移除位置
                                                            i --;//回退一位
                                                        }
                                                    }
                                                }
                                            });
                                            autoNextLineLinearLayout.addView(view);
                                        }
                                    }
                                }
                            }
                            // 方案选取 和 时间展示
                            for (int i = 0; i < entity.getData().getProject().size(); i++) {
                                // Only the project entry whose test_id is "时间" fills the date. If
                                // several match, the last one wins.
                                if (entity.getData().getProject().get(i).getTest_id().equals("时间")){
                                  tv_time_value.setText(entity.getData().getProject().get(i).getValue());
                                }
                            }
                            // 备注编辑展示
                            if (!entity.getData().getRemark().isEmpty()){
                                editText_remarks.setText(entity.getData().getRemark());
                            }
                            // When data is present, the adapter is built here with the saved
                            // entity. getReadySexDetails builds it with null for a 201 answer, and
                            // no adapter is set in any other case.
                            adapter = new FallingGridviewAdapter(list, context,entity);
                            gridview.setAdapter(adapter);
                        }

                    }
                    break;
            }
        }
    };

    private void initFangAnData() {
        list.clear();
        // The first option depends on the screen title: "降调方案" gets "自然周期方案", any other title gets
        // "拮抗剂方案". The seven options after it are the same, so both lists have eight entries.
        if (title.equals("降调方案")) {
            list.add("自然周期方案");
        }else {
            list.add("拮抗剂方案");
        }
        list.add("长方案");
        list.add("超长方案");
        list.add("短方案");
        list.add("超短方案");
        list.add("微刺激方案");
        list.add("促性腺激素（Gn）方案");
        list.add("不清楚");
    }

    /**
     * Eight pregnancy outcomes shown when project_id is "31"; the grid index maps directly to
     * these strings.
     */
    private void initRenShenData() {
        list.clear();
        list.add("怀孕");
        list.add("未怀孕");
        list.add("生化");
        list.add("胎停");
        list.add("宫外孕");
        list.add("自然流产");
        list.add("晚期自然流产");
        list.add("早产");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.testTubeReturn: // 返回
                finish();
                break;
            case R.id.ll_time: // 时间选择
                // The picker opens on the date currently shown, which is today's date until a
                // record or an earlier pick changes it.
                customDatePicker1.show(tv_time_value.getText().toString());
                break;
            case R.id.SelectImg:
                Intent its = new Intent(FallingSchemeActivity.this, ImgFile8ListActivity.class);
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.textView_complete: // 提交
                // 数据声明
                if (tv_time_value.getText().length()>0){
                    map.put("时间", tv_time_value.getText().toString());
                }
                // HashMap.toString gives "{k1=v1, k2=v2}". Stripping the braces and every space
                // yields "k1=v1,k2=v2"; for example "{方案=长方案, 时间=X}" becomes "方案=长方案,时间=X". Spaces
                // inside values are stripped too, and entry order follows the HashMap.
                mapString = map.toString();
                mapString = mapString.replace("{","");
                mapString = mapString.replace("}","");
                mapString = mapString.replaceAll(" ","");
                remark = editText_remarks.getText().toString().trim();
                final List<String> imgUrltotal = new ArrayList<>(); // 上传下载后的集合
                // Copied so that thumbnail removals during the background upload cannot change the
                // list being walked.
                final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
                Log.e("cycle..",cycle);
                Log.e("mapString......",mapString);
                // 网络图片先下载到本地，再与本地图片一起提交
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < imgsSnapshot.size(); i++) {
                            // Any path containing "http" is downloaded and saved locally under a
                            // name built from the current Timestamp string plus ".jpg". Other
                            // paths are passed through unchanged, so imgUrltotal keeps the
                            // original photo order.
                            if (imgsSnapshot.get(i).contains("http")){
                                try {
                                    Timestamp now = new Timestamp(System.currentTimeMillis());
                                    String s = DownPicUtil.saveFile(DownPicUtil.returnBitMap(imgsSnapshot.get(i)), now + ".jpg");
                                    imgUrltotal.add(s);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "提交失败，请重新提交");
                                    // A failed download ends the thread before the submit call, so
                                    // nothing is sent for this tap.
                                    return;
                                }
                            }else {
                                imgUrltotal.add(imgsSnapshot.get(i));
                            }
                        }
                        ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(FallingSchemeActivity.this,FallingSchemeActivity.this,
                                status, project_id,cycle,remark,imgUrltotal,mapString);
                        rsiContrller.doSubmitReadySexInspect();
                    }
                }).start();
                // Shown right away on the UI thread while the worker thread is still running; the
                // final outcome arrives later through submitData.
                ToastUtil.showToast(context,"提交中");
                break;
        }
    }

    private void initDatePicker() {
        // 获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        final String now = sdf.format(new Date());
        // Only the part before the space is shown, so "yyyy-MM-dd HH:mm" displays as "yyyy-MM-dd".
        // The picker callback trims its result the same way.
        tv_time_value.setText(now.split(" ")[0]);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_time_value.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203 && resultCode == 201) {
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            // New picks are appended to imgstotal rather than replacing it, so saved photos and
            // earlier picks remain. The whole row is then rebuilt from the combined list.
            imgstotal.addAll(imgs);
            if (imgstotal.size()>8){
            }
            for (int i = 0; i < imgstotal.size(); i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                final ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                imgRem.setVisibility(View.VISIBLE);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgstotal.get(i));
                final String str = imgstotal.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(FallingSchemeActivity.this.context, OpenImageActivity.class);
                        it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                        FallingSchemeActivity.this.context.startActivity(it);
                    }
                });
                imgRem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoNextLineLinearLayout.removeView(view);
                        for (int i = 0; i < imgstotal.size(); i++) {
                            if (str.equals(imgstotal.get(i))){
                                imgstotal.remove(i);//删除的时候需要记录他的移除位置
                                i --;//回退一位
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
        // Any code containing "200" counts as success and closes the screen; every other code
        // keeps the screen open so the user can submit again.
        if (code.contains("200")){
            ToastUtil.showToast(context, "提交成功");
            finish();
        }else {
            ToastUtil.showToast(context,"提交失败，请重新提交");
        }
    }

    @Override
    public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
        // Status 200 posts the entity to handler for display and copies each project test_id/value
        // pair into map. Saved values are therefore resubmitted unless the user changes them.
        // Status 201 sets up an empty grid, and any other status does nothing.
        if (entity.getStatus()==200){
            Message message = new Message();
            message.what = 0;
            message.obj = entity;
            handler.sendMessage(message);
            if (entity.getData() != null) {
                for (int i = 0; i < entity.getData().getProject().size(); i++) {
                    map.put(entity.getData().getProject().get(i).getTest_id(),entity.getData().getProject().get(i).getValue());
                }
            }
        }else if (entity.getStatus()==201){
            adapter = new FallingGridviewAdapter(list, context,null);
            gridview.setAdapter(adapter);
        }

    }
}
