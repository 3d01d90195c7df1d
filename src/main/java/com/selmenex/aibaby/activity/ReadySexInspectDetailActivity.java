/*
 * Shows one inspection record identified by tube_id and lets the user delete it. onCreate fills
 * the header from the extras and asks ReadySexDetailsContrller for the details. The result arrives
 * in getReadySexDetails and is posted as message 0 to this activity's own handler, which fills the
 * result list, the remark and the photo thumbnails. The delete icon opens a confirmation dialog;
 * confirming sends a ReadySexDelDetailContrller request whose reply lands in doDelKey. On status
 * 200, doDelKey notifies the list screen chosen by cycle and project_id with message 1 and closes
 * this screen.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.ReadySexDetaiListViewlAdapter;
import com.selmenex.aibaby.contrller.ReadySexDetailsContrller;
import com.selmenex.aibaby.interfaces.DelKeyWordIntrface;
import com.selmenex.aibaby.interfaces.ReadySexInspectDetailsInterface;
import com.selmenex.aibaby.jsonutils.ReadySexDelDetailContrller;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面
 * 
 *
 */
public class ReadySexInspectDetailActivity extends Activity implements
		ReadySexInspectDetailsInterface, DelKeyWordIntrface,View.OnClickListener {
	

	private Context context;
	private MyListView lv_listview;
	private ReadySexDetaiListViewlAdapter adapter;
	/**
	 * Replaced by whatever the request returns, which may be null; the handler checks every level
	 * before use.
	 */
	private ReadySexInspectDetailsEntity entity = new ReadySexInspectDetailsEntity();
	private TextView tv_project_name,tv_project_time,activity_title,tv_jieguo;
	private TextView tv_editvalue;
	private AutoNextLineLinearlayout layout_pic;
	private  List<String> imgs=new ArrayList<String>();
	private String tube_id;
	private ImageView image_delete;
	private String cycle,project_id;
	
	//弹出框 的控件
	private TextView tv_sure,tv_clearn;
	//弹出框
	private Dialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_sex_detail);
		context=this;
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		tube_id=bundle.getString("tube_id");
		String title=bundle.getString("title");
		String time=bundle.getString("time");
		cycle=bundle.getString("cycle");
		project_id=bundle.getString("project_id");
		activity_title=(TextView)findViewById(R.id.activity_title);
		activity_title.setText(title);
		tv_project_name= (TextView) findViewById(R.id.tv_project_name);
		tv_project_name.setText(title);
		tv_project_time= (TextView) findViewById(R.id.tv_project_time);
		tv_project_time.setText(time);
		lv_listview = (MyListView) findViewById(R.id.lv_listview);
		// The result list is disabled; it only displays values.
		lv_listview.setEnabled(false);
		tv_jieguo=(TextView)findViewById(R.id.tv_jieguo);
		tv_editvalue=(TextView)findViewById(R.id.tv_editvalue);
		layout_pic=(AutoNextLineLinearlayout)findViewById(R.id.layout_pic);
		image_delete=(ImageView)findViewById(R.id.image_delete);
		// The completion button is hidden and the delete icon shown, so this screen only reads and
		// deletes.
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		image_delete.setVisibility(View.VISIBLE);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		image_delete.setOnClickListener(this);
		//数据请求
		ReadySexDetailsContrller rsdContrller=new ReadySexDetailsContrller(this,this, project_id,cycle, tube_id);
		rsdContrller.getReadySexDetail();
	}

	/**
	 * An instance handler bound to this activity; only what=0 is handled.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				entity = (ReadySexInspectDetailsEntity) msg.obj;
				// The result table and its label appear only when the project list is non-empty;
				// otherwise the label is hidden.
				if (entity != null && entity.getData() != null
						&& entity.getData().getProject() != null
						&& entity.getData().getProject().size() > 0) {
					adapter = new ReadySexDetaiListViewlAdapter(context, entity);
					lv_listview.setAdapter(adapter);
					tv_jieguo.setVisibility(View.VISIBLE);
				} else {
					tv_jieguo.setVisibility(View.GONE);
				}
				// A non-empty remark is shown; a null or empty one hides the remark view.
				if (entity != null && entity.getData() != null
						&& entity.getData().getRemark() != null) {
					if (entity.getData().getRemark().length() > 0) {
						tv_editvalue.setText(entity.getData().getRemark());
					} else {
						tv_editvalue.setVisibility(View.GONE);
					}
				} else {
					tv_editvalue.setVisibility(View.GONE);
				}
				// Existing thumbnails are removed before adding, so a repeated message does not
				// duplicate them. With no photos the layout is left as it is.
				if (entity != null && entity.getData() != null
						&& entity.getData().getPhoto() != null
						&& entity.getData().getPhoto().size() > 0) {
					layout_pic.removeAllViews();
					for (int i = 0; i < entity.getData().getPhoto().size(); i++) {
						View view = View.inflate(ReadySexInspectDetailActivity.this, R.layout.issue_imgs_layout, null);
						ImageView img = (ImageView) view.findViewById(R.id.issue_img);
						ImageView view1 = (ImageView) view.findViewById(R.id.issue_rome);
						xUtilsImageLoader loder = new xUtilsImageLoader(ReadySexInspectDetailActivity.this);
						loder.display(img, entity.getData().getPhoto().get(i));
						String s=entity.getData().getPhoto().get(i);
						layout_pic.addView(view);
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent it = new Intent(context, OpenImageActivity.class);
								// Any thumbnail opens the viewer with the full photo list.
								it.putStringArrayListExtra("imgs", (ArrayList<String>)entity.getData().getPhoto());
								context.startActivity(it);
							}
						});
					}
				}
				break;
			default:
				break;
			}
		};
	};
	@Override
	public void getReadySexDetails(ReadySexInspectDetailsEntity entity) {
		Message message = new Message();
		message.what = 0;
		message.obj = entity;
		handler.sendMessage(message);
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
	public void doDelKey(DelKeyWordHistoryEntity entity) {
		// Status 200 means the record was deleted; any other status keeps the screen open.
		if(entity.getStatus()==200){
			Message m=new Message();
			m.what=1;
			// A cycle of "-1" sends the notice to CaseRecordActivity instead of a project list
			// screen.
			if (cycle.equals("-1")) {
				// 看病历详情
				CaseRecordActivity.mhandler.sendMessage(m);
			} else {
				// project_id picks the list screen to notify. For example, "19" goes to
				// ReadySexInspectActivity, whose case 1 requests the list again. An id in none of
				// these groups notifies no screen, but the activity still finishes.
				if (project_id.equals("1") || project_id.equals("18")
						|| project_id.equals("19") || project_id.equals("24")) {
					ReadySexInspectActivity.handler.sendMessage(m);
				} else if (project_id.equals("8") || project_id.equals("15")
						|| project_id.equals("20") || project_id.equals("26")
						|| project_id.equals("28") || project_id.equals("32")) {
					ReadySemenActivity.handler.sendMessage(m);
				} else if (project_id.equals("9") || project_id.equals("10")
						|| project_id.equals("11") || project_id.equals("12")
						|| project_id.equals("13")) {
					ReadyChromosomeActivity.handler.sendMessage(m);
				} else if (project_id.equals("16") || project_id.equals("21")
						|| project_id.equals("30")) {
					FallingDrugActivity.handler.sendMessage(m);
				}

			}
			finish();
		}else {
			// The failure toast shows the raw numeric status.
			ToastUtil.showToast(context, entity.getStatus()+"");
		}
	}
	
	/**
	 * 提示删除
	 */
	public void showDialog() {
		// A new dialog is built on every call, replacing the previous reference.
		dialog = new Dialog(this, R.style.iosDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ready_yuejing);
		Window dialogWindow = dialog.getWindow();
		tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
		tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
		TextView tv_tt = (TextView) dialog.findViewById(R.id.tv_tt);
		tv_tt.setText("确定删除?");
		
		// Hides the linearLayout part of the reused dialog layout.
		dialog.findViewById(R.id.linearLayout).setVisibility(View.GONE);
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The request is sent only while the dialog is showing, so a tap after it is
				// dismissed does nothing.
				if (dialog != null && dialog.isShowing()) {
					doHttpDel();
					dialog.dismiss();
				}
			}
		});
		tv_clearn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (dialog != null && dialog.isShowing()) // 判断dialog是否存在并显示状态
					dialog.dismiss(); // 跳出对话框
			}
		});
		dialogWindow.setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		if (dialog != null) // 判断dialog是否存在
			dialog.show(); // 显示对话框
	}   
	//执行删除
	public void doHttpDel(){
		// The deletion is keyed by tube_id alone; the reply comes back through doDelKey.
		ReadySexDelDetailContrller rsddContrller=new ReadySexDelDetailContrller(context, this, tube_id);
		rsddContrller.doDelDetail();
	}

	/**
	 * 为组件注入点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_delete://删除
			showDialog();
			break;
		case R.id.testTubeReturn://返回
			finish();
			break;
		}
	}
}
