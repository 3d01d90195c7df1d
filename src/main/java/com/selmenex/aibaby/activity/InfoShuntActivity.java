/*
 * Lets the user edit the set of content tags for a module and submit it. The starting selection
 * comes from the intent's "list" extra and is shown as removable chips in userSelectLayout.
 * Separately, TagDyController is started with this activity, and doHttpDy hands the received tags
 * to the handler, which draws them as checkboxes in thpLayout. Checkbox changes and chip taps edit
 * addList and userSelectLayout together. On leaving, addList is compared with the starting
 * snapshot in inits, and a submit is offered when they differ. Every exit goes to MainActivity,
 * adding code "300" unless the module is "文章".
 */
package com.selmenex.aibaby.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.interfaces.InfoShuntSendIntrface;
import com.selmenex.aibaby.interfaces.TagDyIntrface;
import com.selmenex.aibaby.jsonutils.InfoShuntSendContrller;
import com.selmenex.aibaby.jsonutils.TagDyContrller;
import com.selmenex.aibaby.model.InfoShuntSendEntity;
import com.selmenex.aibaby.model.TagDyEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯分流页面
 */
@ContentView(R.layout.activity_info_shunt)
public class InfoShuntActivity extends AppCompatActivity implements TagDyIntrface,InfoShuntSendIntrface{
    @ViewInject(R.id.shunt_return)
    private ImageView imgReturn;
    @ViewInject(R.id.htpLayout)
    private AutoNextLineLinearlayout thpLayout;

    @ViewInject(R.id.sg_layout)
    private LinearLayout sg_layout;
    /**
     * setHandler runs before the tag request starts, so this handler exists before doHttpDy is
     * reached from that request.
     */
    private  Handler hanler;
    /**
     * Comes from the "module" extra. It decides whether each exit passes code "300".
     */
    private String strModule;
    //标签动态集合
    private List<TagDyEntity.DataBean> httpDatas = new ArrayList<>();
    //标签列表集合
    private List<String> addList = new ArrayList<>();
    //标签自动换行的自定义布局
    @ViewInject(R.id.userSelectTags_layout)
    private AutoNextLineLinearlayout userSelectLayout;
    @ViewInject(R.id.infoshuntSend)
    private TextView infoshuntSend;
    /**
     * Snapshot of the starting selection. It is a separate list, so later edits to addList leave
     * it unchanged.
     */
    private List<String> inits = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the @ContentView layout and fills the @ViewInject fields. This must happen before
        // any of those views are used.
        ViewUtils.inject(this);
        setHandler();
        TagDyContrller contrller = new TagDyContrller(this,this);
        contrller.doHttpByDy();

        addList.clear();
        Intent it = getIntent();
        strModule = it.getStringExtra("module");
        // The extra must hold at least three entries, and its last three are dropped. For example,
        // [A,B,x,y,z] leaves [A,B]. With fewer entries, remove throws IndexOutOfBoundsException.
        addList = it.getStringArrayListExtra("list");
        addList.remove(addList.size()-1);
        addList.remove(addList.size()-1);
        addList.remove(addList.size()-1);

