/*
 * Runs the forum "circle" screen: a banner that scrolls by itself, a strip of tag shortcuts, five
 * pinned posts, and a post list with tabs for 最新, 热门, 精华 and 足迹. Network helpers report back
 * through the interface callbacks, which wrap each result in a Message for the main-thread
 * handler: 0 carries banner image URLs, 1 banner post ids, 3 a page of posts, 17 the tags and
 * 10000 the pinned posts. Each tab keeps its own cached list, and footer pulls append further
 * pages whose numbers are kept in pages. The first post list is requested only once the tags
 * arrive, because every list request sends them joined by tagSubStrings. A background thread moves
 * the banner on every two seconds until onDestroy sets isStop.
 */
package com.selmenex.aibaby.frament;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CircleKeyWordSeekActivity;
import com.selmenex.aibaby.activity.CircleQuanActivity;
import com.selmenex.aibaby.activity.CommentActivity;
import com.selmenex.aibaby.activity.InfoShuntActivity;
import com.selmenex.aibaby.activity.IssueForumActivity;
import com.selmenex.aibaby.adapter.CircleHListViewPadater;
import com.selmenex.aibaby.adapter.CircleTagAdapter;
import com.selmenex.aibaby.interfaces.CircleForumInterface;
import com.selmenex.aibaby.interfaces.GetHttpInterface;
import com.selmenex.aibaby.interfaces.HomeTagIntrface;
import com.selmenex.aibaby.interfaces.QuanDZInterface;
import com.selmenex.aibaby.jsonutils.CircleForumConteroller;
import com.selmenex.aibaby.jsonutils.GetSpinnerImagePlayController;
import com.selmenex.aibaby.jsonutils.HomeTagsContrller;
import com.selmenex.aibaby.model.CircleForumEntity;
import com.selmenex.aibaby.model.HomeTagEntity;
import com.selmenex.aibaby.model.QuanZDEntity;
import com.selmenex.aibaby.myview.CustomProgressDialog;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.until.BasePagerListener;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFrament extends Fragment implements GetHttpInterface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, CircleForumInterface, View.OnClickListener,QuanDZInterface,HomeTagIntrface{

	private PullToRefreshView mPullToRefreshView;//上下刷新
	private View view;//界面view
	private ViewPager vp;//图片间隔轮播
	private RadioGroup rg;//单选组
	private RadioButton rb_zx;//最新单选按钮
	private RadioButton rb_rm;//热门单选按钮
	private RadioButton rb_jh;//精华单选按钮
	private LinearLayout quan_layout;//圈子选择布局
	private TextView quan_ding_cn1,quan_ding_cn2,quan_ding_cn3,quan_ding_cn4,quan_ding_cn5;
	private TextView quan_ding_id1,quan_ding_id2,quan_ding_id3,quan_ding_id4,quan_ding_id5;
	private LinearLayout layout_zd_1,layout_zd_2,layout_zd_3,layout_zd_4,layout_zd_5;
	private RadioButton rb_zj;//足迹单选按钮
	private LinearLayout quan_dy;
	private TextView tvnull;
	private MyListView listView;//圈子内容listview
	private ProgressView pv;//进度条
	private CircleHListViewPadater hAdapter;//圈子选择自定义listviewadapter
	private List<Integer> img_list=new ArrayList<Integer>();
	private LinearLayout dotlayout;//轮播点布局
	/**
	 * Written on the main thread in onDestroy and read by the banner thread on each pass of its
	 * loop; volatile makes that write visible to the loop.
	 */
	volatile boolean isStop;
	private Runnable ru;
	private List<String> list_imgUrl=new ArrayList<String>();//图片路径
	private List<String> list_Url=new ArrayList<String>();//图片对应的新闻id
	private List<CircleForumEntity> quanbus=new ArrayList<CircleForumEntity>();//全部集合数据
	private List<CircleForumEntity> zuixins=new ArrayList<CircleForumEntity>();//最新集合数据
	private List<CircleForumEntity> remens=new ArrayList<CircleForumEntity>();//热门集合数据
	private List<CircleForumEntity> jinghuas=new ArrayList<CircleForumEntity>();//精华集合数据
	private List<CircleForumEntity> zujis=new ArrayList<CircleForumEntity>();//足迹集合数据
	private CircleTagAdapter adapter;
	/**
	 * Page number sent by the latest footer request, taken from pages plus one; onHeaderRefresh
	 * sets it back to 1.
	 */
	private int count=1;
	/**
	 * Tab whose list is on screen; the handler compares incoming results against it, and
	 * onFooterRefresh resets it from the checked radio button.
	 */
	private String strTypes="最新";
	/**
	 * Tab used by the latest footer load; if no radio button is checked it keeps its earlier
	 * value, which starts as 最新.
	 */
	private String strFootType="最新";
	/**
	 * Last requested page per tab; a tab without an entry continues from page 2.
	 */
	private Map<String, Integer> pages=new HashMap<String, Integer>();
	private ImageView bt_issue;//发帖按钮
	private CustomProgressDialog dialog;
	private AlertDialog setHeadDialog;
	private View mDialogView;
	private LinearLayout circleSeek;
	/**
	 * Maps a tag name to its icon resource; setMapByValues fills it, and setListViewAdapter looks
	 * names up after trimming them.
	 */
	private Map<String, Integer> map=new HashMap<String, Integer>();
	/**
	 * Tag names from the server, replaced in handler case 17; they are sent with every list
	 * request and passed to the subscription screen.
	 */
	private List<String> tags=new ArrayList<String>();
	private Thread th;
	private SharedPreferences sp;
	
	/**
	 * Created on the thread that builds the fragment, so every callback's Message is handled on
	 * the main thread, where views may be touched.
	 */
	private android.os.Handler handler=new android.os.Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Replaces the banner URL list and builds a new pager adapter, listener and dot row
			// for it.
			case 0:
				list_imgUrl=(List<String>)msg.obj;
				vp.setAdapter(new BannerAdapter());
				vp.setOnPageChangeListener(bannerListener);
				setBannerIndicator();
				break;
			// Ids of the posts the banner images open, matched to images by the same index.
			case 1:
				list_Url=(List<String>)msg.obj;
				break;
			// A result for a tab the user has left since is kept for that tab (足迹 asks again each time)
			// and not shown; one asked without a type (no tab picked yet) goes to the tab shown.
			case 3:
				String type=msg.getData().getString("type");
				if(!type.isEmpty()&&!type.equals(strTypes)){
					// For example, if 热门 was asked for and the user then picked 精华, the 热门 page is
					// stored in remens, so going back to 热门 shows it without a new request.
					if(type.equals("最新")) zuixins=(List<CircleForumEntity>)msg.obj;
					else if(type.equals("热门")) remens=(List<CircleForumEntity>)msg.obj;
					else if(type.equals("精华")) jinghuas=(List<CircleForumEntity>)msg.obj;
					break;
				}
				// Reached when the result's type is empty or equals strTypes; the list replaces
				// the tab's cache and a new adapter is built on it.
				if(strTypes.equals("全部")){
					quanbus=(List<CircleForumEntity>)msg.obj;
					adapter=new CircleTagAdapter(getActivity(), quanbus);
					listView.setAdapter(adapter);
				}else if(strTypes.equals("最新")){
					zuixins=(List<CircleForumEntity>)msg.obj;
					adapter=new CircleTagAdapter(getActivity(), zuixins);
					listView.setAdapter(adapter);
					pv.hide();
				}else if(strTypes.equals("热门")){
					remens=(List<CircleForumEntity>)msg.obj;
					adapter=new CircleTagAdapter(getActivity(), remens);
					listView.setAdapter(adapter);
					pv.hide();
				}else if(strTypes.equals("精华")){
					jinghuas=(List<CircleForumEntity>)msg.obj;
					adapter=new CircleTagAdapter(getActivity(), jinghuas);
					listView.setAdapter(adapter);
					pv.hide();
				}else if(strTypes.equals("足迹")){
					zujis=(List<CircleForumEntity>)msg.obj;
					// An empty footprint list shows tvnull and returns after setting an adapter
					// on that empty list.
					if(zujis.size()<=0){
						adapter=new CircleTagAdapter(getActivity(), zujis);
						listView.setAdapter(adapter);
						listView.setVisibility(View.GONE);
						tvnull.setVisibility(View.VISIBLE);
						pv.hide();
						return;
					}else{
						listView.setVisibility(View.VISIBLE);
						tvnull.setVisibility(View.GONE);
					}
					adapter=new CircleTagAdapter(getActivity(), zujis);
					listView.setAdapter(adapter);
					pv.hide();
				}
				break;
			// Tags arrive: the shortcut strip is built, the 最新 list is shown or fetched, and the
			// loading dialog from onViewCreated is dismissed.
			case 17:
				HomeTagEntity entity=(HomeTagEntity)msg.obj;
				tags=entity.getData();//得到标签
				setListViewAdapter(entity.getData(), "1");
				setAllTag("最新");
				dialog.dismiss();
				break;
			// Pinned posts arrive; setTopValue reads the first five entries, so a list with fewer
			// than five throws IndexOutOfBoundsException here.
			case 10000:
				setTopValue((List<QuanZDEntity>)msg.obj);
				dialog.dismiss();
				break;
			default:
				break;
			}
			
		}
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the layout is inflated here; its views are looked up later, in setViews from
		// onViewCreated.
		view=inflater.inflate(R.layout.quanzi_fragment_layout, null);
		pv=new ProgressView(getActivity());
		
		return view;
	}
	 @Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CircleFragment");
	}
	    @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CircleFragment");
	}
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if(this.getView()!=null){
			this.getView().setVisibility(menuVisible?View.VISIBLE:View.GONE);
		}
			
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Steps are ordered: setViews must fill the view fields before any listener is set on
		// them, and the tag request is sent after the icon map is filled, because the strip built
		// from its reply looks icons up there.
		sp=getActivity().getSharedPreferences("userInfo", android.content.Context.MODE_PRIVATE);
		dialog=new CustomProgressDialog(getActivity(), "正在努力加载", R.anim.frame3);
		dialog.show();
		
		setViews();//加载控件
		
		setMapByValues();//标签图标映射
		
		HomeTagsContrller contrller=new HomeTagsContrller(getActivity(),this);
		contrller.doHttpByHomeTags();
		
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// Shows the current local time as the last update until the first header refresh replaces
		// it.
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

		//发帖点击
		bt_issue.setOnClickListener(this);
		
		//五个置顶帖子点击
		layout_zd_1.setOnClickListener(this);
		layout_zd_2.setOnClickListener(this);
		layout_zd_3.setOnClickListener(this);
		layout_zd_4.setOnClickListener(this);
		layout_zd_5.setOnClickListener(this);
		
		circleSeek.setOnClickListener(this);//搜索
		
		quan_dy.setOnClickListener(this);//订阅
		
		setRadioGroupByClickListener();
		
		setListViewLiner();//listview的点击事件
	}
	//置顶贴赋值
	private void setTopValue(List<QuanZDEntity> tops){
		// Each hidden id view stores the forum id that onClick later reads back to open the pinned
		// post.
		quan_ding_id1.setText(tops.get(0).getForum_id());
		quan_ding_id2.setText(tops.get(1).getForum_id());
		quan_ding_id3.setText(tops.get(2).getForum_id());
		quan_ding_id4.setText(tops.get(3).getForum_id());
		quan_ding_id5.setText(tops.get(4).getForum_id());
		
		// Titles longer than 19 characters are cut to their first 19 and given "..."; for example,
		// a 25-character title shows 19 characters plus the ellipsis, and that shortened text is
		// what doCommentIntent passes on as the title.
		if(tops.get(0).getForum_title().length()>19){
			quan_ding_cn1.setText(tops.get(0).getForum_title().substring(0, 19)+"...");
		}else{
			quan_ding_cn1.setText(tops.get(0).getForum_title());
		}
		if(tops.get(1).getForum_title().length()>19){
			quan_ding_cn2.setText(tops.get(1).getForum_title().substring(0, 19)+"...");
		}else{
			quan_ding_cn2.setText(tops.get(1).getForum_title());
		}
		
		if(tops.get(2).getForum_title().length()>19){
			quan_ding_cn3.setText(tops.get(2).getForum_title().substring(0, 19)+"...");
		}else{
			quan_ding_cn3.setText(tops.get(2).getForum_title());
		}
		
		if(tops.get(3).getForum_title().length()>19){
			quan_ding_cn4.setText(tops.get(3).getForum_title().substring(0, 19)+"...");
		}else{
			quan_ding_cn4.setText(tops.get(3).getForum_title());
		}
		
		if(tops.get(4).getForum_title().length()>19){
			quan_ding_cn5.setText(tops.get(4).getForum_title().substring(0, 19)+"...");
		}else{
			quan_ding_cn5.setText(tops.get(4).getForum_title());
		}
	}
	//listView的item的点击事件
	private void setListViewLiner(){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				StatService.onEvent(getActivity(), "LookTopicOnClick", "");
				// The item comes from the adapter now on screen, so the position refers to the
				// list of the tab that is showing.
				CircleForumEntity entity=(CircleForumEntity)adapter.getItem(position);
				String strId=entity.getId();
				String strTile=entity.getTitle();
				Intent it=new Intent(getActivity(),CommentActivity.class);
				it.putExtra("id",strId);//帖子Id
				it.putExtra("tile",strTile);//帖子标题
				getActivity().startActivity(it);
				getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout); 
			}
		});
	}
	//设置轮播图标记
	private void setBannerIndicator(){
		dotlayout=(LinearLayout)view.findViewById(R.id.quandian);
		// Adds one 7×7 dot with a left margin of 10 for each banner image, all disabled; enabling
		// the first marks page 0 as current.
		for(int i=1;i<=list_imgUrl.size();i++){
			try {
				View v=new View(getActivity());
				v.setBackgroundResource(R.drawable.point_background);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(7, 7);
				params.leftMargin=10;
				v.setLayoutParams(params);
				v.setEnabled(false);
				dotlayout.addView(v);
			} catch (Exception e) {
				return;
			}	
		}
		dotlayout.getChildAt(0).setEnabled(true);
	}
	//圈子选择适配器
	private void setListViewAdapter(List<String> lists,String strTp){
		if(lists!=null&&lists.size()>0){
			for(int i=0;i<lists.size();i++){
				// Each tag gets its own inflated view; the loop local view hides the fragment's
				// view field inside this block.
				View view=View.inflate(getActivity(), R.layout.home_navigetion_layout, null);
				RelativeLayout home_navigention_cirl=(RelativeLayout)view.findViewById(R.id.home_navigention_cirl);
				final TextView tv=(TextView)view.findViewById(R.id.home_navigention_text);
				final ImageView img=(ImageView)view.findViewById(R.id.home_navigention_image);
				tv.setText(lists.get(i));
				// A name with no icon in map gives null, and the unboxing inside setImageResource
				// throws; the empty catch keeps the layout's default image.
				Integer mapImg=map.get(lists.get(i).trim());
				try {
					img.setImageResource(mapImg);
				} catch (Exception e) {
				}
				// Backgrounds cycle through four drawables by index; for example, the tag at index
				// 5 gives 5 % 4 = 1 and gets home_navigetion2.
				int icolor=i%4;
				if(icolor==0){
					home_navigention_cirl.setBackgroundResource(R.drawable.home_navigetion1);
				}else if(icolor==1){
					home_navigention_cirl.setBackgroundResource(R.drawable.home_navigetion2);
				}else if(icolor==2){
					home_navigention_cirl.setBackgroundResource(R.drawable.home_navigetion3);
				}else if(icolor==3){
					home_navigention_cirl.setBackgroundResource(R.drawable.home_navigetion4);
				}
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(getActivity(), "circle_secondary_classification");
						StatService.onEvent(getActivity(), "channelOnClick", "");
						// The tag's own text is sent as the type of the circle to open.
						String strId=tv.getText().toString();
						Intent it=new Intent(getActivity(), CircleQuanActivity.class);
						it.putExtra("type", strId);
						startActivity(it);
						getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout); 
					}
				});
				
				quan_layout.addView(view);
			}
		}
	
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts before the view exists; the banner posts act on vp, which setViews fills in
		// during onViewCreated.
		startBannerScrollThread();//开始轮播图自动滚动线程
		
		GetSpinnerImagePlayController gc=new GetSpinnerImagePlayController(getActivity(), this);
		gc.GetImagePlay();
	}
	@Override
	public void onDestroy() {
		isStop=true;
		// Drops posted banner steps and any pending callback results, so nothing reaches views
		// after the fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	private void startBannerScrollThread(){
		//开启滚动线程
		handler.removeCallbacks(ru);
		ru=new Runnable() {
			@Override
			public void run() {
				// Each pass sleeps two seconds and then posts one step to the main thread, since
				// the pager may only be moved there.
				while(!isStop){
					SystemClock.sleep(2000);
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							// Moves one page forward each time; the banner adapter reports
							// Integer.MAX_VALUE pages, so the index keeps growing and the adapter
							// maps it back to an image.
							int newindex=vp.getCurrentItem()+1;
							vp.setCurrentItem(newindex);
						}
					});
				}
			}
		};
		th=new Thread(ru);
		th.start();
	}
	//标签传递字符
	private String tagSubStrings(){
		// Joins the tags with commas: for ["备孕","生男"] it builds ",备孕,生男" and drops the leading
		// comma to get "备孕,生男". With no tags it returns a single space.
		String strTgas="";
		for (String str : tags) {
			strTgas+=","+str;
		}
		return (strTgas.length()>0)?strTgas.substring(1, strTgas.length()):" ";
	}
	//显示最新列表，没有数据时请求加载
	private void setAllTag(String strTypes){
		// Only zuixins is checked, whatever type is passed; the parameter, which hides the field
		// of the same name, is used only when a fetch is needed.
		if(zuixins!=null&&zuixins.size()>0){
			listView.setVisibility(View.VISIBLE);
			tvnull.setVisibility(View.GONE);
			adapter=new CircleTagAdapter(getActivity(), zuixins);
			listView.setAdapter(adapter);
		}else{
			setadaoter(strTypes);
		}
	}
	//基本数据加载
	private void setadaoter(String strType){
		// Clearing the entry makes the next footer pull after this reload ask for page 2, as the
		// reload brings page 1.
		pages.remove(strType);
		// The controller gets tvnull and listView as well, and its results come back through
		// forum(), tagged with strType.
		CircleForumConteroller cr=new CircleForumConteroller(CircleFrament.this.getActivity(),CircleFrament.this,strType,tagSubStrings(),tvnull,listView);
		cr.HttpGetByJson();
	}
	private void setRadioGroupByClickListener(){
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rd_quanzi_zuixin:
					MobclickAgent.onEvent(getActivity(), "circle_classify");
					// 最新 goes through setAllTag, which shows the cache or fetches, and never shows
					// the progress view.
					strTypes="最新";
					setAllTag("最新");
					break;
				case R.id.rd_quanzi_remen:
					MobclickAgent.onEvent(getActivity(), "circle_classify");
					strTypes="热门";
					if(pv!=null)
					pv.showPd();
					// 热门 and 精华 show their cached list when it has items and fetch only when it is
					// empty; 足迹 below always fetches again.
					if(remens!=null&&remens.size()>0){
						listView.setVisibility(View.VISIBLE);
						tvnull.setVisibility(View.GONE);
						adapter=new CircleTagAdapter(getActivity(), remens);
						listView.setAdapter(adapter);
						pv.hide();
					}else{
						setadaoter("热门");
					}
					break;
				case R.id.rd_quanzi_jinghua:
					MobclickAgent.onEvent(getActivity(), "circle_classify");
					strTypes="精华";
					if(pv!=null)
					pv.showPd();
					if(jinghuas!=null&&jinghuas.size()>0){
						listView.setVisibility(View.VISIBLE);
						tvnull.setVisibility(View.GONE);
						adapter=new CircleTagAdapter(getActivity(), jinghuas);
						listView.setAdapter(adapter);
						pv.hide();
					}else{
						setadaoter("精华");
					}
					break;
				case R.id.rd_quanzi_zuji:
					MobclickAgent.onEvent(getActivity(), "circle_classify");
					strTypes="足迹";
					if(pv!=null)
					pv.showPd();
					setadaoter("足迹");
					
					break;
				default:
					break;
				}
			}
		});
	}
	
	private void setViews() {

		mPullToRefreshView=(PullToRefreshView)view.findViewById(R.id.quanzi_shuaxin);
		vp=(ViewPager)view.findViewById(R.id.quanzivp);
		rg=(RadioGroup)view.findViewById(R.id.quanzi_rg);
		rb_zx=(RadioButton)view.findViewById(R.id.rd_quanzi_zuixin);
		rb_rm=(RadioButton)view.findViewById(R.id.rd_quanzi_remen);
		rb_jh=(RadioButton)view.findViewById(R.id.rd_quanzi_jinghua);
		listView=(MyListView)view.findViewById(R.id.quanzi_listView);
		quan_layout=(LinearLayout)view.findViewById(R.id.quan_layout);
		quan_ding_cn1=(TextView)view.findViewById(R.id.quan_ding_cn1);
		quan_ding_cn2=(TextView)view.findViewById(R.id.quan_ding_cn2);
		quan_ding_cn3=(TextView)view.findViewById(R.id.quan_ding_cn3);
		quan_ding_cn4=(TextView)view.findViewById(R.id.quan_ding_cn4);
		quan_ding_cn5=(TextView)view.findViewById(R.id.quan_ding_cn5);
		quan_ding_id1=(TextView)view.findViewById(R.id.quan_ding_id1);
		quan_ding_id2=(TextView)view.findViewById(R.id.quan_ding_id2);
		quan_ding_id3=(TextView)view.findViewById(R.id.quan_ding_id3);
		quan_ding_id4=(TextView)view.findViewById(R.id.quan_ding_id4);
		quan_ding_id5=(TextView)view.findViewById(R.id.quan_ding_id5);
		layout_zd_1=(LinearLayout)view.findViewById(R.id.layout_zd_1);
		layout_zd_2=(LinearLayout)view.findViewById(R.id.layout_zd_2);
		layout_zd_3=(LinearLayout)view.findViewById(R.id.layout_zd_3);
		layout_zd_4=(LinearLayout)view.findViewById(R.id.layout_zd_4);
		layout_zd_5=(LinearLayout)view.findViewById(R.id.layout_zd_5);
		rb_zj=(RadioButton)view.findViewById(R.id.rd_quanzi_zuji);
		quan_dy=(LinearLayout)view.findViewById(R.id.quan_dy);
		tvnull=(TextView)view.findViewById(R.id.quan_null);
		// Adds six drawable ids to img_list on each call, so the list grows each time the view is
		// set up.
		img_list.add(R.drawable.sgye_quan);
		img_list.add(R.drawable.nyzl_quan);
		img_list.add(R.drawable.snsv_quan);
		img_list.add(R.drawable.byjl_quan);
		img_list.add(R.drawable.hyq_quan);
		img_list.add(R.drawable.qiuzhu_quan);
		
		bt_issue=(ImageView)view.findViewById(R.id.bt_issue);
		circleSeek=(LinearLayout)view.findViewById(R.id.circleSeek);
	}
	@Override
	public void http_Url(List<String> url) {
		// Runs on the helper's thread; the list only reaches views once the handler has taken it
		// on the main thread.
		Message msg=new Message();
		msg.obj=url;
		msg.what=1;
		handler.sendMessage(msg);
	}
	@Override
	public void http_imgUrl(List<String> img_url) {
		Message msg=new Message();
		msg.obj=img_url;
		msg.what=0;
		handler.sendMessage(msg);
	}
	//标签得到
	@Override
	public void homeTags(HomeTagEntity entity) {
		// Posts the tags as message 17; the handler then builds the strip and loads the first
		// list.
		Message msg=new Message();
		msg.obj=entity;
		msg.what=17;
		handler.sendMessage(msg);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Before the first page has arrived there is no list to add a page to.
		if (adapter == null) {
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		String stType="最新";
		if(rg.getCheckedRadioButtonId()==R.id.rd_quanzi_zuixin){
			strTypes="最新";
			strFootType="最新";
		}
		else if(rg.getCheckedRadioButtonId()==R.id.rd_quanzi_remen){
			strTypes="热门";
			strFootType="热门";
		}
		else if(rg.getCheckedRadioButtonId()==R.id.rd_quanzi_jinghua){
			strTypes="精华";
			strFootType="精华";
		}
		else if(rg.getCheckedRadioButtonId()==R.id.rd_quanzi_zuji){
			strTypes="足迹";
			strFootType="足迹";
		}
		stType=strFootType;
		final String footType=stType;
		// With no entry for the tab, the request is for page 2; for example, after a reload the
		// first pull sends 2, stores 2, and the next pull sends 3.
		Integer page=pages.get(stType);
		count=(page==null?1:page)+1;
		pages.put(stType, count);
		HttpUtils httpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("page", ""+count);
		params.addQueryStringParameter("form", ""+stType);
		// The user id saved in userInfo is sent as phone; if none is saved, null is passed.
		params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
		params.addQueryStringParameter("tag", tagSubStrings());
		// The footer request is built here rather than through the list controller, so its reply
		// is parsed inline below.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.forum-app.example/index.php/Home/Forum/forum_list", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String errorMsg) {
				ToastUtil.showToast(getActivity(), "服务器连接异常");
				mPullToRefreshView.onFooterRefreshComplete();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String jsonData=""+responseInfo.result;
				// A reply that contains "没有更多" means there are no more pages; the page number has
				// already been stored, so the next pull asks for one page further.
				if(jsonData.contains("没有更多")){
					ToastUtil.showToast(getActivity(), "已经是最后一页了");
					mPullToRefreshView.onFooterRefreshComplete();
				}else{
					Gson gson=new Gson();
					JsonParser parser=new JsonParser();
					JsonArray Jarray;
					try {
						// A reply that is not a JSON array is treated as a connection error and
						// ends the footer animation.
						Jarray=parser.parse(jsonData).getAsJsonArray();
					} catch (Exception e) {
						ToastUtil.showToast(getActivity(), "服务器连接异常");
						mPullToRefreshView.onFooterRefreshComplete();
						return;
					}
					for (JsonElement obj : Jarray) {
						// Each element is added to the list of the tab the page was asked for,
						// chosen by footType, which is fixed when the request is sent.
						CircleForumEntity entity= gson.fromJson( obj , CircleForumEntity.class);
						if(footType.equals("全部")){
							quanbus.add(entity);
						}else if(footType.equals("最新")){
							zuixins.add(entity);
						}else if(footType.equals("热门")){
							remens.add(entity);
						}else if(footType.equals("精华")){
							jinghuas.add(entity);
						}else if(footType.equals("足迹")){
							zujis.add(entity);
						}
					}
					// The page goes to the list of the tab it was asked for; the adapter shows it
					// if that tab is still the one shown.
					if(footType.equals("足迹")&&zujis.size()>0){
						listView.setVisibility(View.VISIBLE);
						tvnull.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}
		});
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Ends the header animation at once with the time; the reload below runs by itself and its
		// data comes later through forum().
		count=1;
		mPullToRefreshView.onHeaderRefreshComplete("更新于:"+Calendar.getInstance().getTime().toLocaleString());
		String stType="";
		if(rg.getCheckedRadioButtonId()==R.id.rd_quanzi_zuixin)
			stType="最新";
		else if(rg.getCheckedRadioButtonId()==R.id.rd_quanzi_remen)
			stType="热门";
		else if(rg.getCheckedRadioButtonId()==R.id.rd_quanzi_jinghua)
			stType="精华";
		else if(rg.getCheckedRadioButtonId()==R.id.rd_quanzi_zuji)
			stType="足迹";
		// If no radio button is checked, the empty type goes to setadaoter, and the handler shows
		// that result on whatever tab strTypes names.
		setadaoter(stType);
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
	}
	public class BannerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// Reports a huge page count, so the banner appears endless in both directions and the
			// automatic step never runs out of pages.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final ImageView imageView=new ImageView(getActivity());
			xUtilsImageLoader imgLoader=new xUtilsImageLoader(getActivity());
			// The position is taken modulo the image count; for example, page 7 with three images
			// shows image 1.
			imgLoader.display(imageView, list_imgUrl.get(position%list_imgUrl.size()));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent it=new Intent(getActivity(),CommentActivity.class);
				    // Uses the same modulo as the image, so list_Url must hold one id for each
				    // banner image in the same order.
				    it.putExtra("id", list_Url.get(position%list_imgUrl.size()));
				    getActivity().startActivity(it);
				}
			});
			container.addView(imageView);
			return imageView;
		}

		
	}
	private BasePagerListener bannerListener=new BasePagerListener() {
		private int prePos;
		@Override
		public void onPageSelected(int pos) {
			try {
				// Enables the dot for the new image and disables the one from before; if the dots
				// or URLs are not ready, the exception is swallowed and the dots stay as they are.
				int newPos=pos%(list_imgUrl.size());
				dotlayout.getChildAt(newPos).setEnabled(true);
				dotlayout.getChildAt(prePos).setEnabled(false);
				prePos=newPos;
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void forum(List<CircleForumEntity> cfList, String type) {
		Message msg=new Message();
		msg.obj=cfList;
		msg.what=3;
		// The tab type travels in the message bundle, so the handler can store results for a tab
		// the user has already left.
		msg.getData().putString("type", type);
		handler.sendMessage(msg);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circleSeek:
			StatService.onEvent(getActivity(), "ForumFindOnClick", "");
			Intent seekIt=new Intent(getActivity(),CircleKeyWordSeekActivity.class);
			startActivity(seekIt);
			break;	
		case R.id.bt_issue:
			StatService.onEvent(getActivity(), "PostMessageOnClick", "");
			MobclickAgent.onEvent(getActivity(), "posting");
			showDiaLogIssue();
			break;
		case R.id.quan_dy://跳转订阅圈子页面
			StatService.onEvent(getActivity(), "topicSubscriptionOnClick", "");
			Intent it=new Intent(getActivity(),InfoShuntActivity.class);
			it.putExtra("module", "圈子");
			// Gives the subscription screen the current tags, then finishes the host activity, so
			// returning means starting it again.
			it.putStringArrayListExtra("list", (ArrayList<String>)tags);
			startActivity(it);
			getActivity().finish();
			break;
		case R.id.layout_zd_1:
			// Reads the id and the shortened title that setTopValue put into the pinned views;
			// before the pinned posts arrive, both hold the layout's text.
			String strId1=quan_ding_id1.getText().toString();
			String strTile1=quan_ding_cn1.getText().toString();
			doCommentIntent(strId1, strTile1);
			break;
		case R.id.layout_zd_2:
			String strId2=quan_ding_id2.getText().toString();
			String strTile2=quan_ding_cn2.getText().toString();
			doCommentIntent(strId2, strTile2);
			break;
		case R.id.layout_zd_3:
			String strId3=quan_ding_id3.getText().toString();
			String strTile3=quan_ding_cn3.getText().toString();
			doCommentIntent(strId3, strTile3);
			break;
		case R.id.layout_zd_4:
			String strId4=quan_ding_id4.getText().toString();
			String strTile4=quan_ding_cn4.getText().toString();
			doCommentIntent(strId4, strTile4);
			break;
		case R.id.layout_zd_5:
			String strId5=quan_ding_id5.getText().toString();
			String strTile5=quan_ding_cn5.getText().toString();
			doCommentIntent(strId5, strTile5);
			break;
		default:
			break;
		}
	}
	//弹出对话框
	private void showDiaLogIssue() {
		setHeadDialog = new AlertDialog.Builder(getActivity()).create();
		// The dialog is shown before its content is replaced by the custom layout; the window
		// width is then set to the full display width.
		setHeadDialog.show();
		mDialogView = View.inflate(getActivity(), R.layout.cirele_issue_layout, null);
		setHeadDialog.getWindow().setContentView(mDialogView);
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = setHeadDialog.getWindow().getAttributes();
		lp.width = (int) (display.getWidth()); //设置宽度
		setHeadDialog.getWindow().setAttributes(lp);
		LinearLayout layoutXintie = (LinearLayout)mDialogView.findViewById(R.id.issue_xintie);
		LinearLayout layoutJingyantie = (LinearLayout)mDialogView.findViewById(R.id.issue_jingyantie);
		LinearLayout layoutQiuzhujiemei = (LinearLayout)mDialogView.findViewById(R.id.issue_qiuzhujiemei);
		LinearLayout layoutQiuzhuyisheng = (LinearLayout)mDialogView.findViewById(R.id.issue_qiuzhuyisheng);
		ImageView imgQuxiao = (ImageView)mDialogView.findViewById(R.id.issue_quxiao);
		
		imgQuxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				setHeadDialog.dismiss();
			}
		});
		// Each of the four options opens the posting screen with its own post type; the close icon
		// only dismisses.
		layoutXintie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				issue_onclick("新帖");
			}
		});
		layoutJingyantie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				issue_onclick("经验贴");
			}
		});
		layoutQiuzhujiemei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				issue_onclick("求助姐妹");
			}
		});
		layoutQiuzhuyisheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				issue_onclick("求助医生");
			}
		});
	}
	//发帖事件
	private void issue_onclick(String strType){
		Intent it=new Intent(getActivity(),IssueForumActivity.class);
		// Tells the posting screen that the post comes from the circle section, together with the
		// post type picked in the dialog.
		it.putExtra("zhuangtai", "圈子");
		it.putExtra("type", strType);
		startActivity(it);
		setHeadDialog.dismiss();
		getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout); 
	}
	//五个置顶点击后跳转到评论界面
	public void doCommentIntent(String sid,String ste){
		// Used only by the five pinned posts; the list items build the same intent inline.
		Intent it=new Intent(getActivity(),CommentActivity.class);
		it.putExtra("id",sid);//帖子Id
		it.putExtra("tile",ste);//帖子标题
		getActivity().startActivity(it);
		getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout); 
	}
	@Override
	public void doZd(List<QuanZDEntity> list) {
		Message msg=new Message();
		msg.obj=list;
		msg.what=10000;
		handler.sendMessage(msg);
	}
	//标签名对应的图标
	private void setMapByValues(){
		// Keys must match the tag names the server sends, apart from surrounding spaces, which are
		// trimmed before lookup; a tag with no key here keeps the default icon.
		map.put("订阅", R.drawable.dingyue);
		map.put("备孕", R.drawable.by_beiyun);
		map.put("生男", R.drawable.by_shengnan);
		map.put("生女", R.drawable.by_shengnv);
		map.put("优生优育", R.drawable.by_youshengyouyu);
		map.put("输卵管问题", R.drawable.jb_shuluanguanwenti);
		map.put("排卵障碍", R.drawable.jb_pailuanzhangai);
		map.put("子宫问题", R.drawable.jb_zigongwenti);
		map.put("流产问题", R.drawable.jb_liuchanwenti);
		map.put("卵巢问题", R.drawable.jb_luanchaowent);
		map.put("精子问题", R.drawable.jb_jingziwenti);
		map.put("免疫性不孕", R.drawable.jb_mianyixingbuyun);
		map.put("不明原因", R.drawable.jb_bumingyuanyin);
		map.put("生殖器异常", R.drawable.jb_shengzhiqiyichang);
		map.put("内分泌异常", R.drawable.jb_neifenmiyichang);
		map.put("性功能障碍", R.drawable.jb_xinggongnengzhangai);
		map.put("宫颈因素", R.drawable.jb_gongjingyinsu);
		map.put("1年", R.drawable.time_yinian);
		map.put("2年", R.drawable.time_liangnian);
		map.put("3年", R.drawable.time_sannian);
		map.put("4年", R.drawable.time_sinian);
		map.put("5年", R.drawable.time_wu);
		map.put("5年以上", R.drawable.time_wujia);
		map.put("<35岁", R.drawable.age_xiaosanshiwu);
		map.put("35-37岁", R.drawable.age_sanshiwusanshiqi);
		map.put("38-40岁", R.drawable.age_sanshibasishi);
		map.put("41-42岁", R.drawable.age_sishiyisishier);
		map.put(">42岁", R.drawable.age_dasishier);
		map.put("第1周期", R.drawable.yizhouqi);
		map.put("第2周期", R.drawable.erzhouqi);
		map.put("第3周期", R.drawable.sanzhouqi);
		map.put("第4周期", R.drawable.sizhouqi);
		map.put("第5周期", R.drawable.wuzhouqi);
		map.put("5周期以上", R.drawable.wuzhouqishang);
		map.put("染色体异常", R.drawable.yy_ransetiyichang);
		map.put("基因异常", R.drawable.yy_jiyiniyichang);
		map.put("输卵管不通", R.drawable.yy_shuluanguanbutong);
		map.put("多囊卵巢", R.drawable.yy_duonangluanchao);
		map.put("卵巢早衰", R.drawable.yy_luanchaozaoshuai);
		map.put("子宫内膜薄", R.drawable.yy_zigongneimobao);
		map.put("子宫腺肌症", R.drawable.yy_zigongxianjizheng);
		map.put("子宫肌瘤", R.drawable.yy_zigongjiliu);
		map.put("弱精", R.drawable.yy_ruojing);
		map.put("无精", R.drawable.yy_wujing);
		map.put("精子畸形", R.drawable.yy_jingzijixing);
		map.put("功能障碍", R.drawable.yy_gongnengzhangai);
		map.put("子宫调理", R.drawable.tl_zigongtiali);
		map.put("月经调理", R.drawable.tl_yuejingtiaoli);
		map.put("卵巢调理", R.drawable.tl_luanchaotiaoli);
		map.put("饮食调理", R.drawable.tl_yinshitiali);
		map.put("运动调理", R.drawable.tl_yundongtiaoli);
		map.put("精子调理", R.drawable.tl_jingzitiaoli);
		map.put("泰国试管", R.drawable.taiguoshiguan);
		map.put("美国试管", R.drawable.meigoushiguan);
	}
}
