/*
 * Collects the extra profile details a user must fill in for their current state, read from
 * MyApp.getUserState(), and submits them. setViews relabels and hides rows per state. Each row's
 * select control opens a local wheel dialog from a fixed array, opens the date picker, or asks
 * CompleteUserContrller for server tags; that reply arrives in doComplete, which opens a
 * single-choice or multi-choice dialog depending on strThree. Chosen values live in the *Select
 * text views and in addRadioButtons. The submit button runs sendTags, which validates them,
 * serialises a CompleteToUserJsonEntity with Gson and passes everything to one of two send
 * controllers, whose replies save the state and open MainActivity on success.
 */
package com.selmenex.aibaby.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.CompleteInterface;
import com.selmenex.aibaby.interfaces.CompleteUserIntrface;
import com.selmenex.aibaby.interfaces.CompleteUserSendIntrface;
import com.selmenex.aibaby.jsonutils.CompleteUserContrller;
import com.selmenex.aibaby.jsonutils.CompleteUserSendContrller;
import com.selmenex.aibaby.jsonutils.CompleteWornUserSendContrller;
import com.selmenex.aibaby.model.CompleteEntity;
import com.selmenex.aibaby.model.CompleteToUserJsonEntity;
import com.selmenex.aibaby.model.CompleteUserEntity;
import com.selmenex.aibaby.model.CompleteUserSendEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.myview.MyRadioGroup;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.myview.WheelView;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CompleteUserActivity extends Activity implements CompleteInterface,CompleteUserIntrface,CompleteUserSendIntrface {

    /**
     * The tv* views are row captions and the tv*Select views show the chosen value; sendTags and
     * the fourth row treat the text "选择" in a tv*Select view as a row not yet filled.
     */
    @ViewInject(R.id.cte_one)
    TextView tvOne;
    @ViewInject(R.id.cte_one_select)
    TextView tvOneSelect;
    @ViewInject(R.id.cte_too)
    TextView tvToo;
    @ViewInject(R.id.cte_too_select)
    TextView tvTooSeclect;
    @ViewInject(R.id.cte_three)
    TextView tvThree;
    @ViewInject(R.id.cte_three_select)
    TextView tvThreeSelect;
    @ViewInject(R.id.cteAccomplish)
    Button btSend;
    @ViewInject(R.id.cte_for_select)
    TextView tvForSeclect;
    private CustomDatePicker customDatePicker1;
    /**
     * The gone* views hold copies of the row captions; doClick branches on their text to pick
     * which picker a row opens, so setViews must keep them in step with the visible captions.
     */
    @ViewInject(R.id.goneOne)
    TextView goneOne;
    @ViewInject(R.id.goneTow)
    TextView goneTow;
    @ViewInject(R.id.goneThree)
    TextView goneThree;
    @ViewInject(R.id.forLayout)
    LinearLayout forLayout;
    @ViewInject(R.id.one_layout)
    LinearLayout oneLayout;
    /**
     * Holds the tag id of the cause picked in showDialogs; the fourth row sends it to fetch the
     * tags that belong to that cause.
     */
    @ViewInject(R.id.yyId)
    TextView yyId;
    List<String> one=new ArrayList<>();
    List<String> too=new ArrayList<>();
    List<String> there=new ArrayList<>();
    List<String> four=new ArrayList<>();

    private TextView antralfoliclestime;

    /**
     * Shared by showDialog and showDialogs; each call replaces it, and the button handlers dismiss
     * whichever dialog it currently points to.
     */
    private Dialog dialog;
    /**
     * User state from MyApp, compared against "备孕二胎", "试管婴儿" and "不孕难孕" throughout; any other
     * value takes the default branches.
     */
    private String strStats;
    /**
     * Set by doClick before some tag requests so doComplete can choose the dialog: "不孕原因" opens
     * the single-choice showDialogs, any other value the multi-choice showDiaLog.
     */
    private String strThree;
    private SharedPreferences sharedPreferences;
    private Map<String,String> map=new HashMap<>();
    /**
     * Names of the tags checked in showDiaLog, at most two; sendTags joins them with commas and
     * refuses to submit while it is empty, and showDialogs clears it when a new cause is picked.
     */
    private ArrayList<String> addRadioButtons=new ArrayList<>();
    private ProgressView progressView;
    private AlertDialog setHeadDialog;
    private  View mDialogView;
    /**
     * Intent extra read in onCreate; sendTags uses the value "1" to pick
     * CompleteWornUserSendContrller and any other value CompleteUserSendContrller.
     */
    private String strZT;
//    两个弹出框的 数据

    private static final String[] age = {"<35岁",
            "35-37岁","38-40岁","41-42岁",">42岁"};

    /**
     * Fixed option lists for showDialog's wheel, chosen by the dialog title; the first entry of
     * each is also the fallback the confirm button writes when no wheel selection was reported.
     */
    private static final String[] byTime = {"1年","2年","3年","4年","5年","5年以上"};
    private static final String[] sgPeriod = {"第1周期","第2周期","第3周期","第4周期","第5周期","5周期以上"};
    private static final String[] qt={"泰国试管","美国试管"};

    /**
     * View injection must run before setViews and initDatePicker touch the views, and strStats
     * must be read before both because they branch on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user);
        ViewUtils.inject(this);
        progressView=new ProgressView(this);
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        strStats = MyApp.getUserState();
        setViews();
        strZT = getIntent().getStringExtra("strZT");
        initDatePicker();
    }

    /**
     * Adapts the rows to the state: "备孕二胎" hides the first and fourth rows and relabels the other
     * two, "试管婴儿" relabels three rows and hides the fourth, and any other state keeps the layout
     * as inflated.
     */
    private void setViews() {
        if (strStats.equals("备孕二胎")) {
            oneLayout.setVisibility(View.GONE);
            forLayout.setVisibility(View.GONE);
            tvToo.setText("开始时间");
            tvThree.setText("备孕标签");
            goneTow.setText("开始时间");
            goneThree.setText("备孕标签");
        } else if (strStats.equals("试管婴儿")) {
            tvOne.setText("试管周期");
            tvToo.setText("试管原因");
            tvThree.setText("其他");
            goneOne.setText("试管周期");
            goneTow.setText("试管原因");
            goneThree.setText("其他");
            forLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each select control decides by its gone* caption whether it needs server tags, in which case
     * the progress view is shown and CompleteUserContrller is called with the reply landing in
     * doComplete, or a local picker. For example, in "备孕二胎" the second caption is "开始时间", so that
     * row opens the date picker preset to the row's current value.
     */
    @OnClick({R.id.cte_one_select, R.id.cte_too_select, R.id.cte_three_select, R.id.cteAccomplish,R.id.cte_for_select})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.cte_one_select:
                String strOne=goneOne.getText().toString();
                if(strOne.equals("疾病")||strOne.equals("备孕标签")||strOne.equals("试管原因")){
                    progressView.showPd();
                    CompleteUserContrller contrller=new CompleteUserContrller(this,this,strStats);
                    contrller.doHttps();
                }else {
                    showDialog(goneOne.getText().toString().trim());
                }
                break;
            case R.id.cte_too_select:
                String strTow=goneTow.getText().toString();
                if(strTow.equals("疾病")||strTow.equals("备孕标签")){
                    progressView.showPd();
                    CompleteUserContrller contrller=new CompleteUserContrller(this,this,strStats);
                    contrller.doHttps();
                }else if(strTow.equals("试管原因")){
                    strThree="试管原因";
                    progressView.showPd();
                    CompleteUserContrller contrller=new CompleteUserContrller(this,this,strStats);
                    contrller.doHttpsYy("203");
                }else {
                    if(strStats.equals("备孕二胎")&&strTow.contains("开始时间")){
                        customDatePicker1.show(tvTooSeclect.getText().toString());
                    }else {
                        showDialog(goneTow.getText().toString().trim());
                    }
                }
                break;
            case R.id.cte_three_select:
                // Stored before the request so that a "不孕原因" caption makes doComplete open the
                // single-choice cause dialog.
                strThree=goneThree.getText().toString();
                if(strThree.equals("不孕原因")||strThree.equals("备孕标签")){
                    progressView.showPd();
                    CompleteUserContrller contrller=new CompleteUserContrller(this,this,strStats);
                    contrller.doHttps();
                }else {
                    showDialog(goneThree.getText().toString().trim());
                }
                break;
            case R.id.cte_for_select:
                // The fourth row lists tags for the cause picked on the third row, so that choice
                // must exist first; yyId supplies its id, and strThree "疾病" routes the reply to
                // the multi-choice dialog.
                if(tvThreeSelect.getText().toString().equals("选择")){
                    ToastUtil.showToast(this,"请先选择不孕原因");
                }else {
                    strThree="疾病";
                    progressView.showPd();
                    CompleteUserContrller contrller=new CompleteUserContrller(this,this,strStats);
                    contrller.doHttpsYy(yyId.getText().toString());
                }
                break;

            case R.id.cteAccomplish:
                sendTags(strZT);
                break;
        }
    }

    /**
     * Validates, builds and sends the profile. Required rows differ by state: "备孕二胎" needs rows
     * two and three, "不孕难孕" all four, and any other state rows one to three.
     */
    private void sendTags(String state) {
        if(strStats.equals("备孕二胎")){
            if(tvTooSeclect.getText().toString().equals("选择")||tvThreeSelect.getText().toString().equals("选择")){
                ToastUtil.showToast(this,"请完善信息");
                return;
            }
        }else if(strStats.equals("不孕难孕")){
            if(tvTooSeclect.getText().toString().equals("选择")||tvThreeSelect.getText().toString().equals("选择")||tvOneSelect.getText().toString().equals("选择")||tvForSeclect.getText().toString().equals("选择")){
                ToastUtil.showToast(this,"请完善信息");
                return;
            }
        }else {
            if(tvTooSeclect.getText().toString().equals("选择")||tvThreeSelect.getText().toString().equals("选择")||tvOneSelect.getText().toString().equals("选择")){
                ToastUtil.showToast(this,"请完善信息");
                return;
            }
        }
        // Null if no user id was saved; the value is passed to the send controller unchanged.
        String strUId = sharedPreferences.getString("USER_ID",null);
        String strVa="";
        // Only the fields belonging to the current state are set before Gson serialises the
        // entity; "不孕难孕" stores rows one and two, "试管婴儿" rows one and three, "备孕二胎" row two.
        CompleteToUserJsonEntity entity=new CompleteToUserJsonEntity();
        if(strStats.equals("不孕难孕")){
            entity.setInfer_time(tvOneSelect.getText().toString());
            entity.setAge(tvTooSeclect.getText().toString());
        }else if(strStats.equals("试管婴儿")){
            entity.setTube_cycle(tvOneSelect.getText().toString());
            entity.setOther(tvThreeSelect.getText().toString());
        }else if(strStats.equals("备孕二胎")){
            entity.setReady_time(tvTooSeclect.getText().toString());
        }
        Gson gson=new Gson();
        String strJson=gson.toJson(entity);
        // Checked before joining because the join below relies on at least one name: substring(1)
        // of an empty string would throw.
        if(addRadioButtons.isEmpty()){
            ToastUtil.showToast(this,"请完善信息");
            return;
        }
        // Each name is prefixed with a comma and the leading one is cut off next, e.g. ["A","B"]
        // gives ",A,B" and then "A,B".
        for (String s:addRadioButtons){
            strVa=strVa+","+s;
        }
        String str=strVa.substring(1,strVa.length());
      // strZT "1" selects CompleteWornUserSendContrller, otherwise CompleteUserSendContrller; for
      // "不孕难孕" either one also receives the chosen cause text through its plural send method, and
      // the reply comes back through one of this activity's interface callbacks.
      if(state.equals("1")){
          progressView.showPd();
          CompleteWornUserSendContrller contrller=new CompleteWornUserSendContrller(this,str,strJson,this,strUId,strStats);
          if(strStats.equals("不孕难孕")){
              contrller.doHttpSendTagUsers(tvThreeSelect.getText().toString());
          }else {
              contrller.doHttpSendTagUser();
          }
      }else {
          progressView.showPd();
          CompleteUserSendContrller contrller = new CompleteUserSendContrller(this, str, strJson, this, strUId, strStats);
          if(strStats.equals("不孕难孕")){
              contrller.doHttpSendTags(tvThreeSelect.getText().toString());
          }else {
              contrller.doHttpSendTag();
          }
      }
    }

    /**
     * Bottom, full-width single-choice wheel dialog. The title picks the items: "不孕时间" and "其他" by
     * equality, titles containing "年龄" or "试管周期" by substring; an unmatched title leaves the wheel
     * without items. The confirm button writes the choice into the row whose title matches
     * exactly.
     */
    private void showDialog(String strTile) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view,null);
        dialog.setContentView(outerView);
        final WheelView wv= (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        final TextView tv_selectvalue= (TextView) outerView.findViewById(R.id.tv_selectvalue);
        wv.setOffset(0);

//      wv.setItems();是显示数据
        if(strTile.equals("不孕时间")){
            wv.setItems(Arrays.asList(byTime));
        }else if(strTile.contains("年龄")){
            wv.setItems(Arrays.asList(age));
        }else if(strTile.contains("试管周期")){
            wv.setItems(Arrays.asList(sgPeriod));
        }else if(strTile.equals("其他")){
            wv.setItems(Arrays.asList(qt));
        }
        // tv_selectvalue is filled only by the listener, so until it reports a selection the
        // confirm handler sees empty text.
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                    tv_selectvalue.setText(item);
                }
        });
        TextView tv_wheel_title= (TextView) outerView.findViewById(R.id.tv_wheel_title);
        tv_wheel_title.setText(strTile);
        TextView tv_sure= (TextView) outerView.findViewById(R.id.tv_sure);
        TextView tv_clearn= (TextView) outerView.findViewById(R.id.tv_clearn);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text means no selection was reported, so each branch falls back to the
                // first option of its array, e.g. "1年" for "不孕时间"; "年龄" writes row two, "其他" row
                // three, the others row one.
                if(strTile.equals("不孕时间")) {
                    if(tv_selectvalue.getText().toString().length()<=0){
                        tvOneSelect.setText("1年");
                    }else {
                        tvOneSelect.setText(tv_selectvalue.getText().toString());
                    }
                }
                if(strTile.equals("年龄")) {
                    if(tv_selectvalue.getText().toString().length()<=0){
                        tvTooSeclect.setText("<35岁");
                    }else {
                        tvTooSeclect.setText(tv_selectvalue.getText().toString());
                    }

                }
                if(strTile.equals("试管周期")) {
                    if(tv_selectvalue.getText().toString().length()<=0){
                        tvOneSelect.setText("第1周期");
                    }else {
                        tvOneSelect.setText(tv_selectvalue.getText().toString());
                    }

                }
                if(strTile.equals("其他")){
                    if(tv_selectvalue.getText().toString().length()<=0){
                        tvThreeSelect.setText("泰国试管");;
                    }else {
                        tvThreeSelect.setText(tv_selectvalue.getText().toString());
                    }
                }
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog!=null&&dialog.isShowing()){
                   dialog.dismiss();
                }
            }
        });
        // Window settings are applied before show: pinned to the bottom, full width and content
        // height.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background));
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(dialog!=null){
            dialog.show();
        }
    }


    /**
     * A status counts as success when its decimal text contains "200", so 200 passes and 404
     * fails. On success the state is saved under "ZHUANGTAI" and "AUTO_ISCHECK" is set to "1",
     * each with a synchronous commit, then MainActivity starts and this activity finishes;
     * otherwise the server message is shown.
     */
    @Override
    public void complete(CompleteEntity entity) {
        progressView.hide();
        Integer istatus=entity.getStatus();
        if(istatus.toString().contains("200")){
            sharedPreferences.edit().putString("ZHUANGTAI", MyApp.getUserState()).commit();
            sharedPreferences.edit().putString("AUTO_ISCHECK", "1").commit();
            ToastUtil.showToast(this,"信息提交成功");
            Intent it=new Intent(this,MainActivity.class);
            startActivity(it);
            finish();
        }else {
          ToastUtil.showToast(this,entity.getMessage());
        }
    }

    /**
     * Receives the tag list from CompleteUserContrller. The data is cast to ArrayList and routed
     * by strThree; any exception while casting or building the dialog ends in the "数据请求错误" toast
     * instead of a crash, as does a non-200 status.
     */
    @Override
    public void doComplete(CompleteUserEntity entity) {
        progressView.hide();
        Integer iStatus=entity.getStatus();
        if(iStatus.toString().contains("200")){
            try{
                if(strThree.equals("不孕原因")){
                    showDialogs("不孕原因",(ArrayList<CompleteUserEntity.DataBean>)entity.getData());
                }else {
                    showDiaLog((ArrayList<CompleteUserEntity.DataBean>)entity.getData());
                }
            }catch (Exception e){
                ToastUtil.showToast(this,"数据请求错误");
            }
        }else {
            ToastUtil.showToast(this,"数据请求错误");
        }
    }

    /**
     * Multi-choice tag dialog that allows at most two checked tags at once and keeps
     * addRadioButtons in step with the checkboxes by tag name.
     */
    private void showDiaLog(ArrayList<CompleteUserEntity.DataBean> datas) {
        // The dialog is shown before its window content is replaced, and the custom view and full
        // display width are then applied to the live window.
        setHeadDialog = new AlertDialog.Builder(this).create();
        setHeadDialog.show();
        mDialogView=View.inflate(this, R.layout.complete_showdialog_layout, null);
        setHeadDialog.getWindow().setContentView(mDialogView);

        setHeadDialog.getWindow().setGravity(Gravity.BOTTOM);// 显示在屏幕下方
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = setHeadDialog.getWindow()
                .getAttributes();
        lp.width = display.getWidth();// 设置宽度
        setHeadDialog.getWindow().setAttributes(lp);
        TextView view1= (TextView) mDialogView.findViewById(R.id.tvDcDel);
        TextView tvOk= (TextView) mDialogView.findViewById(R.id.tvDcOk);
        MyRadioGroup group= (MyRadioGroup) mDialogView.findViewById(R.id.rgDcZhuchang);
        AutoNextLineLinearlayout layout= (AutoNextLineLinearlayout) mDialogView.findViewById(R.id.autoLayout);
        // One checkbox row per tag; the hidden rbId text carries the tag id, but only the name is
        // stored in addRadioButtons.
        for (int i=0;i<datas.size();i++){
            View v=View.inflate(this, R.layout.complete_user_layout, null);
            final CheckBox rb= (CheckBox) v.findViewById(R.id.rbDcNankebuyu);
            TextView tvId= (TextView) v.findViewById(R.id.rbId);
            rb.setText(datas.get(i).getTag_name());
            tvId.setText(datas.get(i).getTag_id());
            // Tags already chosen are pre-checked before the listener is attached, so restoring
            // them does not add duplicates.
            for (String str:addRadioButtons){
                if(str.equals(rb.getText().toString())){
                    rb.setChecked(true);
                }
            }
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        // A size above one means two tags are already held, so a third check is
                        // undone and styled back with a toast; undoing fires the listener again
                        // with false, which finds no matching name and removes nothing.
                        if(addRadioButtons.size()>1){
                            rb.setChecked(false);
                            rb.setBackgroundResource(R.drawable.find_hospital_shaixuan);
                            rb.setTextColor(getResources().getColor(R.color.find_hospital_shaixuan_true));
                            ToastUtil.showToast(CompleteUserActivity.this,"最多可选择两个");
                        }else {
                            addRadioButtons.add(rb.getText().toString());
                        }
                    }else {
                        // Removes every entry with this name; i-- re-checks the index that the
                        // removal shifted the next element into.
                        for(int i=0;i<addRadioButtons.size();i++){
                            if(rb.getText().toString().equals(addRadioButtons.get(i))){
                                addRadioButtons.remove(i);
                                i--;
                            }
                        }
                    }
                }
            });
            layout.addView(v);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strvalue grows by one name per pass and the target row is rewritten each pass,
                // so its final text is the whole comma list; the branch depends on the length of
                // the current name. In "备孕二胎" with ["AB","CDEF"], pass one shows "AB" and pass two
                // "AB,CDEF" at text size 10. The target row is the second in "试管婴儿", the fourth in
                // "不孕难孕" and the third otherwise; an empty list leaves the dialog open.
                String strvalue="";
                for (int i=0;i<addRadioButtons.size();i++){
                    String str=addRadioButtons.get(i);
                  strvalue=strvalue+","+str;
                    if(str.length()>=4){
                        if(strStats.equals("试管婴儿")){
                            tvTooSeclect.setTextSize(10);
                            tvTooSeclect.setText(strvalue.substring(1,strvalue.length()));
                            setHeadDialog.dismiss();
                        }else if(strStats.equals("不孕难孕")){
                            tvForSeclect.setTextSize(10);
                            tvForSeclect.setText(strvalue.substring(1,strvalue.length()));
                            setHeadDialog.dismiss();
                        }else {
                            tvThreeSelect.setTextSize(10);
                            tvThreeSelect.setText(strvalue.substring(1,strvalue.length()));
                            setHeadDialog.dismiss();
                        }
                    }else if(str.length()>=9){
                        if(strStats.equals("试管婴儿")){
                            tvTooSeclect.setText(strvalue.substring(0,7)+"...");
                            setHeadDialog.dismiss();
                        }else {
                            tvThreeSelect.setText(strvalue.substring(0,7)+"...");
                            setHeadDialog.dismiss();
                        }
                    }else {
                        if(strStats.equals("备孕二胎")){
                            // Longer joined text gets a smaller font: ",AB,CD" has length 6, so it
                            // is shown as "AB,CD" at size 10.
                            if(strvalue.length()>5){
                                tvThreeSelect.setTextSize(10);
                                tvThreeSelect.setText(strvalue.substring(1,strvalue.length()));
                                setHeadDialog.dismiss();
                            }else {
                                tvThreeSelect.setText(strvalue.substring(1,strvalue.length()));
                                setHeadDialog.dismiss();
                            }
                        }else if(strStats.equals("试管婴儿")){
                            tvTooSeclect.setText(strvalue.substring(1,strvalue.length()));
                            setHeadDialog.dismiss();
                        }else if(strStats.equals("不孕难孕")){
                            tvForSeclect.setText(strvalue.substring(1,strvalue.length()));
                            setHeadDialog.dismiss();
                        }else {
                            tvThreeSelect.setText(strvalue.substring(0,strvalue.length()));
                            setHeadDialog.dismiss();
                        }
                    }

                }
            }
        });
    }

    //    备孕二胎选择开始时间的时候
    private void initDatePicker() {
        // Formats now as "yyyy-MM-dd HH:mm" and keeps the part before the space, so "备孕二胎" starts
        // with today's date in row two. The picker ranges from the fixed start to now without
        // hours, minutes or looping, and its handler writes the picked date only in that state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        if(strStats.equals("备孕二胎")){
            tvTooSeclect.setText(now.split(" ")[0]);
        }
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if(strStats.equals("备孕二胎")){
                    tvTooSeclect.setText(time.split(" ")[0]);
                }
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }
    //传输标签的状态
    @Override
    public void doSendHttpCode(CompleteUserSendEntity entity) {
        // Handles a send reply; unlike complete it requires the status text to be exactly "200"
        // and first toasts the raw status. Success saves the same preferences, opens MainActivity
        // and finishes.
        progressView.hide();
        Integer iststuas=entity.getStatus();
        ToastUtil.showToast(this,iststuas+"");
        if(iststuas.toString().equals("200")){
            sharedPreferences.edit().putString("ZHUANGTAI", MyApp.getUserState()).commit();
            sharedPreferences.edit().putString("AUTO_ISCHECK", "1").commit();
            ToastUtil.showToast(this,"信息提交成功");
            Intent it=new Intent(this,MainActivity.class);
            startActivity(it);
            finish();
        }else {
            ToastUtil.showToast(this,entity.getMessage());
        }

    }
