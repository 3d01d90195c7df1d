/*
 * Records one inspection entry for a project and cycle: it loads the saved entry, shows its photos
 * and remark, lets the user add or remove images and submits the result. onCreate reads the extras
 * and asks the details controller for the saved entry, whose callback posts it to the handler so
 * the thumbnail grid and remark are filled on the UI thread. The picker result, the thumbnail
 * remove buttons and the image viewer all work on the shared imgstotal list. The complete button
 * copies that list, downloads remote images on a worker thread and submits through the inspect
 * controller, whose submitData callback closes the screen on success.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 准备--阴道分泌物
 */

public class ReadyVaginalSecretionActivity extends Activity implements OnClickListener,ReadySexInspectInterface,ReadySexInspectDetailsInterface{
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	private TextView activity_title;
	private EditText editText_remarks;
	private Button SelectImg;
	/**
	 * Holds only the last batch returned by the picker; imgstotal is the list that is shown and
	 * submitted.
	 */
	private ArrayList<String> imgs = new ArrayList<>();
	/**
	 * Paths or URLs of every image currently shown; the grid, the viewer and the submit step all
	 * read it, and remove buttons edit it.
	 */
	private List<String> imgstotal = new ArrayList<>();
	private Context context;
	private String remark;
	/**
	 * These defaults are replaced in onCreate by the extras, which give null for any key the
	 * launching intent did not set.
	 */
	private String cycle="1";
	private String project_id="4";  // 检测id
	private String status = "0"; //检测状态

