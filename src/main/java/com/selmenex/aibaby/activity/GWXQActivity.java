/*
 * Shows one consultant's detail page. The Intent supplies the id, name, age and rating;
 * controllers then fetch the details, the intro and the reviews and call back into this activity
 * through its interface methods. FindDoctorXQ, gwpj and doGetByJJ pass their results to the
 * handler as Messages, which binds them to views. Bottom-bar actions cover calling, messaging,
 * commenting, toggling the collect state (confirmed by the server in scANDqx), sharing, and a
 * customer-service chat whose IM SDK starts on first use. Pulling the footer loads further review
 * pages, and pulling the header reloads the intro.
 */
package com.selmenex.aibaby.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.GWPJAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.FindDoctorXQInterface;
import com.selmenex.aibaby.interfaces.GWJJInterface;
import com.selmenex.aibaby.interfaces.GWPJInterface;
import com.selmenex.aibaby.interfaces.GetGiftInterface;
import com.selmenex.aibaby.interfaces.ShoucangGWInterface;
import com.selmenex.aibaby.jsonutils.FindDoctorXQContrller;
import com.selmenex.aibaby.jsonutils.GWJJContrller;
import com.selmenex.aibaby.jsonutils.GWPJContrller;
import com.selmenex.aibaby.jsonutils.GetGiftContrller;
import com.selmenex.aibaby.jsonutils.ShoucangGWContrller;
import com.selmenex.aibaby.model.FindDoctorShareEntity;
import com.selmenex.aibaby.model.FindDoctorXQEntity;
import com.selmenex.aibaby.model.GWJJEntity;
import com.selmenex.aibaby.model.GWPJEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.myview.PullToRefreshView.OnFooterRefreshListener;
import com.selmenex.aibaby.myview.PullToRefreshView.OnHeaderRefreshListener;
import com.selmenex.aibaby.qimo.chat.ChatActivity;
import com.selmenex.aibaby.qimo.chat.LoadingFragmentDialog;
import com.selmenex.aibaby.qimo.chat.PeerDialog;
import com.selmenex.aibaby.qimo.utils.FaceConversionUtil;
import com.selmenex.aibaby.until.ShareUtils;
import com.selmenex.aibaby.until.xUtilsImageLoader;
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
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GWXQActivity extends Activity implements OnClickListener,
		FindDoctorXQInterface, GWPJInterface, GWJJInterface,
		OnHeaderRefreshListener, OnFooterRefreshListener,
		ShoucangGWInterface,GetGiftInterface {
	// title
	private ImageView imgReturn;
	private ImageView imgShare;
	// 顾问头像
	private ImageView img;
	private TextView tvName, tvAge, biaoqian;
	private RatingBar xj;
	private TextView tvShoucang, btLiuyan, btDianhua;
	private ImageView gwxq_collect;
	private RadioGroup rg;
	private RadioButton rbGwJj, rbGwPj;
	private MyListView listView;
	private GWPJAdapter adapter;
	/**
	 * Page number of the reviews loaded so far. It starts at 1, goes up before each footer load,
	 * goes back down if that load fails, and resets to 1 on header refresh.
	 */
	private int count = 1;
	private TextView tvGWJJ;
	private PullToRefreshView mPullToRefreshView;
	private LinearLayout linPinglun, linShoucang,ll_kefu;
	/**
	 * Consultant id from the "id" extra; every controller and the paging request are built with
	 * it.
	 */
	private String strId;
	/**
	 * Case 12 replaces this list, and footer pages append to it. The adapter built in case 12
	 * holds this same list object, so notifyDataSetChanged shows appended reviews.
	 */
	private List<GWPJEntity> pjList = new ArrayList<GWPJEntity>();
	private String strName, strAge, strXj,  strPhone;

	private LoadingFragmentDialog loadingDialog;
	private SharedPreferences sp;
	/**
	 * Dispatches on msg.what: 0 carries the detail entity, 12 the first page of reviews, and 14
	 * the plain-text intro used by the share dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				FindDoctorXQEntity entity = (FindDoctorXQEntity) msg.obj;
				// strPhone is only set here, so the call button dials a number from the detail
				// response.
				strPhone = entity.getPhone();
				List<String> tags = entity.getTag();
				xUtilsImageLoader loder = new xUtilsImageLoader(
						GWXQActivity.this);
				loder.display(img, entity.getImages());
				getTags(tags);

				FindDoctorShareEntity entityShare = entity.getShare();

				strImgUrl = entityShare.getImages();
				strUrl = entityShare.getUrl();
				// The collect state arrives as text. "已收藏" is tested first because "收藏" alone
				// would also match it. If neither text matches, the label and icon stay as they
				// are. onClick later reads this label to decide which way to toggle.
				if (entity.getCollect().contains("已收藏")) {
					tvShoucang.setText("已收藏");
					gwxq_collect
							.setImageResource(R.drawable.yyxq_ysc);
				} else if (entity.getCollect().contains("未收藏")) {
					tvShoucang.setText("收藏");
					gwxq_collect.setImageResource(R.drawable.yyxq_sc);
				}
				break;
			case 12:
				// A fresh page-1 list replaces any footer pages loaded earlier, so reselecting the
				// review tab starts over.
				pjList = (List<GWPJEntity>) msg.obj;

				adapter = new GWPJAdapter(GWXQActivity.this, pjList);
				listView.setAdapter(adapter);

				break;
			case 14:

				// Kept only for showDialog, which cuts it to 15 characters.
				strJianjie = (String) msg.obj;
				break;
			}
		}
	};
	private String strImgUrl;
	private String strUrl;
	private String strJianjie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gwxq);
		// Must run first, because it reads the Intent extras into strId, strName, strAge and
		// strXj, which setRbJj and setViewsByValues use.
		setViews();
		setRbJj();
		setViewsByValues();
		onRadioGroupListener();
		imgReturn.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		btDianhua.setOnClickListener(this);
		btLiuyan.setOnClickListener(this);
		linPinglun.setOnClickListener(this);
		linShoucang.setOnClickListener(this);
		ll_kefu.setOnClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		loadingDialog = new LoadingFragmentDialog();
		// Loads the FaceConversionUtil file text on a worker thread so onCreate does not wait for
		// it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FaceConversionUtil.getInstace().getFileText(
						getApplicationContext());
			}
		}).start();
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

	/**
	 * radiogroup监听事件
	 * 
	 */

	private void onRadioGroupListener() {

		// Both tabs log the same event. The intro tab requests the intro again, and the review tab
		// requests page 1, whose result reaches gwpj.
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.rb_gwjj:
					MobclickAgent.onEvent(GWXQActivity.this,
							"consultant_info_scan");
					tvGWJJ.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					rbGwPj.setTextColor(Color.BLACK);
					rbGwJj.setTextColor(Color.RED);
					setRbJj();
					break;
				case R.id.rb_gwpj:
					MobclickAgent.onEvent(GWXQActivity.this,
							"consultant_info_scan");
					tvGWJJ.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					rbGwJj.setTextColor(Color.BLACK);
					rbGwPj.setTextColor(Color.RED);

					GWPJContrller gr = new GWPJContrller(GWXQActivity.this,
							GWXQActivity.this, strId);
					gr.doHttpByJson();

					break;
				}
			}
		});
	}

	/**
	 * 页面加载时，初始化简介
	 */
	private void setRbJj() {
		// The reply comes back through doGetByJJ.
		GWJJContrller gcr = new GWJJContrller(this, this, strId);
		gcr.getJJ();
	}

	/**
	 * 通过获取的值来底部的个人资料
	 */
	private void setViewsByValues() {
		// 顾问信息中显示的数据
		tvName.setText(strName);
		tvAge.setText(strAge);
		// The "xj" extra must be an integer string: "4" gives four stars, while null or "4.5"
		// throws NumberFormatException.
		xj.setRating(Integer.parseInt(strXj));
		// 发送联网请求
		FindDoctorXQContrller fr = new FindDoctorXQContrller(this, this, strId);
		// The detail reply comes back through FindDoctorXQ.
		fr.doHttpClick();

	}

	/**
	 * 初始化控件
	 */
	private void setViews() {
		// virw视图
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.gwxq_pull);
		// 个人信息
		img = (ImageView) findViewById(R.id.gwxq_Img);
		tvName = (TextView) findViewById(R.id.gexq_name);
		tvAge = (TextView) findViewById(R.id.doctor_list_class);
		biaoqian = (TextView) findViewById(R.id.biaoqian);
		btLiuyan = (TextView) findViewById(R.id.gexq_liuyan);
		// The container and its inner text view both get this listener, so onClick matches either
		// id for the same action.
		findViewById(R.id.linearLayout_liuyan).setOnClickListener(this);
		
		btDianhua = (TextView) findViewById(R.id.gwxq_dianhua);
		findViewById(R.id.linearLayout_dianhua).setOnClickListener(this);
		
		// title
		imgReturn = (ImageView) findViewById(R.id.gwxq_return);
		imgShare = (ImageView) findViewById(R.id.gwxq_share);
		findViewById(R.id.yyxq_share).setOnClickListener(this);
		xj = (RatingBar) findViewById(R.id.gwpj_xj);
		// Disabled so the rating is display-only.
		xj.setEnabled(false);
		rg = (RadioGroup) findViewById(R.id.gwxq_rg);
		rbGwJj = (RadioButton) findViewById(R.id.rb_gwjj);
		rbGwPj = (RadioButton) findViewById(R.id.rb_gwpj);
		listView = (MyListView) findViewById(R.id.gwxq_pingjia);

		tvGWJJ = (TextView) findViewById(R.id.tvGWJJ);
		ll_kefu = (LinearLayout) findViewById(R.id.ll_kefu);
		// 底部栏的一些按钮
		tvShoucang = (TextView) findViewById(R.id.tvshoucang);
		linPinglun = (LinearLayout) findViewById(R.id.gwPinglun);
		linShoucang = (LinearLayout) findViewById(R.id.gwShoucang);
		gwxq_collect = (ImageView) findViewById(R.id.gwxq_collect);
		
		findViewById(R.id.yyxq_sc).setOnClickListener(this);
		findViewById(R.id.bt_pinglun).setOnClickListener(this);
		// These extras are read here, before any request is built from strId.
		Intent it = getIntent();
		strName = it.getStringExtra("name");
		strAge = it.getStringExtra("age");
		strXj = it.getStringExtra("xj");
		strId = it.getStringExtra("id");

	}

	/**
	 * Joins the tags with no separator: ["A", "B"] is shown as "AB".
	 */
	private void getTags(List<String> tags) {
		String strBiaoqian = "";
		for (int i = 0; i < tags.size(); i++) {
			strBiaoqian = strBiaoqian + tags.get(i) ;

		}
		biaoqian.setText(strBiaoqian);
	}

	@Override
	public void onClick(View v) {
		// Several cases pair a container id with the id of the view inside it, so a tap on either
		// runs the same action.
		switch (v.getId()) {

		case R.id.gwxq_return:
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			break;
		case R.id.gwxq_share://分享按钮
		case R.id.yyxq_share:
			MyApp.setStrShareType("share_guwen");
			showDialog();
			MobclickAgent.onEvent(this, "share");
			break;
			
		case R.id.linearLayout_liuyan://留言按钮
		case R.id.gexq_liuyan:
			Intent it = new Intent(this, IssueForumActivity.class);
			it.putExtra("zhuangtai", "顾问");
			it.putExtra("id", strId);

			startActivity(it);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.linearLayout_dianhua://电话按钮
		case R.id.gwxq_dianhua:
			MobclickAgent.onEvent(this, "concultant_call");
			// ACTION_CALL dials at once, using the phone number taken from the detail response.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ strPhone));
			startActivity(intent);
			break;
			
			
		case R.id.gwPinglun://评论按钮
		case R.id.bt_pinglun:
			Intent itFt = new Intent(this, DoctorMessagesActivity.class);
			itFt.putExtra("zhuangtai", "顾问");
			itFt.putExtra("id", strId);
			startActivity(itFt);

			break;
		case R.id.gwShoucang://收藏按钮
		case R.id.yyxq_sc:
			MobclickAgent.onEvent(this, "consultant_collect");
			// The decision reads the label text: "已收藏" sends "0" (cancel), and otherwise "收藏"
			// sends "1" (collect). The icon changes right away, and scANDqx later sets the label
			// and icon again from the server reply.
			if (tvShoucang.getText().toString().contains("已收藏")) {
				MobclickAgent.onEvent(this, "consultant_collect_cancel");
				ShoucangGWContrller sr = new ShoucangGWContrller(this, this,
						strId, "0");
				sr.shoucangF();
				gwxq_collect.setImageResource(R.drawable.yyxq_sc);

			} else if (tvShoucang.getText().toString().contains("收藏")) {
				ShoucangGWContrller sr = new ShoucangGWContrller(this, this,
						strId, "1");
				sr.shoucangF();
				gwxq_collect.setImageResource(R.drawable.yyxq_ysc);
			}
			break;
		case R.id.ll_kefu://客服按钮
			// Below API 23, READ_PHONE_STATE is granted at install. From 23 on it is requested at
			// runtime, and onRequestPermissionsResult continues under request code 0x1111.
			if (Build.VERSION.SDK_INT < 23) {
				initQimo();
			} else {
				if (ContextCompat.checkSelfPermission(GWXQActivity.this,
						Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
					
					ActivityCompat.requestPermissions(GWXQActivity.this,
							new String[] { Manifest.permission.READ_PHONE_STATE }, 0x1111);
					
				} else {
					initQimo();
				}
			}			
			break;
		default:
			break;
		}

	}
	
	/**
	 * Needs a data connection, or it only shows a toast. It shows the loading dialog; if
	 * MyApp.isKFSDK says the SDK is already initialised, it closes the dialog at once and fetches
	 * peers, otherwise startKFService does both after init.
	 */
	private void initQimo(){
		if(NetUtils.hasDataConnection(GWXQActivity.this)){
			loadingDialog.show(getFragmentManager(),"");
			if(MyApp.isKFSDK){
				loadingDialog.dismiss();
				getPeers();
			}else{
				startKFService();
			}
		}else{
			Toast.makeText(GWXQActivity.this,"当前没有网络连接",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * With more than one peer, a PeerDialog receives the list so the user can choose. With exactly
	 * one, chat opens with that peer's id, and with none it opens with an empty id.
	 */
	private void getPeers(){
		IMChatManager.getInstance().getPeers(new GetPeersListener() {
			@Override
			public void onSuccess(List<Peer> Peers) {
				if(Peers.size() > 1){
					PeerDialog dialog = new PeerDialog();
					Bundle b = new Bundle();
					b.putSerializable("Peers",(Serializable) Peers);
					b.putString("type","init");
					dialog.setArguments(b);
					dialog.show(getFragmentManager(),"");
				}else if(Peers.size() == 1){
					startChatActivity(Peers.get(0).getId());
				}else{
					startChatActivity("");
				}
			}
			@Override
			public void onFailed() {
			}
		});
	}
	/**
	 * The listener is registered before init() so the result is not missed. On success
	 * MyApp.isKFSDK is set, so later taps skip init. The user name and id come from the "userInfo"
	 * preferences, with guest defaults when absent.
	 */
	private void startKFService(){
		new Thread(){
			@Override
			public void run() {
				IMChatManager.getInstance().setOnInitListener(new InitListener() {
					@Override
					public void oninitSuccess() {
						MyApp.isKFSDK=true;
						loadingDialog.dismiss();
						getPeers();
						Log.d("MobileApplication","sdk初始化成功");
					}
					@Override
					public void onInitFailed() {
						MyApp.isKFSDK=false;
						loadingDialog.dismiss();
						Toast.makeText(GWXQActivity.this,"客服初始化失败,请填写正确的accessid",Toast.LENGTH_SHORT).show();
						Log.d("MobileApplication","sdk初始化失败,请填写正确的accessid");
					}
				});
				IMChatManager.getInstance().init(getApplicationContext(),"QiMoAction","YOUR_QIMO_ACCESS_ID",sp.getString("USERNAME","游客名称")
						,sp.getString("USER_ID","游客ID"));
			}
		}.start();
	}

	/**
	 * ChatActivity receives the chosen peer id as the "PeerId" extra.
	 */
	private void startChatActivity(String peerId){
		Intent chatIntent = new Intent(GWXQActivity.this, ChatActivity.class);
		chatIntent.putExtra("PeerId",peerId);
		startActivity(chatIntent);
	}

	/**
	 * Only request 0x1111 is handled. A grant continues into initQimo, and a denial or an empty
	 * result does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode){
			case 0x1111:
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
					initQimo();
				}
				break;
		}

	}

	private AlertDialog setHeadDialog;
	private View mDialogView;

	/**
	 * Builds a full-width dialog anchored to the bottom of the screen; its content view is set
	 * after show().
	 */
	public void showDialog() {
		setHeadDialog = new AlertDialog.Builder(this).create();
		setHeadDialog.show();
		mDialogView = View.inflate(this, R.layout.share_dialog_layout, null);
		setHeadDialog.getWindow().setContentView(mDialogView);

		setHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = setHeadDialog.getWindow()
				.getAttributes();
		lp.width = display.getWidth(); // 设置宽度
		setHeadDialog.getWindow().setAttributes(lp);
		// For a 40-character intro the share text is its first 15 characters, a space and strUrl.
		// If the intro has not arrived yet, the text is just " " plus strUrl.
		String strJJ;
		if(strJianjie == null){
			strJJ = "";
		}else if(strJianjie.length() > 15){
			strJJ = strJianjie.substring(0, 15);
		}else{
			strJJ = strJianjie;
		}
		// ShareUtils is given the dialog and its view to wire up the share layout; the instance
		// itself is not kept.
		ShareUtils share = new ShareUtils(this, setHeadDialog, mDialogView,
				strName, strUrl, strJJ+" "+strUrl, strImgUrl);
	}

	/**
	 * GWXQ 获取个人信息的返回值
	 */
	@Override
	public void FindDoctorXQ(String strJson) {
		// Parses the detail JSON, then hands the entity to the handler as message 0.
		Gson gson = new Gson();
		FindDoctorXQEntity entity = gson.fromJson(strJson,
				FindDoctorXQEntity.class);
		Message msg = new Message();
		msg.obj = entity;
		msg.what = 0;
		handler.sendMessage(msg);
	}

	/**
	 * 顾问详情的评价部分的返回值
	 */
	@Override
	public void gwpj(List<GWPJEntity> list) {
		// Passes the review list to the handler as message 12, where the adapter is rebuilt.
		Message msg = new Message();
		msg.obj = list;
		msg.what = 12;
		handler.sendMessage(msg);

	}

	/**
	 * 获取顾问的简介
	 */
	@Override
	public void doGetByJJ(String strJson) {
		Gson gson = new Gson();
		GWJJEntity entity = gson.fromJson(strJson, GWJJEntity.class);
		// The intro is HTML rendered straight into tvGWJJ. Its markup-free text then goes to the
		// handler as message 14 for sharing.
		tvGWJJ.setText(Html.fromHtml(entity.getIntro()));
		Message msg = new Message();
		msg.obj = tvGWJJ.getText().toString();
		msg.what = 14;
		handler.sendMessage(msg);

	}

	/**
	 * 上拉刷新
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The intro tab has no paging, so the footer spinner is simply stopped.
		if (rg.getCheckedRadioButtonId() == R.id.rb_gwjj) {
			mPullToRefreshView.onFooterRefreshComplete();
		} else if (rg.getCheckedRadioButtonId() == R.id.rb_gwpj) {
			// The page goes up before the request. On failure it goes back down, so the next pull
			// asks for the same page: with page 1 loaded, a pull asks for 2, and a failure returns
			// count to 1.
			count++;
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();// 创建一个联网请求对象
			// 放置顾问ID和页数
			params.addQueryStringParameter("id", strId);// 顾问id
			params.addQueryStringParameter("page", count + "");
			httpUtils.send(HttpRequest.HttpMethod.POST,
					"https://api.app.example/index.php/Home/Service/collect", params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							ToastUtil.showToast(GWXQActivity.this, "服务端链接失败");
							count--;
							mPullToRefreshView.onFooterRefreshComplete();
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							// Concatenating with "" turns a null result into the string "null"
							// rather than null.
							String jsonData = "" + arg0.result;

							// The server marks the end with a message containing "没有更多"; any other
							// body is parsed as a JSON array of reviews and appended to pjList.
							if (jsonData.contains("没有更多")) {
								ToastUtil.showToast(GWXQActivity.this,
										"已经是最后一页了");
								mPullToRefreshView.onFooterRefreshComplete();
							} else {

								Gson gson = new Gson();
								JsonParser parser = new JsonParser();

								JsonArray Jarray = parser.parse(jsonData)
										.getAsJsonArray();

								for (JsonElement obj : Jarray) {
									GWPJEntity entity = gson.fromJson(obj,
											GWPJEntity.class);
									pjList.add(entity);

								}
								// The adapter exists only after message 12 has arrived, so
								// appended items are shown only once it is there.
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								mPullToRefreshView.onFooterRefreshComplete();
							}
						}
					});

		}

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets paging and reloads only the intro. Completion and the toast happen at once,
		// without waiting for the reply.
		count = 1;
		mPullToRefreshView.onHeaderRefreshComplete("更新于:"
				+ Calendar.getInstance().getTime().toLocaleString());
		setRbJj();
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
	}
	/**
	 * 返回收藏状态
	 */
	@Override
	public void scANDqx(String strSc) {
		// A successful collect also asks GetGiftContrller to award "+4" for "service_collect",
		// whose reply reaches getft.
		if (strSc.contains("收藏成功")) {
			tvShoucang.setText("已收藏");
			ToastUtil.showToast(this, "收藏成功");
			GetGiftContrller getContrller = new GetGiftContrller(this, this, "service_collect", "+4");
			getContrller.getGift();
			gwxq_collect.setImageResource(R.drawable.yyxq_ysc);
		} else if (strSc.contains("取消成功")) {
			tvShoucang.setText("收藏");
			ToastUtil.showToast(this, "已取消收藏");
			gwxq_collect.setImageResource(R.drawable.yyxq_sc);
		} else {
			ToastUtil.showToast(this, "收藏失败");
		}

	}

	@Override
	public void getft(String strReturs) {
		// The points toast appears only when the gift reply contains "成功"; any other reply is
		// silent.
		if (strReturs.contains("成功")) {
			ToastUtil.showToast(this, "收藏成功,积分+4");
		}
		
	}
}