//    显示不孕原因
    private void showDialogs(String strTile, final ArrayList<CompleteUserEntity.DataBean> array) {
        // Single-choice wheel of server tags for the cause row; the listener records both name and
        // id at the selected index so the id can later fetch the tags for that cause.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view_byny,null);
        dialog.setContentView(outerView);
        final WheelView wv= (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        final TextView tv_selectvalue= (TextView) outerView.findViewById(R.id.tv_selectvalue);
        final TextView tv_selectId= (TextView) outerView.findViewById(R.id.tv_wheel_ids);
        final ArrayList<String> list=new ArrayList<>();
        wv.setOffset(0);
        for (int i=0;i<array.size();i++){
            list.add(array.get(i).getTag_name());
        }
//      wv.setItems();是显示数据
        wv.setItems(list);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                tv_selectvalue.setText(item);
                tv_selectId.setText(""+array.get(selectedIndex).getTag_id());
            }
        });
        TextView tv_wheel_title= (TextView) outerView.findViewById(R.id.tv_wheel_title);
        tv_wheel_title.setText(strTile);
        TextView tv_sure= (TextView) outerView.findViewById(R.id.tv_sure);
        TextView tv_clearn= (TextView) outerView.findViewById(R.id.tv_clearn);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a cause clears the checked tags and resets the fourth row to "选择" at
                // size 17, so tags chosen under an earlier cause are not submitted with the new
                // one.
                if(strTile.equals("不孕原因")) {;
                    addRadioButtons.clear();
                    if(!tvForSeclect.getText().equals("选择")){
                        tvForSeclect.setText("选择");
                        tvForSeclect.setTextSize(17);
                    }
                    // With no reported selection the first tag's name and id are used.
                    if(tv_selectvalue.getText().toString().length()<=0){
                        tvThreeSelect.setText(list.get(0));
                        yyId.setText(array.get(0).getTag_id());
                    }else {
                        tvThreeSelect.setText(tv_selectvalue.getText().toString());
                        yyId.setText(tv_selectId.getText().toString());
                    }
                }
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        // Same window setup as showDialog: bottom gravity, full width and content height, applied
        // before show.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background));
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(dialog!=null){
            dialog.show();
        }
    }


}
