/*
 * Sends a collect state for one item id, together with the stored user id, to the Service/plivate
 * endpoint. The raw response text is passed to a ShoucangGWInterface. The id and state strings are
 * fixed at construction, while shoucangF reads USER_ID each time it runs. A failure shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.ShoucangGWInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ShoucangGWContrller {
	private Context context;
	private ShoucangGWInterface se;
	private String strId;
	/**
	 * Sent unchanged as the "collect" parameter; no value check happens here.
	 */
	private String strZt;
	private SharedPreferences sp;

	public ShoucangGWContrller(Context context, ShoucangGWInterface se,
			String strId, String strZt) {
		super();
		this.context = context;
		this.se = se;
		this.strId = strId;
		this.strZt = strZt;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	public void shoucangF() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("name", sp.getString("USER_ID", null));
		params.addQueryStringParameter("id", strId);
		// All three values travel as query-string parameters of a POST request.
		params.addQueryStringParameter("collect", strZt);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.app.example/index.php/Home/Service/plivate", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String data) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> data) {
						String jsonData = "";
						// A null result reaches scANDqx as the text "null", not as null.
						jsonData += data.result;
						se.scANDqx(jsonData);

					}
				});

	}
}
