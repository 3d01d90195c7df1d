/*
 * Shows the page named by the url extra in a WebView, with the title extra in the header bar.
 * JavaScript and DOM storage are turned on, and a plain WebViewClient keeps followed links inside
 * this view.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selmenex.aibaby.R;

/**
 * 网页：打开 extra "url"，标题栏显示 extra "title"（首页 banner 传空标题，百宝箱传工具名）。
 */
public class WebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.activit_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());// 链接在本页打开
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history. Only when there is no history left
        // does the activity handle the key and close.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
