/*
 * Collects the details needed to start a new treatment cycle and submits them. onCreate builds the
 * cycle-count choices from the "cycle" extra, then wires each form row so that a click opens a
 * scrolling wheel dialog, the date picker or a text-entry dialog. Each of these writes its result
 * back into the row's TextView, and those TextViews hold the form state until submit. Submitting
 * reads them back, turns the stage label into a numeric code and hands everything to
 * NewPeriodContrller. The outcome is handled in getNewPeriod.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.NewPeriodInterface;
import com.selmenex.aibaby.jsonutils.NewPeriodContrller;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.myview.WheelView;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NewPeriodActivity extends Activity implements View.OnClickListener, NewPeriodInterface {

	private TextView activity_title, tv_zhouqi, tv_riqi, tv_fangshi, tv_jieduan, tv_yiyuan, tv_jishu, tv_feiyong,
			tv_tijiao;
	/**
	 * Filled in onCreate with eight consecutive counts; being static, the array is shared by every
	 * instance of this activity and refilled each time one is created.
	 */
	private static final String CYCLE[] = new String[8];
	private static final String ZHOUQI[] = new String[] { "人工周期", "自然周期" };
	/**
	 * The order of these labels matches the stage codes 1 to 5 chosen on submit.
	 */
	private static final String JIEDUAN[] = new String[] { "前期准备", "降调阶段", "促排阶段", "取卵阶段", "胚胎移植" };
	private static final String JISHU[] = new String[] { "1", "2", "3" };
	/**
	 * cycle is replaced by the launching extra in onCreate; stage keeps its previous value when
	 * the stage label matches none of the five names.
	 */
	private String cycle = "0", stage = "1";
	/**
	 * Holds the most recent wheel dialog; the buttons of a wheel dialog dismiss whatever this
	 * field holds at click time.
	 */
	private Dialog dialog;
	Dialog dialog_dialog;
	private CustomDatePicker customDatePicker1;
	private TextView tv_sure_dialog, tv_clearn_dialog, tv_tt;
	private EditText editText;
	/**
	 * Records each wheel choice keyed by the dialog title, so picking the same field again
	 * overwrites the earlier entry.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newperiod);
		Intent intent = getIntent();
		// The extra must hold a decimal integer: getString fails with an exception when the intent
		// has no extras, and parseInt throws when the text is not a number.
		cycle = intent.getExtras().getString("cycle");
		// Each slot is the start value plus its index, so a cycle of "2" yields the choices "2"
		// through "9".
		CYCLE[0] = String.valueOf(Integer.parseInt(cycle));
		CYCLE[1] = String.valueOf(Integer.parseInt(cycle) + 1);
		CYCLE[2] = String.valueOf(Integer.parseInt(cycle) + 2);
		CYCLE[3] = String.valueOf(Integer.parseInt(cycle) + 3);
		CYCLE[4] = String.valueOf(Integer.parseInt(cycle) + 4);
		CYCLE[5] = String.valueOf(Integer.parseInt(cycle) + 5);
		CYCLE[6] = String.valueOf(Integer.parseInt(cycle) + 6);
		CYCLE[7] = String.valueOf(Integer.parseInt(cycle) + 7);
		// initView must run first because initDatePicker writes today's date into tv_riqi.
		initView();
		initDatePicker();
	}

	private void initView() {
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText("填写试管基本信息");
		// The complete button in this layout is hidden; the form is submitted through tv_tijiao
		// instead.
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		findViewById(R.id.ll_zhouqi).setOnClickListener(this);
		findViewById(R.id.ll_riqi).setOnClickListener(this);
		findViewById(R.id.ll_fangshi).setOnClickListener(this);
		findViewById(R.id.ll_jieduan).setOnClickListener(this);
		findViewById(R.id.ll_yiyuan).setOnClickListener(this);
		findViewById(R.id.ll_jishu).setOnClickListener(this);
		findViewById(R.id.ll_feiyong).setOnClickListener(this);
		tv_zhouqi = (TextView) findViewById(R.id.tv_zhouqi);
		tv_riqi = (TextView) findViewById(R.id.tv_riqi);
		tv_fangshi = (TextView) findViewById(R.id.tv_fangshi);
		tv_jieduan = (TextView) findViewById(R.id.tv_jieduan);
		tv_yiyuan = (TextView) findViewById(R.id.tv_yiyuan);
		tv_jishu = (TextView) findViewById(R.id.tv_jishu);
		tv_feiyong = (TextView) findViewById(R.id.tv_feiyong);
		tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
		tv_tijiao.setOnClickListener(this);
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
		case R.id.ll_zhouqi:
			showWheelDialog("已经历周期数", CYCLE, tv_zhouqi);
			break;
		case R.id.ll_riqi:
			// The picker receives the date text currently shown, which initDatePicker preset to
			// today.
			customDatePicker1.show(tv_riqi.getText().toString());
			break;
		case R.id.ll_fangshi:
			showWheelDialog("周期方式", ZHOUQI, tv_fangshi);
			break;
		case R.id.ll_jieduan:
			showWheelDialog("当前阶段", JIEDUAN, tv_jieduan);
			break;
		case R.id.ll_yiyuan:
			// Hospital name and cost are free text, so they use the input dialog rather than a
			// wheel over a fixed list.
			showDialog("请输入医院名称", tv_yiyuan);
			break;
		case R.id.ll_jishu:
			showWheelDialog("第几代技术", JISHU, tv_jishu);
			break;
		case R.id.ll_feiyong:
			showDialog("请输入大概费用", tv_feiyong);
			break;
		case R.id.tv_tijiao:
			// All seven fields must be non-empty after trimming; a text dialog confirmed with
			// nothing typed leaves its field empty and blocks submission here with a toast.
			if (tv_zhouqi.getText().toString().trim().length() > 0
					&& tv_riqi.getText().toString().trim().length() > 0
					&& tv_fangshi.getText().toString().trim().length() > 0
					&& tv_jieduan.getText().toString().trim().length() > 0
					&& tv_yiyuan.getText().toString().trim().length() > 0
					&& tv_jishu.getText().toString().trim().length() > 0
					&& tv_feiyong.getText().toString().trim().length() > 0) {
				// Maps the label to its position in JIEDUAN counted from one: the first label
				// gives "1" and the fifth gives "5".
				if (tv_jieduan.getText().toString().trim().equals("前期准备"))
					stage = "1";
				else if (tv_jieduan.getText().toString().trim().equals("降调阶段"))
					stage = "2";
				else if (tv_jieduan.getText().toString().trim().equals("促排阶段"))
					stage = "3";
				else if (tv_jieduan.getText().toString().trim().equals("取卵阶段"))
					stage = "4";
				else if (tv_jieduan.getText().toString().trim().equals("胚胎移植"))
					stage = "5";
				// Only the stage is sent as a code; every other field is sent as the trimmed text
				// shown on screen, including the cycle count and the date.
				NewPeriodContrller contrller = new NewPeriodContrller(this, this, tv_zhouqi.getText().toString().trim(),
						tv_riqi.getText().toString().trim(), tv_fangshi.getText().toString().trim(), stage,
						tv_yiyuan.getText().toString().trim(), tv_jishu.getText().toString().trim(),
						tv_feiyong.getText().toString().trim());
				// This activity implements NewPeriodInterface and is passed to the controller;
				// getNewPeriod below handles the entity with the request status.
				contrller.getMyCaseData();
			} else {
				ToastUtil.showToast(this, "请完善信息");
			}
			break;
		case R.id.testTubeReturn:
			finish();
			break;
		}
	}

	private void initDatePicker() {
		// The pattern includes the time so the same string can serve as the picker's last
		// argument; only the part before the space is displayed.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		String now = sdf.format(new Date());
		tv_riqi.setText(now.split(" ")[0]);
		tv_riqi.setTextColor(getResources().getColor(R.color.text_color_pink));
		// now is passed as the last argument, in the same pattern as the fixed first argument.
		customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) { // 回调接口，获得选中的时间
				// Keeps only the text before the first space, so "yyyy-MM-dd HH:mm" becomes
				// "yyyy-MM-dd".
				tv_riqi.setText(time.split(" ")[0]);
			}
		}, "2010-01-01 00:00", now);
		customDatePicker1.showSpecificTime(false); // 不显示时和分
		customDatePicker1.setIsLoop(false); // 不允许循环滚动
	}

	/**
	 * Opens a wheel dialog listing shuzu under title; confirming copies the chosen item into tv
	 * and tints it. Each call builds a fresh dialog and replaces the dialog field.
	 */
	private void showWheelDialog(final String title, final String[] shuzu, final TextView tv) {
		View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 将对话框的大标题隐藏
		dialog.setContentView(outerView);
		WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
		final TextView tv_selectvalue = (TextView) outerView.findViewById(R.id.tv_selectvalue);
		TextView tv_wheel_title = (TextView) outerView.findViewById(R.id.tv_wheel_title);
		wv.setOffset(0);
		wv.setItems(Arrays.asList(shuzu));
		wv.setSeletion(0);
		// tv_selectvalue starts empty and is filled only when this listener reports a selection.
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				tv_selectvalue.setText(item);
			}
		});
		tv_wheel_title.setText(title);
		TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
		TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn);
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no selection was reported, tv_selectvalue is still empty, so the first item,
				// which the wheel was set to, is taken instead.
				if (tv_selectvalue.getText().toString().trim().length() > 0) {
				} else {
					tv_selectvalue.setText(shuzu[0]);
				}
				tv.setText(tv_selectvalue.getText());
				tv.setTextColor(getResources().getColor(R.color.text_color_pink));
				map.put(title, tv.getText().toString());
				// The null and isShowing checks make a repeated tap after dismissal do nothing.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		tv_clearn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background));// 设置窗口Drawable
		// Pins the dialog to the bottom edge; the next line stretches it to the full screen width.
		dialogWindow.setGravity(Gravity.BOTTOM);
		// 设置窗口大小
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Opens a text-entry dialog titled with title; confirming copies whatever was typed, even
	 * nothing, into tv.
	 */
	public void showDialog(final String title, final TextView tv) {
		dialog_dialog = new Dialog(this, R.style.iosDialog); // 创建Dialog并设置样式主题
		dialog_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 将对话框的大标题隐藏
		dialog_dialog.setContentView(R.layout.dialog_ready_yuejing);
		Window dialogWindow = dialog_dialog.getWindow();
		tv_sure_dialog = (TextView) dialog_dialog.findViewById(R.id.tv_sure);
		tv_clearn_dialog = (TextView) dialog_dialog.findViewById(R.id.tv_clearn);
		// The layout's message line is hidden, leaving only the title, the input and the two
		// buttons.
		dialog_dialog.findViewById(R.id.tv_neirong).setVisibility(View.GONE);
		editText = (EditText) dialog_dialog.findViewById(R.id.editText);
		tv_tt = (TextView) dialog_dialog.findViewById(R.id.tv_tt);
		tv_tt.setText(title);
		tv_sure_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv.setText(editText.getText());
				tv.setTextColor(getResources().getColor(R.color.text_color_pink));
				if (dialog_dialog != null && dialog_dialog.isShowing())
					dialog_dialog.dismiss();
			}
		});
		tv_clearn_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog_dialog != null && dialog_dialog.isShowing())
					dialog_dialog.dismiss();
			}
		});
		// 设置窗口的宽高
		dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (dialog_dialog != null) {
			dialog_dialog.show();
			// The keyboard is requested 200 ms after show so the dialog is on screen first; the
			// timer is cancelled after its single run so its thread ends.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					ReadySexInspectEditActivity.showKeyboard(editText); // 弹出软键盘
					timer.cancel();
				}
			}, 200);
		}
	}

	@Override
	public void getNewPeriod(DelKeyWordHistoryEntity entity) {
		// Only status 200 counts as success; then MyApp.FIRST is set and the form closes,
		// otherwise it stays open with its values so the user can submit again.
		if (entity.getStatus() == 200) {
			ToastUtil.showToast(this, "新周期开启成功！");
			MyApp.FIRST = "REYES";
			finish();
		} else {
			ToastUtil.showToast(this, "新周期开启失败，请重试！");
		}

	}
}
