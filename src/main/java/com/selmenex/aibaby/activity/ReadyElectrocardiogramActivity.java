/*
 * Loads a saved inspection record for a project and cycle, shows its photos and remark, lets the
 * user add photos up to eight, and submits status, project, cycle, remark and photo paths.
 * onCreate reads these values from the launching Intent and starts ReadySexDetailsContrller with
 * the activity as its callback. getReadySexDetails posts the loaded entity to handler, whose case
 * 0 rebuilds the thumbnails and fills the remark on the thread that owns the views. imgstotal is
 * the shared photo list that loading, picking, deleting and submitting all read or change.
 * Submission runs on a worker thread, and the server's answer arrives through submitData.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.contrller.ReadySexDetailsContrller;
import com.selmenex.aibaby.contrller.ReadySexInspectContrller;
import com.selmenex.aibaby.interfaces.ReadySexInspectDetailsInterface;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.until.DownPicUtil;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadyElectrocardiogramActivity extends Activity implements View.OnClickListener,ReadySexInspectInterface ,ReadySexInspectDetailsInterface{
    private TextView activity_title;
    private Context context;
    private Button SelectImg;
    private ArrayList<String> imgs = new ArrayList<>();
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    /**
     * Current photo set: paths or URLs shown as thumbnails and used for submission.
     */
    private List<String> imgstotal = new ArrayList<>();
    private EditText editText_remarks;
    private String remark;
    /**
     * These defaults are overwritten in onCreate by Intent extras; a missing extra leaves the
     * field null, since Bundle.getString returns null for absent keys.
     */
    private String cycle = "1";
    private String project_id = "6";
    private String status="0";
    private ReadySexInspectDetailsEntity entity;
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
        //百度统计时长
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    /**
     * Built on the main thread, so handleMessage runs there and may touch views with data handed
     * over from the controller callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                //请求附带的数据成功
                case 0:
                    entity = (ReadySexInspectDetailsEntity) msg.obj;
                    if(entity.getData() !=null){
                        if (entity.getData()!=null&&entity.getData().getPhoto()!=null){
                            if (entity.getData().getPhoto().size()>0){
                                // imgstotal now refers to the entity's own photo list, so later
                                // picks and deletions change that list directly.
                                imgstotal = entity.getData().getPhoto();
                                if (entity.getData().getPhoto()!=null&&entity.getData().getPhoto().size()>0){
                                    autoNextLineLinearLayout.removeAllViews();
                                    for (int i=0;i<entity.getData().getPhoto().size();i++){
                                        final View view = View.inflate(context, R.layout.issue_imgs_layout,null);
                                        ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                                        final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                                        // Loaded photos show the delete icon at once, with no
                                        // tap-to-toggle.
                                        imgRem.setVisibility(View.VISIBLE);
                                        xUtilsImageLoader loder = new xUtilsImageLoader(context);
                                        loder.display(img,entity.getData().getPhoto().get(i));
                                        final String str = entity.getData().getPhoto().get(i);
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent it = new Intent(context, OpenImageActivity.class);
                                                // Opens the full-screen viewer with the whole
                                                // current list, not just the tapped image.
                                                it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                                                context.startActivity(it);
                                            }
                                        });
                                        //删除图片
                                        imgRem.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                autoNextLineLinearLayout.removeView(view);
                                                // Removes every matching entry; i-- re-checks the
                                                // slot the following element moved into after each
                                                // removal.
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

                        }

                        // The remark box is filled only when the saved remark is non-empty, so the
                        // layout's initial text stays otherwise.
                        if (!entity.getData().getRemark().isEmpty()){
                            editText_remarks.setText(entity.getData().getRemark());
                        }


                    }

            }
        }
    };
    /**
     * Collects test_id to value pairs from the loaded record's project list.
     */
    private Map<String ,String > map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_electrocardiogram);
        context = this;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        bundle.getString("time");
        // Status, cycle and project id come from the launching Intent and are reused in both the
        // load request and the submit.
        status = bundle.getString("status");
        cycle = bundle.getString("cycle");
        project_id = bundle.getString("project_id");
        //标题
        activity_title= (TextView) findViewById(R.id.activity_title);
        activity_title.setText(title);

        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
        SelectImg = (Button) findViewById(R.id.SelectImg);
        SelectImg.setOnClickListener(this);
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        findViewById(R.id.textView_complete).setOnClickListener(this);
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);

        ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this,this,project_id,cycle,null);
        // Starts the load; the result comes back through getReadySexDetails.
        rsdContrller.getReadySexDetail();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SelectImg:
                // The picker returns through onActivityResult with request code 203.
                Intent its = new Intent(this, ImgFile8ListActivity.class);
                startActivityForResult(its,203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.textView_complete:
                remark = editText_remarks.getText().toString().trim();
                final List<String> imgUrltotal = new ArrayList<>();
                // The worker thread iterates this copy, so thumbnail deletions during the upload
                // do not change the list being read.
                final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Entries containing "http" are downloaded and saved as a local
                        // "<millis>.jpg" whose path is submitted; a download that throws
                        // IOException stops the submit, and local paths pass through unchanged.
                        for (int i=0;i<imgsSnapshot.size();i++){
                            if (imgsSnapshot.get(i).contains("http")){
                                try {
                                    long now = System.currentTimeMillis();
                                    String s = DownPicUtil.saveFile(DownPicUtil.returnBitMap(imgsSnapshot.get(i)),now+".jpg");
                                    imgUrltotal.add(s);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "提交失败，请重新提交");
                                    return;
                                }
                            }else{
                                imgUrltotal.add(imgsSnapshot.get(i));
                            }
                        }

                        Log.e("imgUrlsize...",""+imgUrltotal.size());

                        for (int i=0;i<imgUrltotal.size();i++) {
                            Log.e("imgUrltotal...",imgUrltotal.get(i));
                        }

                        // The controller receives the converted paths; its result returns through
                        // submitData.
                        ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(ReadyElectrocardiogramActivity.this,ReadyElectrocardiogramActivity.this,
                                status,project_id,cycle,remark,imgUrltotal,null);
                        rsiContrller.doSubmitReadySexInspect();
                    }
                }).start();

                // Shown immediately, before the worker thread has finished any download or submit.
                ToastUtil.showToast(context,"提交中.....");
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 列表界面文件选择
        if (requestCode == 203 && resultCode == 201) {
            // All thumbnails are rebuilt from imgstotal, which after the trim below holds both the
            // earlier photos and the new picks.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            // New picks are appended to those already held, but only the first 8 are kept;
            // e.g. 6 loaded + 4 picked gives 8 entries, all 8 shown and submitted.
            imgstotal.addAll(imgs);
            if (imgstotal.size() > 8) {
                imgstotal.subList(8, imgstotal.size()).clear();
            }
            int imgsSize = imgstotal.size();
            if (imgsSize>8){
                imgsSize = 8;
            }
            for (int i=0;i<imgsSize;i++){
                final View view = View.inflate(this, R.layout.issue_imgs_layout,null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                // Delete icons start visible here, matching the loaded thumbnails.
                imgRem.setVisibility(View.VISIBLE);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img,imgstotal.get(i));
                final String str = imgstotal.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(context, OpenImageActivity.class);
                        it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                        context.startActivity(it);
                    }
                });
                //删除图片
                imgRem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoNextLineLinearLayout.removeView(view);
                        // Deletes every entry equal to this path from the shared list, stepping i
                        // back after each removal so no element is skipped.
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
    public void submitData(String code) {
        // Any code containing "200" counts as success, e.g. "200" shows a success toast and closes
        // the screen; any other code leaves it open for a retry.
        if (code.contains("200")){
            ToastUtil.showToast(context,"提交成功");
            finish();
        }else{
            ToastUtil.showToast(context,"提交失败，请重新提交");
        }
    }

    @Override
    public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
        // Only status 200 is handled; any other status leaves the screen unchanged.
        if (entity.getStatus() == 200){
            Message message = new Message();
            message.what = 0;
            message.obj = entity;
            // The entity is posted before the map is filled; the map is written on the thread that
            // called this callback.
            handler.sendMessage(message);
            if (entity.getData() != null) {
                for (int i=0;i<entity.getData().getProject().size();i++){
                    map.put(entity.getData().getProject().get(i).getTest_id(),entity.getData().getProject().get(i).getValue());
                }
            }
        }

    }
}
