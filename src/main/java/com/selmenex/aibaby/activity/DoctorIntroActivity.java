/*
 * Shows a doctor's profile page in a bridge WebView, addressed by the doctor id from the launching
 * intent and the user id stored in the "userInfo" preferences. The page can close this screen by
 * sending JSON whose url is "back" through the "submitFromWeb" handler. doClick also just finishes
 * and has the View-argument signature that a layout onClick attribute calls.
 */
package com.selmenex.aibaby.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;

import com.selmenex.aibaby.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;

public class DoctorIntroActivity extends AppCompatActivity {
    private WebSettings webSettings;
    private BridgeWebView webView;
    private SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_intro);
        webView = (BridgeWebView)findViewById(R.id.doctorIntroWebView);
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // With no stored USER_ID this is null, and string concatenation then puts the literal text
        // "null" into the query.
        String userId = sp.getString("USER_ID", null);
        Intent intent = getIntent();
        String doctorId = intent.getStringExtra("id");
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        // Both ids are concatenated into the URL without encoding.
        webView.loadUrl("http://api.app.example/project/doc/message.html?doc_id="+doctorId+"&user_id="+userId);
        webView.setDefaultHandler(new DefaultHandler());
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                // The payload is parsed with PatientCommentActivity's nested JsonEntity, not the
                // one declared in this class.
                PatientCommentActivity.JsonEntity jsonEntity = gson.fromJson(data, PatientCommentActivity.JsonEntity.class);
                String strURl = jsonEntity.getUrl();
                // Payloads with no url, or any url other than "back", are ignored.
                if (null != strURl && strURl.equals("back")) {
                    DoctorIntroActivity.this.finish();
                    return;
                }
            }
        });
    }

    public void doClick(View v) {
        this.finish();
    }


    /**
     * Holds only the url field of a bridge payload.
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
