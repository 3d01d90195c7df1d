/*
 * Edit screen for a blood routine record. A bottom wheel dialog picks which spouse the record
 * belongs to, and images are attached through the same picker flow as the other record screens.
 * Tapping the identity row builds a new dialog, and confirming copies the wheel's choice into
 * textView_identityvalue. Image results rebuild the thumbnail row and imgs, and each thumbnail's
 * remove icon deletes its view and its path. Analytics sessions follow onResume and onPause.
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
import android.view.ViewGroup;
import android.view.Window;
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

public class ReadyRoutineBloodEditActivity extends Activity implements OnClickListener {
	private TextView activity_title;
	/**
	 * Wheel items in display order; setSeletion(0) in showDialog makes the first one the initial
	 * choice.
	 */
	private static final String[] PLANETS = new String[] { "妻子", "丈夫"};
	private TextView textView_identityvalue;
	/**
	 * Holds the dialog from the latest showDialog call. The button handlers dismiss through this
	 * field, so each new call replaces the dialog they act on.
	 */
	private Dialog dialog;
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	private ArrayList<String> imgs = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome_edit);

		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText("血常规");
		findViewById(R.id.linearLayout).setOnClickListener(this);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		textView_identityvalue = (TextView) findViewById(R.id.textView_identityvalue);
		autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
		findViewById(R.id.SelectImg).setOnClickListener(this);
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
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SelectImg://添加图片
			Intent its = new Intent(ReadyRoutineBloodEditActivity.this,ImgFileListActivity.class);
			startActivityForResult(its, 203);
			overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			break;
		case R.id.linearLayout:
			showDialog();
			break;
		case R.id.testTubeReturn:
			finish();
			break;
		}
		
	}
	
	/**
	 * 显示对话框
	 */
	private void showDialog() {
		// A fresh dialog and wheel are built on every tap, so no selection carries over from an
		// earlier opening.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view,null);
		dialog.setContentView(outerView);

		WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
		final TextView tv_selectvalue = (TextView) outerView.findViewById(R.id.tv_selectvalue);
		wv.setOffset(0);
		wv.setItems(Arrays.asList(PLANETS));
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					@Override
					public void onSelected(int selectedIndex, String item) {
						// Only mirrors the choice inside the dialog; textView_identityvalue
						// changes only when the confirm button is pressed.
						tv_selectvalue.setText(item);
					}
				});

		TextView tv_wheel_title = (TextView) outerView.findViewById(R.id.tv_wheel_title); 
		tv_wheel_title.setText("身份");
		TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
		TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn); 

		// 确定按钮
		tv_sure.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				// Any text other than 丈夫 maps to 妻子. If the wheel never reported a choice, the
				// label's layout text goes through the same test.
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
		// 取消按钮
		tv_clearn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		Window dialogWindow = dialog.getWindow();
		// Docked at the bottom with full width and content height, so the dialog sits as a sheet
		// under the page.
		dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.color.background));
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (dialog != null) {
			dialog.show();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 203 comes from the SelectImg tap, and the picker must answer with result
		// 201. Any other pair is ignored.
		if(requestCode == 203 && resultCode == 201){
			autoNextLineLinearLayout.removeAllViews();
			// The picker's list under "filess" replaces imgs outright, so each pick starts the
			// thumbnail set over.
			imgs = data.getStringArrayListExtra("filess");
			for(int i = 0;i < imgs.size();i++){
				final View view = View.inflate(ReadyRoutineBloodEditActivity.this, R.layout.issue_imgs_layout, null);
				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				xUtilsImageLoader loder = new xUtilsImageLoader(ReadyRoutineBloodEditActivity.this);
				loder.display(img, imgs.get(i)); 
				final String str = imgs.get(i);
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Tapping a thumbnail shows or hides its remove icon; the icon's own
						// handler below does the deletion.
						if(imgRem.getVisibility() == View.INVISIBLE){
							imgRem.setVisibility(View.VISIBLE);
						}else{
							imgRem.setVisibility(View.INVISIBLE);
						}
					}
				});
				imgRem.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						autoNextLineLinearLayout.removeView(view);
						// Deletes every path equal to this row's str and steps i back after each
						// removal so the shifted entry is checked. Duplicates of one path all go
						// with a single tap.
						for(int i = 0;i < imgs.size();i++){
							if(str.equals(imgs.get(i))){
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
