/*
 * Shows the user's case records. initView binds the title bar and the list, then starts a
 * MyCaseContrller request with this activity as the callback. getMyCase forwards a successful
 * result to the handler as message 0, and handleMessage fills in the user name and sets an
 * expandable-list adapter built from that result.
 */
package com.selmenex.aibaby.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.MyExpandableListViewAdapter;
import com.selmenex.aibaby.interfaces.MyCaseInterface;
import com.selmenex.aibaby.jsonutils.MyCaseContrller;
import com.selmenex.aibaby.model.MyCaseEntity;
import com.selmenex.aibaby.myview.NestedExpandaleListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的病案界面
 */
public class MyCaseActivity extends Activity implements MyCaseInterface {
	private RelativeLayout yy;
	private TextView tv_title;
	private ImageView testTubeReturn;
	private TextView tv_username;
	private NestedExpandaleListView expandableListView;
	private MyCaseEntity entity;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so the
	 * views are updated there whatever thread delivers getMyCase.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				entity = (MyCaseEntity)msg.obj;
				// The name and the list are filled independently; with null or empty data no
				// adapter is set and the list stays empty.
				if (entity.getUser_name()!=null) {
					tv_username.setText(entity.getUser_name());
				}
				if (entity.getData()!=null&&entity.getData().size()>0) {
					adapter = new MyExpandableListViewAdapter(MyCaseActivity.this,entity);
					expandableListView.setAdapter(adapter);
				}
				break;
			}
		}
	};
	private MyExpandableListViewAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycase_layout);
		initView();
	}

	private void initView(){
		yy = (RelativeLayout)findViewById(R.id.yy);
		yy.setBackgroundColor(this.getResources().getColor(R.color.text_color_pink));
		tv_title = (TextView)findViewById(R.id.activity_title);
		tv_title.setText("我的病历");
		tv_title.setTextColor(this.getResources().getColor(R.color.background));
		testTubeReturn = (ImageView)findViewById(R.id.testTubeReturn);
		tv_username = (TextView)findViewById(R.id.tv_username);
		expandableListView = (NestedExpandaleListView)findViewById(R.id.expandableListView);
		testTubeReturn.setImageDrawable(this.getResources().getDrawable(R.drawable.fanhui));
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		
		testTubeReturn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The request starts only after every view is bound, because its result reaches the
		// handler, which writes to tv_username and expandableListView.
		MyCaseContrller contrller = new MyCaseContrller(this, this);
		contrller.getMyCaseData();
		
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
	public void getMyCase(MyCaseEntity entity) {
		// Only status 200 is passed on; any other status is dropped and the screen keeps its empty
		// state.
		if (entity.getStatus()==200) {
			Message message = new Message();
			message.what = 0;
			message.obj = entity;
			handler.sendMessage(message);
		}
	}
	
}
