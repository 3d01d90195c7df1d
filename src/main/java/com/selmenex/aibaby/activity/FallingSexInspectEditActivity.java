/*
 * Edits one test record. The date row starts at today and is changed through a CustomDatePicker
 * limited to 2010-01-01 up to the moment the screen opened. A grid lists hormone test names, and a
 * number typed in a dialog is copied into tv_yuejing. Images picked in ImgFileListActivity come
 * back as thumbnails in autoNextLineLinearLayout. Clicks reach one onClick method that switches on
 * the view id, and the complete button shows a toast and closes the screen.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.GridviewAdapter;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@ContentView(R.layout.activity_ready_sexinspect_edit)
public class FallingSexInspectEditActivity extends Activity {
	@ViewInject(R.id.currentDate)
	private TextView currentDate;// 日期
	@ViewInject(R.id.gridview)
	private GridView gridview;

	@ViewInject(R.id.tv_yuejing)
	private TextView tv_yuejing;
	@ViewInject(R.id.textView_complete)
	private Button textView_complete;

	@ViewInject(R.id.autoNextLineLinearLayout)
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	private CustomDatePicker customDatePicker1;

	@ViewInject(R.id.SelectImg)
	private Button SelectImg;

	Dialog dialog;
	private EditText editText;
	private TextView tv_clearn, tv_sure;

	private GridviewAdapter adapter;
	private List<String> list = new ArrayList<String>();

	private String sDiaLog;
	private ArrayList<String> imgs = new ArrayList<String>();

	@ViewInject(R.id.linearLayout_yuejing)
	private LinearLayout linearLayout_yuejing;
	@ViewInject(R.id.linearLayout_time)
	private LinearLayout linearLayout_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to come first: it fills the @ViewInject fields and binds the @OnClick
		// method, and initDatePicker right after writes into currentDate.
		ViewUtils.inject(this); // 注入view和事件
		initDatePicker();//时间
		// initData fills list before the adapter is built on it, so the grid's first draw has all
		// eight entries.
		initData();
		adapter = new GridviewAdapter(list, this, null);

		// Color 0 is fully transparent ARGB, so pressed grid cells show no highlight.
		gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics sessions for two libraries open here and close in onPause, so each resume is
		// paired with a pause.
		MobclickAgent.onResume(this);
		StatService.onResume(this);
}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	/**
	 * Seven hormone tests (estradiol E2, progesterone P, testosterone T, LH, prolactin PRL, FSH
	 * and β-HCG) are followed by an eighth entry holding a single space.
	 */
	private void initData() {
		list.add("雌二醇E2");
		list.add("孕酮P");
		list.add("睾酮T");
		list.add("促黄体生成素LH");
		list.add("催乳素PRL");
		list.add("卵泡雌激素FSH");
		list.add("人绒毛膜促性腺激素β-HCG");
		list.add(" ");

	}

	@OnClick({2131690255, 2131689812, 2131690269, 2131690010})
	private void onClick(View view) {
		// Ids with no case of their own reach default and do nothing.
		switch (view.getId()) {
			case R.id.linearLayout_time:
				// The picker opens at the date currently shown, so a date picked earlier is
				// reselected rather than today.
				customDatePicker1.show(currentDate.getText().toString());
				break;
			case R.id.SelectImg:
				Intent its = new Intent(this, ImgFileListActivity.class);
				// onActivityResult reads the chosen paths only when this request code 203 comes
				// back with result code 201.
				startActivityForResult(its, 203);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.testTubeReturn:
				finish();
				break;
			case R.id.textView_complete:
				Toast.makeText(this, "点击完成，进行上传", Toast.LENGTH_LONG).show();

				finish();
				break;

			case R.id.linearLayout_yuejing:
				showDialog();
				break;
			default:
				break;
		}
	}

	private void initDatePicker() {
		// The shown date keeps only what precedes the space, so "yyyy-MM-dd HH:mm" becomes
		// "yyyy-MM-dd"; the full string in now also serves as the picker's upper limit.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		String now = sdf.format(new Date());
		currentDate.setText(now.split(" ")[0]);

		customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) { // 回调接口，获得选中的时间
				// The callback string has the same layout, so the same split drops the time.
				currentDate.setText(time.split(" ")[0]);
			}
		}, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
		customDatePicker1.showSpecificTime(false); // 不显示时和分
		customDatePicker1.setIsLoop(false); // 不允许循环滚动
	}

	/**
	 * Each call builds a new dialog and rebinds the dialog, editText, tv_sure and tv_clearn
	 * fields, so the listeners act on the dialog just shown.
	 */
	public void showDialog() {
		// 创建自定义样式dialog
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ready_yuejing);
		Window dialogWindow = dialog.getWindow();

		tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
		tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
		editText = (EditText) dialog.findViewById(R.id.editText);
		// The numeric input type brings up a digit keyboard; on confirm the text is copied as it
		// is, so an empty field blanks tv_yuejing.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tv_yuejing.setText(editText.getText());
				if (null != dialog && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		// Cancel only dismisses, leaving tv_yuejing unchanged.
		tv_clearn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (null != dialog && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		// The window is stretched to full screen width after its content is set; its height
		// follows the content.
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (null != dialog) {
			dialog.show();
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other request or result code, including a cancelled picker, leaves the thumbnails as
		// they were.
		if (requestCode == 203 && resultCode == 201) {
			// Earlier thumbnails are cleared because imgs is replaced, not extended, by the
			// returned list.
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			for ( int i = 0; i < imgs.size(); i++) {
				final View view = View.inflate(this, R.layout.issue_imgs_layout,
						null);
				final ImageView img = (ImageView) view
						.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				xUtilsImageLoader loder = new xUtilsImageLoader(this);
				loder.display(img, imgs.get(i));
				final String str = imgs.get(i);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Tapping a thumbnail toggles its remove icon: INVISIBLE becomes VISIBLE,
						// and any other state becomes INVISIBLE.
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
						// Every entry equal to this path is removed, and i-- rechecks the slot the
						// next element slid into; for ["a","a","b"] removing "a", index 0 goes,
						// giving ["a","b"], i returns to 0 and that "a" goes too, leaving ["b"].
						for ( int i = 0; i < imgs.size(); i++) {
							if (str.equals(imgs.get(i))) {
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
