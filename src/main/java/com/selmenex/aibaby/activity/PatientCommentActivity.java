/*
 * Shows the comment page for one doctor in a BridgeWebView, built from the "id" extra and the
 * saved user id. The activity closes when the page sends a message through the "submitFromWeb"
 * bridge whose url is "back".
 */
package com.selmenex.aibaby.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;

import com.selmenex.aibaby.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;

public class PatientCommentActivity extends AppCompatActivity {
    private BridgeWebView webView;
    private WebSettings webSettings;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_comment);
        webView = findViewById(R.id.patientWebView);
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Null when no user id is stored; string concatenation then puts the text "null" into
        // user_id.
        String patientId = sp.getString("USER_ID", null);
        String doctorId = getIntent().getStringExtra("id");
        webSettings = webView.getSettings();
        //设置webVeiw支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置支持本地存储
        webSettings.setDomStorageEnabled(true);
        //允许webVeiw加载本地路径资源
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.loadUrl("http://api.app.example/project/doc/comment.html?doc_id=" + doctorId + "&user_id=" + patientId);
        webView.setDefaultHandler(new DefaultHandler());
        // Messages with any other url value are ignored, and the callback is never answered.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Gson gson = new Gson();
                JsonEntity entity = gson.fromJson(data, JsonEntity.class);
                if (entity.getUrl().equals("back")) {
                    finish();
                }
            }
        });
    }

    /**
     * Gson target: the message's "url" key fills the url field.
     */
    class JsonEntity {
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
