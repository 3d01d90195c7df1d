/*
 * Full-screen web page for a start or landing page: the URL comes from the launching intent, the
 * title bar is hidden, and the Back key walks back through the page history before returning to
 * MainActivity.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmenex.aibaby.R;

public class StartPageWebViewActivity extends Activity {

    private WebView webView;
    private String startPageUrl = "http://www.service.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        (findViewById(R.id.title))
                .setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.activit_webView);
        // Replaces the default value above with the intent's "startPageUrl" extra, which becomes
        // null if the extra is missing.
        startPageUrl = getIntent().getStringExtra("startPageUrl");
        // With a WebViewClient set, links open inside this view instead of being passed to another
        // app.
        webView.setWebViewClient(new WebViewClient());// 添加在webview中打开，也可以监听各种事件
        webView.loadUrl(startPageUrl);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            b = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(StartPageWebViewActivity.this,
                    MainActivity.class);
            startActivity(intent);
            finish();
            b = super.onKeyDown(keyCode, event);
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
