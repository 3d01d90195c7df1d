/*
 * Shows a saved post in a JavaScript bridge web view. onCreate reads the "forum_id" and "user_id"
 * extras, enables JavaScript and DOM storage, and turns off file access from file URLs. It then
 * loads the post page with both values appended as query parameters.
 */
package com.selmenex.aibaby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;

import com.selmenex.aibaby.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;

/**
 * 收藏的帖子详情
 *
 */
public class CollectPostXQActivity extends AppCompatActivity {
    private BridgeWebView webView;
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_post_xq);
        setViews();
        Intent it=getIntent();
        String id=it.getStringExtra("forum_id");
        String uId=it.getStringExtra("user_id");
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 启用JavaScript脚本
        webSettings.setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // 加载需要显示的网页
        webView.loadUrl("https://api.app-backend.example/project/circle/message.html?forum_id="+id+"&user_id="+uId);
        webView.setDefaultHandler(new DefaultHandler());
    }

    private void setViews() {
        webView= (BridgeWebView) findViewById(R.id.collectWebView);
    }
    /**
     * Takes a View so it can serve as a click handler; it only closes the screen.
     */
    public void doClick(View v){
        finish();
    }
}
