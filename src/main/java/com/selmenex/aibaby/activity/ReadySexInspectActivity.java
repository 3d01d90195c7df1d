/*
 * Lists the inspection records for one project and cycle. onCreate injects views, reads the extras
 * and asks ReadyListContrller for the list. The result arrives in getReadyList and is posted as
 * message 0 to the static handler, which reaches the live screen through instance and calls
 * setlistAdapter. Other screens post to the same handler: message 1 after a deletion and message 2
 * after a submission, and each triggers a fresh request and a toast. Tapping a row opens
 * ReadySexInspectDetailActivity for that record's tube_id; the add button opens
 * ReadySexInspectEditActivity.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@ContentView(R.layout.activity_ready_sexinspect)
public class ReadySexInspectActivity extends Activity implements ReadyListInterface{

	/**
	 * Lets the static handler reach the live screen. It is set in onCreate and cleared in onDestroy
	 * while it still points at the instance being destroyed.
	 */
	public static ReadySexInspectActivity instance = null;
	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.activity_title)
	private TextView activity_title;
	private String title="";//标题

	private Context context;
	@ViewInject(R.id.add)
	private LinearLayout linearLayout_add;
	//无数据时展示的图片
	@ViewInject(R.id.ll_pic)
	private LinearLayout ll_pic;
	//无数据时  的那个提示
	@ViewInject(R.id.tv_add)
	private TextView tv_add;
	/*******************传递过度的值*****************/
	private String cycle="1";
	/**
	 * Defaults only; onCreate replaces them from the extras, which yields null for a missing key.
	 */
	private String project_id="2";
	private String status="0";
	/*******************传递过度的值*****************/
	private List<ReadyListEntity> rootList;
	/**
	 * A new adapter is built each time a list arrives.
	 */
	private ReadyListAdapter adapter;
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
		// Clears the static reference only if it still points here, so a newer screen that has
		// already replaced it keeps its handler link.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any injected field is used; activity_title and tv_add would be null
		// otherwise.
		ViewUtils.inject(this);
		context = this;
		// Set before the request starts, so the handler can reach this screen when the data
		// arrives.
		instance = this;
		
		/***获取上个页面传递过来的值*/
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		title=bundle.getString("title");
		bundle.getString("time");
		status=bundle.getString("status");
		cycle=bundle.getString("cycle");
		project_id=bundle.getString("project_id");
		activity_title.setText(title);
		// The empty-state prompt is built from the record title.
		tv_add.setText("添加"+title+"检查记录");
		//请求列表数据
		ReadyListContrller rlContrller=new ReadyListContrller(this, this, project_id, cycle);
		rlContrller.getReadyList();
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		listView=(ListView)findViewById(R.id.listView);
		
	}
	
	/**
	 * 消息传递
	 */
    public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes: 0 means the list arrived, 1 a deletion finished, 2 a submission finished.
			// Each case checks instance because messages can arrive after this screen is
			// destroyed.
			switch (msg.what) {
			case 0:// 有数据
				if (instance != null) {
					// A null list is accepted here; setlistAdapter treats it like an empty one.
					instance.rootList=(List<ReadyListEntity>) msg.obj;
					//设置适配器
					instance.setlistAdapter();
				}
				break;
			case 1:// 删除数据成功
				if (instance != null) {
					//再次请求后台获取数据
					ReadyListContrller rlContrller=new ReadyListContrller(instance.context, instance, instance.project_id, instance.cycle);
					rlContrller.getReadyList();
					// rootList still holds the list from before the deletion, so a size of 1 means
					// the last record was deleted. The empty picture is shown before the new list
					// returns.
					if(instance.rootList.size()==1){
						instance.ll_pic.setVisibility(View.VISIBLE);
						instance.listView.setVisibility(View.GONE);
					}
					
					ToastUtil.showToast(instance.context, "删除成功！");
				}
				break;
			case 2://刷新列表
				 //提交完成之后刷新
				if(instance!=null){
					ReadyListContrller contrller=new ReadyListContrller(instance.context, instance, instance.project_id, instance.cycle);
					contrller.getReadyList();
					ToastUtil.showToast(instance.context, "提交成功！");
				}
				break;
			default:
				break;
		}
		}
	};

	/**
	 * 设置适配器
	 */
	public void setlistAdapter(){
		// A null or empty list shows the empty-state picture instead of the list.
		if (rootList!=null&&rootList.size() > 0) {
			// 给listview填充数据
			adapter=new ReadyListAdapter(this, title, rootList);
			listView.setAdapter(adapter);
			findViewById(R.id.ll_pic).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int i, long l) {
					// The time passed on is the text shown in the tapped row.
					TextView tv_time = (TextView) view
							.findViewById(R.id.tv_time);
					String time = tv_time.getText().toString();
					// cycle and project_id are re-read from this screen's own launch extras, the
					// same source the fields came from.
					Intent in = getIntent();
					Bundle bun = in.getExtras();
					String cycle = bun.getString("cycle");
					String project_id = bun.getString("project_id");
					Intent intent = new Intent(context,
							ReadySexInspectDetailActivity.class);
					Bundle bundle = new Bundle();
					// Position i indexes rootList, the same list the adapter was built from.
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
			//展示图片
			findViewById(R.id.ll_pic).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	/**
	 * 注释按钮
	 */
	@OnClick({R.id.add,R.id.testTubeReturn})
	public void onclick(View view){
		switch (view.getId()) {
		case R.id.add://添加检查记录
			Intent intent=new Intent(context,ReadySexInspectEditActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("title", title);
			bundle.putString("cycle", cycle);
			bundle.putString("project_id", project_id);
			// Status is forwarded so the edit screen submits with it.
			bundle.putString("status", status);
			intent.putExtras(bundle);
			startActivity(intent);
			
			break;
		case R.id.testTubeReturn:// 返回按钮
			finish();
			break;
		}
	}
	@Override
	public void getReadyList(List<ReadyListEntity> entity) {
		// The list is not applied here; it is posted as message 0 so the static handler applies it
		// through instance.
		Message message=new Message();
		message.what=0;
		message.obj=entity;
		handler.sendMessage(message);
	}

}
