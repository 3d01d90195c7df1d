/*
 * Shows the records for one project and cycle, and opens the add and detail screens from them.
 * onCreate reads the title, cycle, project_id and status from the launching Intent and asks a
 * ReadyListContrller to fetch the list. The result comes back through getReadyList, which posts it
 * as message 0 to the static handler. The handler reaches the live screen through the static
 * instance field, stores the list in rootList and calls setlistAdapter. setlistAdapter then shows
 * either the ListView or the ll_pic placeholder. Handler codes 1 and 2 fetch the list again and
 * show a toast; only code 0 is sent from within this class.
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
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FallingDrugActivity extends Activity implements View.OnClickListener,
		ReadyListInterface {
	private Context context;
	private TextView tv_title;
	/**
	 * The defaults of title, project_id and cycle are overwritten in onCreate by the Intent
	 * extras.
	 */
	private String title = "";
	private String project_id = "16";
	private String cycle = "1";
	private String status;
	private LinearLayout ll_pic;
	private TextView tv_add_record;
	private List<ReadyListEntity> rootList;
	private ListView listView;
	private ReadyListAdapter adapter;

	/**
	 * Lets the static handler reach the activity that is currently shown; it is set in onCreate
	 * and cleared in onDestroy.
	 */
	public static FallingDrugActivity instance = null;
	// 0: list loaded, 1: record deleted, 2: record submitted
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case 0:
					if (instance != null) {
						// The message object is the list that getReadyList passed in.
						instance.rootList=(List<ReadyListEntity>)msg.obj;
						instance.setlistAdapter();

					}
					break;

				case 1:
					if (instance != null) {
						ReadyListContrller rlContrller = new ReadyListContrller(
								instance.context, instance, instance.project_id,
								instance.cycle);
						rlContrller.getReadyList();
						// A rootList of size 1 is taken to mean the deleted record was the last
						// one, so the placeholder is shown instead of the list.
						if(instance.rootList.size()==1){
							instance.ll_pic.setVisibility(View.VISIBLE);
							instance.listView.setVisibility(View.GONE);
						}
						ToastUtil.showToast(instance.context, "删除成功！");

					}
					break;
				case 2:
					if (instance != null) {
						ReadyListContrller contrller = new ReadyListContrller(
								instance.context, instance, instance.project_id,
								instance.cycle);
						contrller.getReadyList();
						ToastUtil.showToast(instance.context, "提交成功！");
					}
					break;
				default:
					break;
			}
		}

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

	@Override
	protected void onDestroy() {
		// The field is cleared only when it still points to this activity, so a newer instance
		// created before this one is destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_sexinspect);
		context = this;
		instance = this;

		Intent intent = getIntent();

		Bundle bundle = intent.getExtras();
		// Bundle.getString returns null for a missing key, so the field defaults are replaced even
		// when an extra is absent.
		cycle = bundle.getString("cycle");
		title = bundle.getString("title");
		project_id = bundle.getString("project_id");
		status = bundle.getString("status");

		tv_title = (TextView) findViewById(R.id.activity_title);
		tv_title.setText(title);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		tv_add_record = (TextView) findViewById(R.id.tv_add);
		tv_add_record.setText("添加" + title + "记录");
		findViewById(R.id.add).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);

		// The fetch starts only after listView and ll_pic are found, because the result path ends
		// in setlistAdapter, which uses both views.
		ReadyListContrller rlContrller = new ReadyListContrller(this, this,
				project_id, cycle);
		rlContrller.getReadyList();
	}

	public void setlistAdapter() {

		// A null or empty list shows the ll_pic placeholder in place of the ListView.
		if (rootList != null && rootList.size() > 0) {

			adapter = new ReadyListAdapter(FallingDrugActivity.this, title
					+ "检查", rootList);

			listView.setAdapter(adapter);
			ll_pic.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int i, long l) {

					// The time is read from the clicked row's own tv_time view, not from the
					// entity.
					TextView tv_time = (TextView) view
							.findViewById(R.id.tv_time);
					String time = tv_time.getText().toString();
					Intent intent = new Intent(context,
							ReadySexInspectDetailActivity.class);
					Bundle bundle = new Bundle();
					// Position i indexes rootList, the same list that was handed to the adapter,
					// so the tube_id matches the clicked row.
					bundle.putString("tube_id", rootList.get(i).getTube_id());
					bundle.putString("title", title + "检查");
					bundle.putString("time", time);
					bundle.putString("cycle", cycle);
					bundle.putString("project_id", project_id);
					intent.putExtras(bundle);

					startActivity(intent);

				}
			});
		} else {
			ll_pic.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.testTubeReturn:
			finish();
			break;
		case R.id.add:

			// The title, status, project_id and cycle are passed on unchanged so the edit screen
			// works on the same project and cycle.
			Intent intent = new Intent(this, FallingDrugEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", title);

			bundle.putString("status", status);
			bundle.putString("project_id", project_id);
			bundle.putString("cycle", cycle);
			intent.putExtras(bundle);

			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void getReadyList(List<ReadyListEntity> entity) {
		// The list is applied through handleMessage case 0 rather than directly here.
		Message m = new Message();
		m.what = 0;
		m.obj = entity;
		handler.sendMessage(m);
	}

}
