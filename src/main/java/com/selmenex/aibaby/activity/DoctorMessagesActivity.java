/*
 * Lets the user write a message, attach images and send both to the server. It also asks for a
 * points reward at the same time. The xUtils annotations build the layout and fill the view
 * fields. onActivityResult turns the picker's path list into a row of removable thumbnails, and
 * httpSendMessage passes the remaining paths to DoctorXQLiuyanContrller. That controller reports
 * back through doctorXQ, and GetGiftContrller reports back through getft. The "zhuangtai" extra
 * decides which send method and which reward key are used.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.interfaces.DoctorXQLiuyanInterface;
import com.selmenex.aibaby.interfaces.GetGiftInterface;
import com.selmenex.aibaby.jsonutils.DoctorXQLiuyanContrller;
import com.selmenex.aibaby.jsonutils.GetGiftContrller;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@ContentView(R.layout.activity_doctor_messages)
public class DoctorMessagesActivity extends Activity implements DoctorXQLiuyanInterface,
        GetGiftInterface {
    private ProgressView progressView;
    private String strId, strZt;

    @ViewInject(R.id.doctorMessageAddImages)
    ImageView addImgs;
    @ViewInject(R.id.images_layout)
    LinearLayout images_layout;
    @ViewInject(R.id.doctorMessageReturn)
    ImageView imgReturn;
    @ViewInject(R.id.doctorMessageContent)
    EditText edContent;
    @ViewInject(R.id.doctorMessageSend)
    TextView tvSend;

    /**
     * Holds the chosen image paths. Each picker result replaces this list, and each remove tap
     * shrinks it; whatever it holds when Send is tapped goes to the controller.
     */
    private ArrayList<String> imgs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        Intent it = getIntent();
        strId = it.getStringExtra("id");
        // strId goes to the controller unchanged, while strZt picks the endpoint in
        // httpSendMessage.
        strZt = it.getStringExtra("zhuangtai");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code doClick uses to open ImgFileListActivity, and only result code
        // 201 is accepted. Clearing the row first means a new pick replaces the earlier thumbnails
        // instead of adding to them.
        if (requestCode == 200 && resultCode == 201) {
            images_layout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            for (int i = 0; i < imgs.size(); i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgs.get(i));
                // Copied into a final local so each remove listener knows which path belongs to
                // its own thumbnail.
                final String imgPath = imgs.get(i);

                // Tapping a thumbnail switches its remove icon between INVISIBLE and VISIBLE.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        //移除当前图片
                        images_layout.removeView(view);
                        //移除集合中对应路径的数据
                        for (int i = 0; i < imgs.size(); i++) {
                            // Removes every entry equal to this path, not only the first. The i--
                            // re-checks the element that slid into slot i; for example, removing
                            // "b" from [a, b, b] leaves [a].
                            if (imgPath.equals(imgs.get(i))) {
                                imgs.remove(i);
                                i--;
                            }
                        }
                    }
                });
                images_layout.addView(view);
            }
        }
    }

    @OnClick({R.id.doctorMessageAddImages, R.id.doctorMessageReturn, R.id.doctorMessageSend})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.doctorMessageReturn:
                finish();
                break;
            case R.id.doctorMessageAddImages:
                Intent its = new Intent(this, ImgFileListActivity.class);
                startActivityForResult(its, 200);
                this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.doctorMessageSend:
                // A new ProgressView is made on each send; httpSendMessage shows it and doctorXQ
                // hides it.
                progressView = new ProgressView(this);
                String strContent = edContent.getText().toString();
                httpSendMessage(strContent);
                break;
        }
    }

    private void httpSendMessage(String strContent) {
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(strContent)) {
            ToastUtil.showToast(this, "留言不能为空");
        } else {
            progressView.IssueFoorum();
            // Only an exact "医生" uses doHttpLiuYan with "doctor_remark". Any other value uses
            // doHttpGwrLiuYan with "service_remark". The reward request starts at once and does
            // not wait for the message result.
            if (strZt.equals("医生")) {
                DoctorXQLiuyanContrller doctorMsg = new DoctorXQLiuyanContrller(this, this, strContent, imgs, strId);
                doctorMsg.doHttpLiuYan();

                GetGiftContrller getContrller = new GetGiftContrller(this, this, "doctor_remark", "+1");
                getContrller.getGift();
            } else {
                DoctorXQLiuyanContrller doctorMsg = new DoctorXQLiuyanContrller(this, this, strContent, imgs, strId);
                doctorMsg.doHttpGwrLiuYan();

                GetGiftContrller getContrller = new GetGiftContrller(this, this, "service_remark", "+1");
                getContrller.getGift();
            }
        }
    }

    @Override
    public void doctorXQ(String dq) {
        // Called by DoctorXQLiuyanContrller with the server text. A reply containing "添加成功" closes
        // the screen; any other reply is shown as a toast and the user can try again.
        progressView.hide();
        if (dq.contains("添加成功")) {
            finish();
            ToastUtil.showToast(this, "添加成功");
        } else {
            ToastUtil.showToast(this, dq);
        }
    }

    @Override
    public void getft(String strReturs) {
        // Called by GetGiftContrller; only a reply containing "成功" shows the points toast, and any
        // other reply shows nothing.
        if (strReturs.contains("成功")) {
            ToastUtil.showToast(this, "评论成功,积分+1");
        }
    }
}
