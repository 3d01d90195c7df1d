/*
 * Drives phone-number registration on this screen. The get-code button checks the number and asks
 * SMSSDK to text a code, then locks the number field and runs a once-a-second countdown through
 * the handler. The register button checks the fields and the agreement toggle, then submits the
 * code to SMSSDK. When smsEventHandler sees the verified number match the field, it gives phone
 * and password to RegisterConteroller. HttpGetByRegister handles the resulting RegisterEntity, and
 * a 200 status saves the user to the "userInfo" preferences. The SMS handler is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.selmenex.aibaby.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.interfaces.IeGetYmz;
import com.selmenex.aibaby.interfaces.IeRegisterUser;
import com.selmenex.aibaby.jsonutils.RegisterConteroller;
import com.selmenex.aibaby.model.RegisterEntity;
import com.selmenex.aibaby.until.InternetInquiryUtils;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;

/**
 * 注册页面
 */
public class RegisterActivity extends Activity implements IeGetYmz,IeRegisterUser ,View.OnClickListener{
	private EditText ed_Phone,ed_pwd,ed_yzm;
	private int smsStatus ;
	private SharedPreferences sp ;
	private TextView tv_register_getyzm,tvIntentPwdlogin;
	/**
	 * Seconds left before another code may be requested; reset to 60 on each request and lowered
	 * once per handler message 1.
	 */
	private int secondsRemaining = 60;
	/**
	 * Keeps the countdown thread looping; set true when a code is sent and cleared by the handler
	 * at zero, which ends the thread after its current sleep.
	 */
	private boolean blan ;
	private ImageView imgRadio ;
	/**
	 * Agreement toggle state; starts checked, flipped by imgRadio clicks, and registration is
	 * refused while false.
	 */
	private boolean isTrue = true  ;
	/**
	 * Runs on the main thread so the countdown thread can touch views; starting from 60, messages
	 * 1 to 59 show 59 down to 1, and message 60 shows the retry text and unlocks the field and
	 * button.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				secondsRemaining--;
				// The <= test also covers a message posted after zero, since the thread may test
				// blan again before the handler has cleared it.
				if (secondsRemaining <= 0) {
					blan = false;
					tv_register_getyzm.setText("重新获取");
					ed_Phone.setEnabled(true);
					tv_register_getyzm.setEnabled(true);
				} else {
					tv_register_getyzm.setText(secondsRemaining + "");
				}
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setViews();
		GetYzm();
		// afterEvent only reaches smsEventHandler while it is registered; onDestroy removes it.
		SMSSDK.registerEventHandler(smsEventHandler);
		tvIntentPwdlogin.setOnClickListener(this);
		imgRadio.setOnClickListener(this);
	}
	/**
	 * 获取验证码
	 */
	private void GetYzm() {
		tv_register_getyzm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!InternetInquiryUtils.isNetworkAvailable(RegisterActivity.this)){
					ToastUtil.showToast(RegisterActivity.this, "网络未连接,请检查网络");
					return;
				}
				// A number passes if it has at least 11 characters and starts with "1":
				// "12345678901" passes, while "1234567" or "02345678901" puts an error on the
				// field.
				String strPhone = ed_Phone.getText().toString();
				if (TextUtils.isEmpty(strPhone)) {
					setErrorByText("手机号码不能为空", ed_Phone);
				} else if (strPhone.length() < 11
						|| !strPhone.substring(0, 1).equals("1")) {
					setErrorByText("手机号码格式错误", ed_Phone);
				} else{
					if(!InternetInquiryUtils.isNetworkAvailable(RegisterActivity.this)){
						ToastUtil.showToast(RegisterActivity.this, "网络连接不可用,请检查网络连接");
						return;
					}
					// The country code is always "+86".
					SMSSDK.getVerificationCode("+86",
							ed_Phone.getText().toString());// 发送验证码
					// Locking the field keeps the number that received the code until the
					// countdown ends.
					ed_Phone.setEnabled(false);
					tv_register_getyzm.setEnabled(false);
					blan = true;
					secondsRemaining = 60;
					Thread td = new Thread() {
						public void run() {
							super.run();
							while (blan) {
								try {
									Thread.sleep(1000);
									handler.sendEmptyMessage(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					};
					td.start();
				}
			}
		});
	}

