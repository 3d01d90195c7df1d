/*
 * Shows one expert's profile with two tabs: an intro text and a paged list of reviews or messages.
 * The "id" and "va" extras pick the expert and the role. The role string decides which controller
 * fetches the header (photo, name, qualification) and the intro, and which method of
 * XinlizixunshiPingjiaController loads the list. Results come back through this activity's
 * interface callbacks, and list results go through handler. Pulling down reloads the checked tab
 * from page one. Pulling up fetches the next list page directly and appends it to list_pingjia,
 * with count holding the page last loaded.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.XinlizixunshiPingjiaApdater;
import com.selmenex.aibaby.interfaces.XinlizixunshiJianjieInterface;
import com.selmenex.aibaby.interfaces.XinlizixunshiPingjiaInterface;
import com.selmenex.aibaby.interfaces.XinlizixunshiXQInterface;
import com.selmenex.aibaby.interfaces.YingyangshiJianjieInterface;
import com.selmenex.aibaby.interfaces.YingyangshiXQInterface;
import com.selmenex.aibaby.jsonutils.XinlizixunshiJianjieContrller;
import com.selmenex.aibaby.jsonutils.XinlizixunshiPingjiaController;
import com.selmenex.aibaby.jsonutils.XinlizixunshiXQContrller;
import com.selmenex.aibaby.jsonutils.YingyangshiJianjieConrller;
import com.selmenex.aibaby.jsonutils.YingyangshiXQContrller;
import com.selmenex.aibaby.model.XinlizixunshiJianjieEntity;
import com.selmenex.aibaby.model.XinlizixunshiPingjiaEntity;
import com.selmenex.aibaby.model.XinlizixunshiXQEntity;
import com.selmenex.aibaby.model.YingyangshiXQEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.myview.PullToRefreshView.OnFooterRefreshListener;
import com.selmenex.aibaby.myview.PullToRefreshView.OnHeaderRefreshListener;
import com.selmenex.aibaby.myview.RoundImageView;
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

public class XinlizixunshiXQActivity extends Activity implements XinlizixunshiXQInterface, OnClickListener,
		XinlizixunshiJianjieInterface, XinlizixunshiPingjiaInterface, OnHeaderRefreshListener, OnFooterRefreshListener,
		YingyangshiXQInterface, YingyangshiJianjieInterface{
	private PullToRefreshView mPullToRefreshView;
	private RadioGroup rg;
	private RadioButton rbJianjie, rbPingjia;
	private TextView tvJianjie, tvName, tvZizhi;
	private MyListView listView;
	/**
	 * Stays null until the first list arrives through handler; onFooterRefresh will not page
	 * before that.
	 */
	private XinlizixunshiPingjiaApdater adapter;
	private Button xlzxs_liuyan;
	private ImageView xlzxs_xq_return;
	private RoundImageView userImg;
	private String strId;
	private String strZt;
	/**
	 * Last list page loaded. It is set back to 1 whenever the list is reloaded from its first
	 * page.
	 */
	private int count = 1;
	private List<XinlizixunshiPingjiaEntity> list_pingjia = new ArrayList<XinlizixunshiPingjiaEntity>();
	/**
	 * Created while the activity is constructed, so handleMessage runs on the main thread.
	 * doPingjia posts here so that the list and adapter are swapped on that thread.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Replaces the list object instead of filling it. Pages appended in
				// onFooterRefresh therefore go into whichever list the latest reload delivered.
				list_pingjia = (List<XinlizixunshiPingjiaEntity>) msg.obj;
				adapter = new XinlizixunshiPingjiaApdater(list_pingjia, XinlizixunshiXQActivity.this);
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
		setContentView(R.layout.activity_xinlizixunshi_xq);
		// setViews must run first because it reads the id and role extras that every later request
		// uses.
		setViews();
		setViewsByValues();
		setRadioGroupListener();
		setRbJianjie();
		xlzxs_xq_return.setOnClickListener(this);
		xlzxs_liuyan.setOnClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The pull-down header first shows the time the screen was created; onHeaderRefresh passes
		// the refresh time when it completes.
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onResume(this);
		StatService.onResume(this);
		// onResume runs right after onCreate and again whenever this screen returns to the front,
		// for example from the message screen. The header and the checked tab's content are
		// therefore requested again each time.
		setViewsByValues();
		if (rg.getCheckedRadioButtonId() == R.id.xlzxs_jianjie) {
			setRbJianjie();
		} else if (rg.getCheckedRadioButtonId() == R.id.xlzxs_pingjia) {
			count = 1;
			if(strZt.equals("心理咨询师")){
			XinlizixunshiPingjiaController xr = new XinlizixunshiPingjiaController(this, this, strId);
			xr.doHttpPingjia();
			}else if(strZt.equals("营养师")){
				XinlizixunshiPingjiaController xr = new XinlizixunshiPingjiaController(this, this, strId);
				xr.doHttpLiuyan();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPause(this);
		// 百度
		StatService.onPause(this);
	}

	private void setRadioGroupListener() {
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup rg, int rbId) {
				// Switching to the list tab resets count and fetches page one again, so paging
				// restarts after every tab change.
				switch (rbId) {
				case R.id.xlzxs_jianjie:
					setRbJianjie();
					break;
				case R.id.xlzxs_pingjia:
					rbJianjie.setTextColor(Color.BLACK);
					rbPingjia.setTextColor(Color.RED);
					tvJianjie.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					count = 1;
					if(strZt.equals("心理咨询师")){
						XinlizixunshiPingjiaController xr = new XinlizixunshiPingjiaController(XinlizixunshiXQActivity.this,
								XinlizixunshiXQActivity.this, strId);
						xr.doHttpPingjia();
					}else if(strZt.equals("营养师")){
						XinlizixunshiPingjiaController xr = new XinlizixunshiPingjiaController(XinlizixunshiXQActivity.this,
								XinlizixunshiXQActivity.this, strId);
						xr.doHttpLiuyan();
					}					
					break;
				default:
					break;
				}

			}
		});
	}

	private void setViewsByValues() {
		if (strZt.equals("心理咨询师")) {
			XinlizixunshiXQContrller xr = new XinlizixunshiXQContrller(this, this, strId);
			xr.doHttpViews();
		} else if (strZt.equals("营养师")) {
			YingyangshiXQContrller yr = new YingyangshiXQContrller(this, this, strId);
			yr.doHttpYingyangshi();
		}

	}

	/**
	 * Marks the intro tab as active by text color, hides the list and requests the intro. It is
	 * called on tab change, on creation and resume, and on pull-down refresh.
	 */
	private void setRbJianjie() {
		rbJianjie.setTextColor(Color.RED);
		rbPingjia.setTextColor(Color.BLACK);
		tvJianjie.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		if (strZt.equals("心理咨询师")) {
			XinlizixunshiJianjieContrller xr = new XinlizixunshiJianjieContrller(this, this, strId);
			xr.httpJianjie();
		} else if (strZt.equals("营养师")) {
			// This controller takes the id before the callback, unlike the other controllers used
			// here.
			YingyangshiJianjieConrller yr=new YingyangshiJianjieConrller(this, strId, this);
			yr.doYysJianjie();
		}

	}

	private void setViews() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.xinlizixunshi_pull);
		listView = (MyListView) findViewById(R.id.xlzxs_listView);

		rg = (RadioGroup) findViewById(R.id.xlzxs_rg);
		rbJianjie = (RadioButton) findViewById(R.id.xlzxs_jianjie);
		rbPingjia = (RadioButton) findViewById(R.id.xlzxs_pingjia);
		tvJianjie = (TextView) findViewById(R.id.xlzxs_tv_jianjie);
		xlzxs_xq_return = (ImageView) findViewById(R.id.xlzxs_xq_return);
		userImg = (RoundImageView) findViewById(R.id.xlzxs_xq_img);
		tvName = (TextView) findViewById(R.id.xlzxs_xq_name);
		tvZizhi = (TextView) findViewById(R.id.xlzxs_xq_zizhi);
		xlzxs_liuyan = (Button) findViewById(R.id.xlzxs_liuyan);

		Intent it = getIntent();
		strId = it.getStringExtra("id");
		strZt = it.getStringExtra("va");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xinlizixunshi_xq, menu);
		return true;
	}

	@Override
	public void doHttpByViews(String strJosn) {
		Gson gson = new Gson();
		XinlizixunshiXQEntity entity = gson.fromJson(strJosn, XinlizixunshiXQEntity.class);
		// The photo is loaded through the shared instance of the universal image loader, which
		// fills the round image view when the download finishes.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(entity.getImages(), userImg);
		tvName.setText(entity.getName());
		tvZizhi.setText(entity.getAptitude());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xlzxs_xq_return:
			finish();
			break;
		case R.id.xlzxs_liuyan:
			// The message screen reads these values under "id" and "zt" and uses the role to pick
			// its send request.
			Intent it = new Intent(XinlizixunshiXQActivity.this, XinlizixunshiLiuyanActivity.class);
			it.putExtra("id", strId);
			it.putExtra("zt", strZt);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	@Override
	public void httpJianjie(String strJson) {
		Gson gson = new Gson();
		XinlizixunshiJianjieEntity entity = gson.fromJson(strJson, XinlizixunshiJianjieEntity.class);
		// The intro is stored as HTML and rendered as styled text.
		tvJianjie.setText(Html.fromHtml(entity.getIntro()));
	}

	@Override
	public void doPingjia(List<XinlizixunshiPingjiaEntity> pjs) {
		// Delivers a complete list as message 0. handler replaces the current list and adapter
		// with it instead of appending.
		Message msg = new Message();
		msg.obj = pjs;
		msg.what = 0;
		handler.sendMessage(msg);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The intro tab has no pages, so pulling up there only closes the footer.
		if (rg.getCheckedRadioButtonId() == R.id.xlzxs_jianjie) {
			mPullToRefreshView.onFooterRefreshComplete();
		} else if (rg.getCheckedRadioButtonId() == R.id.xlzxs_pingjia) {
			// count is advanced before the request is sent. Before the first list has arrived
			// there is no list to add a page to.
			if (adapter == null) {
				mPullToRefreshView.onFooterRefreshComplete();
				return;
			}
			count++;
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("page", count + "");
			params.addQueryStringParameter("id", strId);
			// "营养师" selects one endpoint; every other role, including an unknown one, selects the
			// other.
			httpUtils.send(HttpRequest.HttpMethod.POST, strZt.equals("营养师") ? "https://api.clinic-app.example/index.php/Home/Dietician/leave_data"
					: "https://app-server.example/index.php/Home/Consult/forum_data", params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							// Undoing the increment means the same page is requested on the next
							// pull. After page 2 is loaded, a failed request for page 3 leaves
							// count at 2.
							count--;
							ToastUtil.showToast(XinlizixunshiXQActivity.this, "服务端链接失败");
							mPullToRefreshView.onFooterRefreshComplete();
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							String jsonData = "" + arg0.result;
							// A reply containing this marker text is treated as the end of the
							// list. Any other reply is parsed as a JSON array of review entries.
							if (jsonData.contains("没有更多")) {
								ToastUtil.showToast(XinlizixunshiXQActivity.this, "已经是最后一页了");
								mPullToRefreshView.onFooterRefreshComplete();
							} else {
								Gson gson = new Gson();
								JsonParser parser = new JsonParser();// 创建json解析器
								JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
								// Each array element becomes one entity appended to the current
								// list. The adapter is then told that its data changed, so it
								// shows the new rows.
								for (JsonElement obj : Jarray) {
									XinlizixunshiPingjiaEntity entity = gson.fromJson(obj, XinlizixunshiPingjiaEntity.class);
									list_pingjia.add(entity);
								}
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								mPullToRefreshView.onFooterRefreshComplete();
							}
						}
					});

		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Every pull-down refresh restarts paging, whichever tab is checked.
		count = 1;
		if (rg.getCheckedRadioButtonId() == R.id.xlzxs_jianjie) {
			// The indicator is closed and the toast shown right after the requests start, not when
			// their replies arrive.
			mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
			setViewsByValues();
			setRbJianjie();
			mPullToRefreshView.onHeaderRefreshComplete();
			Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
		} else if (rg.getCheckedRadioButtonId() == R.id.xlzxs_pingjia) {
			mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
			setViewsByValues();
			XinlizixunshiPingjiaController xr = new XinlizixunshiPingjiaController(this, this, strId);
			// Here any role other than "营养师" loads through doHttpPingjia, whereas onResume and the
			// tab listener send nothing for an unknown role.
			if (strZt.equals("营养师")) {
				xr.doHttpLiuyan();
			} else {
				xr.doHttpPingjia();
			}
			mPullToRefreshView.onHeaderRefreshComplete();
			Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void getYysXQ(String strJson) {
		Gson gson = new Gson();
		YingyangshiXQEntity entity = gson.fromJson(strJson, YingyangshiXQEntity.class);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(entity.getImages(), userImg);
		tvName.setText(entity.getName());
		tvZizhi.setText(entity.getRank());
		
	}

	@Override
	public void yysJianjie(String strJianjie) {
		Gson gson = new Gson();
		XinlizixunshiJianjieEntity entity = gson.fromJson(strJianjie, XinlizixunshiJianjieEntity.class);
		tvJianjie.setText(Html.fromHtml(entity.getIntro()));
	}
}
