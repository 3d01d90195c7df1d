/*
 * Edits a miscellaneous record, reusing the chromosome edit layout with its linearLayout section
 * hidden, and lets the user attach images. The image button opens the picker for a result.
 * onActivityResult rebuilds the thumbnail strip from the returned paths, and imgs tracks the paths
 * still on screen. A tap on a thumbnail toggles its remove button, and pressing that button drops
 * both the view and its path.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TransplantOtherEditActivity extends Activity implements
		View.OnClickListener {

	private TextView activity_title;
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	/**
	 * Paths of the attached images; replaced on each accepted picker result and pruned by the
	 * remove buttons.
	 */
	private ArrayList<String> imgs=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome_edit);
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText("其他");
		// Hides the part of the shared edit layout that this record type leaves out.
		findViewById(R.id.linearLayout).setVisibility(View.GONE);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		autoNextLineLinearLayout=(AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
		findViewById(R.id.SelectImg).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn:
			finish();
			break;
	case R.id.SelectImg:
		Intent its = new Intent(this, ImgFileListActivity.class);
		// Request code 203 links the picker's answer to the check in onActivityResult.
		startActivityForResult(its, 203);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/***
		 * 图片的回填方法
		 */
		if (requestCode == 203 && resultCode == 201) {
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			for (int i = 0; i < imgs.size(); i++) {
				View view = View.inflate(this, R.layout.issue_imgs_layout, null);
				final ImageView img = (ImageView) view
						.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view
						.findViewById(R.id.issue_rome);
				// A new loader is made for each image and draws the file at that path into the
				// thumbnail.
				xUtilsImageLoader loder = new xUtilsImageLoader(this);
				loder.display(img, imgs.get(i));
				final String imgPath = imgs.get(i);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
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
						// The view leaves the strip first, then every matching path is removed
						// from imgs, with the index stepped back after each removal so no shifted
						// entry is skipped.
						autoNextLineLinearLayout.removeView(view);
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