	/**
	 * Created with the activity's looper, so the entity posted from getReadySexDetails is drawn
	 * here on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 0:
					entity = (ReadySexInspectDetailsEntity) msg.obj;
					if (entity.getData() != null) {

					if(entity.getData()!=null && entity.getData().getPhoto()!=null  && entity.getData().getPhoto().size()>0){
						// imgstotal now refers to the entity's own photo list, so later removals
						// and picker additions change that list.
						imgstotal = entity.getData().getPhoto();
						if(entity.getData().getPhoto().size()>0){
							// Clears any thumbnails before rebuilding, so a second details result
							// does not duplicate them.
							autoNextLineLinearLayout.removeAllViews();
							for (int i = 0; i < entity.getData().getPhoto().size(); i++) {
								View view = View.inflate(context,R.layout.issue_imgs_layout, null);
								ImageView img = (ImageView) view.findViewById(R.id.issue_img);
								ImageView imgRem = (ImageView)view.findViewById(R.id.issue_rome);
								imgRem.setVisibility(View.VISIBLE);
								xUtilsImageLoader loder = new xUtilsImageLoader(context);
								loder.display(img,entity.getData().getPhoto().get(i));
								final String str = entity.getData().getPhoto().get(i);
								view.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent it = new Intent(context, OpenImageActivity.class);
										it.putStringArrayListExtra("imgs",(ArrayList<String>)imgstotal);
										context.startActivity(it);
									}
								});
								imgRem.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										autoNextLineLinearLayout.removeView(view);
										// Removes every entry equal to this image, stepping i back
										// so the element shifted into slot i is also checked;
										// ["a","b","a"] minus "a" leaves ["b"].
										for(int i = 0 ; i < imgstotal.size();i++){
											if(str.equals(imgstotal.get(i))){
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
					// The remark box keeps its current text unless the saved remark has
					// characters.
					if(!entity.getData().getRemark().isEmpty()){
						editText_remarks.setText(entity.getData().getRemark());
					}
					}
					break;
				default:
					break;
			}
		};
	};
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

	/**
	 * The title, status, cycle and project_id extras must be read before the details request,
	 * because the controller is built with project_id and cycle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_vaginalsecretion);
		context = this;
		String title = "" ;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		title = bundle.getString("title");
		bundle.getString("time");
		status = bundle.getString("status");
		cycle = bundle.getString("cycle");
		project_id = bundle.getString("project_id");
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText(title);
		autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
		SelectImg = (Button) findViewById(R.id.SelectImg);
		SelectImg.setOnClickListener(this);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		findViewById(R.id.textView_complete).setOnClickListener(this);
		editText_remarks = (EditText) findViewById(R.id.editText_remarks);
		// Loading is asynchronous; the result arrives through getReadySexDetails.
		ReadySexDetailsContrller rsdContrller = new ReadySexDetailsContrller(this,this,project_id,cycle,null);
		rsdContrller.getReadySexDetail();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SelectImg:
			Intent its = new Intent(this, ImgFile8ListActivity.class);
			// Request code 203 is matched in onActivityResult together with result code 201.
			startActivityForResult(its, 203);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.testTubeReturn:
			finish();
			break;
		case R.id.textView_complete:
			remark = editText_remarks.getText().toString().trim();	
			
			// The worker thread iterates this copy, so removing a thumbnail while the upload is
			// running cannot change the list it walks.
			final List<String> imgsSnapshot = new ArrayList<>(imgstotal);
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<String> imgUrltotal = new ArrayList<>();

					// Remote images are downloaded and saved locally before submitting
					for (int i = 0; i< imgsSnapshot.size(); i++ ){
						// Paths containing "http" are downloaded and re-saved under a timestamp
						// file name, so only local files are submitted; a download that throws
						// IOException stops the submit.
						if(imgsSnapshot.get(i).contains("http")){
							try {
								Timestamp now = new Timestamp(System.currentTimeMillis());
								Bitmap bitmap = DownPicUtil.returnBitMap(imgsSnapshot.get(i));
								String imgRul = DownPicUtil.saveFile(bitmap,now+".jpg");

								imgUrltotal.add(imgRul);
							} catch (IOException e) {
								e.printStackTrace();
								ToastUtil.showToast(context, "提交失败，请重新提交");
								return;
							}
						}else {
							imgUrltotal.add(imgsSnapshot.get(i));
						}
					}

					// The status, project_id, cycle and remark sent here are the values read when
					// the button was pressed; the controller answers through submitData.
					ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(ReadyVaginalSecretionActivity.this,ReadyVaginalSecretionActivity.this,status,project_id,cycle,remark,imgUrltotal,null);
					rsiContrller.doSubmitReadySexInspect();
				}
			}).start();
			// Shown at once while the worker thread is still downloading and submitting.
			ToastUtil.showToast(context, "提交中.....");
			break;
		default:
			break;
		}
	}
	/**
	 * The grid is rebuilt from scratch from imgstotal, so old and new images are drawn together in
	 * list order.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 203 && resultCode == 201) {
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			// New picks are appended after existing images and then only the first 8 are kept;
			// with 6 shown and 5 picked, 11 becomes 8 and the last 3 picks are dropped.
			imgstotal.addAll(imgs);
			if (imgstotal.size() > 8) {
				imgstotal.subList(8, imgstotal.size()).clear();
			}
			int imgsSize = imgstotal.size();
			// At most 8 thumbnails are drawn, and imgstotal keeps and submits only those 8.
			if (imgsSize > 8) {
				imgsSize=8;
			}
			for (int i = 0; i < imgsSize; i++) {
				View view = View.inflate(ReadyVaginalSecretionActivity.this,
						R.layout.issue_imgs_layout, null);
				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				ImageView imgRem = (ImageView)view.findViewById(R.id.issue_rome);
				imgRem.setVisibility(View.VISIBLE);
				xUtilsImageLoader loder = new xUtilsImageLoader(ReadyVaginalSecretionActivity.this);
				loder.display(img,imgstotal.get(i));
				final String str = imgstotal.get(i);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(context, OpenImageActivity.class);
						// The viewer gets the whole current list, not just the tapped image.
						it.putStringArrayListExtra("imgs",(ArrayList<String>)imgstotal);
						context.startActivity(it);
					}
				});
				imgRem.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						autoNextLineLinearLayout.removeView(view);
						for(int i = 0 ; i < imgstotal.size();i++){
							if(str.equals(imgstotal.get(i))){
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
	 * The code counts as success when it contains the substring "200" anywhere; success also
	 * closes the screen, and any other code leaves it open so the user can submit again.
	 */
	@Override
	public void submitData(String code) {
		if(code.contains("200")){
			ToastUtil.showToast(context, "提交成功");
			finish();
		}else {
			ToastUtil.showToast(context, "提交失败，请重新提交");
		}
	}

	private ReadySexInspectDetailsEntity entity;
	/**
	 * Maps each project entry's test_id to its value; a repeated test_id keeps the last value.
	 */
	private Map<String,String> map = new HashMap<>();
	/**
	 * Only a status of 200 is acted on; other responses leave the screen as it was loaded.
	 */
	@Override
	public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
		if (entity.getStatus() ==200){
			// UI work goes through the handler, while the map below is filled directly on the
			// calling thread.
			Message message = new Message();
			message.what = 0;
			message.obj = entity;
			handler.sendMessage(message);
			if (entity.getData() != null) {
				for (int i = 0;i < entity.getData().getProject().size();i++){
					map.put(entity.getData().getProject().get(i).getTest_id(),entity.getData().getProject().get(i).getValue());
				}
			}
		}
	}

}
