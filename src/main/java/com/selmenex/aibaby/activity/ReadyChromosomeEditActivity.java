/*
 * Edit screen that collects up to 8 picked images, a remark and a wife/husband identity, then
 * submits them through ReadySexInspectContrller. onCreate reads status, cycle and project_id from
 * the launching intent and wires the clicks. Picking images goes out to ImgFile8ListActivity, and
 * onActivityResult rebuilds the thumbnail strip from imgstotal when the picker returns. The
 * identity wheel dialog writes its choice into map, which is flattened to text on submit. The
 * controller answers through submitData, which on success signals ReadyChromosomeActivity's static
 * handler and closes this screen.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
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
import com.selmenex.aibaby.myview.WheelView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 染色体
 * */
public class ReadyChromosomeEditActivity extends Activity implements View.OnClickListener, ReadySexInspectInterface {

	/**定义控件*/
	private EditText editText_remarks;
	/**自动换行容器*/
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	private Button SelectImg;
	private TextView activity_title,textView_identityvalue;
	private Context context;
	/**图片集合*/
	private List<String> imgs = new ArrayList<String>();
	/**
	 * Every path chosen so far, capped at 8. It is what gets drawn, opened in the viewer and
	 * submitted, and tile deletions remove entries from it.
	 */
	final private List<String> imgstotal = new ArrayList<String>();
	/**文字集合*/
	private Map<String,String> map = new HashMap<String, String>();

