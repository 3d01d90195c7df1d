/*
 * Lists the saved inspection records for one project and cycle, opens a record's detail screen on
 * tap, and starts an edit screen to add a record. onCreate stores this screen in the static
 * instance, reads the extras and requests the list. The result comes back through getReadyList,
 * which posts it to the static handler. The handler reaches the live screen through instance and
 * uses it to set rootList and the adapter. Message codes 1 and 2 reload the list after a delete or
 * a submit and show a toast.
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

/**
 * 备孕的染色体检查
 */
public class ReadyChromosomeActivity extends Activity implements OnClickListener,ReadyListInterface{
	private String status;
	private LinearLayout ll_pic;
	/**
	 * The default is replaced by the project_id extra in onCreate.
	 */
	private String project_id = "9";//备孕女性染色体检查id号
	private ListView listView;
	private ReadyListAdapter adapter;
	/**
	 * Lets the static handler reach the screen. Each onCreate replaces it, and onDestroy clears it
	 * while it still refers to the destroyed screen.
	 */
	public static ReadyChromosomeActivity instance = null;
	private Context context;
	private String cycle = "1";
	private TextView tv_add;
	private TextView activity_title;
	/**
	 * Stays null until the first list arrives; setlistAdapter treats null and empty the same way.
	 */
	private List<ReadyListEntity> rootList ;
	private String title = "";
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
	protected void onDestroy() {
		// Clears the field only if it still points here. A newer screen that set instance in its
		// own onCreate keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_sexinspect);
		context = ReadyChromosomeActivity.this;
		// Set before the list request, so the handler can reach this screen when the reply
		// arrives.
		instance = ReadyChromosomeActivity.this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		cycle = bundle.getString("cycle");
		title = bundle.getString("title");
		project_id = bundle.getString("project_id");
		status = bundle.getString("status");
		//注册点击事件
		findViewById(R.id.add).setOnClickListener(this);
		activity_title = (TextView) findViewById(R.id.activity_title);
		tv_add = (TextView) findViewById(R.id.tv_add);
		// The page title and the add label are both built from the title extra.
		activity_title.setText(title+"检查");
		tv_add.setText("添加"+title+"检查记录");
		listView = (ListView) findViewById(R.id.listView);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		// This list screen has no completion button, so it is hidden.
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		ReadyListContrller rlContrller = new ReadyListContrller(this,this,project_id,cycle);
		rlContrller.getReadyList();
	}
	/**
	 * 检查列表设置适配器
	 */
	public void  setlistAdapter(){
		// An empty or missing list shows the ll_pic placeholder instead of the list.
		if (null != rootList && rootList.size() > 0) {
			adapter = new ReadyListAdapter(ReadyChromosomeActivity.this,title+"检查",rootList);
			listView.setAdapter(adapter);
			findViewById(R.id.ll_pic).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
					// The time is read from the row's TextView, not from the entity.
					String time = tv_time.getText().toString();
					Intent intent = new Intent(ReadyChromosomeActivity.this.context,ReadySexInspectDetailActivity.class);
					Bundle bundle = new Bundle();
					// Position i indexes rootList because the adapter was built from that same
					// list.
					bundle.putString("tube_id",rootList.get(i).getTube_id());
					bundle.putString("title",title+"检查");
					bundle.putString("time",time);
					bundle.putString("cycle",cycle);
					bundle.putString("project_id",project_id);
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

			case R.id.testTubeReturn:    //返回
				finish();
				break;
			case R.id.add://开始检查
				Intent intent;
				// Project 12 opens the blood type editor; every other project opens the chromosome
				// editor.
				if (project_id.equals("12")){
					intent = new Intent(ReadyChromosomeActivity.this, ReadyBloodTypeEdotActivity.class);
				}else{
					intent = new Intent(ReadyChromosomeActivity.this, ReadyChromosomeEditActivity.class);
				}

				Bundle bundle = new Bundle();
				bundle.putString("title",title);
				bundle.putString("status",status);
				bundle.putString("project_id",project_id);
				bundle.putString("cycle",cycle);
				intent.putExtras(bundle);
				startActivity(intent);
				break;

		}

	}

	/**
	 * 静态handler，通过instance更新界面
	 */
	public static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 0:
					if (instance != null){
						// The list is put on the screen the message reaches through instance, not
						// the one that made the request.
						instance.rootList  = (List<ReadyListEntity>) msg.obj;
						instance.setlistAdapter();
					}
					break;
				case 1:
					if (instance != null){
						// Reloads the list after a delete. If the old list had one entry, the
						// placeholder is shown now, because that list is empty after the deletion.
						ReadyListContrller rlContrller = new ReadyListContrller(instance.context,instance,instance.project_id,instance.cycle);
						rlContrller.getReadyList();
						if (instance.rootList.size() == 1){
							instance.ll_pic.setVisibility(View.VISIBLE);
							instance.listView.setVisibility(View.GONE);
						} 
						ToastUtil.showToast(instance.context,"删除成功！");
					}

					break;
				case 2:
					if (instance != null){
						// Reloads after a submit so the new record appears.
						ReadyListContrller contrller = new ReadyListContrller(instance.context,instance,instance.project_id,instance.cycle);
						contrller.getReadyList();
						ToastUtil.showToast(instance.context,"提交成功！");
					}
					break;
			}
		}
	};

	@Override
	public void getReadyList(List<ReadyListEntity> entity) {
		// The list goes through the handler, so it is applied in handleMessage on the handler's
		// thread.
		Message message = new Message();
		message.what = 0;
		message.obj = entity;
		handler.sendMessage(message);
	}
}
