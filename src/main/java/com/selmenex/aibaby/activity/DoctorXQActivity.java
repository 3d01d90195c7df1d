/*
 * Shows one doctor's profile. It reads the "id" extra, requests the details through
 * DoctorDetailContrller, and fills the views in the doHttpDoctors callback. The follow button
 * sends a follow or unfollow request through DoctorXQAttentionContrller, and doDcotorAttention
 * updates the button from the reply. The isAtteation flag and the button label together hold the
 * follow state. A fixed set of comment tags is drawn locally, and the "more comments" entry opens
 * PatientCommentActivity with the same id.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.DoctorArticleAdapter;
import com.selmenex.aibaby.adapter.DoctorPatientCommentAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.DoctorDetailInterface;
import com.selmenex.aibaby.interfaces.DoctorXQAttentionIntrface;
import com.selmenex.aibaby.jsonutils.DoctorDetailContrller;
import com.selmenex.aibaby.jsonutils.DoctorXQAttentionContrller;
import com.selmenex.aibaby.model.DoctorDetailsEntity;
import com.selmenex.aibaby.model.DoctorXQAttentionEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.MyRatingBar;
import com.example.toastutil.ToastUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DoctorXQActivity extends Activity implements DoctorDetailInterface,
        View.OnClickListener, DoctorXQAttentionIntrface {
    private ImageView doctorImg;
    private TextView tvDoctorName, tvDcotorFromHospital, tvDoctorFromHosptialType, attention, tvPf,
            tvDuty, byGoodAtDoctor, tvCommentNull, doctorArticleNull;

    private Handler handler;
    /**
     * True while the label reads "已关注". doHttpDoctors sets it from is_collect, doDcotorAttention
     * flips it, and onClick reads it to choose between "isTrue" and "isFalse".
     */
    private boolean isAtteation;
    private String doctorId;
    private MyListView patientCommentListView, beGoodAtListView;
    private AutoNextLineLinearlayout linearLayoutCommentTags;
    /**
     * A field, so each call to setCommentTags adds five more entries and five more views.
     */
    private List<String> list = new ArrayList<>();
    private MyRatingBar MyRatingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_xq);
        initState();

        Intent it = getIntent();
        // This id is the key for the detail request, the follow request and the intents to
        // PatientCommentActivity and DoctorIntroActivity.
        doctorId = it.getStringExtra("id");

        // The views must be looked up before setHttpsValue starts the request, because
        // doHttpDoctors writes into these fields.
        setViews();
        setHandler();
        setHttpsValue();
        setCommentTags();

        attention.setOnClickListener(this);
        findViewById(R.id.gdComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent itPt = new Intent(DoctorXQActivity.this, PatientCommentActivity.class);
                itPt.putExtra("id", doctorId);
                startActivity(itPt);
            }
        });
    }

    /**
     * 控件初始化
     */
    private void setViews() {
        doctorImg = (ImageView) findViewById(R.id.doctorImg);
        tvDoctorName = (TextView) findViewById(R.id.doctorName);
        tvDcotorFromHospital = (TextView) findViewById(R.id.doctorFromHospital);
        tvDoctorFromHosptialType = (TextView) findViewById(R.id.doctorFromHospitalType);
        tvPf = (TextView) findViewById(R.id.pf);
        attention = (TextView) findViewById(R.id.attention);
        tvDuty = (TextView) findViewById(R.id.tvDuty);
        byGoodAtDoctor = (TextView) findViewById(R.id.byGoodAtDoctors);
        patientCommentListView = (MyListView) findViewById(R.id.patientCommentListView);
        tvCommentNull = (TextView) findViewById(R.id.commentNull);
        beGoodAtListView = (MyListView) findViewById(R.id.beGoodAtListView);
        doctorArticleNull = (TextView) findViewById(R.id.doctorArticleNull);
        MyRatingBar = (MyRatingBar) findViewById(R.id.doctorRatingBar);
        //设置Ratingbar不可点击
        MyRatingBar.setClickable(false);
    }

    private void setCommentTags() {
        // Fixed tags with counts written into the text; nothing from the server changes them.
        list.add("妊娠 (213)");
        list.add("二胎 (88)");
        list.add("腹痛 (55)");
        list.add("外孕 (100)");
        list.add("发育不良 (12)");

        linearLayoutCommentTags = (AutoNextLineLinearlayout) findViewById(R.id.layoutCommentTags);
        // Each tag gets its own inflated view; AutoNextLineLinearlayout lays them out in rows.
        for (String tag : list) {
            View v = LinearLayout.inflate(this, R.layout.doctor_comment_tags_layout, null);
            TextView doctorCommentTag = (TextView) v.findViewById(R.id.doctorCommentTag);
            doctorCommentTag.setText(tag);
            linearLayoutCommentTags.addView(v);
        }
    }

    private void setHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
            }
        };
    }

    private void setHttpsValue() {
        // Passes this activity as the DoctorDetailInterface, so the result comes back through
        // doHttpDoctors.
        DoctorDetailContrller contrller = new DoctorDetailContrller(this, this, doctorId);
        contrller.doHttps();
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.xqBack:
                finish();
                break;
            case R.id.doctorImg:
                // Opens DoctorIntroActivity with the same doctor id.
                Intent it = new Intent(this, DoctorIntroActivity.class);
                it.putExtra("id", doctorId);
                startActivity(it);
                break;

            case R.id.gdComment:
                ToastUtil.showToast(this, "fffff");
                Intent itPt = new Intent(this, PatientCommentActivity.class);
                itPt.putExtra("id", doctorId);
                startActivity(itPt);
                break;
        }
    }

    private void initState() {
        // Only on KitKat and newer are the bars made translucent and the status bar tinted; older
        // versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);

            tintManager.setStatusBarTintResource(R.color.doctor_xq_tile_color);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // umeng
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // umeng
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.doctor_xq, menu);
        return true;
    }


    @Override
    public void doHttpDoctors(DoctorDetailsEntity entity) {
        // Views are filled only for status 200; any other status is shown in a toast and the
        // fields keep their layout defaults.
        if (entity.getStatus() == 200) {
            DoctorDetailsEntity.DataBean.UserInfoBean bean = entity.getData().getUser_info();
            MyApp.loder.display(doctorImg, bean.getDoctor_images());
            tvDoctorName.setText(bean.getDoctor_name());
            tvDcotorFromHospital.setText(bean.getHospital_name());
            tvDoctorFromHosptialType.setText(bean.getDoctor_office());
            tvDuty.setText(bean.getDoctor_duty());
            byGoodAtDoctor.setText(bean.getDoctor_major());
            Integer pfInteger = new Random().nextInt(3) + 2;
            // The score text is always "5.0" with five stars; no field from bean feeds either one.
            tvPf.setText("5.0");
            MyRatingBar.setStar(5f);
            // is_collect 0 means already followed and 1 means not followed. Any other value leaves
            // the label from the layout and isAtteation false.
            if (bean.getIs_collect() == 0) {
                attention.setText("已关注");
                isAtteation = true;
            } else if (bean.getIs_collect() == 1) {
                attention.setText("关注");
                isAtteation = false;
            }

            //适配患者评论
            if (entity.getData().getComment().size() <= 0) {
                patientCommentListView.setVisibility(View.GONE);
                tvCommentNull.setVisibility(View.VISIBLE);
            } else {
                DoctorPatientCommentAdapter adapter = new DoctorPatientCommentAdapter(this, entity.getData().getComment());
                patientCommentListView.setAdapter(adapter);
            }

            //适配该医生发表的文章
            if (entity.getData().getArticle().size() <= 0) {
                doctorArticleNull.setVisibility(View.VISIBLE);
                beGoodAtListView.setVisibility(View.GONE);
            } else {
                DoctorArticleAdapter adapter = new DoctorArticleAdapter(this, entity.getData().getArticle());
                beGoodAtListView.setAdapter(adapter);
            }
        } else {
            ToastUtil.showToast(this, "信息获取失败:" + entity.getStatus());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attention:
                // Sends "isTrue" to follow when not following, and "isFalse" to unfollow when
                // following.
                if (!isAtteation) {
                    DoctorXQAttentionContrller contrller = new DoctorXQAttentionContrller(this, this, doctorId, "isTrue");
                    contrller.doDoctorHttp();
                } else if (isAtteation) {
                    DoctorXQAttentionContrller contrller = new DoctorXQAttentionContrller(this, this, doctorId, "isFalse");
                    contrller.doDoctorHttp();
                }
                break;
        }
    }

    @Override
    public void doDcotorAttention(DoctorXQAttentionEntity entity) {
        if (entity.getStatus() == 200) {
            // The label text decides the new state, not the request that was sent. For example, a
            // status 200 reply while the label reads "关注" switches it to "已关注" and sets
            // isAtteation true.
            if (attention.getText().toString().equals("关注")) {
                attention.setText("已关注");
                isAtteation = true;
                ToastUtil.showToast(this, "关注成功");
            } else if (attention.getText().toString().equals("已关注")) {
                attention.setText("关注");
                isAtteation = false;
                ToastUtil.showToast(this, "取消成功");
            }
        } else {
            ToastUtil.showToast(this, "关注失败，Error:" + entity.getStatus());
        }
    }
}
