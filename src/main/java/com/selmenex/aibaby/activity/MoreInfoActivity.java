/*
 * Shows article lists for six channels picked in a radio group and keeps each channel's list after
 * its first load. A first load goes through setHttpURL, which starts an ArticleChannelContrller
 * with the channel type. acHttp, the ArticleChannelInterface callback, posts a list to the
 * handler, which stores it in the field matching strTypes and binds a new adapter. Pulling the
 * footer POSTs the next page for the checked channel and appends the items to that channel's list,
 * while pulling the header resets paging and reloads. strTypes and count are the shared state:
 * strTypes picks the list slot, and count, saved per channel in pages, is the page last fetched.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.Home_Circle_ListView_Adapter;
import com.selmenex.aibaby.interfaces.ArticleChannelInterface;
import com.selmenex.aibaby.jsonutils.ArticleChannelContrller;
import com.selmenex.aibaby.model.ArticleChannelEntity;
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

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreInfoActivity extends Activity implements View.OnClickListener,ArticleChannelInterface,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	private ListView listView;
	private RadioGroup rg;
	private ImageView imgReturn;
	private LinearLayout layout_Tags;
	private Home_Circle_ListView_Adapter adapter;
	/**
	 * One list per channel, where null means not loaded yet; a radio switch fetches a channel only
	 * while its list is still null.
	 */
	private List<ArticleChannelEntity>as,dayimas,beiyuns,huaiyuns,baomas,nanyuns;
	private ProgressView pv;
	/**
	 * Name of the channel on screen; the handler and the footer callback compare it to the same
	 * six strings to pick which list to fill.
	 */
	private String strTypes="全部";
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Page last loaded for the current channel; the first load counts as page 1, so the first
	 * footer pull asks for page 2.
	 */
	private int count=1;
	/**
	 * Page counts of channels not on screen, keyed by the strTypes value.
	 */
	private Map<String,Integer> pages=new HashMap<String,Integer>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_info);
		setViews();
		setRadioGrupListener();	
		listViewListener();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		imgReturn.setOnClickListener(this);
		// Loads every channel at start, matching the initial strTypes value, because an empty type
		// means all channels.
		setHttpURL("");
	}
	private void listViewListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The adapter holds the list of the channel on screen, so the position picks the
				// tapped article, whose id is passed to the article screen.
				ArticleChannelEntity entity=(ArticleChannelEntity) adapter.getItem(arg2);
				String strId=entity.getId();
				Intent it=new Intent(MoreInfoActivity.this, HomeArticleActivity.class);
				it.putExtra("id", strId);
				startActivity(it);
			}
		});
	}
	private void setRadioGrupListener() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Saves the page count under the channel being left, before strTypes changes.
				pages.put(strTypes, count);
				switch(checkedId){
				case R.id.rb_more_all:
					strTypes="全部";
					if (as!=null) {
						// A list already held is rebound at once, with no progress view and no
						// request.
						adapter=new Home_Circle_ListView_Adapter(as, MoreInfoActivity.this);
						listView.setAdapter(adapter);
					}else {
						setHttpURL("");
					}
				break;
				case R.id.rb_more_dayima:
					strTypes="大姨妈";
					if(dayimas!=null){
						adapter=new Home_Circle_ListView_Adapter(dayimas, MoreInfoActivity.this);
						listView.setAdapter(adapter);
					}else {
						setHttpURL("大姨妈");
					}
					
				break;
				case R.id.rb_more_beiyun:
					strTypes="备孕";
					if(beiyuns!=null){
						adapter=new Home_Circle_ListView_Adapter(beiyuns, MoreInfoActivity.this);
						listView.setAdapter(adapter);
					}else {
						setHttpURL("备孕");
					}
					
				break;
				case R.id.rb_more_huaiyun:
					strTypes="怀孕";
					if(huaiyuns!=null){
						adapter=new Home_Circle_ListView_Adapter(huaiyuns, MoreInfoActivity.this);
						listView.setAdapter(adapter);
					}else {
						setHttpURL("怀孕");
					}
					
				break;
				case R.id.rb_more_baoma:
					strTypes="宝妈";
					if(baomas!=null){
						adapter=new Home_Circle_ListView_Adapter(baomas, MoreInfoActivity.this);
						listView.setAdapter(adapter);
					}else {
						setHttpURL("宝妈");
					}
					
				break;
				case R.id.rb_more_nanyun:
					strTypes="难孕";
					if(nanyuns!=null){
						adapter=new Home_Circle_ListView_Adapter(nanyuns, MoreInfoActivity.this);
						listView.setAdapter(adapter);
					}else {
						setHttpURL("难孕");
					}
					
				break;
				}
				// Restores the new channel's page count, or 1 if none was saved. For example,
				// leaving 全部 at page 3 stores 3; opening 备孕 for the first time sets count to 1,
				// and going back to 全部 sets it to 3 again.
				Integer saved=pages.get(strTypes);
				count=saved!=null?saved:1;
			}
		});
	}
	/**
	 * Each call hides any earlier ProgressView, then makes and shows a new one, which the handler
	 * hides when data arrives. The
	 * argument is the channel type given to the controller, and it is empty for all channels.
	 */
	private void setHttpURL(String string) {
		if(pv!=null){
			pv.hide();
		}
		pv=new ProgressView(this);
		pv.showPd();
		// Both arguments are this activity, which implements ArticleChannelInterface; the string
		// is the channel type.
		ArticleChannelContrller ar=new ArticleChannelContrller(this, this,string);
		ar.doAes();
	}
	private void setViews() {
		mPullToRefreshView=(PullToRefreshView) findViewById(R.id.morePull);
		rg=(RadioGroup) findViewById(R.id.rg_more);
		imgReturn=(ImageView) findViewById(R.id.moreInfo_return);
		listView=(ListView) findViewById(R.id.more_info_listView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.more_info, menu);
		return true;
	}
	/**
	 * Built with the activity on the main thread, so messages are handled there and adapter
	 * changes stay on that thread.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 0:
				// The slot is chosen by strTypes when the message is handled, so the list goes to
				// the channel selected at that moment.
				if(strTypes.equals("全部")){
					as=(List<ArticleChannelEntity>) msg.obj;
					adapter=new Home_Circle_ListView_Adapter(as, MoreInfoActivity.this);
					listView.setAdapter(adapter);
					pv.hide();
				}else if(strTypes.equals("大姨妈")){
					dayimas=(List<ArticleChannelEntity>) msg.obj;
					adapter=new Home_Circle_ListView_Adapter(dayimas, MoreInfoActivity.this);
					listView.setAdapter(adapter);
					pv.hide();
				}else if(strTypes.equals("备孕")){
					beiyuns=(List<ArticleChannelEntity>) msg.obj;
					adapter=new Home_Circle_ListView_Adapter(beiyuns, MoreInfoActivity.this);
					listView.setAdapter(adapter);
					pv.hide();
				}else if(strTypes.equals("怀孕")){
					huaiyuns=(List<ArticleChannelEntity>) msg.obj;
					adapter=new Home_Circle_ListView_Adapter(huaiyuns, MoreInfoActivity.this);
					listView.setAdapter(adapter);
					pv.hide();
				}else if(strTypes.equals("宝妈")){
					baomas=(List<ArticleChannelEntity>) msg.obj;
					adapter=new Home_Circle_ListView_Adapter(baomas, MoreInfoActivity.this);
					listView.setAdapter(adapter);
					pv.hide();
				}else if(strTypes.equals("难孕")){
					nanyuns=(List<ArticleChannelEntity>) msg.obj;
					adapter=new Home_Circle_ListView_Adapter(nanyuns, MoreInfoActivity.this);
					listView.setAdapter(adapter);
					pv.hide();
				}
				break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.moreInfo_return:
			// The back image closes the activity.
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void acHttp(List<ArticleChannelEntity> acs) {
		// Wraps the list as message 0 for the handler instead of touching views here.
		Message msg=new Message();
		msg.what=0;
		msg.obj=acs;
		handler.sendMessage(msg);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Advances before the request is built, so count holds the page being asked for.
		count++;
		String strType="";
		// Maps the checked button to the type sent to the server; 全部 sends an empty type, as the
		// first load does.
		if(rg.getCheckedRadioButtonId()==R.id.rb_more_all){
			strType="";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_dayima){
			strType="大姨妈";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_beiyun){
			strType="备孕";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_huaiyun){
			strType="怀孕";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_baoma){
			strType="宝妈";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_nanyun){
			strType="难孕";
		}
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("page", count+"");
		params.addQueryStringParameter("type", strType);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.app.example/admin.php/Article/article_list", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.showToast(MoreInfoActivity.this, "服务端链接失败");
				mPullToRefreshView.onFooterRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String jsonData=arg0.result+"";
				// A reply containing this text marks the end of the list; any other reply is
				// parsed as a JSON array of articles.
				if(jsonData.contains("没有更多")){
					ToastUtil.showToast(MoreInfoActivity.this, "已经是最后一页了");
					mPullToRefreshView.onFooterRefreshComplete();
				}else{
					Gson gson=new Gson();
					JsonParser parser=new JsonParser();
					JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
					for(JsonElement obj:Jarray){
						ArticleChannelEntity entity=gson.fromJson(obj, ArticleChannelEntity.class);
						// Each entity goes into the list of the channel in strTypes, and only if
						// that list exists. Because the adapter holds that same list,
						// notifyDataSetChanged shows the new rows without a new adapter.
						if(strTypes.equals("全部")&&as!=null){
							as.add(entity);
						}else if(strTypes.equals("大姨妈")&&dayimas!=null){
							dayimas.add(entity);
						}else if(strTypes.equals("备孕")&&beiyuns!=null){
							beiyuns.add(entity);
						}else if(strTypes.equals("怀孕")&&huaiyuns!=null){
							huaiyuns.add(entity);
						}else if(strTypes.equals("宝妈")&&baomas!=null){
							baomas.add(entity);
						}else if(strTypes.equals("难孕")&&nanyuns!=null){
							nanyuns.add(entity);
						}
						if(adapter!=null){
							adapter.notifyDataSetChanged();
						}
						mPullToRefreshView.onFooterRefreshComplete();
					}
				}
				
			}
		});
	
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Restarts paging for the current channel; the stored pages entry is overwritten on the
		// next channel switch.
		count=1;
		mPullToRefreshView.onHeaderRefreshComplete("更新于:"
				+ Calendar.getInstance().getTime().toLocaleString());
		// the first load may not have finished yet
		if(as!=null&&strTypes.equals("全部")){
			as.clear();
		}
		String strType="";
		// Same button-to-type mapping as the footer pull, so an empty type again means all
		// channels.
		if(rg.getCheckedRadioButtonId()==R.id.rb_more_all){
			strType="";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_dayima){
			strType="大姨妈";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_beiyun){
			strType="备孕";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_huaiyun){
			strType="怀孕";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_baoma){
			strType="宝妈";
		}else if(rg.getCheckedRadioButtonId()==R.id.rb_more_nanyun){
			strType="难孕";
		}
		// Requests the first page through the controller; when the handler gets the reply, it
		// stores it as the current channel's list and binds a new adapter.
		setHttpURL(strType);
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(this,"刷新成功!",Toast.LENGTH_SHORT).show();
	}
}
