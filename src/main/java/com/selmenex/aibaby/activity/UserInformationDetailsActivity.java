/*
 * Hosts a bridged web page for a user or expert profile. onCreate reads user_id and expert_id from
 * the launching intent, initView finds the progress bar and web view, and initData configures the
 * web view, loads the page with both ids as query parameters and registers the bridge handler. The
 * page sends JSON through submitFromWeb: a url of back closes this screen, and any other value
 * opens CommunityNextActivity with the fields from that JSON plus this screen's user_id.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.CommunityEntity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;

public class UserInformationDetailsActivity extends Activity{
	private BridgeWebView webView;//网页视图
	private ProgressBar bar;//进度条
	private WebSettings mWebSettings;
	private String user_id;
	private String expert_id;
	/**
	 * Base page address; initData appends the two ids to it as a query string.
	 */
	private String url = "http://api.app.example/project/circle/expert.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_next);
		Intent intent = getIntent();
		user_id =intent.getStringExtra("user_id");
		expert_id =intent.getStringExtra("expert_id");
		initView();
		initData();
	}

	private void initView() {
		bar = (ProgressBar) findViewById(R.id.myProgressBar);
		webView = (BridgeWebView) findViewById(R.id.nextWebView); 
	}
	
	private void initData() {
		mWebSettings = webView.getSettings();
		webView.setVerticalScrollBarEnabled(false);
		// 设置WebView属性，能够执行JavaScript脚本
		mWebSettings.setJavaScriptEnabled(true);
		// 允许JavaScript自动打开窗口
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 使用宽视口
		mWebSettings.setUseWideViewPort(true);
		// 自适应分辨率
		mWebSettings.setLoadWithOverviewMode(true);
		// 启用DOM存储
		mWebSettings.setDomStorageEnabled(true);
		// 启用数据库存储
		mWebSettings.setDatabaseEnabled(true);
		// 监听 显示进度条
		webView.setWebChromeClient(new WebChromeClient() {
			// Shows the bar with the current percentage while loading and hides it once progress
			// reaches 100; a later load below 100 makes it visible again.
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					bar.setVisibility(View.INVISIBLE);
				} else {
					if (View.INVISIBLE == bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);
					}
					bar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// 加载url
		webView.loadUrl(url+"?user_id="+user_id+"&expert_id="+expert_id);
		
		// The default handler takes bridge messages that name no registered handler.
		webView.setDefaultHandler(new DefaultHandler());
		/***
		 * 处理接收js 传输的数据
		 */
		webView.registerHandler("submitFromWeb", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				Gson gson = new Gson();
				// The JSON is mapped onto CommunityEntity, and its url field decides between
				// closing and navigating.
				CommunityEntity entity = gson.fromJson(data,
						CommunityEntity.class);
				Intent it = new Intent(UserInformationDetailsActivity.this,
						CommunityNextActivity.class);
				it.putExtra("url", entity.getUrl());
				if (entity.getUrl().equals("back")) {
					finish();
				} else {
					it.putExtra("class_id", entity.getClass_id());
					it.putExtra("type", entity.getType());
					it.putExtra("img", entity.getImg());
					it.putExtra("name", entity.getName());
					it.putExtra("forum_id", entity.getForum_id());
					it.putExtra("expert_id", entity.getExpert_id());
					it.putExtra("user_id", user_id);
					// Passes a fixed marker string under the status key to the next screen.
					it.putExtra("status", "status");
					startActivity(it);
				}
			}
		});
	}
}
