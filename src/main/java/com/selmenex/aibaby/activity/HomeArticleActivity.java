/*
 * Shows one article's detail screen: a header, the body in a WebView, four recommended articles,
 * four forum posts and a paged comment list, with like, collect, comment and share actions. The
 * article id arrives as the "id" intent extra, and setViewsValues starts requests for the article
 * data, the page body, the comments and the comment count. The callbacks doHttpHI and httpComment
 * wrap their results in Messages for the handler, which fills the views. Results for like, collect
 * and cancel-collect come back through dz, collect and doCancelSc. Pull-down refresh repeats the
 * first load, and pull-up fetches the next comment page and appends it. The stats extra decides
 * whether leaving the screen finishes it or opens MainActivity.
 */
package com.selmenex.aibaby.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.HomeArticListViewAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.ArticleCommentInterface;
import com.selmenex.aibaby.interfaces.ArticleDZInterface;
import com.selmenex.aibaby.interfaces.CancelSCInterface;
import com.selmenex.aibaby.interfaces.CollectInterface;
import com.selmenex.aibaby.interfaces.HomeArticleInterface;
import com.selmenex.aibaby.jsonutils.ArticleCommentContrller;
import com.selmenex.aibaby.jsonutils.ArticleDZController;
import com.selmenex.aibaby.jsonutils.CancelSCContrller;
import com.selmenex.aibaby.jsonutils.CollectController;
import com.selmenex.aibaby.jsonutils.HomeArticleController;
import com.selmenex.aibaby.model.ArticleCommentEntity;
import com.selmenex.aibaby.model.HomeArticleEntity;
import com.selmenex.aibaby.model.HomeCommentNbEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.selmenex.aibaby.myview.CustomProgressDialog;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.until.ShareUtils;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Serves as the click listener for every tappable view and for both pull directions. It passes
 * itself to the five controllers it creates and implements five callback interfaces, whose methods
 * doHttpHI, httpComment, dz, collect and doCancelSc receive the controllers' results.
 */
