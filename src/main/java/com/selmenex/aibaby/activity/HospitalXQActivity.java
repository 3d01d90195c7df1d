/*
 * Shows one hospital's detail screen for the hospital id passed as the intent extra "id": header
 * data, doctor rows, a rating, and two tabs that switch between an HTML introduction and a paged
 * list of reviews. Controller objects built with strId start each request and call back into this
 * activity through the implemented interfaces. The detail and review callbacks post Messages to a
 * Handler, which fills the views, while the introduction is parsed and shown directly. Paging
 * keeps its page number in count and appends further pages to the same review list. A collect
 * toggle, a share sheet and a customer-service chat entry complete the screen; chat needs the
 * phone-state permission on newer Android versions and an initialized chat SDK before peers are
 * fetched.
 */
package com.selmenex.aibaby.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.HospitalXQTieziAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.HtmlTextView;
import com.selmenex.aibaby.interfaces.HospitalInterface;
import com.selmenex.aibaby.interfaces.HospitalJianJieInterface;
import com.selmenex.aibaby.interfaces.HospitalXQInterface;
import com.selmenex.aibaby.interfaces.HospitalXQTieziInterface;
import com.selmenex.aibaby.jsonutils.HospitalCollectController;
import com.selmenex.aibaby.jsonutils.HospitalJianjieContrller;
import com.selmenex.aibaby.jsonutils.HospitalXQContrller;
import com.selmenex.aibaby.jsonutils.HospitalXQTieziContrller;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;
import com.selmenex.aibaby.model.HospitalXQEntity;
import com.selmenex.aibaby.model.HospitalXQJianjieEntity;
import com.selmenex.aibaby.model.HospitalXQTieziEntity;
import com.selmenex.aibaby.model.Hospital_Doctor_Entity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.myview.RoundImageView;
import com.selmenex.aibaby.qimo.chat.ChatActivity;
import com.selmenex.aibaby.qimo.chat.LoadingFragmentDialog;
import com.selmenex.aibaby.qimo.chat.PeerDialog;
import com.selmenex.aibaby.qimo.utils.FaceConversionUtil;
import com.selmenex.aibaby.until.ShareUtils;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class HospitalXQActivity extends SwipeBackActivity implements HospitalXQInterface,View.OnClickListener,HospitalJianJieInterface,HospitalXQTieziInterface,PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,HospitalInterface {

	private ImageView yyxq_return,hospital_issueForum, img,hospital_collect;
	private RelativeLayout layout_hospital_zhuanjia;
	private TextView hospital_xq_tag, tvName, tvAddress, tvZizhi;
	private LinearLayout yyxq_sc, doctors_layout;
	/**
	 * Loop index for setDoctors, kept as a field; no other method reads it.
	 */
	int i;
	/**
	 * Hospital id read from the launching intent in setViews; every controller and the paging
	 * request send it, so setViews must run before any of them.
	 */
	private String strId;
	private String strTag;
	private String strShareImg;
	private RadioGroup rg;
	private RadioButton rb_jianjie, rb_pingjia;
	private MyListView listView;
	private HtmlTextView tvJianjie;
	private RatingBar raingBar;
	private SharedPreferences sp;
	private PullToRefreshView mPullToRefreshView;
	private ImageView didian;
	/**
	 * True when the user has collected this hospital. It is set from the detail response's is_show
	 * flag and flipped by collect only after a 200 status.
	 */
	private boolean blan;
	/**
	 * Link used by the share sheet; it is only set when the detail response carries a doctor list,
	 * and stays null otherwise.
	 */
	private String shareUrl;
	/**
	 * Number of the last review page requested. It is 1 after a tab switch or header refresh,
	 * raised by each footer pull and lowered again if that request fails.
	 */
	private int count = 1;
	private HospitalXQTieziAdapter adapter;

	String titleStr;
	Dialog dialog;
	private View mDialogView;
	/**
	 * Reviews shown in the list; replaced by page 1 in handler case 1, then grown in place by
	 * onFooterRefresh.
	 */
	private List<HospitalXQTieziEntity> pingjias = new ArrayList();

	/**
	 * Shown while the chat SDK starts. Either init callback dismisses it, or initQimo dismisses it
	 * at once when the SDK is already up.
	 */
	private LoadingFragmentDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_xq);
		SwipeBackLayout layout = getSwipeBackLayout();
		// Swipe-back closes the screen only from the left edge.
		layout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		// setViews must come first because it finds the views and reads strId, which the two
		// loaders below need.
		setViews();
		setViewsByValues();
		setRadioGrupListener();
		// Loads the introduction right away if the intro tab is the one checked in the layout; the
		// review tab loads only when it is selected.
		setRadioButtonJianjie();
		// Holds the user name and id that startKFService later passes to the chat SDK.
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		yyxq_return.setOnClickListener(this);
		hospital_issueForum.setOnClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		//聊天加载动画
		loadingDialog = new LoadingFragmentDialog();
		//表情转义文件初始化
		new Thread(new Runnable() {
			@Override
			public void run() {
				FaceConversionUtil.getInstace().getFileText(getApplicationContext());
			}
		}).start();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Both analytics services need matching resume and pause calls to time the page visit.
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
	private void setRadioGrupListener() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.hospital_xq_jianjie:
					// Reuses the startup path, so the introduction is fetched again each time the
					// user switches back to this tab.
					setRadioButtonJianjie();
					break;
				case R.id.hospital_xq_tiezi:
					rb_jianjie.setTextColor(Color.BLACK);
					rb_pingjia.setTextColor(Color.RED);
					// Loads reviews page 1 every time this tab is selected, so paging starts over.
					// The result arrives in hospitalIssue.
					if (rg.getCheckedRadioButtonId() == R.id.hospital_xq_tiezi) {
						count = 1;
						listView.setVisibility(View.VISIBLE);
						tvJianjie.setVisibility(View.GONE);
						HospitalXQTieziContrller hx = new HospitalXQTieziContrller(
								HospitalXQActivity.this, HospitalXQActivity.this, strId);
						hx.doHospitalIssue();
					}
					break;
				}
			}
		});
	}

	private void setViewsByValues() {
		// Starts the detail request; the result comes back through doHttpHospitalXQ and is shown
		// by handler case 0.
		HospitalXQContrller hr = new HospitalXQContrller(this, this, strId);
		hr.getHttpJson();
	}

	/**
	 * Colors the intro tab red and the review tab black. Only if the intro tab is checked does it
	 * swap visibility and request the introduction, which is delivered to doJianjie.
	 */
	private void setRadioButtonJianjie() {
		rb_jianjie.setTextColor(Color.RED);
		rb_pingjia.setTextColor(Color.BLACK);
		if (rg.getCheckedRadioButtonId() == R.id.hospital_xq_jianjie) {
			tvJianjie.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			HospitalJianjieContrller jiainjieCr = new HospitalJianjieContrller(
					HospitalXQActivity.this, HospitalXQActivity.this, strId);
			jiainjieCr.doHttpJianJie();
		}
	}

	private void setDoctors(List<Hospital_Doctor_Entity> doctors) {

		// Clears earlier rows so a header refresh, which calls this again, does not duplicate
		// doctors.
		doctors_layout.removeAllViews();
		for (i = 0; i < doctors.size(); i++) {
			View view = View.inflate(this, R.layout.hospital_doctor_layout,
					null);
			RoundImageView rvImg = (RoundImageView) view
					.findViewById(R.id.hospital_doctor_img);
			TextView tvNames = (TextView) view
					.findViewById(R.id.hospital_doctor_name);
			TextView tvZz = (TextView) view
					.findViewById(R.id.hospital_doctor_zhiwu);
			TextView tvId = (TextView) view
					.findViewById(R.id.hospital_doctor_id);
			ImageLoader.getInstance().displayImage(
					doctors.get(i).getDoctor_images(), rvImg);
			tvNames.setText(doctors.get(i).getDoctor_name());
			tvZz.setText(doctors.get(i).getDoctor_duty());
			tvId.setText(doctors.get(i).getDoctor_id());
			// Every row opens the same doctor list, because the intent carries the hospital id
			// strId and not this row's doctor id.
			view.setOnClickListener (new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(HospitalXQActivity.this,
							HospitalDoctorActivity.class);
					it.putExtra("id", strId);
					startActivity(it);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
			doctors_layout.addView(view);
		}
	}

	private void setViews() {
		listView = (MyListView) findViewById(R.id.hospital_xq_listView);
		tvJianjie = (HtmlTextView) findViewById(R.id.tv_hospital_xq_jianjie);
		img = (ImageView) findViewById(R.id.hospital_xq_img);
		tvName = (TextView) findViewById(R.id.hospital_xq_name);
		tvAddress = (TextView) findViewById(R.id.address);
		hospital_collect = (ImageView) findViewById(R.id.hospital_collect);
		didian = (ImageView) findViewById(R.id.didian);
		tvZizhi = (TextView) findViewById(R.id.hospital_xq_zz);
		raingBar = (RatingBar) findViewById(R.id.hospiatl_xq_xj);
		raingBar.setEnabled(false);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.hospital_xq_pull);
		doctors_layout = (LinearLayout) findViewById(R.id.hospital_xq_layout);
		layout_hospital_zhuanjia = (RelativeLayout) findViewById(R.id.layout_hsopa);
		yyxq_return = (ImageView) findViewById(R.id.yyxq_return);
		hospital_issueForum = (ImageView) findViewById(R.id.hospital_issueForum);

		rg = (RadioGroup) findViewById(R.id.hospital_xq_rg);
		rb_jianjie = (RadioButton) findViewById(R.id.hospital_xq_jianjie);
		rb_pingjia = (RadioButton) findViewById(R.id.hospital_xq_tiezi);
		hospital_xq_tag = (TextView) findViewById(R.id.hospital_xq_tag);
		Intent it = getIntent();
		// Both extras may be absent; strTag is shown exactly as given.
		strId = it.getStringExtra("id");
		strTag = it.getStringExtra("htag");
		hospital_xq_tag.setText(strTag);
		yyxq_sc = (LinearLayout) findViewById(R.id.yyxq_sc);
		yyxq_sc.setOnClickListener(this);
		findViewById(R.id.yyxq_share).setOnClickListener(this);
		findViewById(R.id.yyxq_zixun).setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hospital_xq, menu);
		return true;
	}

	@Override
	public void doHttpHospitalXQ(String strJson) {
		Gson gson = new Gson();
		// Parses here and hands the entity to the Handler, which updates the views; what 0 selects
		// the detail branch.
		HospitalXQEntity entity = gson.fromJson(strJson, HospitalXQEntity.class);
		Message msg = new Message();
		msg.obj = entity;
		msg.what = 0;
		handler.sendMessage(msg);
	}

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				HospitalXQEntity entity = (HospitalXQEntity) msg.obj;
				MyApp.loder.display(img, entity.getImages());
				// The same image URL is kept for the share sheet.
				strShareImg = entity.getImages();
				tvName.setText(entity.getName());
				if (entity != null && entity.getAddress() != null
						&& entity.getAddress().length() > 0) {
					tvAddress.setText(entity.getAddress());
					didian.setVisibility(View.VISIBLE);
				} else {
					didian.setVisibility(View.GONE);
				}

				// An is_show value of "isFalse" means not collected, giving the outlined icon and
				// blan false; any other value counts as collected.
				if (entity.getIs_show().equals("isFalse")) {
					hospital_collect.setImageResource(R.drawable.yyxq_sc);
					blan = false;
				} else {
					hospital_collect.setImageResource(R.drawable.yyxq_ysc);
					blan = true;
				}
				tvZizhi.setText(entity.getAptitude());
				// Rank arrives as a whole-number string; for example "4" gives four stars on the
				// disabled bar.
				raingBar.setRating(Integer.parseInt(entity.getRank()));
				if (entity.getDoctor() != null) {
					shareUrl = entity.getUrl();
					setDoctors(entity.getDoctor());
				}
				break;
			
			case 1:
				// Page 1 of the reviews from the tab controller. A new adapter replaces any
				// earlier one, which also resets the list after a tab switch.
				pingjias = (List<HospitalXQTieziEntity>) msg.obj;
				adapter = new HospitalXQTieziAdapter(HospitalXQActivity.this,
						pingjias);
				listView.setAdapter(adapter);
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yyxq_sc: //收藏
            StatService.onEvent(HospitalXQActivity.this, "collectDoctorOnClick",
                    "");
			// Disabled until collect re-enables it, so a second tap cannot send another request
			// while one is pending.
			yyxq_sc.setEnabled(false);
			if (!blan) {
				// Sends "isTrue" to collect when not yet collected and "isFalse" to uncollect; the
				// icon and blan change only in collect.
				HospitalCollectController hcll = new HospitalCollectController(
						this, this, strId, "isTrue");
				hcll.httpCollect();
			} else if (blan) {
				HospitalCollectController hcll = new HospitalCollectController(
						this, this, strId, "isFalse");
				hcll.httpCollect();
			}
			break;
		case R.id.yyxq_share: //分享
			showDialog();
            StatService.onEvent(HospitalXQActivity.this, "ShareHospitalOnClick",
                    "");
			break;
		case R.id.yyxq_return: 
			finish();
			break;
		case R.id.layout_hsopa: //专家
			Intent it = new Intent(HospitalXQActivity.this,
					HospitalDoctorActivity.class);
			it.putExtra("id", strId);
			startActivity(it);
			break;
		case R.id.hospital_issueForum: //发帖
			Intent sfIt = new Intent(HospitalXQActivity.this,
					HospitalIssueForumActivity.class);
			startActivity(sfIt);
			break;
		case R.id.yyxq_zixun: //咨询
			// Runtime permissions exist from Android 6.0 (API 23); below that, the permission
			// granted at install is enough.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				initQimo();
			} else {
				// 检查该权限是否已经获取
				int flag = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
				// 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
				if (flag == PackageManager.PERMISSION_GRANTED) {
					initQimo();
				} else {
					// Request code 0x1111 is matched in onRequestPermissionsResult, which goes on
					// to initQimo only when the permission is granted.
					ActivityCompat.requestPermissions(HospitalXQActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0x1111);
				}
			}
			break;

		}

	}
	/**
	 * Opens customer-service chat. With no network it stops here with a toast; otherwise the
	 * loading dialog shows until the SDK is known to be ready.
	 */
	private void initQimo(){
		//判断是否有网络，无网络直接不继续执行
		if (!NetUtils.hasDataConnection(this)) {
			Toast.makeText(this, "当前没有网络连接", Toast.LENGTH_SHORT).show();
			return;
		}
		//显示加载动画
		loadingDialog.show(getFragmentManager(), "");

		// App-wide flag set by the init callbacks below, so after one successful init later taps
		// go straight to getPeers.
		boolean isinit = MyApp.isKFSDK;

		//判断sdk初始化成功与否，成功直接获取技能组，失败则重新初始化
		if (isinit) {
			loadingDialog.dismiss();
			getPeers();
		}else{
			startKFService();
		}
	}
	/**
	 *获取技能组
	 */
	private void getPeers() {
		//获取技能组
		IMChatManager.getInstance().getPeers(new GetPeersListener() {
			@Override
			public void onSuccess(List<Peer> peers) {
				if(peers.size()>1){
					//多个技能组
					PeerDialog dialog = new PeerDialog();
					Bundle b = new Bundle();
					b.putSerializable("Peers", (Serializable) peers);
					b.putString("type", "init");
					dialog.setArguments(b);
					dialog.show(getFragmentManager(), "");
				}else if (peers.size()==1){
					//一个技能组
					startChatActivity(peers.get(0).getId());
				}else {
					//0个技能组
					startChatActivity("");
				}
			}

			// A failure shows nothing, because the loading dialog is already dismissed before
			// getPeers is called, so the tap simply ends.
			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * 启动七陌客服sdk，跳转聊天界面
	 */
	private void startKFService(){
		new Thread() {
			public void run() {
				// 初始化sdk
				IMChatManager.getInstance().setOnInitListener(new InitListener() {
					@Override
					public void oninitSuccess() {
						MyApp.isKFSDK=true;
						//隐藏加载动画
						loadingDialog.dismiss();
						// 获取技能组
						getPeers();
						Log.d("MobileApplication", "sdk初始化成功");
					}
					@Override
					public void onInitFailed() {
						//sdk初始化失败，出现该问题的原因，很大程度是由于accessid是不对的
						MyApp.isKFSDK=false;
						//隐藏加载动画
						loadingDialog.dismiss();
						Toast.makeText(HospitalXQActivity.this, "客服初始化失败,请填写正确的accessid", Toast.LENGTH_SHORT).show();
						Log.d("MobileApplication", "sdk初始化失败,请填写正确的accessid");
					}
				});
				// The user name and id come from the "userInfo" preferences, with guest defaults
				// when none are stored.
				IMChatManager.getInstance().init(getApplicationContext(),"QiMoAction", "YOUR_ACCESS_ID",sp.getString("USERNAME",
						"游客名称"), sp.getString("USER_ID", "游客ID")
				);
			}
		}.start();
	}

	/**
	 * 开始聊天界面
	 */

	private void startChatActivity(String peerId){
		Intent chatIntent = new Intent(this, ChatActivity.class);
		// The peer id selects the chat group; an empty id is passed when no group exists.
		chatIntent.putExtra("PeerId", peerId);
		startActivity(chatIntent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 0x1111: {
				// An empty grantResults means the request was cancelled; that case and a denial
				// both do nothing.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					initQimo();
				}
			}
			break;
			default:
				break;
		}
	}

	@Override
	public void doJianjie(String strJson) {
		Gson gson = new Gson();
		HospitalXQJianjieEntity entity = gson.fromJson(strJson,
				HospitalXQJianjieEntity.class);
		// The introduction arrives as HTML and is rendered by HtmlTextView.
		tvJianjie.setHtmlFromString(entity.getHospital_intro(), false);

	}

	@Override
	public void hospitalIssue(List<HospitalXQTieziEntity> issues) {
		Message msg = new Message();
		msg.obj = issues;
		// Tags the list for handler case 1 so the adapter is built on the main thread.
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	 @Override
     public void onFooterRefresh(PullToRefreshView view) {
           if(rg.getCheckedRadioButtonId()==R.id.hospital_xq_jianjie){
        	   // The intro tab has nothing to page, so the pull just finishes.
        	   mPullToRefreshView.onFooterRefreshComplete();
        	    
           }else if(rg.getCheckedRadioButtonId()==R.id.hospital_xq_tiezi){
        	   // count is raised before the request. The controller has already loaded page 1, so
        	   // the first footer pull asks for page 2. Before page 1 has arrived there is no list
        	   // to add a page to.
        	   if (adapter == null) {
        		   mPullToRefreshView.onFooterRefreshComplete();
        		   return;
        	   }
        	   count = count+1;
        	   HttpUtils httpUtils = new HttpUtils();
       		RequestParams params = new RequestParams();
       		params.addQueryStringParameter("id", strId);
       		// Example: after page 1, count becomes 2 and page=2 is sent.
       		params.addQueryStringParameter("page", count+"");
       		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.hospital-app.example/index.php/Home/Hospital/comment",params, new RequestCallBack<String>() {

       				@Override
       				public void onFailure(HttpException arg0, String arg1) {
       					ToastUtil.showToast(HospitalXQActivity.this, "服务端链接失败");
       					// Undoes the raise so the next pull asks for the same page again: if page
       					// 2 fails, count returns to 1 and the next pull sends 2.
       					count = count-1;
       					mPullToRefreshView.onFooterRefreshComplete();
       				}

       				@Override
       				public void onSuccess(ResponseInfo<String> arg0) {
       					// Concatenating with "" turns a null result into the text "null" before
       					// contains is called.
       					String jsonData = "" + arg0.result;
       					// A reply containing that phrase marks the last page; any other reply is
       					// parsed as a JSON array of reviews.
       					if (jsonData.contains("没有更多")) {
       						mPullToRefreshView.onFooterRefreshComplete();
       						ToastUtil.showToast(HospitalXQActivity.this, "已经是最后一页了");
       					} else {
       						Gson gson = new Gson();
       		        		JsonParser parser = new JsonParser();
       		        		JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
       		                for(JsonElement obj : Jarray ){
       		                      HospitalXQTieziEntity entity = gson.fromJson(obj, HospitalXQTieziEntity.class);
       		                      // Appends to pingjias, the list handed to the adapter in handler
       		                      // case 1, and then notifies the adapter so the new rows appear
       		                      // below the old ones.
       		                      pingjias.add(entity);
       		                }
       		                adapter.notifyDataSetChanged();	
       		             
       		                mPullToRefreshView.onFooterRefreshComplete();
       					}
       				}

       			});
           }
     }

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets count to 1 and reloads the detail through the same path as startup; the
		// introduction and reviews are not requested again.
		count =1;
		 mPullToRefreshView.onHeaderRefreshComplete("更新于:"
                 + Calendar.getInstance().getTime().toLocaleString());
		HospitalXQContrller hr = new HospitalXQContrller(this, this, strId);
		hr.getHttpJson();
		// The refresh is marked complete here without waiting for the detail callback.
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(HospitalXQActivity.this, "刷新成功!", Toast.LENGTH_SHORT).show();
	}
	private void showDialog() {
		// Builds a bottom sheet that fills the width, then hands it to ShareUtils with the title,
		// link, a short summary and the image.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialogView = View.inflate(this, R.layout.share_dialog_layout, null);
		dialog.setContentView(mDialogView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.background));
		if (dialog != null)
			dialog.show();

		// An empty name keeps the previous titleStr, which is null before the first detail
		// response.
		if (tvName.getText().toString().length() > 0) {
			titleStr = tvName.getText().toString();
		}
		String content;
		// The summary is the first 15 characters of the introduction: a 40-character text gives 15
		// characters, then "... " and the link.
		if (tvJianjie.getText().toString().length() > 15) {
			content = tvJianjie.getText().toString()
					.substring(0, 15);
		} else {
			content = tvJianjie.getText().toString();
		}
		new ShareUtils(this, dialog, mDialogView, titleStr,
				shareUrl,content + "... " + shareUrl, strShareImg);
	}

	@Override
	public void collect(DelKeyWordHistoryEntity entity) {
		// Re-enabled on any reply, whether or not it succeeded.
		yyxq_sc.setEnabled(true);
		// Only status 200 flips the state; on any other status the icon and blan keep their
		// values.
		if (entity.getStatus() == 200) {
			if (blan) {
				hospital_collect.setImageResource(R.drawable.yyxq_sc);
				ToastUtil.showToast(HospitalXQActivity.this, "取消收藏");
				blan = false;
			} else {
				hospital_collect.setImageResource(R.drawable.yyxq_ysc);
				ToastUtil.showToast(HospitalXQActivity.this, "收藏成功");
				blan = true;
			}
		} else {
			ToastUtil.showToast(HospitalXQActivity.this, "操作失败");
		}

	}
}
