/*
 * Shows a remote recommendation page in a BridgeWebView with JavaScript on. Links on the page's
 * own host stay inside the view, and links to any other host go to an outside app through
 * ACTION_VIEW. The back key and the header's return button follow the same rule: go back one step
 * in the web history, or close the screen when there is none.
 */
package com.selmenex.aibaby.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class DoctorRecommendActivity extends AppCompatActivity implements View.OnClickListener{

    private BridgeWebView webView;
    private TextView activity_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_recommend);
        // Must follow setContentView, because setViews looks up webView and the header views.
        setViews();

        //设置WebView
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://api.clinic-app.example/project/pages/fame.html?#/");
        // The setWebViewClient call below replaces this client, so only the URL-checking client
        // takes effect.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            // Returns true in every case, so the WebView never loads a URL by itself. A URL with
            // no host gives a null getHost, fails the match and is sent to ACTION_VIEW.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the page's own site opens here; any other link goes to the browser.
                if ("api.clinic-app.example".equals(Uri.parse(url).getHost())) {
                    webView.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

        });
    }

    private void setViews(){
        webView = (BridgeWebView)findViewById(R.id.rdWebView);
        activity_title = (TextView)findViewById(R.id.activity_title);
        activity_title.setText("名医推荐");
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; any other key returns false and is reported as not
        // handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//表示按返回键

            if (webView.canGoBack()) {
                webView.goBack();    //后退
            }else {
                this.finish();
            }
            return true;    //已处理
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.testTubeReturn:
                // Same rule as the back key, so the on-screen return button also steps back
                // through pages first.
                if (webView.canGoBack()) {
                    webView.goBack();    //后退
                }else {
                    this.finish();
                }
                break;
        }
    }
}
