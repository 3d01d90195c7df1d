/*
 * Screen for a blood-biochemistry record, where the user picks an identity (wife or husband) from
 * a wheel dialog at the bottom and attaches images from a picker. onCreate binds the shared
 * chromosome edit layout and routes clicks to onClick. onClick opens the picker with request 203,
 * opens the identity dialog, or closes the screen. The picker's list of paths comes back through
 * onActivityResult, which rebuilds the thumbnail row and keeps imgs as the current list. Each
 * thumbnail can then be flagged and removed. The chosen identity and the images live only in views
 * and in imgs.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.WheelView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class ReadyBloodBiochemistryEditActivity extends Activity implements
		OnClickListener {
	private TextView activity_title;
	private Dialog dialog;
	private TextView textView_identityvalue;
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	/**
	 * Paths of the attached images. Each accepted picker result replaces the whole list, and
	 * tapping a thumbnail's remove icon takes that path out.
	 */
	private ArrayList<String> imgs = new ArrayList<String>();
	/**
	 * Wheel entries for the identity dialog; index 0 is the initial selection.
	 */
	private static final String[] PLANETS = new String[] { "妻子",
			"丈夫"

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome_edit);
		activity_title = (TextView) findViewById(R.id.activity_title);
		// The layout is shared with other record screens, so the title is set here.
		activity_title.setText("血生化");
		findViewById(R.id.linearLayout).setOnClickListener(this);

		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		textView_identityvalue = (TextView) findViewById(R.id.textView_identityvalue);
		autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
		findViewById(R.id.SelectImg).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.SelectImg:
			Intent its = new Intent(ReadyBloodBiochemistryEditActivity.this,
					ImgFileListActivity.class);
			// 203 is checked again in onActivityResult, where it must arrive together with result
			// code 201 for the returned image list to be used.
			startActivityForResult(its, 203);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;

		case R.id.linearLayout:
			showDialog();
			break;
		case R.id.testTubeReturn:

			finish();
			break;
		default:
			break;
		}

	}

	/*
	 * 统计
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	/**
	 * Builds a fresh dialog on each call and stores it in dialog, so the confirm and cancel
	 * handlers dismiss the one currently shown.
	 */
	private void showDialog() {

		dialog = new Dialog(ReadyBloodBiochemistryEditActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View outerView = LayoutInflater.from(
				ReadyBloodBiochemistryEditActivity.this).inflate(
				R.layout.wheel_view, null);
		dialog.setContentView(outerView);
		WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);

		final TextView tv_selectvalue = (TextView) outerView
				.findViewById(R.id.tv_selectvalue);

		wv.setOffset(0);
		wv.setItems(Arrays.asList(PLANETS));
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				// Copies the wheel's current item into a text view, and the confirm button reads
				// its choice from that text view.
				tv_selectvalue.setText(item);
			}

		});
		TextView tv_wheel_title = (TextView) outerView
				.findViewById(R.id.tv_wheel_title);
		tv_wheel_title.setText("身份");
		TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
		TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn);
		tv_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Any text other than 丈夫, including an empty one, sets the identity to 妻子.
				if (!tv_selectvalue.getText().equals("丈夫")) {
					textView_identityvalue.setText("妻子");
				} else {
					textView_identityvalue.setText("丈夫");
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		tv_clearn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setBackgroundDrawable((getResources().getDrawable(
				R.color.background)));
		// Anchored to the bottom at full width, so it sits like a picker sheet under the screen
		// content.
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);// 设置Dialog所在位置的宽高
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code leaves the existing thumbnails untouched.
		if (requestCode == 203 && resultCode == 201) {
			// The row is cleared first because the returned list replaces the previous one rather
			// than adding to it.
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			for (int i = 0; i < imgs.size(); i++) {

				final View view = View.inflate(
						ReadyBloodBiochemistryEditActivity.this,
						R.layout.issue_imgs_layout, null);
				final ImageView img = (ImageView) view
						.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view
						.findViewById(R.id.issue_rome);

				xUtilsImageLoader loder = new xUtilsImageLoader(
						ReadyBloodBiochemistryEditActivity.this);

				loder.display(img, imgs.get(i));
				final String str = imgs.get(i);
				// Tapping a thumbnail toggles its remove icon, so removing an image takes two
				// taps.
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						if (imgRem.getVisibility() == View.INVISIBLE) {
							imgRem.setVisibility(View.VISIBLE);
						} else {
							imgRem.setVisibility(View.INVISIBLE);
						}

					}

				});
				imgRem.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						autoNextLineLinearLayout.removeView(view);
						// Removes every entry equal to this path. The i-- rechecks the same index
						// after a removal shifts the next element down; for example, [a, a, b]
						// with a removed ends as [b].
						for (int i = 0; i < imgs.size(); i++) {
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
