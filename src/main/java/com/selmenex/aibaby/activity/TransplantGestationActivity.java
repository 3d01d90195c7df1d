/*
 * Records a pregnancy outcome: a grid of eight fixed outcome labels where a tap marks one choice,
 * a date row that opens a date-only picker, and a strip of picked image thumbnails. onCreate binds
 * the views, fills the label list and prepares the picker with today's date, then attaches the
 * adapter. onClick routes the return, date and image buttons. onActivityResult rebuilds the
 * thumbnail strip from the chosen paths, and each thumbnail's remove button drops both its view
 * and its path from imgs.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.FallingGridviewAdapter;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.myview.MyGridView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransplantGestationActivity extends Activity implements View.OnClickListener{
	/**
	 * Label list behind the grid; initData must fill it before the adapter is built from it in
	 * onCreate.
	 */
	private List<String> list = new ArrayList<String>();
	private FallingGridviewAdapter adapter;
	private TextView title;
	private LinearLayout ll_time;
	private CustomDatePicker customDatePicker;
	private TextView tv_time_value;
	private MyGridView gridview;
	private TextView tv_result;
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	/**
	 * Image paths now shown as thumbnails; replaced whole on each accepted picker result and
	 * shrunk by the remove buttons.
	 */
	private ArrayList<String> imgs=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_falling_scheme);
		gridview = (MyGridView) findViewById(R.id.gridview);
		// A fully transparent selector (color 0) stops the grid from drawing its own press
		// highlight.
		gridview.setSelector(new ColorDrawable(0));
		title = (TextView) findViewById(R.id.activity_title);
		title.setText("妊娠结局");
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_result.setText("妊娠结果");
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		ll_time.setVisibility(View.VISIBLE);
		ll_time.setOnClickListener(this);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		findViewById(R.id.SelectImg).setOnClickListener(this);
		autoNextLineLinearLayout=(AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
		tv_time_value = (TextView) findViewById(R.id.tv_time_value);
		// initData has to run before the adapter is created, and initDatePicker before any tap on
		// ll_time, because onClick calls customDatePicker.show.
		initData();
		initDatePicker();
		adapter = new FallingGridviewAdapter(list, this,null);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Stores the tapped position in the adapter, then forces a redraw so the new
				// choice shows.
				adapter.setSeclection(position);		
				adapter.notifyDataSetChanged();
			}
		});
	}

	

	private void initData() {
		// Clearing first keeps the eight labels from being added twice if this runs again.
		list.clear();
		list.add("怀孕");
		list.add("未怀孕");
		list.add("生化");
		list.add("胎停");
		list.add("宫外孕");
		list.add("自然流产");
		list.add("晚期自然流产");
		list.add("早产");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn:
			finish();
			break;
		case R.id.ll_time:
			// Opens the picker at the date now shown, which is either today's date from
			// initDatePicker or the last pick.
			customDatePicker.show(tv_time_value.getText().toString());
			break;
		case R.id.SelectImg:
			Intent its = new Intent(this, ImgFileListActivity.class);
			// The picker's answer comes back through onActivityResult under request code 203.
			startActivityForResult(its, 203);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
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

	private void initDatePicker() {
		// Formats the current time with hours and minutes because the picker's bounds use the
		// yyyy-MM-dd HH:mm form; only the date part is put on screen.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		String now = sdf.format(new Date());
		tv_time_value.setText(now.split(" ")[0]);
		customDatePicker = new CustomDatePicker(this,
				new CustomDatePicker.ResultHandler() {
					@Override
					public void handle(String time) { 
						// The picker returns a date-time string; keeping the text before the first
						// space drops the time, so the field stays date-only.
						tv_time_value.setText(time.split(" ")[0]);
					}
				}, "2010-01-01 00:00", now);
		// Hides hour and minute selection and turns off wraparound scrolling, so picks run from
		// the start bound up to the current moment.
		customDatePicker.showSpecificTime(false);
		customDatePicker.setIsLoop(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/***
		 * 图片的回填方法
		 */
		if (requestCode == 203 && resultCode == 201) {
			// Old thumbnails are cleared because the returned list replaces imgs instead of adding
			// to it.
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			for (int i = 0; i < imgs.size(); i++) {
				View view = View.inflate(this, R.layout.issue_imgs_layout, null);
				final ImageView img = (ImageView) view
						.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view
						.findViewById(R.id.issue_rome);
				xUtilsImageLoader loder = new xUtilsImageLoader(this);
				loder.display(img, imgs.get(i));
				// Captured per row so each remove button knows which path it owns.
				final String imgPath = imgs.get(i);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping a thumbnail toggles its remove button between visible and
						// invisible.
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
						autoNextLineLinearLayout.removeView(view);
						// Removes every entry equal to this path; the index steps back after each
						// removal so the entry shifted into slot i is checked as well, which also
						// clears repeats of the same path.
						for (int i = 0; i < imgs.size(); i++) {
							if (imgPath.equals(imgs.get(i))) {
								imgs.remove(i);
								i--;
							}
						}
					}
				});
				autoNextLineLinearLayout.addView(view);
			}
		}
	}
}
