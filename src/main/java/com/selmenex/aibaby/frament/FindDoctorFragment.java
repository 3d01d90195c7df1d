/*
 * Builds the find-doctor tab: a looping image banner with dot indicators, a list of featured
 * posts, shortcut tiles that open other screens, and a customer-service chat entry. Two
 * controllers fetch data and report back through findDoctorHttp, homeImgPlay and img_url. Each
 * callback wraps its result in a Message for the handler made in setHandler, and that handler
 * builds the views. The banner request and the 5-second auto-scroll start in onCreate, which
 * Android runs before onCreateView finds the views and asks for the post list. The chat entry
 * checks phone-state permission, initializes the IM SDK once (tracked in MyApp.isKFSDK), then
 * opens a chat or a peer picker.
 */
package com.selmenex.aibaby.frament;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AdvancedHaspitalActivity;
import com.selmenex.aibaby.activity.CommentActivity;
import com.selmenex.aibaby.activity.DoctorRecommendActivity;
import com.selmenex.aibaby.activity.FindDoctorActivity;
import com.selmenex.aibaby.activity.FindHospitalListActivity;
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.activity.OverseasHospitalActivity;
import com.selmenex.aibaby.activity.SGCostActivity;
import com.selmenex.aibaby.activity.SGFlowActivity;
import com.selmenex.aibaby.activity.ShiGuanGuWenActivity;
import com.selmenex.aibaby.activity.VideoListActivity;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.FindDoctorFragmentIntrface;
import com.selmenex.aibaby.interfaces.HomeImgPlayInterface;
import com.selmenex.aibaby.jsonutils.FindDoctorFragmentContrller;
import com.selmenex.aibaby.jsonutils.HomeImgPlayController;
import com.selmenex.aibaby.model.FindDoctorFragmentEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.qimo.chat.ChatActivity;
import com.selmenex.aibaby.qimo.chat.LoadingFragmentDialog;
import com.selmenex.aibaby.qimo.chat.PeerDialog;
import com.selmenex.aibaby.qimo.utils.FaceConversionUtil;
import com.selmenex.aibaby.until.BasePagerListener;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment passes itself to both controllers as their callback and serves as the click
 * listener for every tile and for the kefu button.
 */
public class FindDoctorFragment extends Fragment implements FindDoctorFragmentIntrface,HomeImgPlayInterface,View.OnClickListener {

	private View view;
	private SharedPreferences sp;

	private RelativeLayout  shiguanliucheng; // 试管流程

	private RelativeLayout shiguanfeiyong;

