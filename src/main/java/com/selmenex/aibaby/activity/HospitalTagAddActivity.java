/*
 * Lets the user pick between one and three tags from a fixed list of nine labels and returns the
 * picks to the caller. setViews fills list before setTagsVs turns each label into a clickable
 * chip. A click adds the label to tags, raises the counter is, and shows a removable chip in
 * layoutTag. Touching that chip takes the label back out. The confirm button returns tags under
 * "tag" with result code 101.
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
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HospitalTagAddActivity extends Activity implements View.OnClickListener{
	private ImageView htReturn;
	private LinearLayout layoutTag;
	private AutoNextLineLinearlayout layoutTags;
	private TextView tvSend;
	/**
	 * The fixed labels offered as chips, filled in setViews; setTagsVs only finds items here
	 * because onCreate calls setViews first.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * The labels picked so far, in pick order; this list is what the confirm button returns.
	 */
	private List<String> tags = new ArrayList<String>();
	/**
	 * Counts current picks and caps them at three. Each add raises it and each chip removal lowers
	 * it, never below zero.
	 */
	private int is = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_tag_add);
		setViews();
		setTagsVs();
		tvSend.setOnClickListener(this);
		htReturn.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
		//百度统计
		StatService.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPause(this);
		//百度统计
		StatService.onPause(this);
	}
	private void setTagsVs() {
		for(int i=0;i<list.size();i++){
			View view = View.inflate(this, R.layout.mark_layout, null);
			TextView tv = (TextView) view.findViewById(R.id.xlzxs_name);
			tv.setText(list.get(i));
			// The chip starts with its view tag set to false; its click handler reads that flag
			// before it will add a label.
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
						// With three picks the fourth click only shows the limit toast. For
						// example, after picking three labels, is equals 3 and further chips are
						// refused until one is removed.
						if(is<3){
							// Refuse a tag that has already been chosen
							for(int i=0;i<tags.size();i++){
								if(tags.get(i).equals(tv.getText().toString())){
									ToastUtil.showToast(HospitalTagAddActivity.this,"该项已经存在");
									return;
								}
							}
							is++;
							// The label text serves as the key for both the duplicate check above
							// and the removal below.
							final String strId = tv.getText().toString();
							tags.add(strId);
							addview = View.inflate(HospitalTagAddActivity.this, R.layout.mark_layout_tag, null);
							TextView tvadd = (TextView) addview.findViewById(R.id.hospitaladdTag);
							tvadd.setText(strId+"  x");
							addview.setOnTouchListener(new View.OnTouchListener() {
								
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									// Removes every entry matching this chip's label, with i-- so
									// adjacent duplicates are not skipped. The counter is lowered
									// and the chip is detached; returning false leaves the touch
									// event unconsumed.
									for (int i=0;i<tags.size();i++) {
										if(strId.equals(tags.get(i))){
											tags.remove(i);
											i--;
										}
									}
									is = is - 1;
									if(is<=0){
										is = 0;
									}
									layoutTag.removeView(v);
									return false;
								}
							});
							layoutTag.addView(addview);
						}else{
							ToastUtil.showToast(HospitalTagAddActivity.this,"最多可选择3个标签");
						}
						
					}
					
				}
			});
			layoutTags.addView(view);
		}
	}

	private void setViews() {
		layoutTag = (LinearLayout) findViewById(R.id.layout_haddTag);
		layoutTags = (AutoNextLineLinearlayout) findViewById(R.id.layout_haddTagSet);
		tvSend = (TextView) findViewById(R.id.htagok);
		htReturn = (ImageView) findViewById(R.id.htReturn);
		list.add("治疗经验");
		list.add("生产经历");
		list.add("攻略");
		list.add("医生推荐");
		list.add("待产包");
		list.add("预产期");
		list.add("产检");
		list.add("建档");
		list.add("其他");
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hospital_tag_add, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.htagok:
			// At least one tag is required. The cast works because tags was created as an
			// ArrayList, and the list goes back under "tag" with result code 101.
			if(tags.size() != 0){
				Intent it = new Intent();
				it.putStringArrayListExtra("tag", (ArrayList<String>) tags);
				setResult(101,it);
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}else{
				ToastUtil.showToast(HospitalTagAddActivity.this,"最少选择一个标签");
			}
			break;
		case R.id.htReturn:
			// Finishes without calling setResult, so the caller gets no tag list.
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			break;
		}
	}
}
