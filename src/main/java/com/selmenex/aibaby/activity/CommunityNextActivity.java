/*
 * Hosts a bridge WebView page whose address and query values come from the launching intent, and
 * lets that page navigate by opening further instances of this same activity. setViews must run
 * before the page loads because it fills the fields used to build the URL. The page talks back
 * through the "submitFromWeb" handler: a JSON payload whose url is "back" closes this screen, and
 * any other payload becomes a new intent with the page-supplied fields. This screen's user_id and
 * status are copied onto that intent, so both persist down the chain of screens.
 */
package com.selmenex.aibaby.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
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

/**
 * 承载webview的界面
 * @description
 * @fileName CommunityNextActivity.java
 * 
 */
public class CommunityNextActivity extends AppCompatActivity {

    private WebSettings mWebSettings;
    private BridgeWebView webView;
    private ProgressBar bar;
    private String url, classId, strimg, name, userId, stutes, forum_id, expert_id;
    /**
     * Defaults to 2 when the intent has no "type" extra.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_next);

        setViews();

        // Translucent status and navigation bars exist only from KitKat on, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        mWebSettings = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A wide viewport with overview mode scales the page to fit the screen width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // 设置是否开启 DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        // 设置是否开启数据库 API 功能
        mWebSettings.setDatabaseEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears on the next load's first progress report
                // below 100.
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

        // Each value is percent-encoded and a null value becomes empty, so a name of "a b&c" is
        // sent as "a%20b%26c" and cannot break the query string.
        webView.loadUrl(url + "?name=" + encodeParam(name) + "&img=" + encodeParam(strimg) + "&class_id=" + encodeParam(classId) + "&status=" + encodeParam(stutes)
                + "&user_id=" + encodeParam(userId) + "&forum_id=" + encodeParam(forum_id) + "&expert_id=" + encodeParam(expert_id));

        // 然后设置响应
        webView.setDefaultHandler(new DefaultHandler());
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                CommunityEntity entity = gson.fromJson(data, CommunityEntity.class);

                Intent it = new Intent(CommunityNextActivity.this, CommunityNextActivity.class);
                it.putExtra("url", entity.getUrl());
                
                // Comparing from the constant keeps a payload without a url from throwing; such a
                // payload opens a new screen with a null url.
                if ("back".equals(entity.getUrl())) {
                    CommunityNextActivity.this.finish();
                } else {

                    it.putExtra("class_id", entity.getClass_id());
                    it.putExtra("type", entity.getType());
                    it.putExtra("img", entity.getImg());
                    it.putExtra("name", entity.getName());
                    it.putExtra("forum_id", entity.getForum_id());
                    it.putExtra("expert_id", entity.getExpert_id());
                    // user_id and status come from this screen, not from the page payload.
                    it.putExtra("user_id", userId);
                    it.putExtra("status", stutes);
                    CommunityNextActivity.this.startActivity(it);
                }

            }

        });

    }

    /**
     * Returns "" for null and otherwise Uri.encode output, used for each query value above.
     */
    private static String encodeParam(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    private void setViews() {
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        webView = (BridgeWebView) findViewById(R.id.nextWebView);

        Intent it = getIntent();
        url = it.getStringExtra("url");
        classId = it.getStringExtra("class_id");
        type = it.getIntExtra("type", 2);
        strimg = it.getStringExtra("img");
        name = it.getStringExtra("name");
        userId = it.getStringExtra("user_id");
        stutes = it.getStringExtra("status");
        forum_id = it.getStringExtra("forum_id");
        expert_id = it.getStringExtra("expert_id");
    }

}
