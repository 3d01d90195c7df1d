/*
 * Screen for attaching images to a record titled 其他. It reuses the blood-test edit layout but
 * hides the row that opens the identity picker there. The SelectImg button opens an image picker,
 * and the picker's result rebuilds a wrapping row of thumbnails. Tapping a thumbnail toggles its
 * own remove icon, and tapping that icon removes the view and every matching path from imgs.
 * Analytics sessions open in onResume and close in onPause.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ReadyOtherEditActivity extends Activity implements OnClickListener{

	private TextView activity_title;
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	/**
	 * Paths of the thumbnails now shown. Each picker result replaces the whole list, so earlier
	 * picks are dropped rather than merged.
	 */
	private ArrayList<String> imgs = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome_edit);
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText("其他");
		findViewById(R.id.linearLayout).setVisibility(View.GONE);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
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
			Intent its = new Intent(ReadyOtherEditActivity.this,ImgFileListActivity.class);
			// onActivityResult checks for request code 203 together with result code 201, so
			// thumbnails appear only when the picker replies with both.
			startActivityForResult(its, 203);
			overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			break;
		case R.id.testTubeReturn://返回
			finish();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 203 && resultCode == 201){
			// Clearing first keeps the row in step with imgs, which the next line replaces with
			// the new list.
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			for(int i = 0;i < imgs.size();i++){
				final View view = View.inflate(ReadyOtherEditActivity.this, R.layout.issue_imgs_layout, null);
				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				xUtilsImageLoader loder = new xUtilsImageLoader(ReadyOtherEditActivity.this);
				loder.display(img, imgs.get(i)); 
				// Captured per row so the remove handler can still find this image's path after
				// earlier removals have shifted the indexes.
				final String str = imgs.get(i);
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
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
						// Removes every entry equal to str, stepping i back after each removal so
						// the shifted slot is checked again: with [a, b, a] and str a, the list
						// becomes [b, a] and then [b].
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