	private String remark;
	/**
	 * These defaults are overwritten in onCreate by the intent extras of the same names.
	 */
	private String cycle = "1";
	private String project_id = "9";
	private String status = "0";
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome_edit);
		context = this;

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String title = bundle.getString("title");
		bundle.getString("time");
		status = bundle.getString("status");
		cycle = bundle.getString("cycle");
		project_id = bundle.getString("project_id");
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText(title);
		/**自动换行容器*/
		autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
		/**选择图片*/
		SelectImg = (Button) findViewById(R.id.SelectImg);
		SelectImg.setOnClickListener(this);
		/**返回*/
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		/**完成*/
		findViewById(R.id.textView_complete).setOnClickListener(this);
		/**备注*/
		editText_remarks = (EditText) findViewById(R.id.editText_remarks);
		/**身份选择*/
		findViewById(R.id.linearLayout).setOnClickListener(this);
		textView_identityvalue = (TextView)findViewById(R.id.textView_identityvalue);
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
		case R.id.SelectImg:
			Intent its = new Intent(ReadyChromosomeEditActivity.this, ImgFile8ListActivity.class);
			// Request code 203 is matched in onActivityResult together with result code 201 from
			// the picker.
			startActivityForResult(its, 203);

			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;

		case R.id.testTubeReturn://返回
			finish();
			break;

		case R.id.textView_complete://完成
			remark = editText_remarks.getText().toString().trim();
			// Flattens the identity map to text. For example, {身份=妻子} becomes 身份=妻子. With several
			// entries the ", " separators become "," because every space is stripped, including
			// spaces inside values.
			String tt = map.toString().replace("{", "").replace("}", "").replaceAll(" ", "");
			ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(ReadyChromosomeEditActivity.this,ReadyChromosomeEditActivity.this,
					status, project_id, cycle, remark, imgstotal, tt);
			// The outcome of the submission comes back through submitData, which decides whether
			// this screen closes.
			rsiContrller.doSubmitReadySexInspect();
			ToastUtil.showToast(context, "提交中.....");
			break;
		case R.id.linearLayout:
			showDialog();
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 203 && resultCode == 201) {
			// The strip is cleared and redrawn from imgstotal on each return, so tiles from
			// earlier picks are not shown twice.
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			// Picks accumulate across returns while at most 8 are kept and drawn. Picking 5 and
			// then 6 stores and shows the first 8 paths.
			imgstotal.addAll(imgs);
			if(imgstotal.size()>8){
				imgstotal.subList(8, imgstotal.size()).clear();
			}
			int imgsSize = imgstotal.size();
			if(imgsSize>8){
				imgsSize = 8;
			}
			for (int i  = 0; i < imgsSize; i++) {
				/**动态创建图片*/
				View view = View.inflate(ReadyChromosomeEditActivity.this, R.layout.issue_imgs_layout, null);

				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				imgRem.setVisibility(View.VISIBLE);
				xUtilsImageLoader loder = new xUtilsImageLoader(ReadyChromosomeEditActivity.this);
				loder.display(img, imgstotal.get(i));
				
				// Keeps this tile's path so its delete button can find the matching entries in
				// imgstotal later.
				final String str = imgstotal.get(i);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(context,OpenImageActivity.class);
						// The viewer gets the whole current list, not only the tapped image.
						it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
						context.startActivity(it);
					}
				});
				
				imgRem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						autoNextLineLinearLayout.removeView(view);
						// Removes every entry equal to this tile's path. Stepping i back by one
						// re-checks the slot that each removal shifted down, so adjacent
						// duplicates are all caught.
						for (int i = 0; i < imgstotal.size(); i++) {
							if(str.equals(imgstotal.get(i))){
								imgstotal.remove(i);
								i -= 1;
							}
						}
						}
				});
				/**添加到容器内*/
				autoNextLineLinearLayout.addView(view);
			}
		}
	}


	@Override
	public void submitData(String entity) {
		// Any response text containing "200" counts as success. what=2 notifies
		// ReadyChromosomeActivity's handler before this screen closes. Otherwise the screen stays
		// open with its data so the user can submit again.
		if(entity.contains("200")){
			Message m = new Message();
			m.what = 2;
			ReadyChromosomeActivity.handler.sendMessage(m);
			finish();
		}else{
			ToastUtil.showToast(context, "提交失败，请重新提交");
		}
	}
	
	/**
	 * The two identity choices on the wheel, with wife first, which setSeletion(0) preselects.
	 */
	private static final String[] PLANETS = new String[] { "妻子", "丈夫" };
	/**
	 * Builds a bottom-anchored, full-width dialog holding a WheelView. The wheel's onSelected
	 * mirrors the current item into tv_selectvalue, and the confirm button reads the choice back
	 * from there.
	 */
	private void showDialog(){
		dialog = new Dialog(ReadyChromosomeEditActivity.this);
		//消除自带的标题
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(ReadyChromosomeEditActivity.this);
		View outerView = inflater.inflate(R.layout.wheel_view, null);
		dialog.setContentView(outerView);
		WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
		final TextView tv_selectvalue = (TextView)outerView.findViewById(R.id.tv_selectvalue);
		wv.setOffset(0);
		wv.setItems(Arrays.asList(PLANETS));
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				tv_selectvalue.setText(item);
			}
		});
		//设置标题
		((TextView)outerView.findViewById(R.id.tv_wheel_title)).setText("身份");
		TextView tv_sure = (TextView)outerView.findViewById(R.id.tv_sure);
		TextView tv_clearn = (TextView)outerView.findViewById(R.id.tv_clearn);
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Any text other than 丈夫 maps to 妻子. So unless the wheel last reported 丈夫,
				// confirming yields 妻子.
				if(!tv_selectvalue.getText().equals("丈夫")){
					textView_identityvalue.setText("妻子");
				}else{
					textView_identityvalue.setText("丈夫");
				}

				//消失对话
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
				// Stores the confirmed identity under 身份, which textView_complete later flattens
				// into the submitted text.
				map.put("身份",textView_identityvalue.getText().toString());
			}
		});
		// Cancel only closes the dialog, leaving the earlier identity and map as they were.
		tv_clearn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				//消失对话
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setBackgroundDrawable(ReadyChromosomeEditActivity.this.getResources().getDrawable(R.color.background));
		dialogWindow.setGravity(Gravity.BOTTOM);

		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (dialog != null){
			dialog.show();
		}
	}
}
