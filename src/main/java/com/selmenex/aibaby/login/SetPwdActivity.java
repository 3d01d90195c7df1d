/*
 * Lets the user set a password for the phone number passed in the launching intent's "phone"
 * extra. xUtils injects the layout and the annotated views, and routes clicks on the return and
 * confirm views to ViewOnclick. Confirm checks the two password fields, shows a ProgressView and
 * hands phone, password and code to SetPwdContrller. doSetPwd receives a result string, hides the
 * progress view and either opens StateActivity or shows the string.
 */
package com.selmenex.aibaby.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.interfaces.SetPwdInterface;
import com.selmenex.aibaby.jsonutils.SetPwdContrller;
import com.selmenex.aibaby.myview.ProgressView;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 密码设置
 */
@ContentView(R.layout.activity_set_pwd)
public class SetPwdActivity extends Activity implements SetPwdInterface {
	@ViewInject(R.id.setpwd_return)
	private ImageView tvReturn;// 返回
	@ViewInject(R.id.setpwd_ok)
	private TextView tvOk;// 确定
	@ViewInject(R.id.setpwd_phone)
	private EditText edPhone;// 手机号码
	@ViewInject(R.id.setpwd_code)
	private EditText edCode;// 验证码code
	@ViewInject(R.id.setpwd_pwd)
	private EditText edWpd;// 密码
	@ViewInject(R.id.setpwd_agpwd)
	private EditText edAginPwd;// 确认密码
	/**
	 * Comes from the intent extra; submission uses this value, not later edits to edPhone.
	 */
	private String strPhone;
	private ProgressView progressView;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any injected field is used, because edPhone and the other views stay
		// null until then.
		ViewUtils.inject(this);
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		strPhone = getIntent().getStringExtra("phone");
		edPhone.setText(strPhone);
	}

	@OnClick({ R.id.setpwd_return, R.id.setpwd_ok })
	public void ViewOnclick(View v) {
		switch (v.getId()) {
		case R.id.setpwd_return:
			finish();
			break;
		case R.id.setpwd_ok:
			// Each confirm click makes a new ProgressView; doSetPwd hides the one from the latest
			// click.
			progressView = new ProgressView(this);
			String strPwd = edWpd.getText().toString();
			String strAginPwd = edAginPwd.getText().toString();
			String strCode = edCode.getText().toString();
			setSubmit(strPwd, strAginPwd, strCode);
			break;
		}
	}

	/**
	 * Checks run in order, showing only the first failure; the code field is optional.
	 */
	private void setSubmit(String strPwd, String strAginPwd, String strCode) {
		if (TextUtils.isEmpty(strPwd)) {
			setErrorByText("密码不能为空", edWpd);
		} else if (TextUtils.isEmpty(strAginPwd)) {
			setErrorByText("请输入确认密码", edAginPwd);
		} else if (!strPwd.equals(strAginPwd)) {
			ToastUtil.showToast(this, "两次密码输入不一致,请重新输入");
		} else {
			progressView.showPd();
			SetPwdContrller sr ;
			// An empty code is sent as the fixed string "AI" in its place.
			if(TextUtils.isEmpty(strCode)){
				sr = new SetPwdContrller(this, this, strPhone, strPwd,"AI");
				sr.doHttpPwd();
			}else{
				sr = new SetPwdContrller(this, this, strPhone, strPwd,
						strCode);
				sr.doHttpPwd();
			}
		}
	}

	// 错误文本
	public void setErrorByText(String text, EditText editText) {
		Spanned html1 = Html.fromHtml("<font color='blue'>" + text + "</font>");
		editText.setError(html1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.set_pwd, menu);
		return true;
	}

	@Override
	public void doSetPwd(String strCd) {
		// Success is detected by the reply containing "注册成功"; any other reply is shown to the user
		// as it stands.
		if (strCd.contains("注册成功")) {
			progressView.hide();
			Intent it = new Intent(SetPwdActivity.this, StateActivity.class);
			startActivity(it);
			finish();
			ToastUtil.showToast(this, "注册成功");
		}
		else {
			progressView.hide();
			ToastUtil.showToast(this, strCd);
		}
	}

}