	private void setViews() {
		ed_Phone = (EditText) findViewById(R.id.ed_register_phone);
		ed_pwd = (EditText) findViewById(R.id.ed_register_pwd);
		ed_yzm = (EditText) findViewById(R.id.ed_register_yzm);
		tv_register_getyzm = (TextView) findViewById(R.id.tv_register_getyzm);
		tvIntentPwdlogin = (TextView) findViewById(R.id.tvIntentPwdlogin);
		imgRadio = (ImageView) findViewById(R.id.imgRadio);
		// HttpGetByRegister writes the registered user's id, name and image here.
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	/**
	 * Handles the return and register buttons, which get no listener inside this class.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.register_Return:
			Intent it = new Intent(this, PwdLoginActivity.class);
			startActivity(it);
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			break;
		case R.id.bt_register:
			setRegister();
			break;
		}
	}

	/**
	 *注册
	 */
	private void setRegister() {
		// Checks run in order and only the first failure is shown; the password must be 6 to 12
		// characters, so 5 or 13 fail. On success only the code is submitted; the server call
		// waits for the SMS callback.
		String strPhone = ed_Phone.getText().toString();
		String strYzm = ed_yzm.getText().toString();
		String strPwd = ed_pwd.getText().toString();
		if (TextUtils.isEmpty(strPhone)) {
			setErrorByText("手机号码不能为空", ed_Phone);
		} else if (TextUtils.isEmpty(strYzm)) {
			setErrorByText("验证码不能为空", ed_yzm);
		} else if (TextUtils.isEmpty(strPwd)) {
			setErrorByText("密码不能为空", ed_pwd);
		} else if (strPwd.length() < 6 || strPwd.length() > 12) {
			setErrorByText("密码长度错误", ed_pwd);
		}else if(!isTrue){
			ToastUtil.showToast(this, "请阅读用户协议");
		}else {
			if(!InternetInquiryUtils.isNetworkAvailable(RegisterActivity.this)){
				ToastUtil.showToast(RegisterActivity.this, "网络连接不可用,请检查网络连接");
				return;
			}
			SMSSDK.submitVerificationCode("+86", ed_Phone.getText().toString(),
					ed_yzm.getText().toString());// 提交验证码
		}
	}

	// 错误文本
	public void setErrorByText(String text, EditText editText) {
		// Wraps the message in blue font HTML so the field's error popup is coloured; callers pass
		// fixed texts only.
		Spanned html1 = Html.fromHtml("<font color='blue'>" + text + "</font>");
		editText.setError(html1);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.register, menu);
		return true;
	}
	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(smsEventHandler);
		super.onDestroy();
	}
	/**
	 * 注册事件回调
	 */
	private EventHandler smsEventHandler = new EventHandler() {
		// For a completed submit, UI work is posted with runOnUiThread. Any result other than
		// complete, for any event, ends in the "wrong code" toast.
		public void afterEvent(int event, int result, Object data) {
			// -1: 操作完成
			if (result == SMSSDK.RESULT_COMPLETE) {
				// 3: 提交验证码；判断是否所注册和获取验证码是同一个号码
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					@SuppressWarnings("unchecked")
					java.util.HashMap<String, Object> mData = (java.util.HashMap<String, Object>) data;
					String s = (String) mData.get("country");
					String phone = (String) mData.get("phone");
					// Compares the number the SDK verified with the current field text; once the
					// countdown has unlocked the field, an edited number gives the wrong-code
					// toast instead of registering.
					if (phone.equals(ed_Phone.getText().toString())) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								RegisterConteroller register = new RegisterConteroller(
										RegisterActivity.this,
										RegisterActivity.this, ed_Phone
												.getText().toString(), ed_pwd
												.getText().toString());
								register.HttpGetByJson();
							}
						});
					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								ToastUtil.showToast(RegisterActivity.this,
										"验证码错误");
							}
						});
					}
				}
			} else {
				((Throwable) data).printStackTrace();
				// The SDK's data is cast to a Throwable and printed before the toast.
				ToastUtil.showToast(RegisterActivity.this, "验证码错误");
			}
		}
	};
	@Override
	public void getYzm(String code) {
		// Only a code containing "100" shows a toast; any other code is ignored silently.
		if(code.contains("100")){
			ToastUtil.showToast(this,"发送成功");
		}
	}

	@Override
	public void HttpGetByRegister(RegisterEntity entity) {
		// The trimmed status picks the outcome: 200 saves the user and opens StateActivity, 201
		// closes the screen, 202 and 203 show fixed failures, and anything else shows status plus
		// message.
		if(entity.getStatus().trim().equals("200")){
			// Each value is committed on its own; the numeric user id is stored as text by
			// concatenating it with an empty string.
			sp.edit().putString("USER_ID", ""+entity.getData().getUser_id()).commit();
			sp.edit().putString("USERNAME", entity.getData().getName()).commit();
			sp.edit().putString("USERIMAGE", entity.getData().getUser_images()).commit();
			Intent it = new Intent(RegisterActivity.this, StateActivity.class);
			startActivity(it);
			ToastUtil.showToast(RegisterActivity.this, "成功");
			finish();
		}else if(entity.getStatus().trim().equals("201")){
			ToastUtil.showToast(RegisterActivity.this, "该号码已注册，清直接登录");
			finish();
		}else if(entity.getStatus().trim().equals("202")){
			ToastUtil.showToast(RegisterActivity.this, "注册失败");
		}else if(entity.getStatus().trim().equals("203")){
			ToastUtil.showToast(RegisterActivity.this, "注册Error");
		}else{
			ToastUtil.showToast(RegisterActivity.this, entity.getStatus()+entity.getMessage());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvIntentPwdlogin:
			Intent it = new Intent(this, PwdLoginActivity.class);
			startActivity(it);
			finish();
			break;
		// Flips the agreement state and swaps the check image to match.
		case R.id.imgRadio:
			if(isTrue){
				imgRadio.setImageResource(R.drawable.radiobuttonfalse);
				isTrue = false ;
			}else{
				imgRadio.setImageResource(R.drawable.radiobuttontrue);
				isTrue = true ;
			}
			break;
		}
		
	}
}
