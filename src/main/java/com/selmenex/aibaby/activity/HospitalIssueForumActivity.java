/*
 * Lets the user write a post for a chosen hospital, attach pictures and send it. Hospital choices
 * are fetched by HospitalSpinnerController and delivered through getSpinnerByList and the handler
 * onto the spinner, whose selection sets strSpinnerId. Pictures come back from the picker screen
 * through onActivityResult and are shown as removable previews that stay in step with imgs.
 * setSend checks the text and pictures before HospitalIssueForumContrller uploads everything, and
 * doSend handles the reply, closing the screen and then requesting a points reward whose answer
 * arrives in getft.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.HospitalSpinnerAdapter;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.interfaces.GetGiftInterface;
import com.selmenex.aibaby.interfaces.HospitalIssueFoumSendInterface;
import com.selmenex.aibaby.interfaces.HospitalSpinnerInterface;
import com.selmenex.aibaby.jsonutils.GetGiftContrller;
import com.selmenex.aibaby.jsonutils.HospitalIssueForumContrller;
import com.selmenex.aibaby.jsonutils.HospitalSpinnerController;
import com.selmenex.aibaby.model.HospitalSpinnerEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HospitalIssueForumActivity extends Activity implements View.OnClickListener,HospitalSpinnerInterface,HospitalIssueFoumSendInterface,GetGiftInterface{
	private Spinner spinner;
	private Button btAddImage;
	private TextView tvSend;
	private EditText editContent;
	private HospitalSpinnerAdapter spinnerAdapter;
	private LinearLayout layout_img;
	private List<HospitalSpinnerEntity> spinnerDatas = new ArrayList<HospitalSpinnerEntity>();
	/**
	 * Holds the hospital id of the current spinner selection; it stays null until a selection
	 * callback has fired, and that value is what setSend hands to the upload controller.
	 */
	private String strSpinnerId;
	/**
	 * The paths of the attached pictures. setSend requires at least one, and each preview's remove
	 * icon deletes its path from here.
	 */
	private ArrayList<String> imgs = new ArrayList<String>();
	private ProgressView pv;
	/**
	 * Runs on the UI thread because it is created during construction on the main thread; what = 0
	 * carries the hospital list, which replaces spinnerDatas and gets a fresh adapter.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 0:
				spinnerDatas = (List<HospitalSpinnerEntity>) msg.obj;
				spinnerAdapter = new HospitalSpinnerAdapter(HospitalIssueForumActivity.this,spinnerDatas);
				spinner.setAdapter(spinnerAdapter);
				break;
			}
		};
	};
	
	private ImageView issur_forum_return;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_issue_forum);
		setViews();
		setSpinnerAdapter();
		setSpinnerLiner();
		issur_forum_return.setOnClickListener(this);
		btAddImage.setOnClickListener(this);
		tvSend.setOnClickListener(this);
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
	private void setSpinnerLiner() {
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read back from the adapter by position, so it always comes from the
				// list most recently installed by the handler.
				HospitalSpinnerEntity entity = (HospitalSpinnerEntity) spinnerAdapter.getItem(position);
				strSpinnerId = entity.getHospital_id();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's request code 200 together with result code 201 carries pictures; other
		// results are ignored.
		if( requestCode == 200 && resultCode == 201){
			// The preview strip is cleared because the returned list replaces imgs completely, so
			// a second pick replaces the first set instead of adding to it.
			layout_img.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			for(int i=0;i<imgs.size();i++){
				final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				xUtilsImageLoader loder = new xUtilsImageLoader(this);
				loder.display(img, imgs.get(i));
				// The path is captured per preview so that its remove handler can find its own
				// entry later.
				final String str = imgs.get(i);
				// Tapping a preview only toggles its remove icon; nothing is deleted until the
				// icon itself is tapped.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if( imgRem.getVisibility() == View.INVISIBLE){
							imgRem.setVisibility(View.VISIBLE);
						}else{
							imgRem.setVisibility(View.INVISIBLE);
						}
					}
				});
				imgRem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						layout_img.removeView(view);
						// Removes every entry equal to this preview's path; the i-- keeps the
						// index on the element that slid into the removed slot, so two identical
						// paths next to each other are both removed.
						for(int i=0;i<imgs.size();i++){
							if(str.equals(imgs.get(i))){
								imgs.remove(i);
								i--;
							}
						}
					}
				});
				layout_img.addView(view);
			}
		}
	}
	private void setSpinnerAdapter() {
		HospitalSpinnerController hr = new HospitalSpinnerController(this, this);
		hr.getSpinner();
	}
	private void setViews() {
		layout_img = (LinearLayout) findViewById(R.id.layout_hsimg);
		tvSend = (TextView) findViewById(R.id.hospitalSend);
		editContent = (EditText) findViewById(R.id.hosptialContent);
		spinner = (Spinner) findViewById(R.id.hosptialSpinner);
		btAddImage = (Button) findViewById(R.id.hospitalAddImage);
		issur_forum_return = (ImageView) findViewById(R.id.issur_forum_return);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hospital_issue_forum, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.issur_forum_return:
			finish();
			break;
		case R.id.hospitalSend:
			String strContent = editContent.getText().toString();
			setSend(strContent);
			break;
		case R.id.hospitalAddImage:
			Intent its = new Intent(this,ImgFileListActivity.class);
			startActivityForResult(its, 200);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.hospitaladdTag:
			Intent it = new Intent(this,HospitalTagAddActivity.class);
			startActivityForResult(it, 100);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		}
	}
	private void setSend(String strContent) {
		// Validation runs in order and stops at the first failure. Empty text marks the edit
		// field, text under 10 characters shows a toast, and no picture shows a toast. For
		// example, a 9-character text fails even when pictures are attached.
		if(TextUtils.isEmpty(strContent)){
			setErrorByText("内容不可为空",editContent);
		}else{
			if(strContent.length() < 10){
				ToastUtil.showToast(this,"正文内容不得少于10字");
			}else{
				if(imgs.size() <= 0){
					ToastUtil.showToast(this,"请选择最少一张图片");
				}else{
				// pv is created only here, just before the upload starts; doSend hides it, so
				// doSend depends on this step having run first.
				pv = new ProgressView(this);
				pv.IssueFoorum();
				HospitalIssueForumContrller hr = new HospitalIssueForumContrller(this, this, strSpinnerId, strContent, imgs);
				hr.sendHospissue();
				}
			}
		}
	}
	public void setErrorByText(String text,EditText editText){
		 // The message is wrapped in an HTML font tag so the field's error popup shows it in blue.
		 CharSequence html1 = Html.fromHtml("<font color='blue'>" + text+ "</font>");
		 editText.setError(html1);
	}

	@Override
	public void getSpinnerByList(List<HospitalSpinnerEntity> spinners) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = spinners;
		handler.sendMessage(msg);
	}
	@Override
	public void doSend(String strRd) {
		// Success is recognised by the "added successfully" marker in the reply text. Any other
		// reply is shown to the user as it is, and the screen stays open so the post can be sent
		// again.
		if(strRd.contains("添加成功")){
			pv.hide();
			ToastUtil.showToast(this,"发表成功");
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			// After finishing, the activity still asks for the "hospital_comment" reward of "+1";
			// its reply comes back through getft.
			GetGiftContrller getContrller = new GetGiftContrller(this, this, "hospital_comment", "+1");
			getContrller.getGift();
		}else{
			pv.hide();
			ToastUtil.showToast(this, strRd);
		}
		
	}
	@Override
	public void getft(String strReturs) {
		// Only a reply containing the success marker produces a toast; anything else is dropped
		// silently.
		if(strReturs.contains("成功")){
			ToastUtil.showToast(this,"发表成功,积分+1");
		}
	}
}
