/*
 * Screen for entering one drug record: a drug chosen from a sliding list or typed in a dialog,
 * start and end dates from two date pickers, and images from a picker activity. The drug list, the
 * picked images and the two date texts are fields shared by the click handlers, the picker
 * callbacks and onActivityResult. Completing only shows a toast and closes.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.ListViewAdapter;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 添加促排用药记录：药物（从常用药里选或自己填写）、开始和结束时间、备注、图片。
 * 和促排阶段的其他编辑页一样，点完成只提示后关闭。
 */
public class PromoteDrugEditActivity extends Activity implements View.OnClickListener {

	/**
	 * tv_value shows the chosen drug; the two time views hold date-only text in yyyy-MM-dd form,
	 * which is what the pickers and the date comparison read.
	 */
	private TextView tv_starttime_value, tv_endtime_value, tv_value;
	private FrameLayout chose_drug;
	private CustomDatePicker customDatePicker1, customDatePicker2;
	private Animation animation_in, animation_out;
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	private List<String> list = new ArrayList<String>();
	/**
	 * Replaced in full on each image-picker result and reduced when an image is removed; the image
	 * viewer receives this same list.
	 */
	private ArrayList<String> imgs = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_falling_drugedit);
		animation_in = AnimationUtils.loadAnimation(this, R.anim.translate_right_in);
		animation_out = AnimationUtils.loadAnimation(this, R.anim.translate_left_out);
		// initData and getTitleText are protected, so a subclass can supply its own list and
		// title; initData fills list before the ListView adapter is built over it.
		initData(list);
		((TextView) findViewById(R.id.activity_title)).setText(getTitleText());
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		findViewById(R.id.linearLayout_drug).setOnClickListener(this);
		findViewById(R.id.ll_starttime).setOnClickListener(this);
		findViewById(R.id.ll_endtime).setOnClickListener(this);
		findViewById(R.id.SelectImg).setOnClickListener(this);
		findViewById(R.id.textView_complete).setOnClickListener(this);
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.linearLayout7).setOnClickListener(this);
		tv_starttime_value = (TextView) findViewById(R.id.tv_starttime_value);
		tv_endtime_value = (TextView) findViewById(R.id.tv_endtime_value);
		tv_value = (TextView) findViewById(R.id.tv_value);
		chose_drug = (FrameLayout) findViewById(R.id.chose_drug);
		autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
		ListView listView = (ListView) findViewById(R.id.listView);
		// The adapter gets the same list instance that initData filled.
		listView.setAdapter(new ListViewAdapter(this, list, null));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a row copies its text into the drug field and slides the list away.
				tv_value.setText(list.get(position));
				hideDrugs();
			}
		});
		initDatePicker();
	}

	/**
	 * 标题
	 */
	protected String getTitleText() {
		return "促排用药";
	}

	/**
	 * 可选的常用药
	 */
	protected void initData(List<String> list) {
		list.add("果纳芬75IU（重组人促卵泡激素）");
		list.add("果纳芬450IU（重组人促卵泡激素）");
		list.add("普丽康50IU（重组促卵泡素β）");
		list.add("普丽康100IU（重组促卵泡素β）");
		list.add("丽申宝75IU（尿促卵泡素）");
		list.add("福特蒙75IU（尿促卵泡激素）");
		list.add("乐芮75IU（注射用重组人促黄体激素α）");
		list.add("HMG75IU（尿促性腺激素）");
		list.add("贺美奇（高纯度尿促性素）");
		list.add("思则凯0.25mg（醋酸西曲瑞克）");
		list.add("法地兰50mg（枸橼酸氯米芬片）");
		list.add("克罗米芬50mg（枸橼酸氯米芬胶囊）");
		list.add("芙瑞2.5mg（来曲唑片）");
		list.add("艾泽250IU（人重组绒毛膜促性素）");
		list.add("国产HCG");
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn:
			finish();
			break;
		case R.id.linearLayout_drug:// 选择药物
			chose_drug.setVisibility(View.VISIBLE);
			// The drug list overlay is shown before its slide-in animation starts.
			chose_drug.startAnimation(animation_in);
			break;
		case R.id.iv_fanhui:
			hideDrugs();
			break;
		case R.id.linearLayout7:// 填写其他药物
			showDialog();
			break;
		case R.id.ll_starttime:
			// The picker opens on the date currently shown.
			customDatePicker1.show(tv_starttime_value.getText().toString());
			break;
		case R.id.ll_endtime:
			customDatePicker2.show(tv_endtime_value.getText().toString());
			break;
		case R.id.SelectImg:
			Intent its = new Intent(this, ImgFile8ListActivity.class);
			// Request code 203 is the one onActivityResult checks for.
			startActivityForResult(its, 203);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.textView_complete:
			// Completing shows this toast and closes the screen; nothing else happens on this
			// path.
			Toast.makeText(this, "点击完成，进行上传", Toast.LENGTH_LONG).show();
			finish();
			break;
		default:
			break;
		}
	}

	private void hideDrugs() {
		chose_drug.setVisibility(View.GONE);
		chose_drug.startAnimation(animation_out);
	}

	/**
	 * 填写列表里没有的药物
	 */
	private void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.iosDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fill_drug);
		final EditText editText = (EditText) dialog.findViewById(R.id.editText);
		dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Text that is blank after trimming leaves the previous drug unchanged, but the
				// list and the dialog still close.
				if (editText.getText().toString().trim().length() > 0) {
					tv_value.setText(editText.getText().toString().trim());
				}
				hideDrugs();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.tv_clearn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel only closes the dialog; the drug list stays open.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 日期可选 2010-01-01 到今天，默认今天；结束时间不能早于开始时间
	 */
	private void initDatePicker() {
		// The pickers receive full "yyyy-MM-dd HH:mm" strings, and the time views keep only the
		// date part before the space.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		String now = sdf.format(new Date());
		// Both dates start on today, so the end date never starts earlier than the start date.
		tv_starttime_value.setText(now.split(" ")[0]);
		tv_endtime_value.setText(now.split(" ")[0]);
		customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				tv_starttime_value.setText(time.split(" ")[0]);
			}
		}, "2010-01-01 00:00", now);
		customDatePicker1.showSpecificTime(false);
		customDatePicker1.setIsLoop(false);
		customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				String d2 = time.split(" ")[0];
				// The new end date is kept only when FallingDrugEditActivity.isDate2Bigger accepts
				// it against the current start text; otherwise the end is reset to the start.
				if (FallingDrugEditActivity.isDate2Bigger(tv_starttime_value.getText().toString(), d2)) {
					tv_endtime_value.setText(d2);
				} else {
					ToastUtil.showToast(PromoteDrugEditActivity.this, "结束时间不能小于开始时间");
					tv_endtime_value.setText(tv_starttime_value.getText());
				}
			}
		}, "2010-01-01 00:00", now);
		customDatePicker2.showSpecificTime(false);
		customDatePicker2.setIsLoop(false);
	}

	/**
	 * 选好的图片（结果码 201，extra "filess"）换掉原来的；点图片看大图，点叉去掉
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the image picker's result code 201 is handled; any other result leaves the current
		// images in place.
		if (requestCode == 203 && resultCode == 201) {
			autoNextLineLinearLayout.removeAllViews();
			// The picker's list replaces the old one, which is why all image views were removed
			// first.
			imgs = data.getStringArrayListExtra("filess");
			xUtilsImageLoader loder = new xUtilsImageLoader(this);
			for (int i = 0; i < imgs.size(); i++) {
				final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				imgRem.setVisibility(View.VISIBLE);
				loder.display(img, imgs.get(i));
				// Captured per row so the remove button deletes the same path it displays.
				final String str = imgs.get(i);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(PromoteDrugEditActivity.this, OpenImageActivity.class);
						// Passes the imgs field as it is at click time, so images already removed
						// are not shown.
						it.putStringArrayListExtra("imgs", imgs);
						startActivity(it);
					}
				});
				imgRem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						autoNextLineLinearLayout.removeView(view);
						// List.remove(Object) drops the first equal entry, so with a duplicate
						// path each tap removes one copy.
						imgs.remove(str);
					}
				});
				autoNextLineLinearLayout.addView(view);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 药物列表开着时返回键先关列表
		if (keyCode == KeyEvent.KEYCODE_BACK && chose_drug.getVisibility() == View.VISIBLE) {
			hideDrugs();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