public class HomeArticleActivity extends SwipeBackActivity implements
		View.OnClickListener, HomeArticleInterface, ArticleCommentInterface,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, ArticleDZInterface,
		CollectInterface, CancelSCInterface {
	private List<String> list = new ArrayList<String>();
	private TextView tvUserName, tvTime, tvDzsl, tv_home_tags,
			tvfountContent1, tvfountContent2, tvfountContent3, tvfountContent4,
			tvfountId1, tvfountId2, tvfountId3, tvfountId4;
	private CustomImageView home_rv;
	private ImageView img_aryticle_zan, imgfount1, imgfount2,
			imgfount3, imgfount4, imgtuijian1, imgtuijian2, imgtuijian3,
			imgtuijian4, imgzan_buttom,articl_banner;
	private LinearLayout layout_dianzan, layout_dianzan_buttom,fountLayout1,fountLayout2,fountLayout3,fountLayout4;
	private WebView webView;
	private TextView tv_article_tile, home_wz_dzshuliang_buttom,
			tv_artilce_tj1, tv_artilce_tj2, tv_artilce_tj3, tv_artilce_tj4,
			tv_url1, tv_url2, tv_url3, tv_url4, home_share_url;
	private LinearLayout lin_url1, lin_url2, lin_url3, lin_url4;
	/**
	 * Comment page number for pull-up loading. onResume and onHeaderRefresh set it to 1, and each
	 * pull-up raises it before sending its request; it is not lowered again when that request
	 * fails or reaches the last page.
	 */
	private int page = 1;
	private MyListView listView;
	/**
	 * Hot articles from the last article load; the handler reads indexes 0 to 3 directly.
	 */
	private List<HomeArticleEntity.HotBean> list_jctj = new ArrayList<HomeArticleEntity.HotBean>();
	/**
	 * Forum posts from the last article load; the handler shows them only when more than three are
	 * present.
	 */
	private List<HomeArticleEntity.ForumBean> founts = new ArrayList<HomeArticleEntity.ForumBean>();
	private ImageView testTubeReturn, article_shoucang, article_pinglun,
			article_fenxiang;
	private Button bt_article_comment;
	private TextView activity_title, textView_complete, tvlistNull;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Share dialog; showDialog creates a new one on every call.
	 */
	private AlertDialog setHeadDialog;
	private View mDialogView;
	/**
	 * Article id from the "id" extra; every request and the WebView URL use it.
	 */
	private String strId;
	/**
	 * stats comes from the "stats" extra and is "kong" when absent; onKeyDown and the return
	 * button test it for "kong" and "1112". strShareUrl and strShareImg stay null until the first
	 * article load reaches the handler, and showDialog passes them on as they are.
	 */
	private String stats, strShareUrl,strShareImg;
	private HomeArticListViewAdapter adapter;
	/**
	 * True while the article counts as collected. It is set from the collect field on load and by
	 * collect and doCancelSc, and it decides which request the collect button sends.
	 */
	private boolean blan;
	/**
	 * Progress dialog shown by setViewsValues and dismissed when an article load reaches case 0 of
	 * the handler.
	 */
	private CustomProgressDialog dialog;
	private HomeArticleEntity haEntity;
	/**
	 * Holds the banner URL as its text, which the banner click reads back.
	 */
	private TextView articl_url;
	/**
	 * Created on the first positive comment count and reused afterwards.
	 */
	private BadgeView titleBadge;
	/**
	 * Current comments; each first-page result replaces it and each pull-up page extends it.
	 */
	List<ArticleCommentEntity> comment_list = new ArrayList<ArticleCommentEntity>();
	/**
	 * This handler is created as a field on the main thread, so handleMessage runs there and can
	 * touch views even when callbacks post to it from elsewhere. what 0 carries a
	 * HomeArticleEntity and what 2 carries a comment list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				haEntity = (HomeArticleEntity) msg.obj;
				tv_article_tile.setText(haEntity.getArticle_title());
				// Keeps the first ten characters of the time; a non-null time shorter than ten
				// characters throws StringIndexOutOfBoundsException.
				if(tvTime!=null&&haEntity.getArticle_time()!=null)
				tvTime.setText(haEntity.getArticle_time().substring(0, 10));
				MyApp.loder.display(articl_banner, haEntity.getBanner_img());
				articl_url.setText(haEntity.getBanner_url());
				MyApp.loder.display(home_rv, haEntity.getUser_images());
				tvUserName.setText(haEntity.getUser_name());
				// Types of 22 characters or more are cut to 22 with "..." appended. A 30-character
				// type therefore shows as 25 characters, and a type of exactly 22 also gains the
				// suffix.
				if (haEntity.getArticle_type().length() >=22) {
					tv_home_tags.setText(haEntity.getArticle_type().substring(0,
							22) + "...");
				} else {
					tv_home_tags.setText(haEntity.getArticle_type());
				}

				tvDzsl.setText(haEntity.getArticle_love());
				home_wz_dzshuliang_buttom.setText(haEntity.getArticle_love());
				// Saved for showDialog, which builds the share text and image from them.
				strShareUrl=haEntity.getApp_url();
				strShareImg=haEntity.getApp_images();
				// The love field is checked for "已赞" and then "未赞"; if it holds neither, the like
				// views keep their current look.
				if (haEntity.getLove().contains("已赞")) {
					img_aryticle_zan.setImageResource(R.drawable.yidianzan);
					imgzan_buttom.setImageResource(R.drawable.yidianzan);
					tvDzsl.setTextColor(getResources().getColor(
							R.color.dianzan_true));
					home_wz_dzshuliang_buttom.setTextColor(getResources()
							.getColor(R.color.dianzan_true));
					layout_dianzan
							.setBackgroundResource(R.drawable.dianzan_true_layout);
					layout_dianzan_buttom
							.setBackgroundResource(R.drawable.dianzan_true_layout);
					img_aryticle_zan.setEnabled(false);
				} else if (haEntity.getLove().contains("未赞")) {
					img_aryticle_zan.setImageResource(R.drawable.zan);
					imgzan_buttom.setImageResource(R.drawable.zan);
					img_aryticle_zan.setEnabled(true);
				}
				// Any collect value without "已收藏" counts as not collected, so the next collect tap
				// sends a collect request.
				if (haEntity.getCollect().contains("已收藏")) {
					article_shoucang.setImageResource(R.drawable.wz_yishoucang);
					blan = true;
				} else {
					article_shoucang.setImageResource(R.drawable.wz_weishoucang);
					blan = false;
				}
				// Indexes 0 to 3 are read without a size check, so fewer than four hot entries
				// throws IndexOutOfBoundsException. Titles over 20 characters are cut to 20 with
				// no suffix.
				list_jctj = haEntity.getHot();
				founts = haEntity.getForum();
				if (list_jctj.get(0).getArticle_title().length() > 20) {
					tv_artilce_tj1.setText(list_jctj.get(0).getArticle_title()
							.substring(0, 20));
				} else
					tv_artilce_tj1
							.setText(list_jctj.get(0).getArticle_title());
				if (list_jctj.get(1).getArticle_title().length() > 20) {
					tv_artilce_tj2.setText(list_jctj.get(1).getArticle_title()
							.substring(0, 20));
				} else
					tv_artilce_tj2
							.setText(list_jctj.get(1).getArticle_title());
				if (list_jctj.get(2).getArticle_title().length() > 20) {
					tv_artilce_tj3.setText(list_jctj.get(2).getArticle_title()
							.substring(0, 20));
				} else
					tv_artilce_tj3
							.setText(list_jctj.get(2).getArticle_title());
				if (list_jctj.get(3).getArticle_title().length() > 20) {
					tv_artilce_tj4.setText(list_jctj.get(3).getArticle_title()
							.substring(0, 20));
				} else
					tv_artilce_tj4
							.setText(list_jctj.get(3).getArticle_title());
				// The hot article ids go into tv_url1 to tv_url4, and onClick reads them back to
				// open that article in a new instance of this activity.
				tv_url1.setText(list_jctj.get(0).getArticle_id());
				tv_url2.setText(list_jctj.get(1).getArticle_id());
				tv_url3.setText(list_jctj.get(2).getArticle_id());
				tv_url4.setText(list_jctj.get(3).getArticle_id());
				// nextInt(3) returns 0, 1 or 2, so exactly one branch below matches. Each
				// recommendation gets one of three badge images, picked at random on every load
				// and unrelated to the entry's data.
				Random r1 = new Random();
				int i1 = r1.nextInt(3);
				Random r2 = new Random();
				int i2 = r2.nextInt(3);
				Random r3 = new Random();
				int i3 = r3.nextInt(3);
				Random r4 = new Random();
				int i4 = r4.nextInt(3);
				if (i1 == 0)
					imgtuijian1.setImageResource(R.drawable.huo);
				else if (i1 == 1)
					imgtuijian1.setImageResource(R.drawable.xin);
				else if (i1 == 2)
					imgtuijian1.setImageResource(R.drawable.jing);
				if (i2 == 0)
					imgtuijian2.setImageResource(R.drawable.huo);
				else if (i2 == 1)
					imgtuijian2.setImageResource(R.drawable.xin);
				else if (i2 == 2)
					imgtuijian2.setImageResource(R.drawable.jing);
				if (i3 == 0)
					imgtuijian3.setImageResource(R.drawable.huo);
				else if (i3 == 1)
					imgtuijian3.setImageResource(R.drawable.xin);
				else if (i3 == 2)
					imgtuijian3.setImageResource(R.drawable.jing);
				if (i4 == 0)
					imgtuijian4.setImageResource(R.drawable.huo);
				else if (i4 == 1)
					imgtuijian4.setImageResource(R.drawable.xin);
				else if (i4 == 2)
					imgtuijian4.setImageResource(R.drawable.jing);
				// Titles are filled only when there are at least four forum entries. With three or
				// fewer, the views keep whatever text they had, and the fountLayout clicks send
				// that text.
				if(founts.size()>3){
					if(founts.get(0).getForum_title().length()>20)
						tvfountContent1.setText(founts.get(0).getForum_title().substring(0, 20));
					else
						tvfountContent1.setText(founts.get(0).getForum_title());
					if(founts.get(1).getForum_title().length()>20)
						tvfountContent2.setText(founts.get(1).getForum_title().substring(0, 20));
					else
						tvfountContent2.setText(founts.get(1).getForum_title());
					if(founts.get(2).getForum_title().length()>20)
						tvfountContent3.setText(founts.get(2).getForum_title().substring(0, 20));
					else
						tvfountContent3.setText(founts.get(2).getForum_title());
					if(founts.get(3).getForum_title().length()>20)
						tvfountContent4.setText(founts.get(3).getForum_title().substring(0, 20));
					else
						tvfountContent4.setText(founts.get(3).getForum_title());
				}
				// The ids stored here are what the fountLayout clicks pass to CommentActivity as
				// "id".
				if(founts.size()>3){
					tvfountId1.setText(founts.get(0).getForum_id());
					tvfountId2.setText(founts.get(1).getForum_id());
					tvfountId3.setText(founts.get(2).getForum_id());
					tvfountId4.setText(founts.get(3).getForum_id());
				}
				// Same random pick as the recommendation badges, here for the four forum rows; it
				// runs even when the forum rows were not filled.
				Random r1f = new Random();
				int i1f = r1f.nextInt(3);
				Random r2f = new Random();
				int i2f = r2f.nextInt(3);
				Random r3f = new Random();
				int i3f = r3f.nextInt(3);
				Random r4f = new Random();
				int i4f = r4f.nextInt(3);
				if (i1f == 0)
					imgfount1.setImageResource(R.drawable.huo);
				else if (i1f == 1)
					imgfount1.setImageResource(R.drawable.xin);
				else if (i1f == 2)
					imgfount1.setImageResource(R.drawable.jing);
				if (i2f == 0)
					imgfount2.setImageResource(R.drawable.huo);
				else if (i2f == 1)
					imgfount2.setImageResource(R.drawable.xin);
				else if (i2f == 2)
					imgfount2.setImageResource(R.drawable.jing);
				if (i3f == 0)
					imgfount3.setImageResource(R.drawable.huo);
				else if (i3f == 1)
					imgfount3.setImageResource(R.drawable.xin);
				else if (i3f == 2)
					imgfount3.setImageResource(R.drawable.jing);
				if (i4f == 0)
					imgfount4.setImageResource(R.drawable.huo);
				else if (i4f == 1)
					imgfount4.setImageResource(R.drawable.xin);
				else if (i4f == 2)
					imgfount4.setImageResource(R.drawable.jing);
				// Dismisses the dialog shown by setViewsValues. The like layouts are set visible
				// only after the like state above has been applied.
				dialog.dismiss();
				layout_dianzan.setVisibility(View.VISIBLE);
				layout_dianzan_buttom.setVisibility(View.VISIBLE);
				break;
			// An empty result shows tvlistNull and leaves the adapter as it was; a non-empty
			// result gets a new adapter.
			case 2:
				comment_list = (List<ArticleCommentEntity>) msg.obj;
				if (comment_list.size() > 0) {
					tvlistNull.setVisibility(View.GONE);
					setAdapter(comment_list);
				} else {
					tvlistNull.setVisibility(View.VISIBLE);
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_article);
		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		// setViews must run first because it binds the view fields and reads strId and stats from
		// the intent, and setViewsValues needs those for its requests.
		setViews();
		setViewsValues();
		// Records one analytics event each time the screen is created.
		MobclickAgent.onEvent(HomeArticleActivity.this, "article_detail_scan");
		testTubeReturn.setOnClickListener(this);
		bt_article_comment.setOnClickListener(this);
		article_shoucang.setOnClickListener(this);
		article_pinglun.setOnClickListener(this);
		article_fenxiang.setOnClickListener(this);
		textView_complete.setOnClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		lin_url1.setOnClickListener(this);
		lin_url2.setOnClickListener(this);
		lin_url3.setOnClickListener(this);
		lin_url4.setOnClickListener(this);
		fountLayout1.setOnClickListener(this);
		fountLayout2.setOnClickListener(this);
		fountLayout3.setOnClickListener(this);
		fountLayout4.setOnClickListener(this);
		layout_dianzan.setOnClickListener(this);
		articl_banner.setOnClickListener(this);
		layout_dianzan_buttom.setOnClickListener(this);
	}

	/**
	 * Starts the full load. It shows the progress dialog, requests the article data (answered in
	 * doHttpHI), loads the body page for strId in the WebView, and requests the comments and the
	 * comment count. onHeaderRefresh calls it again, which shows a new dialog each time.
	 */
	private void setViewsValues() {
		dialog = new CustomProgressDialog(HomeArticleActivity.this, "正在努力加载",
				R.anim.frame3);
		dialog.show();
		HomeArticleController hac = new HomeArticleController(
				HomeArticleActivity.this, this, strId);
		hac.doHttpGetByJson();
		webView.loadUrl("https://api.app-backend.example/index.php/Home/Article/article?id="+strId);
		// With a WebViewClient set, links followed inside the page load in this WebView instead of
		// being handed to another app.
		webView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		getComment();
		getCommentNb();
	}

	/**
	 * POSTs the article id and reads the comment count from the response. The count goes to
	 * setBageInoc only when both the parsed entity and its count are non-null.
	 */
	private void getCommentNb() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", strId);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.app-backend.example/index.php/Home/Article/comment_count", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						// A failed count request only shows a toast, and the badge keeps its last
						// state.
						ToastUtil.showToast(HomeArticleActivity.this, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						// A null result becomes the text "null", which Gson parses to a null
						// entity; the check below catches that.
						String jsonData = "" + response.result;
						Gson gson = new Gson();
						HomeCommentNbEntity entyity = gson.fromJson(jsonData,
								HomeCommentNbEntity.class);
						if(entyity!=null){
						if (entyity.getArticle_comment() != null) {
							setBageInoc(entyity.getArticle_comment());
						}
						}
					}
				});
	}

	/**
	 * strIc must be an integer string, or parseInt throws NumberFormatException. A count of zero
	 * or less shows no badge. The BadgeView is attached to article_pinglun once and reused by
	 * later calls, such as the ones onResume makes.
	 */
	private void setBageInoc(String strIc) {
		int ic = Integer.parseInt(strIc);
		if (ic > 0) {
			if (titleBadge == null) {
				titleBadge = new BadgeView(this);
				titleBadge.setTargetView(article_pinglun);
				titleBadge.setBackground(9, Color.parseColor("#FF0033"));
			}
			titleBadge.setBadgeCount(ic);
			titleBadge.setVisibility(View.VISIBLE);
		} else if (titleBadge != null) {
			titleBadge.setVisibility(View.GONE);
		}

	}

	/**
	 * The controller answers through httpComment, which posts what 2 to the handler.
	 */
	private void getComment() {
		ArticleCommentContrller article = new ArticleCommentContrller(
				HomeArticleActivity.this, this, strId);
		article.doHttpByComment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume resets the page and requests the first comment page and the count again, so
		// both are reloaded after EditCommentActivity returns. On first launch these two requests
		// follow the ones already sent by setViewsValues.
		page = 1;
		getComment();
		getCommentNb();
		MobclickAgent.onResume(this);
		StatService.onResume(HomeArticleActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(HomeArticleActivity.this);
	}

	/**
	 * Builds a fresh adapter on each call instead of updating the previous one.
	 */
	private void setAdapter(List<ArticleCommentEntity> list) {
		adapter = new HomeArticListViewAdapter(list, this);
		listView.setAdapter(adapter);
	}

	/**
	 * Binds every view field and reads the extras; onCreate runs it before any method that uses
	 * them.
	 */
	private void setViews() {
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText("咨询详情");
		textView_complete = (TextView) findViewById(R.id.textView_complete);
		textView_complete.setVisibility(View.GONE);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.article_pull);
		testTubeReturn = (ImageView) findViewById(R.id.testTubeReturn);
		bt_article_comment = (Button) findViewById(R.id.bt_article_comment);
		article_shoucang = (ImageView) findViewById(R.id.article_shoucang);
		article_pinglun = (ImageView) findViewById(R.id.article_pinglun);
		article_fenxiang = (ImageView) findViewById(R.id.article_fenxiang);
		listView = (MyListView) findViewById(R.id.home_article_listView);
		listView.setEnabled(false);
		tvlistNull = (TextView) findViewById(R.id.tv_listNull);
		tv_article_tile = (TextView) findViewById(R.id.tv_article_tile);
		img_aryticle_zan = (ImageView) findViewById(R.id.imgzan);
		tv_artilce_tj1 = (TextView) findViewById(R.id.tv_artilce_tj1);
		tv_artilce_tj2 = (TextView) findViewById(R.id.tv_artilce_tj2);
		tv_artilce_tj3 = (TextView) findViewById(R.id.tv_artilce_tj3);
		tv_artilce_tj4 = (TextView) findViewById(R.id.tv_artilce_tj4);
		tv_url1 = (TextView) findViewById(R.id.tv_url1);
		tv_url2 = (TextView) findViewById(R.id.tv_url2);
		tv_url3 = (TextView) findViewById(R.id.tv_url3);
		tv_url4 = (TextView) findViewById(R.id.tv_url4);
		lin_url1 = (LinearLayout) findViewById(R.id.jctj1);
		lin_url2 = (LinearLayout) findViewById(R.id.jctj2);
		lin_url3 = (LinearLayout) findViewById(R.id.jctj3);
		lin_url4 = (LinearLayout) findViewById(R.id.jctj4);
		tv_home_tags = (TextView) findViewById(R.id.tv_home_tags);
		home_rv = (CustomImageView) findViewById(R.id.home_wz_img);

		tvUserName = (TextView) findViewById(R.id.home_wz_username);
		tvTime = (TextView) findViewById(R.id.home_wz_time);
		layout_dianzan = (LinearLayout) findViewById(R.id.home_wz_dz);
		tvDzsl = (TextView) findViewById(R.id.home_wz_dzshuliang);

		imgtuijian1 = (ImageView) findViewById(R.id.img_ha_tuijian1);
		imgtuijian2 = (ImageView) findViewById(R.id.img_ha_tuijian2);
		imgtuijian3 = (ImageView) findViewById(R.id.img_ha_tuijian3);
		imgtuijian4 = (ImageView) findViewById(R.id.img_ha_tuijian4);
		layout_dianzan_buttom = (LinearLayout) findViewById(R.id.home_wz_dz_buttom);
		imgzan_buttom = (ImageView) findViewById(R.id.imgzan_buttom);
		home_wz_dzshuliang_buttom = (TextView) findViewById(R.id.home_wz_dzshuliang_buttom);
		webView = (WebView) findViewById(R.id.home_webView);
		
		fountLayout1 = (LinearLayout) findViewById(R.id.fountLayout1);
		fountLayout2 = (LinearLayout) findViewById(R.id.fountLayout2);
		fountLayout3 = (LinearLayout) findViewById(R.id.fountLayout3);
		fountLayout4 = (LinearLayout) findViewById(R.id.fountLayout4);
		imgfount1 = (ImageView) findViewById(R.id.imgfount1);
		imgfount2 = (ImageView) findViewById(R.id.imgfount2);
		imgfount3 = (ImageView) findViewById(R.id.imgfount3);
		imgfount4 = (ImageView) findViewById(R.id.imgfount4);
		tvfountContent1 = (TextView) findViewById(R.id.fountContent1);
		tvfountContent2 = (TextView) findViewById(R.id.fountContent2);
		tvfountContent3 = (TextView) findViewById(R.id.fountContent3);
		tvfountContent4 = (TextView) findViewById(R.id.fountContent4);
		tvfountId1 = (TextView) findViewById(R.id.fountId1);
		tvfountId2 = (TextView) findViewById(R.id.fountId2);
		tvfountId3 = (TextView) findViewById(R.id.fountId3);
		tvfountId4 = (TextView) findViewById(R.id.fountId4);
		articl_banner=(ImageView)findViewById(R.id.articl_banner);
		articl_url=(TextView)findViewById(R.id.articl_url);
		Intent it = getIntent();
		// strId is null if the caller sent no "id", and it is used as is in every request.
		strId = it.getStringExtra("id");
		stats = it.getStringExtra("stats");
		if (stats == null) {
			stats = "kong";
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_article, menu);
		return true;
	}

	/**
	 * Acts on the back key only; other keys keep their default handling. When stats is neither
	 * "kong" nor "1112", MainActivity is started before super handles the key. "1112" finishes
	 * explicitly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (!stats.equals("kong")&&!stats.equals("1112")) {
			Intent it = new Intent(HomeArticleActivity.this, MainActivity.class);
			startActivity(it);
		}
		if (stats.equals("1112")) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Dispatches on view id; the like, share, comment and collect cases also send analytics
	 * events.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both like layouts call dianzan, but only the top one also reports to StatService.
		case R.id.home_wz_dz:
			dianzan();
			MobclickAgent.onEvent(HomeArticleActivity.this,
					" article_praise");
			StatService.onEvent(this, "articlePraiseOnClick", "");
			break;
		case R.id.home_wz_dz_buttom:
			dianzan();
			MobclickAgent.onEvent(HomeArticleActivity.this,
					" article_praise");
			break;
		// Opens the banner screen with the banner URL that case 0 of the handler wrote into
		// articl_url.
		case R.id.articl_banner:
			Intent itBanner=new Intent(this,HomeArticleBannerActivity.class);
			itBanner.putExtra("url", articl_url.getText().toString());
			startActivity(itBanner);
			break;
		// The four jctj cases open another HomeArticleActivity with the id stored in tv_url1 to
		// tv_url4. They pass no "stats", so the new screen treats it as "kong" and finishes when
		// the user returns.
		case R.id.jctj1:
			String strId1 = tv_url1.getText().toString();
			Intent its = new Intent(HomeArticleActivity.this,
					HomeArticleActivity.class);
			its.putExtra("id", strId1);
			startActivity(its);
			break;
		case R.id.jctj2:
			String jx2 = tv_url2.getText().toString();
			Intent its2 = new Intent(HomeArticleActivity.this,
					HomeArticleActivity.class);
			its2.putExtra("id", jx2);
			startActivity(its2);
			break;
		case R.id.jctj3:
			String strUrl3 = tv_url3.getText().toString();
			Intent its3 = new Intent(HomeArticleActivity.this,
					HomeArticleActivity.class);
			its3.putExtra("id", strUrl3);
			startActivity(its3);
			break;
		case R.id.jctj4:
			String strUrl4 = tv_url4.getText().toString();
			Intent its4 = new Intent(HomeArticleActivity.this,
					HomeArticleActivity.class);
			its4.putExtra("id", strUrl4);
			startActivity(its4);
			break;
		// The four forum cases open CommentActivity with the forum id and, as "tile", the title as
		// displayed, which is already cut to 20 characters when longer.
		case R.id.fountLayout1:
			Intent itfount1=new Intent(HomeArticleActivity.this,CommentActivity.class);
			itfount1.putExtra("id", tvfountId1.getText().toString());
			itfount1.putExtra("tile", tvfountContent1.getText().toString());
			startActivity(itfount1);
			break;
		case R.id.fountLayout2:
			Intent itfount2=new Intent(HomeArticleActivity.this,CommentActivity.class);
			itfount2.putExtra("id", tvfountId2.getText().toString());
			itfount2.putExtra("tile", tvfountContent2.getText().toString());
			startActivity(itfount2);
			break;
		case R.id.fountLayout3:
			Intent itfount3=new Intent(HomeArticleActivity.this,CommentActivity.class);
			itfount3.putExtra("id", tvfountId3.getText().toString());
			itfount3.putExtra("tile", tvfountContent3.getText().toString());
			startActivity(itfount3);
			break;
		case R.id.fountLayout4:
			Intent itfount4=new Intent(HomeArticleActivity.this,CommentActivity.class);
			itfount4.putExtra("id", tvfountId4.getText().toString());
			itfount4.putExtra("tile", tvfountContent4.getText().toString());
			startActivity(itfount4);
			break;
		// Both bt_article_comment and article_pinglun open the comment editor for this article
		// with "hz" set to "文章".
		case R.id.bt_article_comment:
			MobclickAgent.onEvent(HomeArticleActivity.this, " article_comment");
			StatService.onEvent(this, " articleCommentOnClick", "");
			Intent itwz = new Intent(HomeArticleActivity.this,
					EditCommentActivity.class);
			itwz.putExtra("id", strId);
			itwz.putExtra("hz", "文章");
			startActivity(itwz);
			break;
		// The button stays disabled until collect or doCancelSc answers, so a second tap cannot
		// send another request in the meantime; blan decides between collect and cancel.
		case R.id.article_shoucang:
			StatService.onEvent(this, "myCollectOnclick", "");
			StatService.onEvent(this, "articleCollectOnClick", "");
			article_shoucang.setEnabled(false);
			if (blan == false) {
				CollectController ccll = new CollectController(
						HomeArticleActivity.this, this, strId);
				ccll.httpCollect();
				MobclickAgent.onEvent(HomeArticleActivity.this,
						"article_collect");
			} else if (blan == true) {
				CancelSCContrller cr = new CancelSCContrller(
						HomeArticleActivity.this, this, strId);
				cr.cancel();
				MobclickAgent.onEvent(HomeArticleActivity.this,
						"article_collect_cancel");
			}
			break;
		case R.id.article_pinglun:
			MobclickAgent.onEvent(HomeArticleActivity.this, " article_comment");
			Intent it = new Intent(HomeArticleActivity.this,
					EditCommentActivity.class);
			it.putExtra("id", strId);
			it.putExtra("hz", "文章");
			startActivity(it);
			break;
		// Sets the share type in MyApp before showDialog builds the share sheet.
		case R.id.article_fenxiang:
			StatService.onEvent(this, "articleShareOnClick", "");
			MyApp.setStrShareType("article_share");
			showDialog();
			MobclickAgent.onEvent(HomeArticleActivity.this, "share");
			break;
		// For "kong" or "1112" the screen finishes. For any other stats value, MainActivity is
		// started and this screen stays in the back stack.
		case R.id.testTubeReturn:
			if (stats.equals("kong")) {
				finish();
			} else if (stats.equals("1112")) {
				finish();
			} else {
				Intent it1 = new Intent(HomeArticleActivity.this,
						MainActivity.class);
				startActivity(it1);
			}
			break;
		// textView_complete is hidden in setViews, so this toast appears only if the view is made
		// visible again.
		case R.id.textView_complete:
			ToastUtil.showToast(HomeArticleActivity.this, "发表");
			break;
		}

	}

	/**
	 * The controller's result arrives in dz.
	 */
	private void dianzan() {
		ArticleDZController coller = new ArticleDZController(
				HomeArticleActivity.this, this, strId);
		coller.doDzHttp();
	}

	/**
	 * Posts the article entity as what 0 so that the view updates run in the handler.
	 */
	@Override
	public void doHttpHI(HomeArticleEntity haEntity) {
		android.os.Message msg = new android.os.Message();
		msg.obj = haEntity;
		msg.what = 0;
		handler.sendMessage(msg);
	}

	/**
	 * Posts the comment list as what 2 for the handler.
	 */
	@Override
	public void httpComment(List<ArticleCommentEntity> list) {
		android.os.Message msg = new android.os.Message();
		msg.obj = list;
		msg.what = 2;
		handler.sendMessage(msg);
	}

	/**
	 * Loads the next comment page and appends it to comment_list. A reply containing "没有更多" is
	 * treated as the last page, and any other reply must be a JSON array or getAsJsonArray throws.
	 * For example, after a resume page is 1, so the first pull-up asks for page 2.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		page++;
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page", "" + page);
		params.addQueryStringParameter("id", strId);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app-backend.example/index.php/Home/Articlecomment",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(HomeArticleActivity.this, "服务端链接失败");
						mPullToRefreshView.onFooterRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String jsonData = "" + response.result;
						if (jsonData.contains("没有更多")) {
							ToastUtil.showToast(HomeArticleActivity.this, "已经是最后一页了");
							mPullToRefreshView.onFooterRefreshComplete();
						} else {
							Gson gson = new Gson();
							JsonParser parser = new JsonParser();
							JsonArray Jarray = parser.parse(jsonData)
									.getAsJsonArray();
							for (JsonElement obj : Jarray) {
								ArticleCommentEntity entity = gson.fromJson(
										obj, ArticleCommentEntity.class);
								comment_list.add(entity);
							}
							// adapter is still null when every earlier first-page result was
							// empty, so the list is then wrapped in a new adapter; otherwise the
							// existing adapter is notified.
							if (adapter == null)
								setAdapter(comment_list);
							else
								adapter.notifyDataSetChanged();
							mPullToRefreshView.onFooterRefreshComplete();
						}
					}
				});
	}

	/**
	 * Resets paging and reruns setViewsValues. The refresh header is closed and the toast shown
	 * immediately, before any reply arrives.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		page = 1;
		setViewsValues();
		mPullToRefreshView.onHeaderRefreshComplete("更新于:"
				+ Calendar.getInstance().getTime().toLocaleString());
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(HomeArticleActivity.this, "刷新成功!", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Handles the like reply by its text. "成功" raises the shown count by one, marks both like
	 * views as liked and reloads the article, whose handler pass then sets the count from the
	 * server. "已赞" only marks the views, and any other text is shown as a toast.
	 */
	@Override
	public void dz(String strReturn) {
		if (strReturn.contains("成功")) {
			tvDzsl.setTextColor(getResources().getColor(R.color.dianzan_true));
			// The count text must be an integer or parseInt throws NumberFormatException; for
			// example, "12" becomes "13" in both count views.
			int i = Integer.parseInt(tvDzsl.getText().toString());
			tvDzsl.setText("" + (i + 1));
			home_wz_dzshuliang_buttom.setText("" + (i + 1));
			layout_dianzan
					.setBackgroundResource(R.drawable.dianzan_true_layout);
			layout_dianzan_buttom
					.setBackgroundResource(R.drawable.dianzan_true_layout);
			img_aryticle_zan.setEnabled(false);
			img_aryticle_zan.setImageResource(R.drawable.yidianzan);
			imgzan_buttom.setImageResource(R.drawable.yidianzan);
			HomeArticleController hac = new HomeArticleController(
					HomeArticleActivity.this, this, strId);
			hac.doHttpGetByJson();
		} else if (strReturn.contains("已赞")) {
			img_aryticle_zan.setEnabled(false);
			img_aryticle_zan.setImageResource(R.drawable.yidianzan);
			imgzan_buttom.setImageResource(R.drawable.yidianzan);
			ToastUtil.showToast(HomeArticleActivity.this, "您已经点过赞了");
		} else {
			ToastUtil.showToast(HomeArticleActivity.this, strReturn);
		}
	}

	/**
	 * Builds the share sheet as a dialog docked at the bottom and as wide as the display. It then
	 * hands the dialog to ShareUtils with the full title, the share URL, a short text and the
	 * share image.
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
		lp.width = display.getWidth();
		setHeadDialog.getWindow().setAttributes(lp);
		String content;
		// The short text is the title cut to 15 characters, then "... " and the share URL. A
		// 40-character title gives its first 15 characters, then "... ", then the URL; shorter
		// titles are kept whole but still get the suffix.
		if(tv_article_tile.getText().toString().length()>15){
		 content=tv_article_tile.getText().toString().substring(0, 15);
		}else
			content=tv_article_tile.getText().toString();
		new ShareUtils(HomeArticleActivity.this, setHeadDialog, mDialogView,
				tv_article_tile.getText().toString(), strShareUrl, content+"... "+strShareUrl, strShareImg);
	}

	/**
	 * Re-enables the collect button for every reply. Only a reply containing "成功" switches the
	 * icon and sets blan; any other reply leaves the state as it was.
	 */
	@Override
	public void collect(String strReturn) {
		article_shoucang.setEnabled(true);
		if (strReturn.contains("成功")) {
			article_shoucang.setImageResource(R.drawable.wz_yishoucang);
			ToastUtil.showToast(HomeArticleActivity.this, "已收藏");
			blan = true;
		} else {
			ToastUtil.showToast(HomeArticleActivity.this, "收藏失败");
		}

	}

	/**
	 * Works like collect: it re-enables the button, and only a "成功" reply clears blan and restores
	 * the uncollected icon.
	 */
	@Override
	public void doCancelSc(String sc) {
		article_shoucang.setEnabled(true);
		if (sc.contains("成功")) {
			article_shoucang.setImageResource(R.drawable.wz_weishoucang);
			blan = false;
			ToastUtil.showToast(HomeArticleActivity.this, "取消成功");
		} else {
			ToastUtil.showToast(HomeArticleActivity.this, "取消失败");
		}
	}

}