	private LinearLayout JPMessageLayout;
	private ViewPager viewPager;
	/**
	 * Banner image addresses, replaced as a whole by handler case 1; the adapter and
	 * bannerListener index into it modulo its size.
	 */
	private List<String> img_list=new ArrayList<>();
	/**
	 * Parallel to img_list by index: tapping banner image i opens the article whose id is
	 * img_url[i]. It stays empty until case 10 arrives.
	 */
	private List<String> img_url = new ArrayList<>();
	private List<FindDoctorFragmentEntity.DataBean>list;
	private Handler handler;
	/**
	 * Index of the dot currently enabled; it starts at 0, matching the first dot that
	 * setBannerIndicator enables.
	 */
	private int prePos;
	private LinearLayout dotlayout;
	/**
	 * Written by onDestroy and read by the banner timer to decide whether to schedule another
	 * tick.
	 */
	private boolean isStop;
	private Runnable ru;
	private Thread th;
	private RelativeLayout findDoctorLayout;  //找医生
	private LinearLayout  findHospitalLayout;  //找医院
	private LinearLayout  haiwaiqiuyiLayout;   //海外求医
	private LinearLayout  zhuanjiazhiboLayout;    //专家直播
	private RelativeLayout shiguanguwenLayout;       //试管顾问
	private LinearLayout fond_mingyi;  //找明医
	private LinearLayout doctorGaoduanyiliao; //高端医疗
	private ProgressView pv;
	private LoadingFragmentDialog loadingDialog;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.finddoctor_fragment_layout,null);
		// setViews must run first, because the handler cases and setBannerIndicator use the fields
		// it fills. setHandler must run before the post request, or findDoctorHttp finds no
		// handler and drops the result.
		setViews();
		setHandler();
		setHttpJPMessage();
		findDoctorLayout.setOnClickListener(this);
		findHospitalLayout.setOnClickListener(this);
		haiwaiqiuyiLayout.setOnClickListener(this);
		zhuanjiazhiboLayout.setOnClickListener(this);
		shiguanguwenLayout.setOnClickListener(this);
		fond_mingyi.setOnClickListener(this);
		doctorGaoduanyiliao.setOnClickListener(this);
		shiguanfeiyong.setOnClickListener(this);
		shiguanliucheng.setOnClickListener(this);
		// Read later by startKFService for the chat user's name and id.
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		loadingDialog = new LoadingFragmentDialog();

		// getFileText runs on its own thread so that onCreateView returns without waiting for it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FaceConversionUtil.getInstace().getFileText(getActivity()
						.getApplicationContext());
			}
		}).start();
		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first tick fires 5000 ms later, after onCreateView has normally assigned viewPager.
		startBannerScrollThread();
		setImagerPalyHttps();
	}

	@Override
	public void onDestroy() {
		// Only stops rescheduling; a tick that is already queued still runs once.
		isStop = true;
		super.onDestroy();
	}
	private void setImagerPalyHttps() {
		HomeImgPlayController ipController = new HomeImgPlayController(getActivity(), this);
		ipController.HttpImgPlay();
	}


	private void setHandler() {
		// The no-argument Handler binds to the looper of the thread that creates it, here the main
		// thread. Controller results are therefore applied to views on that thread.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						// Case 0 appends one row per post. setJPViews never clears
						// JPMessageLayout, so a second delivery adds rows after the existing ones.
						list= (List<FindDoctorFragmentEntity.DataBean>) msg.obj;
						setJPViews(list);
						break;
					case 1:
						img_list=(List<String>)msg.obj;
						// Each delivery installs a fresh adapter, and setBannerIndicator adds
						// another set of dots to the same layout.
						viewPager.setAdapter(new BannerAdapter());
						viewPager.setOnPageChangeListener(bannerListener);
						setBannerIndicator();
						break;
					case 10: //点击图片链接
						// Stored only; banner clicks read it by index.
						img_url=(List<String>)msg.obj;
						break;
				}
			}
		};
	}


	@Override
	public void onClick(View view) {
		// Most tiles log an analytics event, start a screen, and some also play the zoom
		// transition; kefu opens chat instead.
		switch (view.getId()){
			case R.id.findoctorLayout:
				StatService.onEvent(getActivity(),"findDoctorOnClick","");
				MobclickAgent.onEvent(getActivity(),"find_doctor_click");
				Intent itDoctor = new Intent(getActivity() ,FindDoctorActivity.class);
				getActivity().startActivity(itDoctor);
				getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
				break;
			case R.id.findhospitalLayout:
				StatService.onEvent(getActivity(),"findHospitalOnClick","");
				MobclickAgent.onEvent(getActivity(),"find_hospital_arrow_click");
				Intent itHpspital = new Intent(getActivity() ,FindHospitalListActivity.class);
				getActivity().startActivity(itHpspital);
				getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
				break;
			case R.id.haiwaijiuyeLayout:
				StatService.onEvent(getActivity(),"OverseasDoctorOnClick","");
				Intent overIntent = new Intent(getActivity(),OverseasHospitalActivity.class);
				startActivity(overIntent);
				break;
			case R.id.zhuanjiazhiboLayout:
				StatService.onEvent(getActivity(),"DoctorVideoPlayOnClick","");
				MobclickAgent.onEvent(getActivity(),"find_experts_studio");
				Intent it = new Intent(getActivity(), VideoListActivity.class);
				getActivity().startActivity(it);
				getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
				break;
			case R.id.fond_mingyi: //找明医
				StatService.onEvent(getActivity(), "DoctorsRecommendOnClick", "");
				Intent itfond = new Intent(getActivity(), DoctorRecommendActivity.class);
				startActivity(itfond);
				break;
			case R.id.doctorGaoduanyiliao: //高端医疗
				StatService.onEvent(getActivity(), "GoodHospitalOnClick", "");
				Intent gdIntent = new Intent(getActivity(), AdvancedHaspitalActivity.class);
				startActivity(gdIntent);
				break;
			case R.id.shiguanguwenLayout: //试管顾问
				StatService.onEvent(getActivity(),"shiguanguwenLayout","");
				Intent itgw = new Intent(getActivity(),ShiGuanGuWenActivity.class);
				getActivity().startActivity(itgw);
				break;
			case R.id.shiguanliucheng:
				//试管流程
				Intent itFlow = new Intent(getActivity(),SGFlowActivity.class);
				startActivity(itFlow);
				break;

			case R.id.shiguanfeiyong:
				Intent itCost = new Intent(getActivity(),SGCostActivity.class);
				startActivity(itCost);
				break;
			case R.id.kefu:
				// Below API 23, permissions are granted at install, so chat starts directly.
				// Otherwise READ_PHONE_STATE is requested with code 0x1111, which
				// onRequestPermissionsResult matches.
				if (Build.VERSION.SDK_INT < 23) {
					initQimo();
				} else {
					if (ContextCompat.checkSelfPermission(getActivity(),
							Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
						initQimo();
					} else {
						requestPermissions(
								new String[] { Manifest.permission.READ_PHONE_STATE }, 0x1111);
					}
				}
				break;
		}

	}

	private void initQimo() {
		// Without a data connection, a toast is shown and nothing else happens.
		if (!NetUtils.hasDataConnection(getActivity())) {
			Toast.makeText(getActivity(), "当前没有网络连接", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The dialog is dismissed at once when the SDK is already initialized; otherwise one
			// of the init callbacks in startKFService dismisses it.
			loadingDialog.show(getActivity().getFragmentManager(), "");
			// 判断客服SDK是否已经初始化
			if (MyApp.isKFSDK) {
				loadingDialog.dismiss();
				getPeers();
			} else {
				startKFService();
			}
		}
	}

	/**
	 * @Description: 获取客服列表,多个时弹出选择框,否则直接进入聊天
	 */
	private void getPeers() {
		// More than one peer opens a PeerDialog carrying the list and type "init". Exactly one
		// peer opens chat with its id, and none opens chat with an empty id. onFailed is empty, so
		// a failed lookup shows nothing.
		IMChatManager.getInstance().getPeers(
				new GetPeersListener() {
					@Override
					public void onFailed() {
					}

					@Override
					public void onSuccess(List<Peer> peers) {
						if (peers.size() > 1) {
							PeerDialog dialog = new PeerDialog();
							Bundle b = new Bundle();
							b.putSerializable("Peers", (Serializable) peers);
							b.putString("type", "init");
							dialog.setArguments(b);
							dialog.show(getActivity().getFragmentManager(),
									"");

						} else if (peers.size() == 1) {
							startChatActivity(peers.get(0).getId());
						} else {
							startChatActivity("");
						}
					}
				});
	}

	private void startKFService() {
		// Init runs on a new thread. On success it sets MyApp.isKFSDK, so later taps in initQimo
		// skip straight to getPeers; on failure the flag stays false and the next tap retries
		// init.
		new Thread() {
			public void run() {

				IMChatManager.getInstance().setOnInitListener(
						new InitListener() {
							@Override
							public void oninitSuccess() {
								MyApp.isKFSDK = true;
								loadingDialog.dismiss();
								getPeers();
								Log.d("MobileApplication", "sdk初始化成功");
							}

							@Override
							public void onInitFailed() {
								MyApp.isKFSDK = false;
								loadingDialog.dismiss();
								Toast.makeText(getActivity(),
										"客服初始化失败,请填写正确的accessid",
										Toast.LENGTH_SHORT).show();
								Log.d("MobileApplication",
										"sdk初始化失败,请填写正确的accessid");
							}
						});
				// Name and id come from the userInfo preferences, falling back to the visitor
				// strings when those keys are absent.
				IMChatManager.getInstance().init(
						getActivity().getApplicationContext(), "QiMoAction",
						"YOUR_QIMO_ACCESS_ID",
						sp.getString("USERNAME", "游客名称"), sp.getString("USER_ID", "游客ID"));
			}
		}.start();

	}

	/***
	 * @Description: 启动聊天界面
	 */
	private void startChatActivity(String peerId) {
		Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
		// An empty PeerId is passed when getPeers found no peers.
		chatIntent.putExtra("PeerId", peerId);
		startActivity(chatIntent);

	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 0x1111:
				// Only a grant continues to initQimo; a denial or an empty result array leaves the
				// tap with no effect.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					initQimo();
				}
				break;
		}
	}

	//desc:加载消息列表
	private void setJPViews(final List<FindDoctorFragmentEntity.DataBean>datas) {
		// Each entry inflates one row that is appended to JPMessageLayout. The row's id TextView
		// also stores the id that the click reads back.
		for (int i=0;i<datas.size();i++){
			View vLayout = View.inflate(getActivity(), R.layout.finddoctor_fragment_jpmessage_layouty, null);
			TextView tvTile = (TextView) vLayout.findViewById(R.id.finddoctor_textTile);
			ImageView imageView = (ImageView) vLayout.findViewById(R.id.finddoctor_imageview); //图片
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			TextView tvId = (TextView) vLayout.findViewById(R.id.fragdcotID);
			tvTile.setText(datas.get(i).getTitle());
			tvId.setText(datas.get(i).getId());
			// Rows without an image keep the layout's default ImageView content.
			if (datas.get(i).getImages()!=null) {
				MyApp.loder.display(imageView, (String) datas.get(i).getImages());

			}
			final int finalI = i;
			vLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					StatService.onEvent(getActivity(),"community&ArticleOnClick","");
					// An is_where of "forum" opens the comment screen with id and title; any other
					// value opens the article screen with the id only.
					if (datas.get(finalI).getIs_where().equals("forum")){
						Intent it = new Intent(getActivity(), CommentActivity.class);
						it.putExtra("id",tvId.getText().toString());
						it.putExtra("tile",tvTile.getText().toString());
						getActivity().startActivity(it);
						getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);

					}
					else {
						Intent it = new Intent(getActivity(), HomeArticleActivity.class);
						it.putExtra("id",tvId.getText().toString());
						getActivity().startActivity(it);
					}
				}
			});
			JPMessageLayout.addView(vLayout);
		}
	}

	/**
	 * The controller reports back through findDoctorHttp.
	 */
	private void setHttpJPMessage() {
		FindDoctorFragmentContrller doctorContrller = new FindDoctorFragmentContrller(getActivity() ,this);
		doctorContrller.doHttpMessage();
	}
	private void setViews() {
		shiguanliucheng = (RelativeLayout) view.findViewById(R.id.shiguanliucheng);
		JPMessageLayout = (LinearLayout) view.findViewById(R.id.JPMessageLayout);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		findDoctorLayout = (RelativeLayout) view.findViewById(R.id.findoctorLayout);
		findHospitalLayout = (LinearLayout) view.findViewById(R.id.findhospitalLayout);
		haiwaiqiuyiLayout = (LinearLayout) view.findViewById(R.id.haiwaijiuyeLayout);
		zhuanjiazhiboLayout = (LinearLayout) view.findViewById(R.id.zhuanjiazhiboLayout);
		shiguanguwenLayout = (RelativeLayout) view.findViewById(R.id.shiguanguwenLayout);
		fond_mingyi = (LinearLayout) view.findViewById(R.id.fond_mingyi);
		doctorGaoduanyiliao = (LinearLayout) view.findViewById(R.id.doctorGaoduanyiliao);
		shiguanfeiyong = (RelativeLayout)view.findViewById(R.id.shiguanfeiyong);
		// kefu has no field, so its listener is attached here.
		view.findViewById(R.id.kefu).setOnClickListener(this);
	}
	@Override
	public void findDoctorHttp(FindDoctorFragmentEntity entity) {
		// The status is compared as text: 200 posts the data list as message 0. Any other value
		// shows a toast of the form "status:message", for example "500:" followed by the server
		// text.
		Integer istuts =entity.getStatus();
		if (istuts.toString().equals("200")){
			Message msg = new Message();
			msg.obj=entity.getData();
			msg.what=0;
			// When the handler is not yet set, the data is discarded.
			if (handler!=null){
				handler.sendMessage(msg);
			}
		}
		else {
			ToastUtil.showToast(getActivity(),entity.getStatus()+":"+entity.getMessage());
		}
	}

	//广告栏按照5s的策略自动轮播
	private void startBannerScrollThread(){
		// Each tick moves the pager one page forward and reschedules itself 5000 ms later until
		// isStop is set. Since the adapter reports Integer.MAX_VALUE pages, forward moves keep
		// cycling through the images.
		final Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				if (!isStop) {
					h.postDelayed(this, 5000);
				}
			}
		}, 5000);

	}
	//滚动条获取数据
	@Override
	public void homeImgPlay(List<String> img_list) {
		// Delivered as message 1 so that the banner is built by the handler.
		Message msg =new Message();
		msg.obj=img_list;
		msg.what=1;
		handler.sendMessage(msg);
	}

	@Override
	public void img_url(List<String> url) {
		// Delivered as message 10; the list is only stored.
		Message msg =new Message();
		msg.obj=url;
		msg.what=10;
		handler.sendMessage(msg);
	}


	private void setBannerIndicator() {
		// One 7×7 pixel dot with a 10-pixel left margin is added per image, all disabled. If an
		// exception interrupts the loop, the method returns before any dot is enabled.
		dotlayout = (LinearLayout) view.findViewById(R.id.home_layout);
		try {
			for (int i = 1; i <= img_list.size(); i++) {
				View dot = new View(getActivity());
				dot.setBackgroundResource(R.drawable.point_background);
				//初始化圆点的宽高
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(7, 7);
				params.leftMargin = 10;
				dot.setLayoutParams(params);
				dot.setEnabled(false);
				dotlayout.addView(dot);

			}
		}catch (Exception e){
			return;
		}
		// Enables the first dot to match page 0.
		if (dotlayout.getChildCount() > 0) {
			dotlayout.getChildAt(0).setEnabled(true);
		}

	}

	private BasePagerListener bannerListener = new BasePagerListener() {
		@Override
		public void onPageSelected(int pos) {
			try {
				// Maps the unbounded page number to a dot. For example, with 3 images, page 7
				// gives dot 1: dot 1 is enabled and the previous dot disabled. An empty list or a
				// missing dot throws, and the exception is ignored.
				int newPos = pos % img_list.size();
				dotlayout.getChildAt(newPos).setEnabled(true);
				dotlayout.getChildAt(prePos).setEnabled(false);
				prePos = newPos;
			}catch (Exception e){

			}
		}
	};

	public class BannerAdapter extends PagerAdapter {

		public BannerAdapter(){
		}

		@Override
		public int getCount() {
			// Reporting Integer.MAX_VALUE pages lets the user keep swiping. Reporting 0 when
			// img_list is empty keeps instantiateItem from computing a modulo by zero.
			return img_list.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// 页数无限,按图片数取余循环展示
			final int index = position % img_list.size();
			ImageView imageView = new ImageView(getActivity());
			// A new loader is created for each page built.
			xUtilsImageLoader imgLoader = new xUtilsImageLoader(getActivity());
			imgLoader.display(imageView,img_list.get(index));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(getActivity(), HomeArticleActivity.class);
					// Skips the tap when the link list is shorter than the image list or has not
					// arrived yet.
					if (index >= img_url.size()) return;
					it.putExtra("id",img_url.get(index));
					getActivity().startActivity(it);
					getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
				}
			});

			// The ImageView is both the page view and the key that is returned. isViewFromObject
			// matches them by identity, and destroyItem removes the same object.
			container.addView(imageView);

			return imageView;
		}

	}
}
