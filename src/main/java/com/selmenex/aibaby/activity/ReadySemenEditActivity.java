/*
 * An edit form for a semen inspection record. It reads title, status, cycle and project_id from
 * the launch extras, lets the user pick images through ImgFile8ListActivity and draws them as
 * removable thumbnails. On completion it sends status, project_id, cycle, the trimmed remark and
 * the accumulated image list through ReadySexInspectContrller, which reports back through
 * submitData. A code containing "200" posts message 2 to ReadySemenActivity's static handler and
 * closes the screen; any other code leaves the form open.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.contrller.ReadySexInspectContrller;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑精子检查 详情
 *
 */
public class ReadySemenEditActivity extends Activity implements View.OnClickListener,ReadySexInspectInterface {
    
	private Context context;
	private EditText editText_remarks;
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	private TextView activity_title;
	private Button SelectImg;
	/**
	 * Holds only the batch returned by the latest pick; imgstotal accumulates across picks and is
	 * what gets submitted.
	 */
	private ArrayList<String> imgs = new ArrayList<String>();
	private List<String> imgstotal = new ArrayList<String>();// 选中的图片名称
	private Map<String, String> map = new HashMap<String, String>();
	private String remark;
	
	/*******************传递过度的值*****************/
	private String cycle="1";
	/**
	 * These defaults are overwritten in onCreate, and a missing extra makes the field null,
	 * because Bundle.getString returns null for an absent key.
	 */
	private String project_id="8";
	private String status="0";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_electrocardiogram);
		context=this;
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// Requires the starting Intent to carry extras; getExtras returns null when there are
		// none.
		String title=bundle.getString("title");
		bundle.getString("time");
		status=bundle.getString("status");
		cycle=bundle.getString("cycle");
		project_id=bundle.getString("project_id");
		
		 activity_title= (TextView) findViewById(R.id.activity_title);
		 activity_title.setText(title);
		 autoNextLineLinearLayout= (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
			//选择图片
			SelectImg= (Button) findViewById(R.id.SelectImg);
			SelectImg.setOnClickListener(this);
			
			findViewById(R.id.testTubeReturn).setOnClickListener(this);
			findViewById(R.id.textView_complete).setOnClickListener(this);
			editText_remarks=(EditText)findViewById(R.id.editText_remarks);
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
		case R.id.SelectImg:// 图片选择
			Intent its = new Intent(this, ImgFile8ListActivity.class);
			// Request code 203 is matched in onActivityResult, together with result code 201.
			startActivityForResult(its, 203);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.textView_complete:// 完成
			map.toString().replace("{", "").replace("}", "")
					.replaceAll(" ", "");
			// Empty when the box is blank or holds only spaces.
			remark=editText_remarks.getText().toString().trim();
			//提交数据
			ReadySexInspectContrller rsiContrller=new ReadySexInspectContrller(this, this, status, project_id, cycle, remark, imgstotal,null);
			rsiContrller.doSubmitReadySexInspect();
			Log.e("status,.....", ""+status);
			Log.e(" project_id....", ""+project_id);
			Log.e("cycle.....", ""+cycle);
			Log.e("remark,...", ""+remark);
			Log.e("imgstotal....", ""+imgstotal);
			
			// Shown as soon as the request starts; the outcome arrives later in submitData.
			ToastUtil.showToast(context, "提交中.....");
			
			break;
		case R.id.testTubeReturn:// 返回
			finish();
			break;
		}
	}
	
	/**
	 * 返回图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 203 && resultCode == 201) {
			// The row is rebuilt from imgstotal after each pick, so the thumbnails match the list.
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			// New picks are appended to earlier ones. For example, 5 kept plus 6 picked gives 11;
			// subList(8, 11).clear() keeps the first 8, so the newest 3 are dropped.
			imgstotal.addAll(imgs);
			if (imgstotal.size() > 8) {
				imgstotal.subList(8, imgstotal.size()).clear();
			}
			int imgsSize = imgstotal.size();
			// At most the first eight images are kept and drawn; the list is trimmed to them.
			if (imgsSize > 8) {
				imgsSize = 8;
			}
			for (int i = 0; i < imgsSize; i++) {
				final View view = View.inflate(this, R.layout.issue_imgs_layout,
						null);
				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				imgRem.setVisibility(View.VISIBLE);
				xUtilsImageLoader loder = new xUtilsImageLoader(this);
				loder.display(img, imgstotal.get(i));
				// Captured per thumbnail so its remove button knows which path to delete.
				final String str = imgstotal.get(i);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(context,
								OpenImageActivity.class);
						// The viewer gets the whole current list, not just the tapped image.
						it.putStringArrayListExtra("imgs",
								(ArrayList<String>) imgstotal);
						context.startActivity(it);
					}
				});
				imgRem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						autoNextLineLinearLayout.removeView(view); 
						//删除数据
						for (int i = 0; i < imgstotal.size(); i++) {
							if (str.equals(imgstotal.get(i))) {
								imgstotal.remove(i);
								i--;
							}
						} 
					}
				});
				autoNextLineLinearLayout.addView(view);
			}
		}
			
	}
	
	/**
	 * 回调
	 */

	@Override
	public void submitData(String code) {
		// Any code string containing "200" counts as success.
		if(code.contains("200")){
			//刷新界面，返回上一层
			Message m=new Message();
			m.what=2;
			// Message what=2 is sent to ReadySemenActivity's static handler before this screen
			// closes.
			ReadySemenActivity.handler.sendMessage(m);
			finish();
		}else{
			// The form stays open with its remark and images, so the user can submit again.
			ToastUtil.showToast(context, "提交失败，请重新提交");
		}
		
	}
}
