/*
 * Edit screen that first loads any saved photos and remark, lets the user add or delete images (up
 * to 8 on each pick), and submits them with the remark. onCreate reads status, cycle and
 * project_id from the intent and asks ReadySexDetailsContrller for saved details.
 * getReadySexDetails posts them to handler, which fills the remark box and points imgstotal at the
 * loaded photos before drawing their tiles. On submit, a worker thread saves each remote photo to
 * a local file and sends the resulting paths through ReadySexInspectContrller. Its answer arrives
 * in submitData.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.selmenex.aibaby.contrller.ReadySexDetailsContrller;
import com.selmenex.aibaby.contrller.ReadySexInspectContrller;
import com.selmenex.aibaby.interfaces.ReadySexInspectDetailsInterface;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.until.DownPicUtil;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 凝血
 * */
public class ReadyCoagulationActivity extends Activity implements View.OnClickListener, ReadySexInspectInterface, ReadySexInspectDetailsInterface{

	/**定义控件*/
	private EditText editText_remarks;
	/**自动换行容器*/
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	private Button SelectImg;
	private TextView activity_title;
	private Context context;
	/**图片集合*/
	private ArrayList<String> imgs =  new ArrayList<String>();
	/**
	 * Working photo list that is drawn, opened in the viewer and submitted. handleMessage repoints
	 * it at the loaded photo list, and onActivityResult extends it.
	 */
	private List<String> imgstotal = new ArrayList<String>();
	
	private String remark;
	private String cycle = "1";
	private String project_id = "7";
	private String status = "0";
	
	private ReadySexInspectDetailsEntity entity;
	/**
	 * Created while the activity is constructed on the main thread, so the messages it handles run
	 * on that thread, where the views are updated.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// what=0 carries the details entity posted by getReadySexDetails.
			case 0://初始化布局
				
				entity = (ReadySexInspectDetailsEntity) msg.obj;
	
				if(entity.getData()!=null){
					if(entity.getData()!=null&&entity.getData().getPhoto()!=null&&entity.getData().getPhoto().size()>0){
						// From here imgstotal refers to the list returned by getPhoto, so later
						// adds and deletes act on it.
						imgstotal = entity.getData().getPhoto();
						if(entity.getData().getPhoto().size()>0){
							// Tiles are rebuilt only when the loaded data holds at least one
							// photo. Otherwise the strip keeps whatever it already showed.
							autoNextLineLinearLayout.removeAllViews();
							for (int i = 0; i < entity.getData().getPhoto().size(); i++) {
								/**动态创建图片*/
								View view = View.inflate(context, R.layout.issue_imgs_layout, null);
								
