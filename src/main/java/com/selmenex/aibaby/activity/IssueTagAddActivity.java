/*
 * Lets the user pick up to three topic tags from four category lists and returns the chosen tags
 * to the calling activity. onCreate binds the views, fills the four lists, hooks the radio group
 * and shows the first category. Each category change recolors the four radio buttons and rebuilds
 * the chip grid from one list through setTag. Tapping a chip appends a removable chip to the
 * selected row and records its text in add_tag, with the counter is kept in step. The finish
 * button hands add_tag back as a string-list extra.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题发布界面选择标签界面
 * */
public class IssueTagAddActivity extends Activity implements View.OnClickListener {
	private RadioGroup rg;//分类标题
	private RadioButton rbBeiyun;//备孕
	private RadioButton rbShaihy;//晒好孕
	private RadioButton rbShigye;//试管婴儿
	private RadioButton rbbybuyu;//备孕不孕
	private ImageView imgReturn;
	private TextView tv_accomplish;//完成按钮
	protected View tagView;
	private List<String> beiyun = new ArrayList<String>();
	private List<String> sHaoyun = new ArrayList<String>();
	private List<String> sgyinger = new ArrayList<String>();
	private List<String> byBuyu = new ArrayList<String>();
	/**
	 * Texts of the chosen tags in the order they were picked; it is checked for duplicates and
	 * returned on finish.
	 */
	private List<String> add_tag = new ArrayList<String>();
	private LinearLayout layout;
	private AutoNextLineLinearlayout objectLayout;
	/**
	 * Number of chosen tags, raised on each accepted pick and lowered on each removal, so it
	 * should match add_tag's size; the limit of 3 is checked against it.
	 */
	private int is = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issue_tag_add);
		setViews();
		setListValue();
		setRgListener();
		imgReturn.setOnClickListener(this);
		tv_accomplish.setOnClickListener(this);
		// The radio listener only fires on a change, so the first category is highlighted and its
		// chips built here directly.
		setRbBy();
	}
	/**
	 * 设置频道选择监听
	 * */
	private void setRgListener(){
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every case paints the chosen button red and the rest black, then rebuilds the
				// grid from that category's list.
				switch (checkedId) {
				case R.id.rb_beiyun:
					setRbBy();
					
					break;
				case R.id.rb_hhaoyun:
					rbBeiyun.setTextColor(0xff000000);
					rbShaihy.setTextColor(0xffff0000);
					rbShigye.setTextColor(0xff000000);
					rbbybuyu.setTextColor(0xff000000);
					setTag(sHaoyun);
					break;
				case R.id.rb_sgyinger:
					rbBeiyun.setTextColor(0xff000000);
					rbShaihy.setTextColor(0xff000000);
					rbShigye.setTextColor(0xffff0000);
					rbbybuyu.setTextColor(0xff000000);
					setTag(sgyinger);
					break;
				case R.id.rb_bybuyu:
					rbBeiyun.setTextColor(0xff000000);
					rbShaihy.setTextColor(0xff000000);
					rbShigye.setTextColor(0xff000000);
					rbbybuyu.setTextColor(0xffff0000);
					setTag(byBuyu);
					break;
				}
			}
		});
	}
	/**
	 * 展开标签
	 * @param tag
	 */
	private void setTag(List<String> tag){
		// Only the category grid is cleared, so tags already chosen in the selected row stay when
		// switching category.
		objectLayout.removeAllViews();
		for (int i = 0; i < tag.size(); i++) {
				final View view = View.inflate(this,
						R.layout.mark_layout, null);
				TextView tv = ((TextView) view
						.findViewById(R.id.xlzxs_name));
				tv.setText(tag.get(i));
				// Stores the item's index in its list on the text view.
				tv.setTag(i);
				view.setTag(false);
				view.setOnClickListener(new View.OnClickListener() {
				private View addview;
				@Override
				public void onClick(View v) {
					TextView tv = (TextView) v.findViewById(R.id.xlzxs_name);
					if((Boolean) v.getTag()){
						v.setTag(false);
						tv.setEnabled(false);
					}else{
						// With three tags chosen, is is 3, so a fourth pick shows the limit toast
						// instead.
						if (is<3) {
							// Compares by text, so a tag such as one present in two category lists
							// cannot be added twice.
							for (int i = 0; i < add_tag.size(); i++) {
								if (add_tag.get(i).equals(tv.getText().toString())) {
									ToastUtil.showToast(IssueTagAddActivity.this, "该项已经存在");
									return;
								}
							}
							is++;
							// Kept final so the touch listener below can find this tag in add_tag
							// later.
							final String strId = tv.getText().toString();
							add_tag.add(strId);
							addview = View.inflate(
									IssueTagAddActivity.this,
									R.layout.mark_layout_tag, null);
							TextView tvadd = ((TextView) addview
									.findViewById(R.id.hospitaladdTag));
							tvadd.setText(strId+"  x");
							// Any touch on the selected chip removes it at once; it does not wait
							// for a full click.
							addview.setOnTouchListener(new View.OnTouchListener() {

			                    @Override
			                    public boolean onTouch(View v, MotionEvent event) {
			                        // Removes every entry equal to strId; i-- steps back so the
			                        // element shifted into slot i is not skipped.
			                        for (int i = 0; i < add_tag.size(); i++) {
			        					if (strId.equals(add_tag.get(i))) {
			        						add_tag.remove(i);
			        						i--;
			        					}
			        				}
			                        is--;
			        				// Keeps is from going below zero.
			        				if (is <= 0) {
										is = 0;
									}
			                        layout.removeView(addview);
			                        // Returning false leaves the touch event unconsumed.
			                        return false;
			                    }
			                });
							layout.addView(addview);
						}else{
							ToastUtil.showToast(IssueTagAddActivity.this, "最多可选择3个标签");
						}
					}	
				}
			});
			objectLayout.addView(view);
		}
	}
	/**
	 * 高亮备孕选项
	 * */
	private void setRbBy(){
		// Red marks the active category and black the others, the same scheme the radio listener
		// uses.
		rbBeiyun.setTextColor(0xffff0000);
		rbShaihy.setTextColor(0xff000000);
		rbShigye.setTextColor(0xff000000);
		rbbybuyu.setTextColor(0xff000000);
		setTag(beiyun);
	}
	/**
	 * 初始化控件
	 * */
	private void setViews(){
		imgReturn = (ImageView) findViewById(R.id.add_tag_return);
		rg = (RadioGroup) findViewById(R.id.rg_add_tag);
		rbBeiyun = (RadioButton) findViewById(R.id.rb_beiyun);
		rbShaihy = (RadioButton) findViewById(R.id.rb_hhaoyun);
		rbShigye = (RadioButton) findViewById(R.id.rb_sgyinger);
		rbbybuyu = (RadioButton) findViewById(R.id.rb_bybuyu);
		objectLayout = (AutoNextLineLinearlayout) findViewById(R.id.objectLayout);
		layout = (LinearLayout) findViewById(R.id.layout_haddTag);
		tv_accomplish = (TextView) findViewById(R.id.tv_accomplish);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.issue_tag_add, menu);
		return true;
	}
	/**
	 * onclick监听
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_tag_return:
			finish();
			// Plays a slide-down exit when leaving without a result.
			overridePendingTransition(R.anim.slide_up_in,
					R.anim.slide_down_out);
			break;
		case R.id.tv_accomplish:
			// At least one tag must be chosen before the result can be returned.
			if (add_tag.size() == 0) {
				ToastUtil.showToast(this, "最少选择一个标签");
			}else{
				Intent it = new Intent();
				// The cast holds because add_tag was created as an ArrayList.
				it.putStringArrayListExtra("tag", (ArrayList<String>)add_tag);
				// The caller reads the tags under the key "tag" with result code 101.
				setResult(101, it);
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 设置标签list
	 * */
	private void setListValue(){
		// Filled once per onCreate; insertion order is the order in which chips appear in the
		// grid.
		beiyun.add("经期状况");
		beiyun.add("备孕心情");
		beiyun.add("生男生女");
		beiyun.add("早早孕");
		beiyun.add("二胎备孕");
		beiyun.add("孕前检查");
		beiyun.add("备孕饮食");
		beiyun.add("不孕筛查");
		beiyun.add("中医备孕");
		beiyun.add("孕前准备");
		beiyun.add("其他");
		
		sHaoyun.add("晒好孕");
		sHaoyun.add("早早孕");
		sHaoyun.add("怀孕状况");
		
		sgyinger.add("试管经验");
		sgyinger.add("促排卵");
		sgyinger.add("选性别");
		sgyinger.add("第三代技术");
		sgyinger.add("供精供卵");
		sgyinger.add("孕前检查");
		sgyinger.add("同性试管");
		sgyinger.add("高龄试管");
		sgyinger.add("试管失败");
		sgyinger.add("试管费用");
		sgyinger.add("泰国试管");
		sgyinger.add("试管成功率");
		sgyinger.add("第二代技术");
		sgyinger.add("第一代技术");
		sgyinger.add("其他");
		
		byBuyu.add("染色体异常");
		byBuyu.add("卵巢早衰");
		byBuyu.add("子宫问题");
		byBuyu.add("多囊卵巢");
		byBuyu.add("流产胎停");
		byBuyu.add("辅助生殖");
		byBuyu.add("排卵异常");
		byBuyu.add("内膜异位");
		byBuyu.add("中医治疗");
		byBuyu.add("男科不育");
		byBuyu.add("输卵管不通");
		byBuyu.add("其他");
	}
}
