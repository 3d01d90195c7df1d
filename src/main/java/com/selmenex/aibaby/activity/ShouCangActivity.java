/*
 * Shows the signed-in user's saved doctors, hospitals and articles in one pull-to-refresh list,
 * switching the list's adapter whenever a radio tab changes or a tab's data arrives. Loader
 * objects fetch the first page of each tab and hand results back through the interface callbacks
 * getNewDoctorList, getCollectHospitalList and doShouCang, which install a fresh adapter. Pulling
 * the footer asks the server for the next page of the checked tab and appends it to the data
 * behind the current adapter, while pulling the header resets paging and reloads that tab. Both
 * paths share one page counter and the user id stored under USER_ID in the userInfo preferences.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.FindDoctorAdapter;
import com.selmenex.aibaby.adapter.FindHospitalListAdapter;
import com.selmenex.aibaby.adapter.FindHospitalListNewAdapter;
import com.selmenex.aibaby.adapter.FindNewDoctorAdapter;
import com.selmenex.aibaby.adapter.ShouCangListAdapter;
import com.selmenex.aibaby.api.CollectDoctorNewService;
import com.selmenex.aibaby.api.CollectHospitalNewService;
import com.selmenex.aibaby.interfaces.FindDoctorListInterface;
import com.selmenex.aibaby.interfaces.FindDoctorNewListInterface;
import com.selmenex.aibaby.interfaces.FindHospitalListInterface;
import com.selmenex.aibaby.interfaces.ShouCangIntercase;
import com.selmenex.aibaby.jsonutils.CollectNewDoctorContoller;
import com.selmenex.aibaby.jsonutils.CollectNewHospitalListContrller;
import com.selmenex.aibaby.jsonutils.ShouCangConterller;
import com.selmenex.aibaby.model.FindDoctorListEntity;
import com.selmenex.aibaby.model.FindDoctorListNewEntity;
import com.selmenex.aibaby.model.FindHospitalListEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;
import com.selmenex.aibaby.model.ShouCangEntity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the controllers' callback interfaces so loaders can deliver results straight into
 * this screen; doctor and hospital results arrive only through the new-entity callbacks, and the
 * other list callbacks are left empty.
 */
