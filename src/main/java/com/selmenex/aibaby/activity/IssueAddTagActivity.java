/*
 * Shows a screen of preset text tags in three groups, lets the user pick at most four, and returns
 * the picks to the calling activity. A radio group decides which group of tag sections is visible.
 * Each preset tag is a CheckBox, and each pick also gets a chip in the selection row. Unchecking a
 * box or tapping a chip removes the pick. The shared list listAdd is the single record of what is
 * picked, and every tag view is rebuilt from it. Pressing send returns the list under "tag" with
 * result code 101.
 */
package com.selmenex.aibaby.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.issue_add_tag)
public class IssueAddTagActivity extends AppCompatActivity {

    private String zhuangtai;
    private String type;

    @ViewInject(R.id.by_tagLayout)
    private AutoNextLineLinearlayout byTagLayout;


    @ViewInject(R.id.byny_layout)
    private LinearLayout bynyLayout;
    @ViewInject(R.id.byny_jb_tagLayout)
    private AutoNextLineLinearlayout byny_jb_layout;
    @ViewInject(R.id.byny_byTime_tagLayout)
    private AutoNextLineLinearlayout byny_Time_layout;
    @ViewInject(R.id.byny_age_tagLayout)
    private AutoNextLineLinearlayout byny_age_layout;

    @ViewInject(R.id.sg_layout)
    private LinearLayout sg_layout;
    @ViewInject(R.id.sg_zq_tagLayout)
    private AutoNextLineLinearlayout sg_zq_layout;
    @ViewInject(R.id.sg_yy_tagLayout)
    private AutoNextLineLinearlayout sg_yy_layout;
    @ViewInject(R.id.sg_tl_tagLayout)
    private AutoNextLineLinearlayout sg_tl_layout;
    @ViewInject(R.id.sg_qt_tagLayout)
    private AutoNextLineLinearlayout sg_qt_layout;

    @ViewInject(R.id.userSelectTags_layout)
    private AutoNextLineLinearlayout userSelectLayout;

    @ViewInject(R.id.shunt_return)
    private ImageView imgReturn;
    @ViewInject(R.id.infoshuntSend)
    private TextView infoshuntSend;

    /**
     * Preset tag texts, one list per tag section. addListByValue fills them, and setValueTags
     * turns each one into CheckBoxes.
     */
    private List<String> bys = new ArrayList<>();
    private List<String> jbs = new ArrayList<>();
    private List<String> byTimes = new ArrayList<>();
    private List<String> ages = new ArrayList<>();
    private List<String> sqs = new ArrayList<>();
    private List<String> syy = new ArrayList<>();
    private List<String> st = new ArrayList<>();
    private List<String> qt = new ArrayList<>();


    /**
     * Tags picked so far, in the order they were picked. Entry i matches child i of
     * userSelectLayout, because each add here is paired with one addTags call and each removal
     * with one removeViewAt at the same index. The checks before adding keep the size at four or
     * less.
     */
    private List<String> listAdd = new ArrayList<>();

    @ViewInject(R.id.shuntRadioGroup)
    private RadioGroup rb;
    @ViewInject(R.id.rb_ertaibeiyun)
    private RadioButton rbErtaibeiyun;
    @ViewInject(R.id.rb_buyunnanyun)
    private RadioButton rbBuyunnanyun;
    @ViewInject(R.id.rb_shiguanyinger)
    private RadioButton rbShiguanyinger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        Intent it = getIntent();
        zhuangtai = it.getStringExtra("zhuangtai");

        type = it.getStringExtra("type");

        // The lists must be filled before setValueTags reads them, or every section would come out
        // empty.
        addListByValue();


        setValueTags();

        setRadioGroupOnliner();

