/*
 * Plays one video named by intent extras and shows its details, its comments and up to three
 * recommended videos. onCreate reads the extras, binds the views, starts the info request and the
 * first comment page through controller objects, wires the clicks and sets up the player. Results
 * come back through the interface callbacks: doPlayInfo fills the header, the like and collect
 * icons, the comment badge and the recommendation slots, while doVPComment passes the comment list
 * through the handler to build the adapter. Footer refresh appends later pages to that same list,
 * using count as the page number. The isCollect flag is read by the collect click and written by
 * doPlayInfo and, on success only, by isCollects.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.VideoPlayPJAdapter;
import com.selmenex.aibaby.interfaces.VPDianZanInterface;
import com.selmenex.aibaby.interfaces.VideoPlayCollectInterface;
import com.selmenex.aibaby.interfaces.VideoPlayInfoInterface;
import com.selmenex.aibaby.interfaces.VideoPlayPlInterface;
import com.selmenex.aibaby.jsonutils.IsCollectsContrller;
import com.selmenex.aibaby.jsonutils.VPCommentColler;
import com.selmenex.aibaby.jsonutils.VPDianZanContrller;
import com.selmenex.aibaby.jsonutils.VideoPlayInfoContrller;
import com.selmenex.aibaby.model.VideoPlayCommentEntity;
import com.selmenex.aibaby.model.VideoPlayInfoEntity;
import com.selmenex.aibaby.model.VideoPlayInfoListEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.myview.RoundImageView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoPlayActivity extends Activity implements
		View.OnClickListener, VideoPlayInfoInterface,VideoPlayPlInterface,VPDianZanInterface,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, VideoPlayCollectInterface{
	
	/**
	 * Video URL from the "url" extra; it is passed to the player in setPlay.
	 */
	private String strUrl;
	
	/**
	 * Id of the current video from the "id" extra; it is sent with the info, comment, like,
	 * collect and paging requests, and handed to the comment editor.
	 */
	private String strId;
	
	/**
	 * Read from the "tile" and "strImg" extras, but layoutOnclick puts only "url" and "id", so an
	 * instance opened from a recommendation gets null here.
	 */
	private String strTile,strImg;
	
	private ImageView vp_pinglun;
	private JCVideoPlayer viv;
	
	private RelativeLayout rlDD;
	
	private RelativeLayout fengexian;
	
	private LinearLayout layout;
	
	private TextView tvTile,tvName,tvFrom,tvLookNb,tvLikeNb;
	
	private RoundImageView rvImg;
	
	private MyListView listView;
	
	private VideoPlayPJAdapter adapter;
	
	private List<VideoPlayCommentEntity> comments;
	
	/**
	 * Views for the three recommendation slots; the URL and id views also store data, because
	 * onClick reads their text back to open the chosen video.
	 */
	private TextView vpListTile1,vpListTile2,vpListTile3,vpListURl1,vpListURl2,vpListURl3;
	
	private TextView vpListLook1,vpListLook2,vpListLook3,tvListLike1,tvListLike2,tvListLike3;
	
	private TextView vpListId1,vpListId2,vpListId3;
	
	private ImageView vpListImg1,vpListImg2,vpListImg3;
	
	private ImageView img_vpDianzan;
	
	private RelativeLayout vpListLayout1,vpListLayout2,vpListLayout3;
	
	private Button vp_comment;
	
	private ImageView vpReturn,vpSc;
	
	/**
	 * True while the video counts as collected; it decides which action the collect click sends.
	 */
	private boolean isCollect;

	private PullToRefreshView mPullToRefreshView;

	/**
	 * Created on the first positive comment count and reused after that.
	 */
	private BadgeView titleBadge;

	/**
	 * A Handler made with no Looper argument binds to the thread that builds the activity, so
	 * handleMessage runs on that thread when doVPComment posts to it.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1025:
				// Each message replaces both the list and the adapter, so a header refresh drops
				// any pages that footer refresh had appended.
				comments=(List<VideoPlayCommentEntity>) msg.obj;
				adapter=new VideoPlayPJAdapter(VideoPlayActivity.this, comments);
				listView.setAdapter(adapter);
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * setViews must run first: it reads strId and strUrl, which the two requests and setPlay use,
	 * and it finds the views that the callbacks write to.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_play);
		setViews();
		setViewsByValue();
		setAdapter();
		vp_comment.setOnClickListener(this);
		vpListLayout1.setOnClickListener(this);
		vpListLayout2.setOnClickListener(this);
		vpListLayout3.setOnClickListener(this);
		vpReturn.setOnClickListener(this);
		img_vpDianzan.setOnClickListener(this);
		vpSc.setOnClickListener(this);
		vp_pinglun.setOnClickListener(this);
		
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The pull header starts with the creation time as its last-updated label.
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		setPlay();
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
	
	@SuppressWarnings("deprecation")
	private void setPlay(){
		// Gives the player the URL, the image and the title; the last two are null when this
		// instance was opened from a recommendation.
		viv.setUp(strUrl, strImg, strTile);
	}
	
	
	
	
	/**
	 * 设置提示数字的方法 
	 * **/
	
	private void setBageInoc(String strIc){
		// Throws NumberFormatException for a non-numeric count. Zero or a negative count shows no
		// badge. The BadgeView is attached to vp_pinglun once and reused by later calls, such as
		// the one a header refresh makes.
		int ic=Integer.parseInt(strIc);
		if(ic>0){
			
			//在一个控件后面显示数字（提示信息的数字）
			if(titleBadge==null){
				titleBadge=new BadgeView(this);
			    titleBadge.setTargetView(vp_pinglun);
			    //设置大小
			    titleBadge.setBackground(9, Color.parseColor("#FF0033"));
			}
		    //设置显示的数字
		    titleBadge.setBadgeCount(ic);
		    titleBadge.setVisibility(View.VISIBLE);
		}
		else if(titleBadge!=null){
			titleBadge.setVisibility(View.GONE);
		}
		
	}
	
	
	
	/**
	 * Starts the request for the first comment page, passing the activity as the listener, so the
	 * list can come back through doVPComment.
	 */
	private void setAdapter(){
	  VPCommentColler vr=new VPCommentColler(this, this, strId);
	  vr.doHttpCs();
		
	}
	
	/**
	 * Starts the video info request, with this activity as the listener, so the data can come back
	 * through doPlayInfo.
	 */
	private void setViewsByValue(){
		VideoPlayInfoContrller vr=new VideoPlayInfoContrller(this,this,strId);
		vr.doVPinfo();
	}

	/**
	 * The Back key finishes the activity before the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Also called from onCreate only; the views it binds must exist before any callback or click
	 * touches them.
	 */
	private void setViews(){
		Intent it=getIntent();
		strUrl=it.getStringExtra("url");
		strId=it.getStringExtra("id");
		strTile=it.getStringExtra("tile");
		strImg=it.getStringExtra("strImg");
		viv=(JCVideoPlayer) findViewById(R.id.videoView);
		rlDD=(RelativeLayout) findViewById(R.id.rl_dd);
		fengexian=(RelativeLayout) findViewById(R.id.vp_fengexian);
		layout=(LinearLayout) findViewById(R.id.vp_layout);
		vp_comment=(Button) findViewById(R.id.vp_comment);
		
		tvTile=(TextView) findViewById(R.id.vpTile);
		rvImg=(RoundImageView) findViewById(R.id.vpImg);
		tvName=(TextView) findViewById(R.id.vpName);
		tvFrom=(TextView) findViewById(R.id.vpFrom);
		tvLookNb=(TextView) findViewById(R.id.vpLookNb);
		tvLikeNb=(TextView) findViewById(R.id.vpLikeNb);
		listView=(MyListView) findViewById(R.id.vpListView);
		
		vpListTile1=(TextView) findViewById(R.id.vplistTile1);
		vpListTile2=(TextView) findViewById(R.id.vplistTile2);
		vpListTile3=(TextView) findViewById(R.id.vplisTile3);
		vpListURl1=(TextView) findViewById(R.id.vplistUrl1);
		vpListURl2=(TextView) findViewById(R.id.vplistUrl2);
		vpListURl3=(TextView) findViewById(R.id.vplistUrl3);
		
		vpListLook1=(TextView) findViewById(R.id.vplistLook1);
		vpListLook2=(TextView) findViewById(R.id.vplistLook2);
		vpListLook3=(TextView) findViewById(R.id.vplistLook3);
		tvListLike1=(TextView) findViewById(R.id.vplistLike1);
		tvListLike2=(TextView) findViewById(R.id.vplistLike2);
		tvListLike3=(TextView) findViewById(R.id.vplistLike3);
		
		vpListImg1=(ImageView) findViewById(R.id.vpListImg1);
		vpListImg2=(ImageView) findViewById(R.id.vplistImg2);
		vpListImg3=(ImageView) findViewById(R.id.vplistImg3);
		vp_pinglun=(ImageView) findViewById(R.id.vp_pinglun);
		
		vpListId1=(TextView) findViewById(R.id.vplistId1);
		vpListId2=(TextView) findViewById(R.id.vplistId2);
		vpListId3=(TextView) findViewById(R.id.vplistId3);
		vpListLayout1=(RelativeLayout) findViewById(R.id.vplistLayout1);
		vpListLayout2=(RelativeLayout) findViewById(R.id.vplistLayout2);
		vpListLayout3=(RelativeLayout) findViewById(R.id.vplistLayout3);
		
		img_vpDianzan=(ImageView) findViewById(R.id.img_vpDianzan);
		vpReturn=(ImageView) findViewById(R.id.vpReturn);
		
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.vp_pull);
		
		vpSc=(ImageView) findViewById(R.id.vpshoucang);
		vp_pinglun=(ImageView) findViewById(R.id.vp_pinglun);
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return super.onTouchEvent(event);
	}

	/**
	 * Android calls this only for configuration changes the activity declares it handles; in any
	 * other case the activity is recreated and this method is skipped.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {  
        //get the screen state and change layout  
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){  
        	
            Log.e("info", "横屏");  
            // Landscape hides these three sections, leaving the rest of the screen to the player;
            // portrait shows them again.
            rlDD.setVisibility(View.GONE);
            fengexian.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }else{  
        	
            Log.e("info", "竖屏");  
            rlDD.setVisibility(View.VISIBLE);
            fengexian.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        }  
        super.onConfigurationChanged(newConfig);  
        viv.refreshDrawableState();
    }
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vpReturn:
			this.finish();
			break;
		// Each tap sends a new like request; vpDz handles the reply.
		case R.id.img_vpDianzan:
			VPDianZanContrller vr=new VPDianZanContrller(this, this, strId);
			vr.httpVPdz();
			break;
		// Opens the slot's video by reading the id and URL that doPlayInfo stored; a slot that was
		// never filled passes the text it already had.
		case R.id.vplistLayout1:
			String strId1=vpListId1.getText().toString();
			String strUrl1=vpListURl1.getText().toString();
			layoutOnclick(strId1, strUrl1);
			break;
		case R.id.vplistLayout2:
			String strId2=vpListId2.getText().toString();
			String strUrl2=vpListURl2.getText().toString();
			layoutOnclick(strId2, strUrl2);
			break;
		case R.id.vplistLayout3:
			String strId3=vpListId3.getText().toString();
			String strUrl3=vpListURl3.getText().toString();
			layoutOnclick(strId3, strUrl3);
			break;
		case R.id.vp_comment:
			MobclickAgent.onEvent(VideoPlayActivity.this, "video_comment");
			setDiaLog();
			break;
		// Sends the cancel action when collected and the collect action otherwise; isCollect stays
		// as it is until isCollects reports success.
		case R.id.vpshoucang:
			if(isCollect){
			 IsCollectsContrller ir=new IsCollectsContrller(this, this,"取消",strId);
			 ir.doHttpIC();
			}
			else{
				IsCollectsContrller ir=new IsCollectsContrller(this, this,"收藏",strId);
				ir.doHttpIC();
			}
			break;
		// The comment icon does the same as the comment button, event count included.
		case R.id.vp_pinglun:
			MobclickAgent.onEvent(VideoPlayActivity.this, "video_comment");
			setDiaLog();
			break;
		
		default:
			break;
		}
		
	}
	
	
	

	/**
	 * Replaces this screen with a new instance for the chosen video; finishing here keeps the back
	 * stack from growing by one screen per tap.
	 */
	private void layoutOnclick(String strId,String strUrl) {
		Intent it = new Intent(this ,VideoPlayActivity.class);
		it.putExtra("url", strUrl);
		it.putExtra("id", strId);
		startActivity(it);
		this.finish();
	}
	
	
	
	
	/**
	 * 弹出评论
	 * */
	private void setDiaLog(){
		
		// Opens the comment editor for this video, with a fixed "hz" extra, and uses a zoom
		// transition in place of the default one.
		Intent it=new Intent(this, EditCommentActivity.class);
		it.putExtra("id", strId);
		it.putExtra("hz", "视频");
		startActivity(it);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
	

	

	/**
	 * Fills as many of the three recommended slots as getRecommend() has entries. Expects
	 * getLike(), getCollect() and getCount() to be non-null, and getCount() to be an integer
	 * string.
	 */
	@Override
	public void doPlayInfo(String strJson) {
		Gson gson=new Gson();
		VideoPlayInfoEntity entity=gson.fromJson(strJson, VideoPlayInfoEntity.class);
		tvTile.setText(entity.getTitle());
		tvName.setText(entity.getName());
		tvFrom.setText(entity.getFrom());
		tvLookNb.setText(entity.getLook());
		tvLikeNb.setText(entity.getLove());
		
		// A substring check: any like text that contains the liked marker shows the filled icon.
		if(entity.getLike().contains("已赞")){
		 img_vpDianzan.setImageResource(R.drawable.dz_true);
		}
		else{
			img_vpDianzan.setImageResource(R.drawable.vpzan);
		}
		
		// Only text that contains the not-collected marker counts as not collected; any other
		// value sets isCollect to true.
		if(entity.getCollect().contains("未收藏")){
		 vpSc.setImageResource(R.drawable.wz_weishoucang);
		 isCollect=false;
		}
		else{
			vpSc.setImageResource(R.drawable.wz_yishoucang);
			isCollect=true;
		}
		
		ImageLoader.getInstance().displayImage(entity.getImg(), rvImg);
		// Throws NumberFormatException if the count is not an integer string.
		setBageInoc(entity.getCount());
		// Each slot is filled only if the list reaches it: with n = 2, slots one and two are
		// filled and slot three keeps its previous text; with n = 0 no slot changes.
		int n=entity.getRecommend().size();
		xUtilsImageLoader loder = new xUtilsImageLoader(this);
		if(n>0){
			vpListTile1.setText(entity.getRecommend().get(0).getVideo_title());
			vpListURl1.setText(entity.getRecommend().get(0).getVideo_url());
			vpListLook1.setText(entity.getRecommend().get(0).getVideo_look());
			tvListLike1.setText(entity.getRecommend().get(0).getVideo_love());
			loder.display(vpListImg1, entity.getRecommend().get(0).getVideo_img());
			vpListId1.setText(entity.getRecommend().get(0).getVideo_id());
		}
		if(n>1){
			vpListTile2.setText(entity.getRecommend().get(1).getVideo_title());
			vpListURl2.setText(entity.getRecommend().get(1).getVideo_url());
			vpListLook2.setText(entity.getRecommend().get(1).getVideo_look());
			tvListLike2.setText(entity.getRecommend().get(1).getVideo_love());
			loder.display(vpListImg2, entity.getRecommend().get(1).getVideo_img());
			vpListId2.setText(entity.getRecommend().get(1).getVideo_id());
		}
		if(n>2){
			vpListTile3.setText(entity.getRecommend().get(2).getVideo_title());
			vpListURl3.setText(entity.getRecommend().get(2).getVideo_url());
			vpListLook3.setText(entity.getRecommend().get(2).getVideo_look());
			tvListLike3.setText(entity.getRecommend().get(2).getVideo_love());
			loder.display(vpListImg3, entity.getRecommend().get(2).getVideo_img());
			vpListId3.setText(entity.getRecommend().get(2).getVideo_id());
		}
	}

	@Override
	public void doVPComment(List<VideoPlayCommentEntity> cs) {
		// The list is not used directly; it travels as msg.obj with what 1025 so that the handler
		// builds the adapter.
		Message msg=new Message();
		msg.what=1025;
		msg.obj=cs;
		handler.sendMessage(msg);
		
	}

	@Override
	public void vpDz(String vpRes) {
		// On success the icon is disabled, which blocks further like taps in this instance; any
		// other reply text is shown as a toast.
		if(vpRes.contains("成功")){
			img_vpDianzan.setImageResource(R.drawable.dz_true);
			img_vpDianzan.setEnabled(false);
		}
		else{
			ToastUtil.showToast(this, vpRes);
		}
		
	}

	/**
	 * Number of the last comment page requested; 1 stands for the first page that setAdapter
	 * loads.
	 */
	private int count =1;
	
	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		// More pages are only appended once the first comment page has been handled.
		if(adapter==null){
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		// Incremented before the request is sent, and rolled back when the request fails.
		count++;
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", strId);
		params.addQueryStringParameter("page", count+"");
		// Both id and page go as query-string parameters, although the method is POST.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.videoapp.example/index.php/Home/Play/comment", params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
								count--;
								mPullToRefreshView.onFooterRefreshComplete();
								ToastUtil.showToast(VideoPlayActivity.this,"服务端链接失败");
							}

							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								// The concatenation turns a null result into the text "null", not
								// a null reference.
								String jsonData = "" + arg0.result;
								// The no-more marker ends the refresh without adding entries, and
								// count keeps its raised value.
								if(jsonData.contains("没有更多")){
									mPullToRefreshView.onFooterRefreshComplete();
									ToastUtil.showToast(VideoPlayActivity.this,"已经是最后一页了");
								}
								else{
									Gson gson = new Gson();
									JsonParser parser = new JsonParser();
									// Each element becomes one entity appended to comments, the
									// list the adapter holds, so notifyDataSetChanged shows the
									// new rows below the old ones.
									JsonArray Jarray = parser.parse(jsonData)
											.getAsJsonArray();
									for (JsonElement obj : Jarray) {
										VideoPlayCommentEntity entity = gson.fromJson(obj,
												VideoPlayCommentEntity.class);
										comments.add(entity);
									}
									adapter.notifyDataSetChanged();
									mPullToRefreshView.onFooterRefreshComplete();
								}
								
							}
						});
		
	}

	/**
	 * Resets paging and reloads the video info and the first comment page. Completion and the
	 * toast fire right after the fetches are started, not when their results arrive.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		count=1;
		// This first completion call sets the header label to the refresh time.
		mPullToRefreshView.onHeaderRefreshComplete("更新于:"+ Calendar.getInstance().getTime().toLocaleString());
		setViewsByValue();
		setAdapter();
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void isCollects(String ic) {
		// The branch follows the state held before the request: a successful reply while collected
		// means the cancel went through, and one while not collected means the collect went
		// through.
		if(isCollect){
			if(ic.contains("成功")){
				vpSc.setImageResource(R.drawable.wz_weishoucang);
				ToastUtil.showToast(this, "取消成功");
				isCollect=false;
			}
			else{
				ToastUtil.showToast(this, ic);
			}
		}
		else{
			if(ic.contains("成功")){
				vpSc.setImageResource(R.drawable.wz_yishoucang);
				ToastUtil.showToast(this, "收藏成功");
				isCollect=true;
			}
			else {
				ToastUtil.showToast(this, ic);
			}
		}
		
	}
}
