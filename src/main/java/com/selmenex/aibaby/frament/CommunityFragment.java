/*
 * Shows a community web page inside a JS-bridge web view and turns messages from that page into
 * native screen launches. The user id and status read from stored preferences go into the page's
 * query string and are also forwarded to the next screen. The page sends JSON through the
 * "submitFromWeb" handler, which is parsed into a CommunityEntity and routed by its url and type
 * fields. A posting button opens IssueForumActivity directly, and a category dialog opens the same
 * screen with a chosen category label.
 */
package com.selmenex.aibaby.frament;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CommunityNextActivity;
import com.selmenex.aibaby.activity.ForeshowActivity;
import com.selmenex.aibaby.activity.IssueForumActivity;
import com.selmenex.aibaby.activity.RetrospectActivity;
import com.selmenex.aibaby.model.CommunityEntity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class CommunityFragment extends Fragment {
	/**
	 * Preferences file "userInfo", assigned in setViews and read in onCreateView for the user id
	 * and status.
	 */
	private SharedPreferences sp;
	private View view;
	/**
	 * Created by showDiaLogIssue and dismissed by its cancel icon or by issue_onclick, so
	 * issue_onclick needs it to exist already.
	 */
	private AlertDialog setHeadDialog;
	private View mDialogView;
	private WebSettings mWebSettings;
	private BridgeWebView webView;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view =inflater.inflate(R.layout.fragment_communty_layout, null);
		// Must run before the settings and preference reads below, because it assigns both webView
		// and sp.
		setViews();
		mWebSettings = webView.getSettings();
		webView.setVerticalScrollBarEnabled(false);//是否隐藏垂直滚动条
		mWebSettings.setJavaScriptEnabled(true); //使能JavaScript功能
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setDatabaseEnabled(true);
		String cacheDirPath =getActivity().getFilesDir().getAbsolutePath()
				+"cache/";
		mWebSettings.setAppCachePath(cacheDirPath);
		// 20971520 bytes is 20 × 1024 × 1024, a 20 MiB application-cache limit.
		mWebSettings.setAppCacheMaxSize(20971520);
		mWebSettings.setAppCacheEnabled(true);
		// Without saved keys the defaults "99" and the given status text are used; both go into
		// the page address and the CommunityNextActivity extras exactly as read.
		String userId = sp.getString("USER_ID", "99");
		String status = sp.getString("ZHUANGTAI", "不孕难孕");
		webView.loadUrl("https://app.example/project/circle/index.html?user_id="+userId+"&status="+status);
		// Handles bridge messages the page sends without naming a registered handler.
		webView.setDefaultHandler(new DefaultHandler());
		webView.registerHandler("submitFromWeb", new BridgeHandler() {
			@Override
            public void handler(String data, CallBackFunction function) {
				Gson gson = new Gson();
				// The page's JSON fields are mapped onto CommunityEntity by name through Gson.
				CommunityEntity entity = gson.fromJson(data,CommunityEntity.class);
				// A url of "video" picks a screen by type (0, 1 or 2); any other type under
				// "video" starts nothing.
				if (entity.getUrl().equals("video")) {
					if (entity.getType()==0) {
						Intent it = new Intent(getActivity(),RetrospectActivity.class);
						it.putExtra("id", entity.getClass_id());
						it.putExtra("doctorImg", entity.getImg());
						it.putExtra("tile", entity.getName());
						getActivity().startActivity(it);
					}else if (entity.getType()==1) {
						  // Type 1 uses forum_id as a URI and passes it to whichever app handles
						  // ACTION_VIEW for it, such as a browser for an http address.
						  Intent intent = new Intent();        
				            intent.setAction("android.intent.action.VIEW");    
				            Uri content_url = Uri.parse(entity.getForum_id());   
				            intent.setData(content_url);  
				            getActivity().startActivity(intent);
					}else if (entity.getType()==2) {
						Intent itFw = new Intent(getActivity(),ForeshowActivity.class);
						itFw.putExtra("vId", entity.getClass_id());
						getActivity().startActivity(itFw);
					}
				}else {
					// Any url other than "video" opens CommunityNextActivity with every entity
					// field plus the userId and status captured when this view was created, so
					// later preference changes only reach it after the view is rebuilt.
					Intent it = new Intent(getActivity(), CommunityNextActivity.class);
					it.putExtra("url", entity.getUrl());
					it.putExtra("class_id", entity.getClass_id());
					it.putExtra("type", entity.getType());
					it.putExtra("img", entity.getImg());
					it.putExtra("name", entity.getName());
					it.putExtra("forum_id", entity.getForum_id());
					it.putExtra("expert_id", entity.getExpert_id());
					it.putExtra("user_id", userId);
					it.putExtra("status", status);
					startActivity(it);
				}
			}
		});
		return view;
	}

	
	@SuppressWarnings("deprecation")
	private void setViews() {
		webView = (BridgeWebView)view.findViewById(R.id.communtyWebView);
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Logs the tap to two analytics services, then opens the posting screen with an empty type
        // instead of going through the category dialog.
        view.findViewById(R.id.bt_issue).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatService.onEvent(getActivity(), "PostMessageOnClick", "");
				MobclickAgent.onEvent(getActivity(),"posting");
				Intent it = new Intent(getActivity(),IssueForumActivity.class);
				it.putExtra("zhuangtai", "圈子");
				it.putExtra("type", "");
				startActivity(it);
			}
		});
	}
	
    @SuppressWarnings("deprecation")
    private void showDiaLogIssue(){
    	// show() comes first so the dialog window exists before its content is replaced by the
    	// custom layout.
    	setHeadDialog = new AlertDialog.Builder(getActivity()).create();
		setHeadDialog.show();
		mDialogView = View.inflate(getActivity(), R.layout.cirele_issue_layout, null);
		setHeadDialog.getWindow().setContentView(mDialogView);
		
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = setHeadDialog.getWindow().getAttributes();
		// Stretches the dialog to the full display width; the height keeps the window's existing
		// value.
		lp.width = (int)(display.getWidth());  //设置宽度
		setHeadDialog.getWindow().setAttributes(lp);
		
		LinearLayout layoutXintie = (LinearLayout)mDialogView.findViewById(R.id.issue_xintie);
		LinearLayout layoutJingyantie = (LinearLayout)mDialogView.findViewById(R.id.issue_jingyantie);
		LinearLayout layoutQiuzhujiemei = (LinearLayout)mDialogView.findViewById(R.id.issue_qiuzhujiemei);
		LinearLayout layoutQiuzhuyisheng = (LinearLayout)mDialogView.findViewById(R.id.issue_qiuzhuyisheng);
		ImageView imgQuxiao  = (ImageView)mDialogView.findViewById(R.id.issue_quxiao);
		imgQuxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setHeadDialog.dismiss();
			}
		});
		// Each of the four rows sends its own category label to issue_onclick; only the cancel
		// icon closes the dialog without opening a screen.
		layoutXintie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				issue_onclick("新帖");
			}
		});
		layoutJingyantie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				issue_onclick("经验贴");
			}
		});
		layoutQiuzhujiemei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				issue_onclick("求助姐妹");
			}
		});
		layoutQiuzhuyisheng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				issue_onclick("求助医生");
			}
		});
    }
    /**
     * Opens the posting screen with the fixed "zhuangtai" value and the chosen category, then
     * closes the dialog.
     */
    private void issue_onclick(String strType){
    	Intent it = new Intent(getActivity(),IssueForumActivity.class);
    	it.putExtra("zhuangtai", "圈子");
		it.putExtra("type", strType);
		startActivity(it);
		setHeadDialog.dismiss();
		// Called right after startActivity so the zoom animations replace the default transition
		// for this launch.
		getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

}
