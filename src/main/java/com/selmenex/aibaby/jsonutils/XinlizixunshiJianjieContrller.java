/*
 * Fetches an introduction record for a single id from the consult intro endpoint and passes the
 * raw response text to the callback's httpJianjie method. The id travels as a query-string
 * parameter on a POST request. A network failure only shows a toast and never calls the callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.XinlizixunshiJianjieInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class XinlizixunshiJianjieContrller {
	private Context context;
	private XinlizixunshiJianjieInterface xe;
	private String srtId;

	public XinlizixunshiJianjieContrller(Context context,
			XinlizixunshiJianjieInterface xe, String strId) {
		this.context = context;
		this.xe = xe;
		this.srtId = strId;
	}

	public void httpJianjie() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", srtId);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.clinic-app.example/index.php/Home/Consult/intro",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						// A null result reaches the callback as the text "null" because of the
						// string concatenation.
						String jsonData = "" + response.result;
						xe.httpJianjie(jsonData);
					}
				});

	}
}