        // Set after the listener is attached, so that a change to this button runs the listener.
        // The listener shows only the first section and hides the other two.
        rbErtaibeiyun.setChecked(true);

    }

    /**
     * Builds the CheckBoxes for all eight sections. It is called once at start and again after a
     * chip is removed. The caller empties the layouts first so tags are not doubled.
     */
    private void setValueTags() {
        doAddTagViews(bys, byTagLayout);

        doAddTagViews(jbs, byny_jb_layout);
        doAddTagViews(byTimes, byny_Time_layout);
        doAddTagViews(ages, byny_age_layout);

        doAddTagViews(sqs, sg_zq_layout);
        doAddTagViews(syy, sg_yy_layout);
        doAddTagViews(st, sg_tl_layout);
        doAddTagViews(qt, sg_qt_layout);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each analytics call here is paired with the matching onPause call below, so both
        // libraries record when the screen is in use.
        MobclickAgent.onResume(this);
        StatService.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }
    private void setRadioGroupOnliner() {

        // Receives the id of the checked button. Exactly one of the three containers stays VISIBLE
        // and the other two are GONE. An id not listed here changes nothing.
        rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_ertaibeiyun:
                        byTagLayout.setVisibility(View.VISIBLE);
                        bynyLayout.setVisibility(View.GONE);
                        sg_layout.setVisibility(View.GONE);
                        break;
                    case R.id.rb_buyunnanyun:
                        byTagLayout.setVisibility(View.GONE);
                        bynyLayout.setVisibility(View.VISIBLE);
                        sg_layout.setVisibility(View.GONE);
                        break;
                    case R.id.rb_shiguanyinger:
                        byTagLayout.setVisibility(View.GONE);
                        bynyLayout.setVisibility(View.GONE);
                        sg_layout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Adds one inflated CheckBox per tag text to the given layout. Each box is wired to add its
     * tag to listAdd or remove it from there.
     */
    private void doAddTagViews(List<String> tags, final AutoNextLineLinearlayout layout) {
        for (final String strTag : tags) {
            final View view = View.inflate(this, R.layout.info_shunt_tags_layout, null);
            final CheckBox info_tags = (CheckBox) view.findViewById(R.id.info_tags);
            info_tags.setText(strTag);


            // Restores the checked look for tags already in listAdd, for example after a rebuild.
            // This runs before the listener is set, so these boxes do not fire it and are not
            // added to listAdd a second time.
            if (listAdd != null && listAdd.size() > 0) {
                for (String strList : listAdd) {
                    if (strList.equals(info_tags.getText().toString())) {
                        info_tags.setChecked(true);
                        info_tags.setBackgroundResource(R.drawable.tag_add_shape);
                        info_tags.setTextColor(Color.WHITE);
                    }
                }
            }

            info_tags.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // With four tags already picked, a new pick is refused. setChecked(false)
                        // runs this same listener with b false, which resets the style. The
                        // removal loop there finds nothing to remove, because this tag was never
                        // added.
                        if (listAdd.size() >= 4) {
                            ToastUtil.showToast(IssueAddTagActivity.this, "最多可选择4项");
                            info_tags.setChecked(false);
                        } else {
                            info_tags.setBackgroundResource(R.drawable.tag_add_shape);
                            info_tags.setTextColor(Color.WHITE);
                            listAdd.add(strTag);
                            if (listAdd.size() > 4) {
                                ToastUtil.showToast(IssueAddTagActivity.this, "最多可以选择4项");

                            } else {
                                addTags(strTag);
                            }
                        }
                    } else {
                        info_tags.setBackgroundResource(R.drawable.infoshunt_shape);
                        info_tags.setTextColor(Color.parseColor("#FA77A1"));
                        // Removes every entry that matches this box's text, along with the chip at
                        // the same index, so the list and the chips stay in step. The i--
                        // re-checks the slot that the next element shifts into.
                        for (int i = 0; i < listAdd.size(); i++) {
                            if (info_tags.getText().toString().equals(listAdd.get(i))) {
                                listAdd.remove(i);
                                userSelectLayout.removeViewAt(i);
                                i--;
                            }
                        }
                    }
                }
            });
            layout.addView(view);
        }

    }

    /**
     * Appends a chip for a newly picked tag to the selection row. Tapping the chip removes the tag
     * and redraws all sections.
     */
    private void addTags(final String strTag) {
        View v = View.inflate(IssueAddTagActivity.this, R.layout.tags_select_add_layout, null);
        TextView tvTag = (TextView) v.findViewById(R.id.tags_select);


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After i-- the chip to drop is at i+1, which is the index the tag had before
                // removal. For example, with picks [A, B, C] and a tap on B, i is 1, then it
                // becomes 0, and child 1 is removed.
                for (int i = 0; i < listAdd.size(); i++) {
                    if (strTag.equals(listAdd.get(i))) {   //移除
                        listAdd.remove(i);
                        i--;
                        userSelectLayout.removeViewAt(i+1);

                        // Clears every section and rebuilds it from listAdd. The CheckBox for the
                        // removed tag comes back unchecked, and the remaining picks come back
                        // checked.
                        byTagLayout.removeAllViews();
                        byny_jb_layout.removeAllViews();
                        byny_Time_layout.removeAllViews();
                        byny_age_layout.removeAllViews();
                        sg_zq_layout.removeAllViews();
                        sg_yy_layout.removeAllViews();
                        sg_tl_layout.removeAllViews();
                        sg_qt_layout.removeAllViews();

                        setValueTags();
                    }
                }
            }
        });

        tvTag.setText(strTag);

        userSelectLayout.addView(v);

    }

    /**
     * Fills the eight preset lists in the order their sections are built. The lists are only added
     * to, so calling this twice would show each tag twice.
     */
    private void addListByValue() {
        bys.add("备孕");
        bys.add("生男");
        bys.add("生女");
        bys.add("优生优育");

        jbs.add("输卵管问题");
        jbs.add("排卵障碍");
        jbs.add("子宫问题");
        jbs.add("生殖器异常");
        jbs.add("卵巢问题");
        jbs.add("内分泌异常");
        jbs.add("免疫性不孕");
        jbs.add("不明原因");
        jbs.add("宫颈因素");
        jbs.add("性功能障碍");
        jbs.add("流产问题");
        jbs.add("精子问题");

        byTimes.add("1年");
        byTimes.add("2年");
        byTimes.add("3年");
        byTimes.add("4年");
        byTimes.add("5年");
        byTimes.add("5年以上");

        ages.add("<35岁");
        ages.add("35-37岁");
        ages.add("38-40岁");
        ages.add("41-42岁");
        ages.add(">42岁");

        sqs.add("第1周期");
        sqs.add("第2周期");
        sqs.add("第3周期");
        sqs.add("第4周期");
        sqs.add("第5周期");
        sqs.add("5周期以上");


        syy.add("染色体异常");
        syy.add("基因异常");
        syy.add("输卵管不通");
        syy.add("多囊卵巢");
        syy.add("卵巢早衰");
        syy.add("子宫内膜薄");
        syy.add("子宫腺肌症");
        syy.add("子宫肌瘤");
        syy.add("弱精");
        syy.add("无精");
        syy.add("精子畸形");
        syy.add("功能障碍");

        st.add("子宫调理");
        st.add("月经调理");
        st.add("卵巢调理");
        st.add("饮食调理");
        st.add("运动调理");
        st.add("精子调理");

        qt.add("泰国试管");
        qt.add("美国试管");
    }


    @OnClick({R.id.infoshuntSend, R.id.shunt_return})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.shunt_return:
                finish();
                break;
            case R.id.infoshuntSend:

                // An empty selection is refused with a toast and the screen stays open. Otherwise
                // the picks go back to the caller as a string ArrayList. The cast holds because
                // listAdd is always created as an ArrayList.
                if (listAdd.size() != 0) {
                    Intent it = new Intent();
                    it.putStringArrayListExtra("tag", (ArrayList<String>) listAdd);

                    setResult(101, it);
                    finish();
                    // Called after finish() so this screen closes with the zoom animations instead
                    // of the default transition.
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    ToastUtil.showToast(this, "最少选择一个标签");
                }
                break;


        }
    }


}