								ImageView img = (ImageView) view.findViewById(R.id.issue_img);
								ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
								imgRem.setVisibility(View.VISIBLE);
								xUtilsImageLoader loder = new xUtilsImageLoader(context);
								loder.display(img, entity.getData().getPhoto().get(i));
								// Keeps this tile's path so its delete button can find matching
								// entries in imgstotal.
								final String str = entity.getData().getPhoto().get(i);
								view.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent it = new Intent(context,OpenImageActivity.class);
										it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
										context.startActivity(it);
									}
								});
								
								imgRem.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										autoNextLineLinearLayout.removeView(view);
										// Removes every entry equal to the path. Stepping i back
										// re-checks the slot each removal shifted down.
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
			
					// The saved remark is copied in only when it is non-empty, so an empty one
					// leaves the box unchanged.
					if(!entity.getData().getRemark().isEmpty()){
						editText_remarks.setText(entity.getData().getRemark());
					}
				}

				break;

			default:
				break;
			}
		}
		
	};

	/**
	 * Filled by getReadySexDetails with test_id to value pairs from the loaded project list.
	 */
	private Map<String,String> map = new HashMap<String, String>();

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_coagulation);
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
		// The details load starts at creation. Nothing is drawn until getReadySexDetails hands the
		// entity to handler.
		ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this,this,
				project_id,cycle,null);
		rsdContrller.getReadySexDetail();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SelectImg:
			Intent its = new Intent(ReadyCoagulationActivity.this, ImgFile8ListActivity.class);
			startActivityForResult(its, 203);
			
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;

		case R.id.testTubeReturn://返回
			finish();
			break;
			
		case R.id.textView_complete://完成
			remark = editText_remarks.getText().toString().trim();
		
			final List<String> imgUrltotal = new ArrayList<String>();
			// Takes a copy so the worker thread walks a fixed list while UI taps can still add to
			// or delete from imgstotal.
			final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < imgsSnapshot.size(); i++) {
						// Entries containing "http" are fetched as bitmaps and saved as the
						// current millisecond time plus .jpg, and the saved path takes the entry's
						// place. Other entries are passed on unchanged as local paths. For
						// example, a remote entry followed by a local one yields the saved file
						// path and then that local path, in the same order.
						if(imgsSnapshot.get(i).contains("http")){
							try {
								long now = System.currentTimeMillis();
								String s = DownPicUtil.saveFile(DownPicUtil.returnBitMap(imgsSnapshot.get(i)), now+".jpg");
								imgUrltotal.add(s);
							} catch (IOException e) {
								e.printStackTrace();
								// One failed save abandons the whole submission, so nothing is
								// sent.
								ToastUtil.showToast(context, "提交失败，请重新提交");
								return;
							}
						}else{
							imgUrltotal.add(imgsSnapshot.get(i));
						}
					}
					Log.e("imgUrlsize...", imgUrltotal.size()+"");
					for (int i = 0; i < imgUrltotal.size(); i++) {
						Log.e("imgUrltotal...", imgUrltotal.get(i));
					}
					// Runs on the worker thread. The last argument is null, so no identity text
					// goes with this submission.
					ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(ReadyCoagulationActivity.this,ReadyCoagulationActivity.this,
							status, project_id, cycle, remark, imgUrltotal, null);
					rsiContrller.doSubmitReadySexInspect();
			}
			}).start();
			// Shown right away on the UI thread while the worker may still be downloading.
			ToastUtil.showToast(context, "提交中.....");
			break;
		}
	}
	
	
@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pairs with the 203 request code used when the picker is launched in onClick. The picker
		// answers with result code 201.
		if (requestCode == 203 && resultCode == 201) {
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			// Picks add to the loaded or earlier photos, and only the first 8 are kept and drawn.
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
				View view = View.inflate(ReadyCoagulationActivity.this, R.layout.issue_imgs_layout, null);
				
				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				imgRem.setVisibility(View.VISIBLE);
				xUtilsImageLoader loder = new xUtilsImageLoader(ReadyCoagulationActivity.this);
				loder.display(img, imgstotal.get(i));
				final String str = imgstotal.get(i);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(context,OpenImageActivity.class);
						it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
						context.startActivity(it);
					}
				});
				// Deletes the tile and every equal path from imgstotal, stepping i back after each
				// removal so shifted entries are re-checked.
				imgRem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						autoNextLineLinearLayout.removeView(view);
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
		// Any response text containing "200" counts as success, which closes the screen. Otherwise
		// the screen stays open for another attempt.
		if(entity.contains("200")){
			ToastUtil.showToast(context, "提交成功");
			finish();
		}else{
			ToastUtil.showToast(context, "提交失败，请重新提交");
		}
	}



	@Override
	public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
		// Only status 200 fills the screen. Any other status leaves it empty and map unfilled.
		if(entity.getStatus()==200){
			Message message = new Message();
			message.what=0;
			message.obj = entity;
			handler.sendMessage(message);
			// The posted message is handled later on the main thread, while map is filled here
			// straight away.
			if (entity.getData() != null) {
				for (int i = 0; i < entity.getData().getProject().size(); i++) {
					map.put(entity.getData().getProject().get(i).getTest_id(),
							entity.getData().getProject().get(i).getValue());
				}
			}
		}
		
	}
}
