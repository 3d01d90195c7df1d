/*
 * Shows a paged, pull-to-refresh list of doctors for the id passed in the launching Intent, and
 * opens a detail screen for a tapped row. The first page is requested through
 * FindDoctorListContoller with this activity as its listener; getDoctorList posts the result to
 * the handler, which installs a new adapter and hides the progress view. Pulling the footer
 * fetches the next page directly over HTTP and appends it to doctors. Pulling the header resets
 * the page counter and requests the first page again. The page counter, the doctors list and the
 * adapter are shared between these paths.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.FindDoctorAdapter;
import com.selmenex.aibaby.interfaces.FindDoctorListInterface;
import com.selmenex.aibaby.jsonutils.FindDoctorListContoller;
import com.selmenex.aibaby.model.FindDoctorListEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HospitalDoctorActivity extends Activity implements FindDoctorListInterface,View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	private ImageView imgReturn;
	private MyListView listView;
	private PullToRefreshView mPullToRefreshView;
	private TextView tvHdNull;//以及查询，但是空返回
	private FindDoctorAdapter adapter;
	private String strId;//跳转Intent传入值
	private List<FindDoctorListEntity> doctors = new ArrayList<FindDoctorListEntity>();
	private int count = 1;//刷新页码;
	private ProgressView cd;
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread; getDoctorList hands its list over through this handler rather than touching views
	 * itself.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 0:
				// The delivered list replaces doctors instead of being merged, so a header refresh
				// discards any pages the footer added earlier.
				doctors = (List<FindDoctorListEntity>) msg.obj;
				adapter = new FindDoctorAdapter(HospitalDoctorActivity.this, doctors);
				listView.setAdapter(adapter);
				cd.hide();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_doctor);
		// The progress view is created and shown before setAdapter starts the request, because the
		// handler hides it when the first page arrives.
		cd = new ProgressView(HospitalDoctorActivity.this);
		cd.showPd();
		// setViews has to run before setAdapter, which reads listView, tvHdNull and strId.
		setViews();
		setAdapter();
		listViewListener();
		imgReturn.setOnClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		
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
	private void listViewListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is read back from the adapter by position; its id, images, name, from
				// and duty are copied into the Intent extras the detail screen reads.
				FindDoctorListEntity entity = (FindDoctorListEntity) adapter.getItem(position);
				String strId = entity.getId();
				String strImg = entity.getImages();
				String strName = entity.getName();
				String strFrom = entity.getFrom();
				String strZhiwu = entity.getDuty();
				Intent it = new Intent(HospitalDoctorActivity.this,DoctorXQActivity.class);
				it.putExtra("id", strId);
				it.putExtra("img", strImg);
				it.putExtra("name", strName);
				it.putExtra("from", strFrom);
				it.putExtra("zhiwu", strZhiwu);
				startActivity(it);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
	}
	private void setAdapter() {
		// The activity is passed as the listener, and the list view and empty-result text view are
		// passed so the controller can use them; the answer comes back asynchronously.
		FindDoctorListContoller fr = new FindDoctorListContoller(this, this, listView, tvHdNull);
		fr.doHttpHospitalByDoctorList(strId);
	}

	private void setViews() {
		imgReturn = (ImageView) findViewById(R.id.hospital_doctor_reurn);
		listView  = (MyListView) findViewById(R.id.hospital_doctor_listView);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.hospital_doctor_pull);
		tvHdNull = (TextView) findViewById(R.id.tvHdNull);
		Intent it = getIntent();
		// getStringExtra returns null when the caller sent no "id" extra, and that null is then
		// used in both the first-page and the later-page requests.
		strId = it.getStringExtra("id");
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hospital_doctor, menu);
		return true;
	}
	/**
	 * Wraps the list in a message with what = 0, the only case the handler handles.
	 */
	@Override
	public void getDoctorList(List<FindDoctorListEntity> list) {
		Message msg = new Message();
		msg.obj = list;
		msg.what = 0;
		handler.sendMessage(msg);
		
	}

	@Override
	public void getDoctorFit(List<FindDoctorListEntity> doctorFits) {
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.hospital_doctor_reurn:
			finish();
			break;
		}
		
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Before the first page has arrived there is no list to add a page to.
		if (adapter == null) {
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		 // The page number is raised before the request so it can be sent. The no-more,
		 // parse-failure and network-failure paths all lower it again, so the next pull asks for
		 // the same page. For example, with page 1 shown, a pull sends page 2; if that comes back
		 // with the no-more marker, count returns to 1.
		 count++;
		HttpUtils httpUtils = new HttpUtils();
		String Url  = "https://api.hospital-app.example/index.php/Home/Doctor";
		RequestParams params = new RequestParams();
		// The page and hospital id travel as query-string parameters even though the method is
		// POST.
		params.addQueryStringParameter("page", ""+count);
		params.addQueryStringParameter("id",strId);
		httpUtils.send(HttpRequest.HttpMethod.POST, Url, params,  new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				count--;
				ToastUtil.showToast(HospitalDoctorActivity.this, "服务端链接失败");
				mPullToRefreshView.onFooterRefreshComplete();
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// Concatenating with "" turns a null result into the text "null", which the parser
				// reads as a JSON null; getAsJsonArray then throws and the catch below handles it.
				String jsonData = arg0.result+"";
				// A body containing this marker means the server has no further page, so nothing
				// is appended.
				if(jsonData.contains("没有更多")){
					count--;
					ToastUtil.showToast(HospitalDoctorActivity.this,"已经是最后一页了");
					mPullToRefreshView.onFooterRefreshComplete();
				}else{
					Gson gson = new Gson();
					JsonParser parser = new JsonParser();
					JsonArray Jarray;
					try{
						Jarray = parser.parse(jsonData).getAsJsonArray();
					}catch(RuntimeException e){
						count--;
						ToastUtil.showToast(HospitalDoctorActivity.this, "服务端链接失败");
						mPullToRefreshView.onFooterRefreshComplete();
						return;
					}
					// Each array element is mapped by Gson to one entity and appended to doctors,
					// the list handed to the current adapter when the first page arrived.
					for(  JsonElement obj : Jarray  )
        	        {
        	            FindDoctorListEntity entity = gson.fromJson( obj, FindDoctorListEntity.class );
        				doctors.add(entity);
        	        }
					adapter.notifyDataSetChanged();
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}
		});
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to 1 means the next footer pull asks for page 2 of the freshly loaded list.
		count = 1;
		mPullToRefreshView.onHeaderRefreshComplete("更新于:"+Calendar.getInstance().getTime()
					.toLocaleString());
				// The new first page arrives later through getDoctorList; the completion calls and
				// the toast here run straight away and do not wait for it.
				setAdapter();
				mPullToRefreshView.onHeaderRefreshComplete();
				Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
	}
}
