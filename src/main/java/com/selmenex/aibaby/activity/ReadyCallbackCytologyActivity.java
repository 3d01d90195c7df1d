/*
 * Shows the saved photos and remark of one inspection record, lets the user add photos from a
 * picker or remove them (at most 8 kept), and submits the result. onCreate reads the record keys
 * from the intent extras and asks ReadySexDetailsContrller for the details. The reply comes back
 * through getReadySexDetails, which passes it to the handler so the thumbnail strip and remark are
 * filled in handleMessage. The list imgstotal is shared by the thumbnails, their remove buttons,
 * the image viewer and the submit step, so every path that changes it also changes what is sent.
 * Submitting runs on a worker thread: remote images are first saved as local files, then
 * ReadySexInspectContrller sends them, and submitData reports the outcome.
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
import android.view.View.OnClickListener;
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

public class ReadyCallbackCytologyActivity extends Activity implements
        OnClickListener,ReadySexInspectInterface,ReadySexInspectDetailsInterface{
    /**
     * Holds only the latest picker result; the shown and submitted set is imgstotal.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Paths or URLs currently shown. handleMessage replaces it with the record's photo list by
     * assignment, so later removals and additions act on that same list object.
     */
    private List<String> imgstotal = new ArrayList<>();
    private TextView activity_title;
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    private Context context;
    /**
     * These three defaults are overwritten from the intent extras in onCreate.
     */
    private  String cycle = "1";
    private String project_id = "5";
    private String status = "0";
    private EditText editText_remarks;
    private String remark;
    private Button SelectImg;
    private ReadySexInspectDetailsEntity entity;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. Views are touched only in handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Sent only by getReadySexDetails, and only after the record's status was 200.
                    entity = (ReadySexInspectDetailsEntity) msg.obj;
                    if (entity.getData()!=null) {
                        if (entity.getData() != null && entity.getData().getPhoto() != null && entity.getData().getPhoto().size() > 0) {
                            imgstotal = entity.getData().getPhoto();
                            if (entity.getData().getPhoto().size() > 0) {
                                // Clears the strip first, so loading the details again does not
                                // duplicate thumbnails.
                                autoNextLineLinearLayout.removeAllViews();
                                for (int i = 0; i < entity.getData().getPhoto().size(); i++) {
                                    final View view = View.inflate(context, R.layout.issue_imgs_layout, null);
                                    ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                                    final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                                    imgRem.setVisibility(View.VISIBLE);
                                    xUtilsImageLoader loder = new xUtilsImageLoader(context);
                                    loder.display(img, entity.getData().getPhoto().get(i));
                                    // Captured so the remove button can find this image's entries
                                    // in imgstotal later.
                                    final String str = entity.getData().getPhoto().get(i);
                                    view.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent it = new Intent(context, OpenImageActivity.class);
                                            // The viewer gets the whole current list, not just the
                                            // tapped image.
                                            it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                                            context.startActivity(it);
                                        }
                                    });
                                    imgRem.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            autoNextLineLinearLayout.removeView(view);
                                            // Removes every entry equal to this one. The i--
                                            // re-checks the element that shifts into index i. With
                                            // [a, b, b], removing b at index 1 leaves [a, b]; i
                                            // returns to 1 and the second b is removed too.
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
                        // The remark box is filled only when the saved remark is non-empty, so
                        // typed text is otherwise left alone.
                        if (!entity.getData().getRemark().isEmpty()){
                            editText_remarks.setText(entity.getData().getRemark());
                        }

                    }
                    break;
            }
        }
    };
    /**
     * Maps each project entry's test_id to its value. It is filled in getReadySexDetails.
     */
    private Map<String ,String > map = new HashMap<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are opened here and closed in onPause, so both services see matching
        // pairs.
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
        setContentView(R.layout.activity_ready_callbackcytology);
        context = ReadyCallbackCytologyActivity.this;
        Intent intent = getIntent();
        // Extras are required; the keys read below come from the screen that started this one.
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        String time = bundle.getString("time");
        status = bundle.getString("status");
        cycle = bundle.getString("cycle");
        project_id = bundle.getString("project_id");

        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText(title);

        autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);

        SelectImg = (Button) findViewById(R.id.SelectImg);
        SelectImg.setOnClickListener(this);

        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        findViewById(R.id.textView_complete).setOnClickListener(this);


        editText_remarks = (EditText) findViewById(R.id.editText_remarks);

        // This activity is passed as the callback, so the details arrive in getReadySexDetails.
        ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this,this,project_id,cycle,null);
        rsdContrller.getReadySexDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SelectImg:
                Intent its = new Intent(ReadyCallbackCytologyActivity.this, ImgFile8ListActivity.class);
                // Request code 203 is checked in onActivityResult, together with result code 201
                // from the picker.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.testTubeReturn: //返回按钮
                finish();
                break;
            case R.id.textView_complete: //提交
                // Read on the UI thread before the worker starts, because the worker must not
                // touch the EditText.
                remark = editText_remarks.getText().toString().trim();
                final List<String> imgUrltotal = new ArrayList<>();
                // The worker loops over a copy, so removing a thumbnail during the upload does not
                // shift its indices.
                final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
                // Downloading remote images is network work, so it runs off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < imgsSnapshot.size(); i++) {
                            // Entries containing "http" are downloaded and saved as local files
                            // named by the current time in milliseconds, so only local paths are
                            // submitted. An image whose download throws IOException stops the
                            // submission.
                            if (imgsSnapshot.get(i).contains("http")) {
                                try {
                                    long now = System.currentTimeMillis();
                                    String s = DownPicUtil.saveFile(DownPicUtil.returnBitMap(imgsSnapshot.get(i)), now + ".jpg");
                                    imgUrltotal.add(s);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "提交失败，请重新提交");
                                    // Leaving here skips the submit call, so nothing is sent when
                                    // any download fails.
                                    return;
                                }
                            } else {
                                imgUrltotal.add(imgsSnapshot.get(i));
                            }
                        }
                        Log.e("imgUrlsize...", "" + imgUrltotal.size());
                        for (int i = 0; i < imgUrltotal.size(); i++) {
                            Log.e("imgUrltotal...", imgUrltotal.get(i));
                        }

                        // Every entry in imgUrltotal is now a local path. The server reply comes
                        // back through submitData.
                        ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(ReadyCallbackCytologyActivity.this,ReadyCallbackCytologyActivity.this,status,project_id,cycle,remark,imgUrltotal,null);
                        rsiContrller.doSubmitReadySexInspect();

                    }
                }).start();
                // Shown at once, before the worker has finished.
                ToastUtil.showToast(context, "提交中.....");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled pick leaves the strip unchanged.
        if (requestCode == 203 && resultCode == 201) {
            // The whole strip is rebuilt from imgstotal, not just the new picks.
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            // New picks go after the existing photos, so the trim below drops the newest picks
            // first.
            imgstotal.addAll(imgs);
            if (imgstotal.size() > 8) {
                // Clearing the sub-list deletes those entries from imgstotal itself. With 10
                // entries, indices 8 and 9 are removed.
                imgstotal.subList(8, imgstotal.size()).clear();
            }
            int imgsSize = imgstotal.size();
            // Only the first 8 paths are kept, shown and submitted. With 6 existing photos and 5
            // new picks, 8 are shown and 8 are sent.
            if (imgsSize > 8) imgsSize = 8;
            for (int i = 0; i < imgsSize; i++) {
                final View view = View.inflate(ReadyCallbackCytologyActivity.this, R.layout.issue_imgs_layout, null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                imgRem.setVisibility(View.VISIBLE);
                xUtilsImageLoader loder = new xUtilsImageLoader(ReadyCallbackCytologyActivity.this);
                loder.display(img, imgstotal.get(i));
                final String str = imgstotal.get(i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(context, OpenImageActivity.class);
                        it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                        context.startActivity(it);
                    }
                });
                imgRem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same removal as in handleMessage: the view goes away and every equal
                        // entry leaves imgstotal.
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
    public void submitData(String code) {
        // This is a substring match, so any code text containing "200" counts as success and
        // closes the screen.
        if (code.contains("200")){
            ToastUtil.showToast(context,"提交成功");
            finish();
        }else {
            ToastUtil.showToast(context,"提交失败，请重新提交");

        }
    }

    @Override
    public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
        // Any other status is ignored, so the screen stays empty with no message.
        if (entity.getStatus()==200){
            Message message = new Message();
            message.what = 0;
            message.obj = entity;
            // The entity is handed to the handler, and the project map is filled right after, on
            // this thread.
            handler.sendMessage(message);
            if (entity.getData() != null) {
                // A later entry with the same test_id overwrites the earlier value.
                for (int i = 0; i <entity.getData().getProject().size();i++){
                    map.put(entity.getData().getProject().get(i).getTest_id(),entity.getData().getProject().get(i).getValue());
                }
            }

        }
    }
}
