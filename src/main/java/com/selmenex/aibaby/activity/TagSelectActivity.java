/*
 * Lets the user pick up to nine tags, grouped under five stage sections, and submit them, and also
 * lets the user switch the current stage. onCreate reads the saved stage from shared preferences,
 * and the state, module and preselected tag list from the launching Intent. It draws one chip per
 * preselected tag, then builds a checkbox for each key of each group map. Checkbox listeners keep
 * the shared list and the chip row in step. The send button joins the list and hands it to
 * AddTgasSelectController, whose result returns through doAddBlan. The stage label opens a popup
 * whose pick goes to UpdataTypeConteroller and comes back through doUpDataic.
 */
package com.selmenex.aibaby.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.TagSelectTagListPopupAdapter;
import com.selmenex.aibaby.interfaces.AddTagsSelectIntrface;
import com.selmenex.aibaby.interfaces.UpDataUserTypeIntrface;
import com.selmenex.aibaby.jsonutils.AddTgasSelectController;
import com.selmenex.aibaby.jsonutils.UpdataTypeConteroller;
import com.selmenex.aibaby.model.AddTagSelectEntity;
import com.selmenex.aibaby.model.CompleteEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the stage label and the send button, and receives both
 * controllers' results through the two callback interfaces.
 */
public class TagSelectActivity extends AppCompatActivity implements View.OnClickListener, AddTagsSelectIntrface, UpDataUserTypeIntrface {
    private AutoNextLineLinearlayout layout_beiyun;
    private AutoNextLineLinearlayout layout_nanyun;
    private AutoNextLineLinearlayout layout_baoma;
    private AutoNextLineLinearlayout layout_shiguanyinger;
    private AutoNextLineLinearlayout layout_huaiyun;
    /**
     * Each group map supplies one checkbox per key in setLayoutInViews; when a box is checked, its
     * key's Integer value is looked up here and copied into addMap.
     */
    private Map<String,Integer> mapBeiYuns = new HashMap<>();
    private Map<String,Integer> mapNanYuns = new HashMap<>();
    private Map<String,Integer> mapBaoMas = new HashMap<>();
    private Map<String,Integer> mapShiguans = new HashMap<>();
    private Map<String,Integer> mapHuaiYuns = new HashMap<>();
    /**
     * Collects key/value pairs of boxes checked in this session; unchecking a box does not remove
     * its entry.
     */
    private Map<String,Integer> addMap = new HashMap<>();
    private Button btSend;
    private LinearLayout linBeiyun;
    private LinearLayout linNanyun;
    private LinearLayout linBaoma;
    private LinearLayout linShiguan;
    private LinearLayout linHuaiyun;
    private LinearLayout addTagTile;
    /**
     * Selected tag texts. Element i always corresponds to child i of addTag_layout, because every
     * add or remove here is paired with the same operation on that layout; the listeners cap it at
     * nine entries.
     */
    private ArrayList<String> list =new ArrayList<>();
    /**
     * Passed unchanged from the Intent extra "state" into the tag submission request.
     */
    private String strState;
    /**
     * Intent extra "module": "文章" selects article behaviour; any other value is treated as the
     * circle flow (relabelled button, code "300" on exit, flag "1" on submit).
     */
    private String strModule;
    /**
     * Stage chosen in the popup; it is kept here so that doUpDataic can display and save it once
     * the server accepts the change.
     */
    private String strType;
    private AutoNextLineLinearlayout addTag_layout;
    //弹出框
    private ListPopupWindow listPopupWindow;
    private TagSelectTagListPopupAdapter adapter;
    /**
     * The five stage labels shown in the popup, filled once in setViews.
     */
    private List<String> strItem = new ArrayList<>();
    private TextView tag_select_type;
    /**
     * The "userInfo" preferences, whose "ZHUANGTAI" key holds the current stage text.
     */
    private SharedPreferences sp;
    private String isChex;
    /**
     * Index of the current stage, recomputed on every click in onClick.
     */
    int p;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_select);
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        // setViews must run first, because it loads list and strModule from the Intent, and both
        // are read immediately below.
        setViews();
        // Draws one chip per preselected tag in list order, which sets up the index pairing
        // between list and addTag_layout.
        for (String str:list) {
            selectAddTags(str);
        }
        // The module picks which group-map filler runs before the checkboxes are built from those
        // maps.
        if (strModule.equals("文章")){
            setMapByValues();
        }else if (strModule.equals("圈子")){
            setMapCircleByValues();
            btSend.setText("选择完成,进入社区");
        }
        // Runs after the maps are filled, so that there is one checkbox per map key.
        setLayoutInViews();
        addTagTile.setOnClickListener(this);
        btSend.setOnClickListener(this);

    }

    /**
     * Builds a new popup on each open. The adapter receives the stage labels and the current stage
     * text, and the size is set in pixels (300 by 400).
     */
    private void setListPopupWindow() {
        listPopupWindow  = new ListPopupWindow(this);
        adapter = new TagSelectTagListPopupAdapter(this,strItem,tag_select_type.getText().toString());
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.qipao));
        listPopupWindow.setAnchorView(tag_select_type);
        listPopupWindow.setWidth(300);//设置下拉框宽度
        listPopupWindow.setHeight(400);//设置下拉框高度
        // The pick only starts the update request; the popup stays open until doUpDataic reports
        // success and dismisses it.
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored in a field so that the callback can show and save the same value.
                strType = (String) adapter.getItem(i);
              UpdataTypeConteroller uptype = new UpdataTypeConteroller(TagSelectActivity.this,TagSelectActivity.this,strType);
                uptype.HttpUpUser();
            }
        });
        listPopupWindow.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens MainActivity and finishes this screen; other keys keep their default
        // handling. Non-article modules pass code "300".
        if (keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        if (strModule.equals("文章")){
            Intent it = new Intent(this, MainActivity.class);
            startActivity(it);
            finish();
        }else {
            Intent it = new Intent(this, MainActivity.class);
            it.putExtra("code","300");
            startActivity(it);
            finish();
        }
        // The super call still runs for the back key after finish() has been requested.
        return super.onKeyDown(keyCode, event);
    }

    public void setMapCircleByValues() {

    }

    /**
     * Besides the analytics hooks, this repaints the section highlight from the stage label;
     * doUpDataic calls it again directly after a stage change.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        StatService.onResume(this);
        // Highlights exactly one of the five section containers and whitens the rest. "备孕" uses a
        // substring match; the other stages need an exact match, and when nothing matches the
        // backgrounds stay as they were.
        if (tag_select_type.getText().toString().contains("备孕")){
            linBeiyun.setBackgroundResource(R.color.text_color_TagBa);
            linNanyun.setBackgroundResource(R.color.white);
            linBaoma.setBackgroundResource(R.color.white);
            linShiguan.setBackgroundResource(R.color.white);
            linHuaiyun.setBackgroundResource(R.color.white);
        }else if(tag_select_type.getText().toString().equals("难孕")){
            linBeiyun.setBackgroundResource(R.color.white);
            linNanyun.setBackgroundResource(R.color.text_color_TagBa);
            linBaoma.setBackgroundResource(R.color.white);
            linShiguan.setBackgroundResource(R.color.white);
            linHuaiyun.setBackgroundResource(R.color.white);
        }else if(tag_select_type.getText().toString().equals("宝妈")){
            linBeiyun.setBackgroundResource(R.color.white);
            linNanyun.setBackgroundResource(R.color.white);
            linBaoma.setBackgroundResource(R.color.text_color_TagBa);
            linShiguan.setBackgroundResource(R.color.white);
            linHuaiyun.setBackgroundResource(R.color.white);
        }else if(tag_select_type.getText().toString().equals("试管")){
            linBeiyun.setBackgroundResource(R.color.white);
            linNanyun.setBackgroundResource(R.color.white);
            linBaoma.setBackgroundResource(R.color.white);
            linShiguan.setBackgroundResource(R.color.text_color_TagBa);
            linHuaiyun.setBackgroundResource(R.color.white);
        }else if(tag_select_type.getText().toString().equals("怀孕")){
            linBeiyun.setBackgroundResource(R.color.white);
            linNanyun.setBackgroundResource(R.color.white);
            linBaoma.setBackgroundResource(R.color.white);
            linShiguan.setBackgroundResource(R.color.white);
            linHuaiyun.setBackgroundResource(R.color.text_color_TagBa);
        }
    }

    /**
     * Pairs the analytics pause calls with the resume calls in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    private void setViews() {
        layout_beiyun = (AutoNextLineLinearlayout) findViewById(R.id.layout_beiyun);
        layout_nanyun = (AutoNextLineLinearlayout) findViewById(R.id.layout_nanyun);
        layout_baoma = (AutoNextLineLinearlayout) findViewById(R.id.layout_baoma);
        layout_shiguanyinger = (AutoNextLineLinearlayout) findViewById(R.id.layout_shiguanyinger);
        layout_huaiyun = (AutoNextLineLinearlayout) findViewById(R.id.layout_huaiyun);
        addTag_layout = (AutoNextLineLinearlayout) findViewById(R.id.addTag_layout);
        btSend = (Button) findViewById(R.id.send_activity);
        linBeiyun = (LinearLayout) findViewById(R.id.linBeiyun);
        linNanyun = (LinearLayout) findViewById(R.id.linNanyun);
        linBaoma = (LinearLayout) findViewById(R.id.linBaoma);
        linShiguan = (LinearLayout) findViewById(R.id.linShiguan);
        linHuaiyun = (LinearLayout) findViewById(R.id.linHuaiyun);
        addTagTile = (LinearLayout) findViewById(R.id.addTagTile);
        strItem.add("备孕");
        strItem.add("难孕");
        strItem.add("试管");
        strItem.add("怀孕");
        strItem.add("宝妈");
        tag_select_type = (TextView) findViewById(R.id.tag_select_type);
        // Shows the stage saved by an earlier doUpDataic; the default is null when the key is
        // absent.
        tag_select_type.setText(sp.getString("ZHUANGTAI",null));
        Intent it = getIntent();
        strState =it.getStringExtra("state");
        strModule =it.getStringExtra("module");
        // Replaces the field's initial empty list with the Intent's list, which the listeners then
        // mutate in place.
        list =it.getStringArrayListExtra("list");
    }

    /**
     * Inflates one chip for the tag text and appends it to the end of addTag_layout, keeping its
     * position equal to the tag's index in list.
     */
    private void selectAddTags(String str) {
        View v = View.inflate(this,R.layout.tags_select_add_layout,null);
        TextView tvTag = (TextView) v.findViewById(R.id.tags_select);
        ImageView view = (ImageView) v.findViewById(R.id.add_tag_del);
        tvTag.setText(str);
        addTag_layout.addView(v);
    }

    /**
     * Builds the five sections with one pattern: for each map key, inflate a checkbox, give it the
     * section colours, and check it if its text is already in list. The box is checked before the
     * listener is attached, so preselected tags are not added to list a second time.
     */
    private void setLayoutInViews() {
        Iterator<String> iterBy =mapBeiYuns.keySet().iterator();
        while (iterBy.hasNext()){
            final View vBeiyun = View.inflate(this,R.layout.tag_select_add_layout,null);
            final CheckBox tagselect_raduibutton = (CheckBox) vBeiyun.findViewById(R.id.tagselect_raduibuttons);
            tagselect_raduibutton.setText(iterBy.next());
            for (String strList :list){
                if (strList.equals(tagselect_raduibutton.getText().toString())){
                    tagselect_raduibutton.setChecked(true);
                    tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_beiyun);
                    // -1 is the ARGB int 0xFFFFFFFF, i.e. opaque white text on the selected shape.
                    tagselect_raduibutton.setTextColor(-1);
                }
            }
            tagselect_raduibutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        // With 9 entries already, size 9 > 8 rejects the tenth. Unchecking fires
                        // this listener again with false, which restores the unselected look and
                        // finds no entry to remove.
                        if (list.size() > 8) {
                            ToastUtil.showToast(TagSelectActivity.this, "最多可以选择9项");
                            tagselect_raduibutton.setChecked(false);
                        }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_beiyun);
                        tagselect_raduibutton.setTextColor(-1);
                        String strKey = tagselect_raduibutton.getText().toString();
                        Integer itValue  = mapBeiYuns.get(strKey);
                        addMap.put(strKey,itValue);
                    if (list.size()>8){
                        ToastUtil.showToast(TagSelectActivity.this,"最多可以选择9项");
                    }else {
                        // Appending to list and adding a chip together keeps the list/chip index
                        // pairing.
                        list.add(strKey);
                        selectAddTags(strKey);
                    }
                   }
                    }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_beiyun_shape);
                        tagselect_raduibutton.setTextColor(getResources().getColor(R.color.beiyuns));
                        // Removes every entry equal to this box's text and the chip at the same
                        // index; i-- re-examines the element that shifted into slot i.
                        for (int i = 0; i <list.size() ; i++) {
                            if (tagselect_raduibutton.getText().toString().equals(list.get(i))){
                                list.remove(i);
                                addTag_layout.removeViewAt(i);
                                i--;
                            }
                        }
                    }
                }
            });
            layout_beiyun.addView(vBeiyun);
        }
        // Same handling as the first section, but with the nanyun shapes and colour set before the
        // text.
        Iterator<String> iterNy =mapNanYuns.keySet().iterator();
        while (iterNy.hasNext()){
            final View v = View.inflate(this,R.layout.tag_select_add_layout,null);
            final CheckBox tagselect_raduibutton = (CheckBox) v.findViewById(R.id.tagselect_raduibuttons);
            tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_nanyun_shape);
            tagselect_raduibutton.setTextColor(Color.parseColor("#e79652"));
            tagselect_raduibutton.setText(iterNy.next());
            for (String strList :list){
                if (strList.equals(tagselect_raduibutton.getText().toString())){
                    tagselect_raduibutton.setChecked(true);
                    tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_nanyun);
                    tagselect_raduibutton.setTextColor(-1);
                }
            }
            tagselect_raduibutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        if (list.size() > 8) {
                            ToastUtil.showToast(TagSelectActivity.this, "最多可以选择9项");
                            tagselect_raduibutton.setChecked(false);
                        }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_nanyun);
                        tagselect_raduibutton.setTextColor(-1);
                        String strKey = tagselect_raduibutton.getText().toString();
                        Integer itValue  = mapNanYuns.get(strKey);
                        addMap.put(strKey,itValue);
                    //标签显示
                    if (list.size()>8){
                        ToastUtil.showToast(TagSelectActivity.this,"最多可以选择9项");
                    }else {
                        list.add(strKey);
                        selectAddTags(strKey);
                    }}
                }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_nanyun_shape);
                        tagselect_raduibutton.setTextColor(Color.parseColor("#e79652"));
                        for (int i = 0; i <list.size() ; i++) {
                            if (tagselect_raduibutton.getText().toString().equals(list.get(i))){
                                list.remove(i);
                                addTag_layout.removeViewAt(i);
                                i--;
                            }
                        }
                    }

                }
            });

            layout_nanyun.addView(v);
        }
        // Same handling, using the baoma shapes and colour.
        Iterator<String> iterBm =mapBaoMas.keySet().iterator();
        while (iterBm.hasNext()){
            final View v = View.inflate(this,R.layout.tag_select_add_layout,null);
            final CheckBox tagselect_raduibutton = (CheckBox) v.findViewById(R.id.tagselect_raduibuttons);
            tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_baoma_shape);
            tagselect_raduibutton.setTextColor(Color.parseColor("#7fdca8"));
            tagselect_raduibutton.setText(iterBm.next());
            for (String strList :list){
                if (strList.equals(tagselect_raduibutton.getText().toString())){
                    tagselect_raduibutton.setChecked(true);
                    tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_baoma);
                    tagselect_raduibutton.setTextColor(-1);
                }
            }
            tagselect_raduibutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        if (list.size() > 8) {
                            ToastUtil.showToast(TagSelectActivity.this, "最多可以选择9项");
                            tagselect_raduibutton.setChecked(false);
                        }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_baoma);
                        tagselect_raduibutton.setTextColor(-1);
                        String strKey = tagselect_raduibutton.getText().toString();
                        Integer itValue  = mapBaoMas.get(strKey);
                        addMap.put(strKey,itValue);
                    if (list.size()>8){
                        ToastUtil.showToast(TagSelectActivity.this,"最多可以选择9项");
                    }else {
                        list.add(strKey);
                        selectAddTags(strKey);
                    }}
                    }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_baoma_shape);
                        tagselect_raduibutton.setTextColor(Color.parseColor("#7fdca8"));
                        for (int i = 0; i <list.size() ; i++) {
                            if (tagselect_raduibutton.getText().toString().equals(list.get(i))){
                                list.remove(i);
                                addTag_layout.removeViewAt(i);
                                i--;
                            }
                        }
                    }
                }
            });
            layout_baoma.addView(v);
        }
        // Same handling, using the shiguan shapes and colour.
        Iterator<String> iterSg =mapShiguans.keySet().iterator();
        while (iterSg.hasNext()){
            final View v = View.inflate(this,R.layout.tag_select_add_layout,null);
            final CheckBox tagselect_raduibutton = (CheckBox) v.findViewById(R.id.tagselect_raduibuttons);
            tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_shiguan_shape);
            tagselect_raduibutton.setTextColor(Color.parseColor("#a095d4"));
            tagselect_raduibutton.setText(iterSg.next());
            for (String strList :list){
                if (strList.equals(tagselect_raduibutton.getText().toString())){
                    tagselect_raduibutton.setChecked(true);
                    tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_shiguan);
                    tagselect_raduibutton.setTextColor(-1);
                }
            }
            tagselect_raduibutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        if (list.size() > 8) {
                            ToastUtil.showToast(TagSelectActivity.this, "最多可以选择9项");
                            tagselect_raduibutton.setChecked(false);
                        }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_shiguan);
                        tagselect_raduibutton.setTextColor(-1);
                        String strKey = tagselect_raduibutton.getText().toString();
                        Integer itValue  = mapShiguans.get(strKey);
                        addMap.put(strKey,itValue);
                    if (list.size()>8){
                        ToastUtil.showToast(TagSelectActivity.this,"最多可以选择9项");
                    }else {
                        list.add(strKey);
                        selectAddTags(strKey);
                    }}
                    }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_shiguan_shape);
                        tagselect_raduibutton.setTextColor(Color.parseColor("#a095d4"));
                        for (int i = 0; i <list.size() ; i++) {
                            if (tagselect_raduibutton.getText().toString().equals(list.get(i))){
                                list.remove(i);
                                addTag_layout.removeViewAt(i);
                                i--;
                            }
                        }
                    }
                }
            });
            layout_shiguanyinger.addView(v);
        }
        // Same handling, using the huaiyun shapes and colour; a preselected box uses tag_add_shape
        // rather than the shape applied on a later check.
        Iterator<String> iterHy =mapHuaiYuns.keySet().iterator();
        while (iterHy.hasNext()){
            final View v = View.inflate(this,R.layout.tag_select_add_layout,null);
            final CheckBox tagselect_raduibutton = (CheckBox) v.findViewById(R.id.tagselect_raduibuttons);
            tagselect_raduibutton.setTextColor(Color.parseColor("#ff6f7d"));
            tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_huaiyun_shape);
            tagselect_raduibutton.setText(iterHy.next());
            for (String strList :list){
                if (strList.equals(tagselect_raduibutton.getText().toString())){
                    tagselect_raduibutton.setChecked(true);
                    tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape);
                    tagselect_raduibutton.setTextColor(-1);
                }
            }
            tagselect_raduibutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        if (list.size() > 8) {
                            ToastUtil.showToast(TagSelectActivity.this, "最多可以选择9项");
                            tagselect_raduibutton.setChecked(false);
                        }else {
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_add_shape_huaiyun);
                        tagselect_raduibutton.setTextColor(-1);
                        String strKey = tagselect_raduibutton.getText().toString();
                        Integer itValue  = mapHuaiYuns.get(strKey);
                        addMap.put(strKey,itValue);
                    if (list.size()>8){
                        ToastUtil.showToast(TagSelectActivity.this,"最多可以选择9项");
                    }else {
                        list.add(strKey);
                        selectAddTags(strKey);
                    }}
                    }else {
                        tagselect_raduibutton.setTextColor(Color.parseColor("#ff6f7d"));
                        tagselect_raduibutton.setBackgroundResource(R.drawable.tag_select_huaiyun_shape);
                        for (int i = 0; i <list.size() ; i++) {
                            if (tagselect_raduibutton.getText().toString().equals(list.get(i))){
                                list.remove(i);
                                addTag_layout.removeViewAt(i);
                                i--;
                            }
                        }
                    }
                }
            });
            layout_huaiyun.addView(v);
        }
    }

    private void setMapByValues() {
    }


    /**
     * p is set from the stage label before dispatch, e.g. "难孕" gives 1. When the label matches
     * none of the five texts, p keeps its previous value, which starts at 0.
     */
    @Override
    public void onClick(View view) {
        if (tag_select_type.getText().toString().equals("备孕")){
            p = 0;
        }else if (tag_select_type.getText().toString().equals("难孕")){
            p = 1;
        }else if (tag_select_type.getText().toString().equals("试管婴儿")){
            p = 2;
        }else if (tag_select_type.getText().toString().equals("怀孕")){
            p = 3;
        }else if (tag_select_type.getText().toString().equals("宝妈")){
            p = 4;
        }
        switch(view.getId()){
            case R.id.addTagTile:
                setListPopupWindow();
                break;
            case R.id.send_activity:
                sendValueByHttp();
                break;
        }
    }
    /**
     * Joins list by prefixing each entry with a comma and then dropping the first character, e.g.
     * ["a","b"] gives ",a,b" and then "a,b". A null or empty list only shows a toast and sends
     * nothing.
     */
    private void sendValueByHttp() {
        if (list != null && list.size() > 0){
            String strValues = "";
            for (String strVlaue : list) {
                strValues = strValues + "," + strVlaue;
            }
            String strIsWhere;
            // Module flag for the request: "0" for articles, "1" for any other module.
            if (strModule.equals("文章")) {
                //文章
                strIsWhere ="0";
            }else {
                //圈子
                strIsWhere ="1";
            }
            AddTgasSelectController controller = new AddTgasSelectController(this,this,strValues.substring(1,strValues.length()),strState,strIsWhere);
            // The request result arrives later through doAddBlan.
            controller.doHttpTagsByUpdata();
        }else {
            ToastUtil.showToast(this,"请选择标签");
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    /**
     * Result of the tag submission. Status text containing "200" leaves for MainActivity, with the
     * same extra logic as the back key. Text containing "202" means the tags were unchanged, and
     * anything else is reported as a failure.
     */
    @Override
    public void doAddBlan(AddTagSelectEntity entity) {
        // This is a substring test, so it is checked before "202" and accepts any status text
        // containing "200".
        if (entity.getStatus().contains("200")){
            if (strModule.equals("文章")) {
                Intent it = new Intent(this, MainActivity.class);
                startActivity(it);
                finish();
            }else {
                Intent it = new Intent(this, MainActivity.class);
                it.putExtra("code","300");
                startActivity(it);
                finish();
            }
        }else if (entity.getStatus().contains("202")){
            ToastUtil.showToast(this,"标签没有发生任何改变");
        }else {
            ToastUtil.showToast(this,"提交失败");
        }
    }

    /**
     * Result of the stage change. The Integer status is turned into text and tested for "200".
     */
    @Override
    public void doUpDataic(CompleteEntity entity) {
        Integer iStstus = entity.getStatus();
        if (iStstus.toString().contains("200")) {
            // The popup exists here because it is created before the request that leads to this
            // callback is started.
            listPopupWindow.dismiss();
            ToastUtil.showToast(this, "修改成功");
            tag_select_type.setText(strType);
            // commit() writes synchronously, so the new stage is on disk before onResume re-reads
            // the label to move the highlight.
            sp.edit().putString("ZHUANGTAI",strType).commit();
            onResume();
        }else {
            ToastUtil.showToast(this,"修改失败,您已处在当前阶段");
        }
    }
}