        if (addList!=null){
            // Each starting tag gets a chip and a copy in inits, which keeps the two lists
            // index-aligned from the start.
            for (String str:addList){
                addTags(str);
                inits.add(str);
            }
        }


    }
    private void setHandler(){
        hanler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        // Draws one checkbox per received tag. doAddTagViews appends without
                        // clearing thpLayout.
                        httpDatas = (List<TagDyEntity.DataBean>) msg.obj;
                        doAddTagViews();
                        break;
                }
            }
        };
    }

    /**
     * 开启统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    /**
     * 结束统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    /**
     * Adds one checkbox per entry of httpDatas to thpLayout. Callers that redraw must clear
     * thpLayout first, as the chip click does.
     */
    private void doAddTagViews(){
        for (int i = 0;i<httpDatas.size();i++){
            View view = View.inflate(this,R.layout.info_shunt_tags_layout,null);
            final CheckBox info_tags = (CheckBox)view.findViewById(R.id.info_tags);
            info_tags.setText(httpDatas.get(i).getTag_name());
            // Pre-checks by exact text match. The listener is attached only after this loop, so
            // setChecked here does not add the tag to addList again.
            for (String strList:addList){
                if (strList.equals(info_tags.getText().toString())){
                    info_tags.setChecked(true);
                    info_tags.setBackgroundResource(R.drawable.tag_add_shape);
                    info_tags.setTextColor(Color.WHITE);
                }
            }

            info_tags.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Appends to both addList and userSelectLayout, which keeps index i matched to
                    // chip i.
                    if (b){
                        info_tags.setBackgroundResource(R.drawable.tag_add_shape);
                        info_tags.setTextColor(Color.WHITE);
                        addList.add(info_tags.getText().toString());
                        addTags(info_tags.getText().toString());
                    }else{
                        info_tags.setBackgroundResource(R.drawable.infoshunt_shape);
                        info_tags.setTextColor(Color.parseColor("#FA77A1"));
                        // Removes every matching entry along with the chip at the same index.
                        // Stepping i back re-checks the element that shifts into slot i.
                        for (int i = 0;i <addList.size();i++){
                            if (info_tags.getText().toString().equals(addList.get(i))){
                                addList.remove(i);
                                userSelectLayout.removeViewAt(i);
                                i--; //删除元素，全是-1
                            }
                        }
                    }
                }
            });

            thpLayout.addView(view);
        }
    }



    /**
     * Builds a chip for one tag. Tapping it removes every matching entry and its chip, then
     * redraws all checkboxes against the updated addList.
     */
    private void addTags(final String strTag) {
        View v = View.inflate(this,R.layout.tags_select_add_layout,null);
        TextView tvTag = (TextView)v.findViewById(R.id.tags_select);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0;i<addList.size();i++){
                    // Matching uses equals, so only entries with exactly this tag are removed.
                    if (strTag.equals(addList.get(i))){
                        addList.remove(i);
                        // Redrawing, instead of unchecking the checkbox, leaves that tag's new
                        // checkbox unchecked without firing a listener that would try to remove it
                        // again.
                        thpLayout.removeAllViews();
                        doAddTagViews();
                        // Removing the chip by index works because chip order mirrors addList.
                        userSelectLayout.removeViewAt(i);
                        i--; //删除元素，全是-1
                    }
                }
            }
        });
        tvTag.setText(strTag);
        userSelectLayout.addView(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves for MainActivity, asking first when the tags changed. Other keys keep
        // their default handling. Module "文章" goes back with no extra, and every other
        // module passes code "300". strModule must be non-null.
        if (keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        // Checking containment both ways compares the lists as sets, ignoring order and
        // duplicates. For example, inits [A,B] and addList [B,A] count as unchanged.
        if (!(inits.containsAll(addList) && addList.containsAll(inits))){
            // Uses the return-button handling, which shows the dialog. Returning true consumes the
            // key so the activity stays open while the user answers.
            doClick(imgReturn);
            return true;
        }
        if (strModule.equals("文章")){
            Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
            startActivity(it);
            finish();
        }else{
            Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
            it.putExtra("code","300");
            startActivity(it);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.shunt_return,R.id.infoshuntSend})
    public void doClick(View v){
        switch (v.getId()){
            case R.id.shunt_return:
                boolean isContains;
                // Same set comparison as in onKeyDown.
                if (inits.containsAll(addList) && addList.containsAll(inits)){
                    isContains = true;
                }
                else{
                    isContains = false;
                }
                if (!isContains){
                    new AlertDialog.Builder(this)
                    .setTitle("提示")
                            .setMessage("标签发生改变,是否提交？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Submitting leads to doSendByTags, which navigates back once
                                    // the controller reports.
                                    httpSendTags();
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (strModule.equals("文章")){
                                        Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
                                        startActivity(it);
                                        finish();
                                    }else{
                                        Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
                                        it.putExtra("code","300");
                                        startActivity(it);
                                        finish();
                                    }
                                }
                            })
                    .show();

                }else{
                    if (strModule.equals("文章")){
                        Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
                        startActivity(it);
                        finish();
                    }else{
                        Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
                        it.putExtra("code","300");
                        startActivity(it);
                        finish();
                    }
                }

                break;
            case R.id.infoshuntSend:
                httpSendTags();
                break;
        }
    }
    /**
     * True when both lists have the same size and list2 contains every element of list1. For
     * example, [A,A,B] against [A,B,B] gives true.
     */
    public boolean equalList(List list1,List list2){
        if(list1.size() != list2.size())
            return false;
        if(list2.containsAll(list1))
            return true;
        return false;
    }

    private void httpSendTags(){
        String strAddTags = "";
        // An empty selection is rejected here, so the joined string below always has a leading
        // comma to strip.
        if (addList.size() <=0){
            ToastUtil.showToast(InfoShuntActivity.this,"最少选择一个标签");
        }else{
            for (String str:addList) {
                // Joins the tags with a leading comma, and substring(1) removes it. For example,
                // [A,B] becomes ",A,B", then "A,B".
                strAddTags = strAddTags + "," + str;
            }

            InfoShuntSendContrller contrller = new InfoShuntSendContrller(this,this,strAddTags.substring(1,strAddTags.length()));
            contrller.doHttps();
        }
    }
    @Override
    public void doHttpDy(TagDyEntity entity) {
        // Only status 200 passes the tag list to the handler. Any other status shows the status
        // and message instead.
        if (entity.getStatus() == 200){
            Message msg = new Message();
            msg.obj = entity.getData();
            msg.what = 0;
            hanler.sendMessage(msg);
        }else{
            ToastUtil.showToast(this,entity.getStatus() + ":" + entity.getMessage());
        }
    }

    @Override
    public void doSendByTags(InfoShuntSendEntity entity) {
        Integer istuts = entity.getStatus();
        // Success is judged by the status's decimal text containing "200". A status of 200 passes,
        // and so would 1200.
        if (istuts.toString().contains("200")){
            ToastUtil.showToast(InfoShuntActivity.this,"提交标签成功");
            if (strModule.equals("文章")){
                Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
                startActivity(it);
                finish();
            }else{
                Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
                it.putExtra("code","300");
                startActivity(it);
                finish();
            }
        }else{
            // A non-success result still returns to MainActivity by the same module rule, then
            // shows the unchanged-tags toast.
            if (strModule.equals("文章")){
                Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
                startActivity(it);
                finish();
            }else{
                Intent it = new Intent(InfoShuntActivity.this,MainActivity.class);
                it.putExtra("code","300");
                startActivity(it);
                finish();
            }
            ToastUtil.showToast(InfoShuntActivity.this,"标签没有改变");
        }
    }
}
