/*
 * Submits a phone number, password, invite code and the app-wide user state to the User/login
 * endpoint as an xUtils form POST. The raw reply is passed to a SetPwdInterface. The constructor
 * stores the request values and reads the device identifier from TelephonyManager. doHttpPwd
 * builds the request from the stored fields on each call and shows a short Toast on failure.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.SetPwdInterface;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class SetPwdContrller {
	private Context context;
	private SetPwdInterface se;
	private String strPhone;
	private String strPwd;
	private String strCH;
	private String strInvite;

	public SetPwdContrller(Context context, SetPwdInterface se,
			String strPhone, String strPwd,String strInvite) {
		super();
		this.context = context;
		this.se = se;
		this.strPhone = strPhone;
		this.strPwd = strPwd;
		this.strInvite=strInvite;

		// getSystemService is cast straight to TelephonyManager, so the Context passed in must
		// supply the telephony service.
		TelephonyManager telephonemanage = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		strCH = telephonemanage.getDeviceId();
	}

	public void doHttpPwd() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", strPhone);
		params.addBodyParameter("pwd", strPwd);
		// MyApp.getUserState() is read when the request is built, not at construction, so a state
		// change between the two is reflected.
		params.addBodyParameter("type", MyApp.getUserState());
		params.addBodyParameter("invite", strInvite);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.app.example/index.php/Home/User/login",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception,
							String errorMsg) {
						Toast.makeText(context, "服务端异常", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> data) {
						String jsonData = "";
						// Concatenation turns a null result into "null", so doSetPwd never
						// receives null.
						jsonData += data.result;
						se.doSetPwd(jsonData);
					}
				});

	}
}
