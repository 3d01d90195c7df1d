/*
 * Posts the stored user id to the User/user_login endpoint through xUtils and passes the raw
 * response text to a SignInInterface. A failure shows a toast. Its fields are public, so callers
 * can replace the listener or preferences after construction.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.SignInInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class SignInContrller {

	public Context context;
	public SignInInterface signInterface;
	public SharedPreferences sp;

	public SignInContrller(Context context, SignInInterface signInterface) {
		super();
		this.context = context;
		this.signInterface = signInterface;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	public void doHttpSignIn() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Read at call time and sent as "phone" on the query string, so the current stored user is
		// used on each doHttpSignIn.
		params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.app.example/index.php/Home/User/user_login",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String data) {
						ToastUtil.showToast(context, "签到服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> data) {
						String jsonData = "";
						// Concatenation turns a null result into "null" before it reaches SignIn.
						jsonData += data.result;
						signInterface.SignIn(jsonData);
					}
				});

	}
}
