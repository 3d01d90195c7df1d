/*
 * Resets a password in two checked steps: the SMS SDK sends and then verifies a code for the typed
 * number, and only once the SDK reports that code valid for the same number does upPwd post the
 * phone and new password through Retrofit. doClick routes the three buttons. getYzm also starts a
 * worker thread that posts once a second to handler, which counts the button label down from 60
 * and unlocks input at zero. smsEventHandler is registered in onCreate and unregistered in
 * onDestroy, so SDK results stop arriving once the activity is destroyed.
 */
package com.selmenex.aibaby.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.api.FindPwdService;
import com.selmenex.aibaby.interfaces.UpdataPwdInterface;
import com.selmenex.aibaby.model.FindPwdEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.until.InternetInquiryUtils;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 找回密码：手机号 + 短信验证码验证后，提交新密码（Home/User/UserForget），结果回到 doUPwd。
 */
public class FindPwdActivity extends Activity implements UpdataPwdInterface {
	private EditText ed_phone, ed_yzm, ed_pwd;
	private TextView tv_getyzm;
	private ProgressView progressView;
	/**
	 * Counted down by handler and reset to 60 on each new code request.
	 */
	private int secondsRemaining = 60;
	/**
	 * Keeps the ticking thread looping; set true when a code is requested and false by handler
	 * when the count reaches zero.
	 */
	private boolean blan;
	/**
	 * Built during field initialisation on the main thread, so its messages run on the main looper
	 * where views may be changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each message is one second: starting at 60, the 60th tick reaches 0 and restores the
			// button as 重新获取. A tick posted after the thread already passed its loop check only
			// repeats this reset.
			secondsRemaining--;
			if (secondsRemaining <= 0) {
				blan = false;
				tv_getyzm.setText("重新获取");
				ed_phone.setEnabled(true);
				tv_getyzm.setEnabled(true);
			} else {
				tv_getyzm.setText(secondsRemaining + "");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		ed_phone = (EditText) findViewById(R.id.findpwd_phone);
		ed_yzm = (EditText) findViewById(R.id.findpwd_yzm);
		ed_pwd = (EditText) findViewById(R.id.findpwd_pwd);
		tv_getyzm = (TextView) findViewById(R.id.findpwd_getyzm);
		// 登录页传 "找回密码"，验证码登录页不传标题
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			((TextView) findViewById(R.id.findpwd_title)).setText(title);
		}
		progressView = new ProgressView(this);
		SMSSDK.registerEventHandler(smsEventHandler);
	}

	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(smsEventHandler);
		super.onDestroy();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.findpwd_return:
			finish();
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			break;
		case R.id.findpwd_getyzm:
			getYzm();
			break;
		case R.id.findpwd_submit:
			submit();
			break;
		}
	}

	/**
	 * 获取验证码，60 秒内不能再点
	 */
	private void getYzm() {
		String strPhone = ed_phone.getText().toString();
		// A number passes only with at least 11 characters and a leading 1; for example 12345
		// fails on length, and longer input is not trimmed.
		if (TextUtils.isEmpty(strPhone)) {
			setErrorByText("手机号码不能为空", ed_phone);
		} else if (strPhone.length() < 11 || !strPhone.substring(0, 1).equals("1")) {
			setErrorByText("手机号码格式错误", ed_phone);
		} else if (!InternetInquiryUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "网络连接不可用,请检查网络连接");
		} else {
			// The number is always sent with the +86 country code.
			SMSSDK.getVerificationCode("+86", strPhone);
			// Locking the phone field keeps it equal to the number the code went to, which
			// smsEventHandler compares against later.
			ed_phone.setEnabled(false);
			tv_getyzm.setEnabled(false);
			blan = true;
			secondsRemaining = 60;
			// The thread only sleeps and posts; every view change happens in handler on the main
			// thread, and the thread ends once blan is false.
			new Thread() {
				public void run() {
					while (blan) {
						try {
							Thread.sleep(1000);
							handler.sendEmptyMessage(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}
	}

	private void submit() {
		String strPwd = ed_pwd.getText().toString();
		if (TextUtils.isEmpty(ed_phone.getText().toString())) {
			setErrorByText("手机号码不能为空", ed_phone);
		} else if (TextUtils.isEmpty(ed_yzm.getText().toString())) {
			setErrorByText("验证码不能为空", ed_yzm);
		} else if (TextUtils.isEmpty(strPwd)) {
			setErrorByText("密码不能为空", ed_pwd);
		} else if (strPwd.length() < 6 || strPwd.length() > 12) {
			setErrorByText("密码长度错误", ed_pwd);
		} else {
			// Only asks the SDK to check the code; the answer arrives in smsEventHandler, which
			// decides whether upPwd runs.
			SMSSDK.submitVerificationCode("+86", ed_phone.getText().toString(), ed_yzm.getText().toString());
		}
	}

	public void setErrorByText(String text, EditText editText) {
		editText.setError(Html.fromHtml("<font color='blue'>" + text + "</font>"));
	}

	/**
	 * 验证码通过（且是同一个号码）后提交新密码
	 */
	private EventHandler smsEventHandler = new EventHandler() {
		public void afterEvent(int event, int result, Object data) {
			// Any other completed event, such as the code having been sent, falls through with no
			// action.
			if (result == SMSSDK.RESULT_COMPLETE) {
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					@SuppressWarnings("unchecked")
					HashMap<String, Object> mData = (HashMap<String, Object>) data;
					String phone = (String) mData.get("phone");
					final boolean same = phone.equals(ed_phone.getText().toString());
					// All view and toast work in this callback goes through runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (same) {
								upPwd();
							} else {
								ToastUtil.showToast(FindPwdActivity.this, "验证码错误");
							}
						}
					});
				}
			} else {
				((Throwable) data).printStackTrace();
				// On any result other than complete, data is treated as a Throwable and the user
				// sees only the generic code error.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast(FindPwdActivity.this, "验证码错误");
					}
				});
			}
		}
	};

	private void upPwd() {
		// The progress view is hidden in both Retrofit callbacks, whatever the outcome.
		progressView.showPd();
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", ed_phone.getText().toString());
		map.put("pwd", ed_pwd.getText().toString());
		// A new Retrofit instance is built on every call, with Gson turning the reply into
		// FindPwdEntity.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.sample.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		FindPwdService requestService = retrofit.create(FindPwdService.class);
		Call<FindPwdEntity> call = requestService.upPwd(map);
		call.enqueue(new Callback<FindPwdEntity>() {
			@Override
			public void onResponse(Call<FindPwdEntity> call, Response<FindPwdEntity> response) {
				progressView.hide();
				// A reply outside the 2xx range only hides the progress view and shows nothing.
				if (response.isSuccessful()) {
					doUPwd(response.body());
				}
			}

			@Override
			public void onFailure(Call<FindPwdEntity> call, Throwable t) {
				t.printStackTrace();
				progressView.hide();
				ToastUtil.showToast(FindPwdActivity.this, "服务端连接失败");
			}
		});
	}

	@Override
	public void doUPwd(FindPwdEntity pwdEntity) {
		// The status is turned into text and searched for 200, so any status whose text contains
		// 200 counts as success; otherwise the server message is shown and the page stays open.
		if (String.valueOf(pwdEntity.getStatus()).contains("200")) {
			ToastUtil.showToast(this, "密码修改成功，请登录");
			finish();
		} else {
			ToastUtil.showToast(this, pwdEntity.getMessage());
		}
	}
}
