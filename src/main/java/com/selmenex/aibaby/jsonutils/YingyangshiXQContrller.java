/*
 * Requests the dietician detail record for one id and forwards the raw reply text to the
 * callback's getYysXQ method. The id travels as a query parameter on a POST request, and a failed
 * request only shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.YingyangshiXQInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class YingyangshiXQContrller {
	private YingyangshiXQInterface ye;
	private Context context;
	private String strId;

	public YingyangshiXQContrller(Context context, YingyangshiXQInterface ye,
			String strId) {
		this.context = context;
		this.ye = ye;
		this.strId = strId;
	}

	public void doHttpYingyangshi() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", strId);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-app.example/index.php/Home/Dietician/details",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> response) {
						// No JSON is parsed here, so the callback gets the text as received, or
						// "null" if the result was null.
						String jsonData = "" + response.result;
						ye.getYysXQ(jsonData);
					}
				});

	}

}
