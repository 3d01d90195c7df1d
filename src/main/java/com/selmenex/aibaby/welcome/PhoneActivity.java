/*
 * Verifies a phone number by SMS code through SMSSDK. onCreate registers the handler ev. One
 * button requests a code for the typed number under the +86 country code, and another submits the
 * typed code for the typed number. SMSSDK reports each outcome to ev.afterEvent. On a completed
 * submit, afterEvent compares the returned phone with the field's current text and logs success or
 * failure. onDestroy unregisters ev so the SDK stops calling back into a destroyed activity.
 */
package com.selmenex.aibaby.welcome;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.selmenex.aibaby.R;

import java.util.HashMap;

public class PhoneActivity extends AppCompatActivity {
    private EditText yzm;
    private EditText edPhone;
    private ProgressDialog dialog;
    private String number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        // Registered before either button can be tapped, so results from both requests reach ev.
        SMSSDK.registerEventHandler(ev);
        yzm = (EditText) findViewById(R.id.yzm);
        edPhone = (EditText) findViewById(R.id.edPhone);
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SMSSDK.getVerificationCode("+86", edPhone.getText().toString());
                // The toast shows as soon as the request is sent, before SMSSDK reports any
                // result.
                Toast.makeText(PhoneActivity.this, "提交了注册信息", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.yanzhengBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at tap time, so editing the number between the two taps
                // submits the code for the new number.
                SMSSDK.submitVerificationCode("+86",edPhone.getText().toString(), yzm.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(ev);
        super.onDestroy();
    }

    /**
     * A field initializer runs during construction, before onCreate, so ev is non-null when it is
     * registered and unregistered.
     */
    private EventHandler ev = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Only completed results are checked. Every other result is cast to Throwable and
            // printed.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码完成
                    // A completed submit returns a map with "country" and "phone" keys. The phone
                    // is compared with the field's text at callback time, and the log calls are
                    // posted with runOnUiThread.
                    HashMap<String, Object> mData = (HashMap<String, Object>) data;
                    String s = (String) mData.get("country");
                    String phone = (String) mData.get("phone");
                    if (phone.equals(edPhone.getText().toString())){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.v("显示","成功");
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.v("显示","失败");
                            }
                        });
                    }

                }
            }
            else
            {
                ((Throwable)data).printStackTrace();
                Log.v("显示","失败");
            }
        }
    };

    private void showDailog(String text) {
        new AlertDialog.Builder(this).setTitle(text).setPositiveButton("确定", null)
                .show();
    }
}
