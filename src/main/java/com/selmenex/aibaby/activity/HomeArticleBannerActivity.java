/*
 * Shows the web page given by the "url" extra in a BridgeWebView, with JavaScript and DOM storage
 * on. DefaultHandler answers bridge calls that have no registered handler. doClick closes the
 * page.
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

public class HomeArticleBannerActivity extends AppCompatActivity {
    private BridgeWebView webView;
    private WebSettings webSettings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_article_banner);

        Intent it = getIntent();
        String strUrl = it.getStringExtra("url");
        webView = (BridgeWebView) findViewById(R.id.homearticleWebView);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages loaded from file URLs may not read other files or other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(strUrl);
        webView.setDefaultHandler(new DefaultHandler());

    }

    public void doClick(View v){
        finish();
    }
}