public class ShouCangActivity extends Activity implements View.OnClickListener,ShouCangIntercase,PullToRefreshView.OnHeaderRefreshListener,
			PullToRefreshView.OnFooterRefreshListener,FindDoctorListInterface,FindHospitalListInterface,FindDoctorNewListInterface{
	
	private PullToRefreshView mPullToRefreshView;
	private ImageView imgReturn;
	private MyListView listView;
	private LinearLayout shoucang_null;
	/**
	 * Article rows; replaced wholesale by handleMessage and appended to by the article footer
	 * refresh, so both work on the list last handed to the ShouCangListAdapter.
	 */
	private List<ShouCangEntity> scList=new ArrayList<ShouCangEntity>();
	private ShouCangListAdapter adapter;
	private FindDoctorAdapter doctorAdapter;
	private FindHospitalListAdapter hospitalAdapter;
	/**
	 * Kept from getNewDoctorList so a footer refresh can add later pages to its data list.
	 */
	private FindDoctorListNewEntity findDoctorEntity;
	/**
	 * Kept from getCollectHospitalList so a footer refresh can add later pages to its data list.
	 */
	private FindHospitalListNewEntity hospitalListNewEntity;
	private List<FindDoctorListNewEntity.DataBean> doctors=new ArrayList<FindDoctorListNewEntity.DataBean>();
	private List<FindHospitalListEntity> hospitals=new ArrayList<FindHospitalListEntity>();
	private RadioGroup radioGroup;
	private SharedPreferences sp;
	private ProgressView progressView;
	/**
	 * Built on the main thread at field init, so it posts to the main looper; doShouCang can
	 * therefore be called from any thread and the adapter is still set on the UI thread.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				scList=(List<ShouCangEntity>) msg.obj;
				adapter=new ShouCangListAdapter(scList, ShouCangActivity.this);
				listView.setAdapter(adapter);
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shou_cang);
		// Must run first: every later call uses the view fields that setViews fills in.
		this.setViews();
		imgReturn.setOnClickListener(this);
		this.mPullToRefreshView.setOnHeaderRefreshListener(ShouCangActivity.this);
		this.mPullToRefreshView.setOnFooterRefreshListener(ShouCangActivity.this);
		this.mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		// Loads the doctor tab's data first; the radio listener is attached after this, so this
		// load does not fire a tab change.
		this.scDoctor();
		this.listViewListener();
		this.RadioGroupListener();
	}
	/**
	 * Any tab change restarts paging at page 1, so a following footer pull asks for page 2 of the
	 * new tab.
	 */
	private void RadioGroupListener() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int id) {
				page=1;
				switch (id) {
				case R.id.sc_doctor:
					scDoctor();
					break;
				case R.id.sc_hospital:
					scHospital();
					break;
				case R.id.sc_wz:
					// page was reset to 1 above, so the articles are fetched again from page 1
					// and come back through doShouCang.
					ShouCangConterller sc=new ShouCangConterller(ShouCangActivity.this, ShouCangActivity.this, listView, shoucang_null);
					sc.doShouCangList();
					break;

				default:
					break;
				}
			}
		});
	}
	/**
	 * With cached doctor rows it only reveals the list and hides the empty view; otherwise it
	 * starts a fetch whose result comes back through getNewDoctorList.
	 */
	private void scDoctor(){
		if(doctors.size()> 0&&doctors!=null){
			listView.setVisibility(View.VISIBLE);
			shoucang_null.setVisibility(View.GONE);
		}else{
			doDoctorHttp();
		}
	}
	private void doDoctorHttp() {
		CollectNewDoctorContoller doctorContoller=new CollectNewDoctorContoller(ShouCangActivity.this, ShouCangActivity.this, "doctor", shoucang_null, listView, mPullToRefreshView);
		doctorContoller.doHttpMessage();
	}
	/**
	 * Same pattern as scDoctor, using the hospital rows and getCollectHospitalList.
	 */
	private void scHospital(){
		if(hospitals.size()>0&&hospitals!=null){
			listView.setVisibility(View.VISIBLE);
			shoucang_null.setVisibility(View.GONE);
		}else{
			doHospitalHttp();
		}
	}
	private void doHospitalHttp() {
		CollectNewHospitalListContrller hospitalListContrller=new CollectNewHospitalListContrller(ShouCangActivity.this, ShouCangActivity.this, shoucang_null, listView, "hospital", mPullToRefreshView);
		hospitalListContrller.doHttpGetHospitalList();
	}
	/**
	 * Keeps both analytics agents' session tracking paired with onPause.
	 */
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
	private void listViewListener(){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (radioGroup.getCheckedRadioButtonId()==R.id.sc_doctor) {
					// The list can still hold another tab's adapter right after a tab switch,
					// before the new data arrives; returning here keeps getItem from being cast to
					// the wrong row type.
					if (findNewAdapter==null||listView.getAdapter()!=findNewAdapter) {
						return;
					}
					FindDoctorListNewEntity.DataBean entity=(FindDoctorListNewEntity.DataBean) findNewAdapter.getItem(arg2);
					String strId=entity.getDoctor_id();
					String strImg=entity.getDoctor_images();
					String strName=entity.getDoctor_name();
					String strFrom=entity.getHospital_name();
					String strZhiwu=entity.getDoctor_duty();
					Intent it=new Intent(ShouCangActivity.this, DoctorXQActivity.class);
					it.putExtra("id", strId);
					it.putExtra("img", strImg);
					it.putExtra("name", strName);
					it.putExtra("from", strFrom);
					it.putExtra("zhiwu", strZhiwu);
					startActivity(it);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else if(radioGroup.getCheckedRadioButtonId()==R.id.sc_hospital){
					// Same guard for the hospital tab, so only a FindHospitalListNewAdapter row is
					// read as a hospital DataBean.
					if (findHospitalNewAdapter==null||listView.getAdapter()!=findHospitalNewAdapter) {
						return;
					}
					FindHospitalListNewEntity.DataBean entity=(FindHospitalListNewEntity.DataBean) findHospitalNewAdapter.getItem(arg2);
					String strId=entity.getHospital_id();
					Intent it=new Intent(ShouCangActivity.this, HospitalXQActivity.class);
					it.putExtra("id", strId);
					it.putExtra("htag", entity.getHospital_state());
					startActivity(it);
				}else if(radioGroup.getCheckedRadioButtonId()==R.id.sc_wz){
					// Article rows are read only while the ShouCangListAdapter is the one on
					// screen.
					if (adapter==null||listView.getAdapter()!=adapter) {
						return;
					}
					ShouCangEntity entity=(ShouCangEntity) adapter.getItem(arg2);
					String strId=entity.getId();
					Intent it=new Intent(ShouCangActivity.this, HomeArticleActivity.class);
					it.putExtra("id", strId);
					startActivity(it);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
				
			}
		});
	}
	private void setViews(){
		this.mPullToRefreshView=(PullToRefreshView) findViewById(R.id.shoucang_pull);
		this.imgReturn=(ImageView) findViewById(R.id.shoucang_return);
		this.listView=(MyListView) findViewById(R.id.shoucang_list);
		this.shoucang_null=(LinearLayout) findViewById(R.id.shoucangNull);
		this.radioGroup=(RadioGroup) findViewById(R.id.sc_raduiGroup);
		// USER_ID from this store identifies the user in every collect request made here.
		this.sp=getSharedPreferences("userInfo", MODE_PRIVATE);
		this.progressView=new ProgressView(this);
		// The spinner stays up until the doctor or hospital callback hides it.
		this.progressView.showPd();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shou_cang, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shoucang_return:
			this.finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			break;
		default:
			break;
		}
	}
	/**
	 * Wraps the list in a what=0 message so handleMessage swaps in a new article adapter on the
	 * main thread.
	 */
	@Override
	public void doShouCang(List<ShouCangEntity> list) {
		Message msg=new Message();
		msg.obj=list;
		msg.what=0;
		this.handler.sendMessage(msg);
	}
	/**
	 * One page counter is shared by all three tabs. onHeaderRefresh and a tab change reset it to 1.
	 */
	private int page=1;
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Before the first page has arrived there is no list to add a page to.
		if ((radioGroup.getCheckedRadioButtonId() == R.id.sc_hospital && findHospitalNewAdapter == null)
				|| (radioGroup.getCheckedRadioButtonId() == R.id.sc_doctor && findNewAdapter == null)) {
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		// Advanced before the request; each failure path steps it back so a retry asks for the
		// same page, e.g. page 1 shown, pull makes 2, failure returns to 1, next pull asks for 2
		// again.
		page++;
		if (radioGroup.getCheckedRadioButtonId()==R.id.sc_wz) {
			// The article tab pages with a POST carrying the user id as name plus the page number.
			HttpUtils httpUtils=new HttpUtils();
			RequestParams params=new RequestParams();
			params.addQueryStringParameter("name", sp.getString("USER_ID", null));
			params.addQueryStringParameter("page", page+"");
			httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic.example/index.php/Home/User/user_collect", params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					page--;
					mPullToRefreshView.onFooterRefreshComplete();
					ToastUtil.showToast(ShouCangActivity.this, "服务端链接失败");
				}
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					String jsonData=""+arg0.result;
					// The server marks the end of the articles with this text instead of an array,
					// so the array parse below is skipped.
					if(jsonData.contains("没有更多")){
						mPullToRefreshView.onFooterRefreshComplete();
						ToastUtil.showToast(ShouCangActivity.this, "这已经是最后一页了");
					}else{
						Gson gson=new Gson();
						JsonParser parser=new JsonParser();
						// Each array element becomes one ShouCangEntity appended after the rows
						// already shown; the notify is skipped when no article adapter exists yet.
						JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
						for(JsonElement obj : Jarray ){
							ShouCangEntity entity=gson.fromJson(obj, ShouCangEntity.class);  
							scList.add(entity);
						}
						if (adapter!=null) {
							adapter.notifyDataSetChanged();
						}
						mPullToRefreshView.onFooterRefreshComplete();
					}
				}
			});
		}else if (radioGroup.getCheckedRadioButtonId()==R.id.sc_hospital) {
			// The collect endpoint takes the user id, the kind of item in where, and the page
			// number.
			Map<String, String> map=new HashMap<String, String>();
			map.put("user_id", sp.getString("USER_ID", null));
			map.put("where", "hospital");
			map.put("page", page+"");
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl("https://api.clinic.example/index.php/Home/")
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			CollectHospitalNewService requestService = retrofit.create(CollectHospitalNewService.class);
			Call<FindHospitalListNewEntity> login = requestService.getCollectHospitalList(map);
			login.enqueue(new retrofit2.Callback<FindHospitalListNewEntity>() {
				@Override
				public void onResponse(Call<FindHospitalListNewEntity> call, Response<FindHospitalListNewEntity> response) {
					// A missing body counts as a failed page, so the counter is stepped back.
					if (response.body()==null) {
						page--;
						mPullToRefreshView.onFooterRefreshComplete();
						return;
					}
					// The status is matched as text: 200 adds the page's hospitals to the stored
					// entity, and 201 means no further page and only shows a toast.
					Integer status = response.body().getStatus();
					if (status.toString().contains("200")) {
						// Relies on the guard at the top: findHospitalNewAdapter is non-null, and
						// getCollectHospitalList sets it together with hospitalListNewEntity.
						hospitalListNewEntity.getData().addAll(response.body().getData());
						findHospitalNewAdapter.notifyDataSetChanged();
						mPullToRefreshView.onFooterRefreshComplete();
					}
					if (status.toString().contains("201")) {
						mPullToRefreshView.onFooterRefreshComplete();
						ToastUtil.showToast(ShouCangActivity.this,"已经是最后一页了");
					}
				}
				@Override
				public void onFailure(Call<FindHospitalListNewEntity> call, Throwable t) {
					t.printStackTrace();
					Log.e("FindNewHospitContrller", "json数据解析错误");
					page--;
					mPullToRefreshView.onFooterRefreshComplete();
				}
			});
		}else if (radioGroup.getCheckedRadioButtonId()==R.id.sc_doctor) {
			Map<String, String> map=new HashMap<String, String>();
			// Unlike the hospital request, a missing user id falls back to the default value given
			// here rather than null.
			map.put("user_id", sp.getString("USER_ID", "000"));
			map.put("where", "doctor");
			map.put("page", page+"");
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl("https://api.clinic.example/index.php/Home/")
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			CollectDoctorNewService requestService = retrofit.create(CollectDoctorNewService.class);
			Call<FindDoctorListNewEntity> login = requestService.getCollectDoctorList(map);
			login.enqueue(new retrofit2.Callback<FindDoctorListNewEntity>() {
				@Override
				public void onResponse(Call<FindDoctorListNewEntity> call, Response<FindDoctorListNewEntity> response) {
					if (response.body()==null) {
						page--;
						mPullToRefreshView.onFooterRefreshComplete();
						return;
					}
					Integer status = response.body().getStatus();
					if (status.toString().contains("200")) {
						// Grows the same entity the FindNewDoctorAdapter was built from, then
						// notifies it so the new rows appear under the old ones.
						findDoctorEntity.getData().addAll(response.body().getData());
						findNewAdapter.notifyDataSetChanged();
						mPullToRefreshView.onFooterRefreshComplete();
					}
					if (status.toString().contains("201")) {
						mPullToRefreshView.onFooterRefreshComplete();
						ToastUtil.showToast(ShouCangActivity.this,"已经是最后一页了");
					}
				}
				@Override
				public void onFailure(Call<FindDoctorListNewEntity> call, Throwable t) {
					t.printStackTrace();
					Log.e("FindDoctorListNewCon", "json数据解析错误");
					page--;
					mPullToRefreshView.onFooterRefreshComplete();
				}
			});
		}
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Clearing scList and notifying empties an article list already on screen before the
		// reload fills it again.
		page=1;
		scList.clear();
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
		if (radioGroup.getCheckedRadioButtonId()==R.id.sc_wz) {
			ShouCangConterller sc=new ShouCangConterller(ShouCangActivity.this, ShouCangActivity.this, listView, shoucang_null);
			sc.doShouCangList();
		}else if (radioGroup.getCheckedRadioButtonId()==R.id.sc_doctor) {
			doDoctorHttp();
		}else if (radioGroup.getCheckedRadioButtonId()==R.id.sc_hospital) {
			doHospitalHttp();
		}
		// The header completes and the toast shows right after the reload is started, not from the
		// loaders' callbacks.
		mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Left empty: doctor rows on this screen come only through getNewDoctorList.
	 */
	@Override
	public void getDoctorList(List<FindDoctorListEntity> list) {
	}
	@Override
	public void hospitalByList(List<FindHospitalListEntity> hospitals) {
	}
	
	/**
	 * Set only by getCollectHospitalList; null until the first hospital page arrives, which the
	 * footer guard and the click handler check.
	 */
	FindHospitalListNewAdapter findHospitalNewAdapter;
	@Override
	public void filtrateHospitals(List<FindHospitalListEntity> list) {
	}
	@Override
	public void getDoctorFit(List<FindDoctorListEntity> doctorFit) {
		
	}

	/**
	 * Each call builds a new adapter, so a header refresh replaces the list instead of adding to
	 * it.
	 */
	@Override
	public void getCollectHospitalList(FindHospitalListNewEntity findHospitalListNewEntity) {
		findHospitalNewAdapter=new FindHospitalListNewAdapter(ShouCangActivity.this, findHospitalListNewEntity);
		progressView.hide();
		listView.setAdapter(findHospitalNewAdapter);
		// Stored so later pages from onFooterRefresh are added to the data this adapter shows.
		this.hospitalListNewEntity=findHospitalListNewEntity;
	}
	FindNewDoctorAdapter findNewAdapter;
	@Override
	public void getNewDoctorList(FindDoctorListNewEntity entity) {
		findNewAdapter=new FindNewDoctorAdapter(this, entity);
		progressView.hide();
		listView.setAdapter(findNewAdapter);
		findDoctorEntity=entity;
	}

}
