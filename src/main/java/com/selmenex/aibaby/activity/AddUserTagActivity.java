/*
 * Lets the user choose profile tags for the state named in the "zhuangtai" intent extra, then
 * submits them. onCreate reads the extra and the "userInfo" preferences, and initData asks a
 * MyNewStateController for that state's tag options. The controller answers through one of three
 * callbacks, which fill the grids or the list and hide the sections that state does not use. Taps
 * write chosen tag ids into value TextViews, and TagDiseaseAdapter receives myListView_value and
 * danxuanJihe as well; the complete button reads these, builds tagInfo and infoInfo, and sends
 * them through SubmitNewStateTagController, whose reply reaches getResult. onDestroy clears static
 * selection state held on TagDiseaseAdapter.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.TagDiseaseAdapter;
import com.selmenex.aibaby.adapter.UserTagAdapter;
import com.selmenex.aibaby.interfaces.MyNewStateInterface;
import com.selmenex.aibaby.interfaces.SubmitNewStateTagInterface;
import com.selmenex.aibaby.jsonutils.MyNewStateController;
import com.selmenex.aibaby.jsonutils.SubmitNewStateTagController;
import com.selmenex.aibaby.model.BaseEntity;
import com.selmenex.aibaby.model.MyNewStateBeiyunEntity;
import com.selmenex.aibaby.model.MyNewStateBuyunEntity;
import com.selmenex.aibaby.model.MyNewStateShiguanEntity;
import com.selmenex.aibaby.myview.MyGridView;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.ProgressView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddUserTagActivity extends Activity implements View.OnClickListener, MyNewStateInterface, SubmitNewStateTagInterface {

    private ImageView testTubeReturn;
    private TextView title1, title2, title3;
    private LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4;
    private MyGridView gridview1;
    private GridView gridview2;
    private GridView gridview3;
    private TextView tv_value1, tv_value2, tv_value3;
    private UserTagAdapter userTagAdapter1, userTagAdapter2;
    private TagDiseaseAdapter tagDiseaseAdapter;
    private int constellationPosition = 0;//标签选中
    private MyNewStateController controller;
    private MyListView myListView;
    private TextView myListView_value, textview_danduo, danxuanJihe, activity_title;
    private TagDiseaseAdapter shiguanAdapter;
    /**
     * zhuangtai is replaced in onCreate by the intent extra; tagInfo and infoInfo are reassigned
     * on each submit, and a branch that sets only one of them keeps the other's last value.
     */
    private String zhuangtai = "小测", tagInfo = "", infoInfo = "";
    private ProgressView progressView;//加载控件
    /**
     * Tag ids chosen in the multi-select state, in tap order; the same list instance is handed to
     * beiyunAdapter.
     */
    private List<String> beiyunChooseList = new ArrayList<>();
    private UserTagAdapter beiyunAdapter;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_usertag);
        // The "userInfo" store supplies the "USER_ID" sent on submit and the "IS_ONE" flag read in
        // getResult.
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // initData and onClick compare this against the three state names, so the launching intent
        // has to carry one of them.
        zhuangtai = getIntent().getStringExtra("zhuangtai");
        initView();
        initData();
    }

    private void initView() {
        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText(zhuangtai);
        testTubeReturn = (ImageView) findViewById(R.id.testTubeReturn);
        testTubeReturn.setOnClickListener(this);
        findViewById(R.id.textView_complete).setOnClickListener(this);
        linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
        linearLayout4 = (LinearLayout) findViewById(R.id.linearLayout4);
        title1 = (TextView) findViewById(R.id.title1);
        title2 = (TextView) findViewById(R.id.title2);
        title3 = (TextView) findViewById(R.id.title3);
        tv_value1 = (TextView) findViewById(R.id.value1);
        tv_value2 = (TextView) findViewById(R.id.value2);
        tv_value3 = (TextView) findViewById(R.id.value3);
        textview_danduo = (TextView) findViewById(R.id.textview_danduo);
        gridview1 = (MyGridView) findViewById(R.id.gridview1);
        gridview2 = (GridView) findViewById(R.id.gridview2);
        gridview3 = (GridView) findViewById(R.id.gridview3);
        myListView = (MyListView) findViewById(R.id.myListView);
        myListView_value = (TextView) findViewById(R.id.myListView_value);
        danxuanJihe = (TextView) findViewById(R.id.danxuanJihe);
        // Shown in initData and before submitting, and hidden at the start of every callback.
        progressView = new ProgressView(this);
    }

    private void initData() {
        // Each data callback hides this again, whatever status it receives.
        progressView.showPd();
        // 按状态请求数据
        if (zhuangtai.equals("不孕难孕")) {
            controller = new MyNewStateController(this, this, "1");
        } else if (zhuangtai.equals("试管婴儿")) {
            controller = new MyNewStateController(this, this, "2");
        } else if (zhuangtai.equals("备孕二胎")) {
            controller = new MyNewStateController(this, this, "3");
        }
        // The reply comes back through the MyNewStateInterface methods below, on this same
        // activity.
        controller.getStateData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;

            case R.id.textView_complete:
                // This state needs both grid picks and the list value; infoInfo joins the two tag
                // ids, e.g. picks "3" and "7" give "3,7", and tagInfo is the list text.
                if (zhuangtai.equals("不孕难孕")) {
                    if (tv_value1.getText().toString().trim().length() > 0 && tv_value2.getText().toString().trim().length() > 0 && myListView_value.getText().toString().toString().trim().length() > 0) {
                        infoInfo = tv_value1.getText() + "," + tv_value2.getText();
                        tagInfo = myListView_value.getText().toString();
                    } else {
                        ToastUtil.showToast(this, "请补全信息后提交");
                        return;
                    }

                } else if (zhuangtai.equals("备孕二胎")) {
                    // Only tagInfo is set here, so infoInfo stays "" unless an earlier submit set
                    // it.
                    if (tv_value1.getText().toString().trim().length() > 0) {
                        tagInfo = tv_value1.getText().toString();
                    } else {
                        ToastUtil.showToast(this, "请补全信息后提交");
                        return;
                    }

                } else if (zhuangtai.equals("试管婴儿")) {
                    // infoInfo is taken even when empty; only the list value is required before
                    // submitting.
                    infoInfo = danxuanJihe.getText().toString();
                    if (myListView_value.getText().toString().trim().length() > 0) {
                        tagInfo = myListView_value.getText().toString();
                    } else {
                        ToastUtil.showToast(this, "请补全信息后提交");
                        return;
                    }
                }
                progressView.showPd();
                // getString returns null when "USER_ID" is absent; the outcome arrives in
                // getResult.
                SubmitNewStateTagController submitNewStateTagController = new SubmitNewStateTagController(this, this, sp.getString("USER_ID", null), tagInfo, infoInfo, zhuangtai);
                submitNewStateTagController.getSubmitResult();
                break;
        }
    }

    //不孕难孕
    @Override
    public void getStateBuyunData(final MyNewStateBuyunEntity myNewStateBuyunEntity) {
        progressView.hide();
        // The grids are filled only when data is present and the status is 200; otherwise the
        // screen stays empty.
        if (myNewStateBuyunEntity.getData() != null && myNewStateBuyunEntity.getStatus() == 200) {
            if (myNewStateBuyunEntity.getData().getInfer_time().getTag_name() != null)
                title1.setText(myNewStateBuyunEntity.getData().getInfer_time().getTag_name());
            if (myNewStateBuyunEntity.getData().getInfer_time().getSon() != null && myNewStateBuyunEntity.getData().getInfer_time().getSon().size() > 0) {
                // UserTagAdapter takes several list slots positionally; here the infer_time
                // children go in the first slot and the rest are null, along with that group's
                // status.
                userTagAdapter1 = new UserTagAdapter(this, myNewStateBuyunEntity.getData().getInfer_time().getSon(), null, null, null, null, "", null, myNewStateBuyunEntity.getData().getInfer_time().getStatus(), null);
                gridview1.setAdapter(userTagAdapter1);
            }
            // A tap marks the item in the adapter and copies its tag_id into tv_value1, which
            // onClick requires for this state.
            gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    userTagAdapter1.setCheckItem(position);
                    constellationPosition = position;
                    tv_value1.setText(myNewStateBuyunEntity.getData().getInfer_time().getSon().get(position).getTag_id());
                }
            });
            if (myNewStateBuyunEntity.getData().getInfer_age().getTag_name() != null)
                title2.setText(myNewStateBuyunEntity.getData().getInfer_age().getTag_name());
            // Same pattern for infer_age, using the second list slot, with taps writing into
            // tv_value2.
            if (myNewStateBuyunEntity.getData().getInfer_age().getSon() != null && myNewStateBuyunEntity.getData().getInfer_age().getSon().size() > 0) {
                userTagAdapter2 = new UserTagAdapter(this, null, myNewStateBuyunEntity.getData().getInfer_age().getSon(), null, null, null, "", null, myNewStateBuyunEntity.getData().getInfer_age().getStatus(), null);
                gridview2.setAdapter(userTagAdapter2);
            }
            gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    userTagAdapter2.setCheckItem(position);
                    constellationPosition = position;
                    tv_value2.setText(myNewStateBuyunEntity.getData().getInfer_age().getSon().get(position).getTag_id());
                }
            });
            // The reason list fills myListView; myListView_value is handed to the adapter, and its
            // text later becomes tagInfo.
            if (myNewStateBuyunEntity.getData().getInfer_reason().size() > 0) {
                tagDiseaseAdapter = new TagDiseaseAdapter(this, myNewStateBuyunEntity.getData().getInfer_reason(), null, null, myListView_value, null);
                myListView.setAdapter(tagDiseaseAdapter);
            }
        }
    }

    //备孕二胎
    @Override
    public void getStateBeiyunData(final MyNewStateBeiyunEntity myNewStateBeiyunEntity) {
        progressView.hide();
        if (myNewStateBeiyunEntity.getData() != null && myNewStateBeiyunEntity.getStatus() == 200) {
            // 备孕二胎
            if (myNewStateBeiyunEntity.getData() != null && myNewStateBeiyunEntity.getData().size() > 0) {
                // Passing beiyunChooseList shares the live selection list with the adapter, and
                // the status argument is fixed at "0".
                beiyunAdapter = new UserTagAdapter(this, null, null, null, myNewStateBeiyunEntity.getData(), null, "", beiyunChooseList, "0", null);
                title1.setText("优生备孕");
                textview_danduo.setText("(多选)");
                gridview1.setAdapter(beiyunAdapter);
            }
            gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    beiyunAdapter.setCheckItem(position);
                    constellationPosition = position;
                    //备孕二胎 多选
                    if (beiyunChooseList.size() > 0) {
                        if (beiyunChooseList.contains(myNewStateBeiyunEntity.getData().get(position).getTag_id())) {
                            // Removing the last id clears tv_value1 here, because the rebuild
                            // below only writes text when the list is non-empty.
                            if (beiyunChooseList.size() == 1) {
                                beiyunChooseList.clear();
                                tv_value1.setText("");
                            } else {
                                beiyunChooseList.remove(myNewStateBeiyunEntity.getData().get(position).getTag_id());
                            }
                        } else {
                            beiyunChooseList.add(myNewStateBeiyunEntity.getData().get(position).getTag_id());
                        }
                    } else {
                        beiyunChooseList.add(myNewStateBeiyunEntity.getData().get(position).getTag_id());
                    }
                    // Each id is prepended, so the text lists choices newest first: tapping A,
                    // then B, then C yields "C,B,A".
                    String Strbeiyun = "";
                    if (beiyunChooseList.size() > 0) {
                        for (int i = 0; i < beiyunChooseList.size(); i++) {
                            if (Strbeiyun.trim().length() <= 0) {
                                Strbeiyun = beiyunChooseList.get(i);
                            } else {
                                Strbeiyun = beiyunChooseList.get(i) + "," + Strbeiyun;
                            }
                        }
                        tv_value1.setText(Strbeiyun);
                    }
                }
            });
            // Only the first grid stays visible in this state.
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            gridview2.setVisibility(View.GONE);
            gridview3.setVisibility(View.GONE);
            myListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getStateShiguanData(MyNewStateShiguanEntity myNewStateShiguanEntity) {
        progressView.hide();
        // Only the status is checked, so getData() is expected to be non-null when it is 200.
        if (myNewStateShiguanEntity.getStatus() == 200) {
            // 试管
            if (myNewStateShiguanEntity.getData().size() > 0) {
                // The adapter receives the whole entity plus both TextViews, whose text onClick
                // reads as tagInfo and infoInfo.
                shiguanAdapter = new TagDiseaseAdapter(this, null, myNewStateShiguanEntity.getData(), myNewStateShiguanEntity, myListView_value, danxuanJihe);
                myListView.setAdapter(shiguanAdapter);
            }

            // Only the list section remains visible in this state.
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.GONE);
            gridview1.setVisibility(View.GONE);
            gridview2.setVisibility(View.GONE);
            gridview3.setVisibility(View.GONE);
        }
    }

    @Override
    public void getResult(BaseEntity baseEntity) {
        progressView.hide();
        if (baseEntity.getStatus() == 200) {
            ToastUtil.showToast(this, "标签提交成功");
            // Saves the submitted state name under "ZHUANGTAI".
            sp.edit().putString("ZHUANGTAI", zhuangtai).commit();
            Intent it = new Intent(this, MainActivity.class);
            // The first successful submit opens MainActivity with no "code" extra; after "IS_ONE"
            // has been stored, later submits pass code "2".
            if (sp.getString("IS_ONE", null) != null) {
                it.putExtra("code", "2");
                startActivity(it);
                this.finish();
            } else {
                startActivity(it);
                this.finish();
            }
            // finish() does not end this method, so the flag is still committed after the activity
            // starts.
            sp.edit().putString("IS_ONE", "is_one").commit();
        } else {
            ToastUtil.showToast(this, "提交失败，请重新提交");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These static fields outlive the activity, so they are reset here so that the next screen
        // using TagDiseaseAdapter starts with no item or tag chosen.
        TagDiseaseAdapter.checkItemTagid = "-1";
        TagDiseaseAdapter.chooseList.clear();
    }
}
