/*
 * List screen for one preparation item, driven by the title, cycle, project_id and status passed
 * in the launching intent. onCreate asks ReadyListContrller for the records. The getReadyList
 * callback posts them to a static handler, which reaches the live screen through the static
 * instance field and either fills the list or shows the empty placeholder. Messages 1 and 2 on the
 * same handler reload the list and show a toast after a delete or submit. Rows open a detail
 * screen and the add button opens the edit screen, both given the same identifying extras.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.ReadyListAdapter;
import com.selmenex.aibaby.interfaces.ReadyListInterface;
import com.selmenex.aibaby.jsonutils.ReadyListContrller;
import com.selmenex.aibaby.model.ReadyListEntity;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ReadySemenActivity extends Activity implements OnClickListener,ReadyListInterface{

	private TextView activity_title,tv_add;
	private Context context;
	private ListView listView; 
	private LinearLayout ll_pic;
	private ReadyListAdapter adapter;
	/**
	 * onCreate overwrites these defaults with the intent extras, which leave them null if a key is
	 * absent.
	 */
	private String project_id = "8",cycle = "1",title = "";
	private String status;
	private List<ReadyListEntity> rootList;
	/**
	 * Points at the screen the static handler should update; set in onCreate and cleared in
	 * onDestroy.
	 */
	public static ReadySemenActivity instance = null;
	
	/**
	 * Static so code without a reference to the screen can post to it. Each case checks instance
	 * first, so a message that arrives after the screen is gone is dropped.
	 */
	public static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if(instance != null){
					instance.rootList = (List<ReadyListEntity>) msg.obj;
					instance.setlistAdapter();
				}
				break;
			case 1://删除成功
				if(instance != null){
					ReadyListContrller rlContrller = new ReadyListContrller(instance.context, instance,
							instance.project_id,instance.cycle);
					rlContrller.getReadyList();
					// rootList still holds the list from before this reload, because the new one
					// arrives only through a later message 0. A size of 1 means the deleted record
					// was the last one, so the placeholder is shown at once.
					if(instance.rootList.size() == 1){
						instance.ll_pic.setVisibility(View.VISIBLE);
						instance.listView.setVisibility(View.GONE);
					}
					ToastUtil.showToast(instance.context, "删除成功！");
				}
				break;
			case 2://提交成功
				if(instance != null){
					ReadyListContrller contrller = new ReadyListContrller(instance.context, instance,instance.project_id,instance.cycle);
					contrller.getReadyList();
					ToastUtil.showToast(instance.context, "提交成功！");
				}
				break;
			}
		}
	};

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
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field only while it still points here, so a newer instance created before
		// this one is destroyed keeps getting updates.
		if(instance == this){
			instance = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_sexinspect);
		context = this;
		instance = this;
		Intent intent = getIntent();
		// The extras are required: getExtras returns null when the intent carries none, and the
		// next line would then throw.
		Bundle bundle = intent.getExtras();
		title = bundle.getString("title");	
		cycle = bundle.getString("cycle");
		project_id = bundle.getString("project_id");
		status = bundle.getString("status");
		
		findViewById(R.id.add).setOnClickListener(this);
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText(title);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_add.setText("添加" + title +"记录");
		listView = (ListView) findViewById(R.id.listView);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);

		ReadyListContrller rlContrller = new ReadyListContrller(this, this, project_id,cycle);
		rlContrller.getReadyList();
	}
	
	public void setlistAdapter(){
		// A null or empty list shows the ll_pic placeholder instead of the list; otherwise a new
		// adapter is built on every call.
		if(rootList != null && rootList.size() > 0){
			adapter = new ReadyListAdapter(this, title, rootList);
			listView.setAdapter(adapter);
			findViewById(R.id.ll_pic).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setOnItemClickListener(new OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int i, long l) {
					// The time comes from the row's displayed text and tube_id from rootList at
					// the same position, so the adapter's rows must follow rootList order.
					TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
					String time = tv_time.getText().toString();
					Intent intent = new Intent(context,ReadySexInspectDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("tube_id", rootList.get(i).getTube_id());
					bundle.putString("title", title);
					bundle.putString("time", time);
					bundle.putString("cycle", cycle);
					bundle.putString("project_id", project_id);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}else{
			findViewById(R.id.ll_pic).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			Intent intent = new Intent(this,ReadySemenEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("status", status);
			bundle.putString("project_id", project_id);
			bundle.putString("cycle", cycle);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.testTubeReturn:
			finish();
			break;
		}
	}

	@Override
	public void getReadyList(List<ReadyListEntity> entity) {
		Message message = new Message();
		message.what = 0;
		message.obj = entity;
		handler.sendMessage(message);
	}
}
