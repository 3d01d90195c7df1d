/*
 * Runs a login screen that uses a phone number and an SMS code. Requesting a code checks the
 * number, asks the SMS SDK to send a code to the +86 number, locks the inputs and starts a
 * 60-second countdown, ticked by a background thread that posts to a main-thread handler. Pressing
 * login submits the entered code to the SDK. On success, the registered event handler compares the
 * returned phone with the field and, on the UI thread, starts PhoneCodeLoginConteroller with this
 * activity as its callback. doHttpLogin then branches on the returned status, stores user fields
 * in the "userInfo" preferences and opens the next screen.
 */
package com.selmenex.aibaby.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.interfaces.IeGetYmz;
import com.selmenex.aibaby.interfaces.PwdLoginIntrface;
import com.selmenex.aibaby.jsonutils.PhoneCodeLoginConteroller;
import com.selmenex.aibaby.model.PwdLoginEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.until.InternetInquiryUtils;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneYzmActivity extends Activity implements View.OnClickListener,
		IeGetYmz, PwdLoginIntrface {
	private EditText ed_phone, ed_yzm;// 手机号，验证码
	private TextView getYzm;// 获取验证码
	private Button btLogin;// 登录
	private String phone;
	private int smsStatus;
	/**
	 * Opened in setViews and written only by doHttpLogin, under the keys ZHUANGTAI, USER_ID,
	 * USERNAME, USERIMAGE and AUTO_ISCHECK.
	 */
	private SharedPreferences sharedPreferences;
	private TextView phone_login_register, phone_login_findpwd;
	/**
	 * Created only after the SMS code is verified; every branch of doHttpLogin hides it.
	 */
	private ProgressView progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_yzm);
		setViews();
		popupKeyboard();
		// Must be registered before any code is requested; onDestroy undoes this registration.
		SMSSDK.registerEventHandler(smsEventHandler); // 注册短信回调

		getYzm.setOnClickListener(this);
		btLogin.setOnClickListener(this);
		phone_login_findpwd.setOnClickListener(this);
		phone_login_register.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the SDK stops delivering events to this activity.
		SMSSDK.unregisterEventHandler(smsEventHandler);
		super.onDestroy();
	}

	private void popupKeyboard() {
		ed_phone.setFocusable(true);
		ed_phone.setFocusableInTouchMode(true);
		ed_phone.requestFocus();
		// The keyboard request runs once on a Timer thread 100 ms after focus is requested, not
		// directly in onCreate.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) ed_phone
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(ed_phone, 0);
			}
		}, 100);

	}

	private void setViews() {
		ed_phone = (EditText) findViewById(R.id.ed_phoneLogin_phone);
		ed_yzm = (EditText) findViewById(R.id.ed_phoneLogin_yzm);
		getYzm = (TextView) findViewById(R.id.phone_login_getYzm);
		btLogin = (Button) findViewById(R.id.bt_PhoneCode_login);
		phone_login_register = (TextView) findViewById(R.id.phone_login_register);
		phone_login_findpwd = (TextView) findViewById(R.id.phone_login_findPwd);
		sharedPreferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	/**
	 * Handles only the return view: it closes the screen with a slide-down transition.
	 */
	public void doClick(View v) {

		switch (v.getId()) {

		case R.id.phoneLogin_Retuen:
			finish();
			overridePendingTransition(R.anim.slide_up_in,
					R.anim.slide_down_out);
			break;

		}
	}

	/**
	 * 获取验证码
	 */
	private void getCode(String strPhone) {

		if (TextUtils.isEmpty(strPhone)) {

			setErrorByText("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a", ed_phone);
		} else {
			// Accepts at least 11 characters beginning with "1". For example, "13800000000"
			// passes, while "1380000" (too short) and "23800000000" (wrong first digit) get the
			// error. Longer input also passes.
			if (strPhone.length() >= 11
					&& strPhone.substring(0, 1).equals("1")) {
				// 获得短信验证码
				SMSSDK.getVerificationCode("+86", ed_phone.getText().toString());
				ToastUtil.showToast(this, "\u5df2\u83b7\u53d6\u9a8c\u8bc1\u7801");
				// The number and the request button stay disabled until the countdown handler
				// re-enables them at zero.
				ed_phone.setEnabled(false);
				getYzm.setEnabled(false);
				// Both values are reset before the thread starts, so a countdown that already
				// ended (flag false) restarts from 60.
				countingDown = true;
				secondsRemaining = 60;
				// Sleeps one second, then posts message 0, for as long as countingDown stays true.
				// Only the handler changes the flag and the UI.
				Thread td = new Thread() {
					@Override
					public void run() {
						super.run();
						while (countingDown) {
							try {
								Thread.sleep(1000);
								handler.sendEmptyMessage(0);

							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				};
				td.start();
			} else {
				setErrorByText("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7\u7801", ed_phone);
			}
		}

	}

	public void setErrorByText(String text, EditText editText) {
		// Wraps the message in blue HTML font markup before showing it as the field's error.
		CharSequence html = Html.fromHtml("<font color='blue'>" + text
				+ "</font>");
		editText.setError(html);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.phone_yzm, menu);
		return true;
	}

	/**
	 * Read by the countdown thread and written by the handler on the main thread.
	 */
	private boolean countingDown = true;
	private int secondsRemaining = 60;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The display starts at 60 and shows 59 after the first tick. The 60th tick
				// reaches 0, which clears the flag, shows the retry text and unlocks the inputs.
				// The thread stops at its next loop check.
				secondsRemaining -= 1;
				if (secondsRemaining <= 0) {
					countingDown = false;
					getYzm.setText("\u91cd\u65b0\u83b7\u53d6");
					ed_phone.setEnabled(true);
					getYzm.setEnabled(true);
				} else {
					getYzm.setText(secondsRemaining + "");
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.phone_login_getYzm:
			// The analytics event is logged before the network check, so taps made while offline
			// are counted too.
			MobclickAgent.onEvent(this, "user_get_verification_code");
			if (InternetInquiryUtils.isNetworkAvailable(PhoneYzmActivity.this)) {
				String strPhone = ed_phone.getText().toString();

				getCode(strPhone);
			} else {
				ToastUtil.showToast(PhoneYzmActivity.this, "\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc");
			}
			break;
		case R.id.bt_PhoneCode_login:
			phone = ed_phone.getText().toString();
			String vrcode = ed_yzm.getText().toString();
			// Only checks that both fields are non-empty. The SDK checks the code itself and
			// reports back through smsEventHandler.
			if (TextUtils.isEmpty(phone)) {
				setErrorByText("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a", ed_phone);

			} else if (TextUtils.isEmpty(vrcode)) {

				setErrorByText("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a", ed_yzm);
			} else {
				SMSSDK.submitVerificationCode("+86", ed_phone.getText()
						.toString(), ed_yzm.getText().toString());
			}
			break;
		case R.id.phone_login_register:
			MobclickAgent.onEvent(this, "user_register");
			// 注册
			Intent it = new Intent(this, RegisterActivity.class);
			startActivity(it);
			break;
		case R.id.phone_login_findPwd:
			MobclickAgent.onEvent(this, "user_modify_pwd");
			Intent findPwdIt = new Intent(this, FindPwdActivity.class);
			startActivity(findPwdIt);
			break;
		}

	}

	/**
	 * Receives SDK results for both sending and submitting codes. UI work in the success path is
	 * posted with runOnUiThread.
	 */
	private EventHandler smsEventHandler = new EventHandler() {

		@Override
		public void afterEvent(int event, int result, Object data) {
			// -1：操作完成
			if (result == SMSSDK.RESULT_COMPLETE) {
				// 3：提交验证码
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {

					@SuppressWarnings("unchecked")
					HashMap<String, Object> mData = (HashMap<String, Object>) data;
					String s = (String) mData.get("country");
					String phone = (String) mData.get("phone");

					// If the returned phone no longer matches the field, this is treated as a
					// wrong-code result rather than a login.
					if (phone.equals(ed_phone.getText().toString())) {

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Log.v("\u663e\u793a", "\u6210\u529f");
								progressView = new ProgressView(
										PhoneYzmActivity.this);
								progressView.showPd();
								// The activity is passed as both context and callback, along with
								// the current phone text.
								PhoneCodeLoginConteroller pcLogin = new PhoneCodeLoginConteroller(
										PhoneYzmActivity.this, PhoneYzmActivity.this,  ed_phone.getText()
												.toString());
								pcLogin.PCLogin();
							}
						});

					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								ToastUtil.showToast(PhoneYzmActivity.this,
										"\u9a8c\u8bc1\u7801\u9519\u8bef");
							}
						});
					}
				}
			} else {
				((Throwable) data).printStackTrace();
				// On failure, data is cast to Throwable, and the toast text depends on whether the
				// failed event was a submit or a code request.
				ToastUtil.showToast(PhoneYzmActivity.this,
						event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE ? "验证码错误" : "获取验证码失败");
			}
		}
	};

	@Override
	public void getYzm(String code) {
		// Shows the success toast if the code string contains "1" anywhere; otherwise nothing
		// happens.
		if (code.contains("1")) {
			ToastUtil.showToast(this, "\u53d1\u9001\u6210\u529f");
		}

	}

	@Override
	public void doHttpLogin(PwdLoginEntity entity) {

		// Status is matched with contains in the order 201, 202, 200. For example, status "200"
		// skips the first two branches and stores the user.
		if (entity.getStatus().contains("201")) {
			progressView.hide();
			ToastUtil.showToast(PhoneYzmActivity.this, "\u7528\u6237\u4e0d\u5b58\u5728\uff0c\u6e05\u5148\u6ce8\u518c");
			Intent intent = new Intent(PhoneYzmActivity.this,
					RegisterActivity.class);
			startActivity(intent);
		} else if (entity.getStatus().contains("202")) {
			progressView.hide();
			ToastUtil.showToast(PhoneYzmActivity.this, "\u7528\u6237\u4e0d\u5b58\u5728");
		} else if (entity.getStatus().contains("200")) {

			// Each key is written and committed separately, as four commits in turn.
			sharedPreferences.edit()
					.putString("ZHUANGTAI", entity.getData().getUser_type())
					.commit();
			sharedPreferences.edit()
					.putString("USER_ID", entity.getData().getUser_id())
					.commit();
			sharedPreferences.edit()
					.putString("USERNAME", entity.getData().getName()).commit();
			sharedPreferences
					.edit()
					.putString("USERIMAGE", entity.getData().getUser_images())
					.commit();

			// A user type of two characters or fewer, such as "1", opens StateActivity and keeps
			// this screen. A longer type sets AUTO_ISCHECK to "1", opens MainActivity and finishes
			// this screen.
			if (entity.getData().getUser_type() != null) {
				if (entity.getData().getUser_type().length() <= 2) {
					progressView.hide();
					Intent it = new Intent(PhoneYzmActivity.this,
							StateActivity.class);
					startActivity(it);
				} else {
					sharedPreferences.edit().putString("AUTO_ISCHECK", "1")
							.commit();
					progressView.hide();
					Intent it = new Intent(PhoneYzmActivity.this,
							MainActivity.class);
					startActivity(it);
					finish();
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					ToastUtil.showToast(PhoneYzmActivity.this, "\u767b\u5f55\u6210\u529f");
				}
			} else {
				// When the user type is null, the values are still stored, but the progress is
				// only hidden and the user stays on this screen.
				progressView.hide();
			}

		} else {
			// Any other status shows the message text from the entity.
			progressView.hide();
			ToastUtil.showToast(PhoneYzmActivity.this, entity.getMessage());
		}
	}

}
