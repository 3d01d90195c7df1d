/*
 * Loads the first page of entries for one id, turns each JSON array element into an
 * XinlizixunshiPingjiaEntity, and passes the collected list to the callback's doPingjia method.
 * doHttpPingjia reads from the consult forum data endpoint and doHttpLiuyan from the dietician
 * leave data endpoint. Both methods share the same parse path and the same list field. A reply
 * containing the fixed marker phrase shows a toast and skips the callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.XinlizixunshiPingjiaInterface;
import com.selmenex.aibaby.model.XinlizixunshiPingjiaEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class XinlizixunshiPingjiaController {
	private XinlizixunshiPingjiaInterface xe;
	private Context context;
	/**
	 * Created once per controller and only appended to, so entities from every completed request,
	 * from either method, accumulate here, and the callback receives this same list instance each
	 * time.
	 */
	private List<XinlizixunshiPingjiaEntity> list = new ArrayList<XinlizixunshiPingjiaEntity>();
	private String strId;

	public XinlizixunshiPingjiaController(Context context,
			XinlizixunshiPingjiaInterface pe, String strId) {
		this.context = context;
		this.xe = pe;
		this.strId = strId;
	}

	public void doHttpPingjia() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The page is fixed at "1", so this controller only ever requests the first page.
		params.addQueryStringParameter("page", "1");
		params.addQueryStringParameter("id", strId);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.clinic-app.example/index.php/Home/Consult/forum_data",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String jsonData = "" + response.result;
						// The check is a substring match, so a reply that includes this phrase
						// anywhere is treated as empty.
						if (jsonData.contains("没有更多")) {
							ToastUtil.showToast(context, "没有数据");
						} else {
							Gson gson = new Gson();
							JsonParser parser = new JsonParser();
							// Anything other than a JSON array here, such as an object or
							// malformed text, makes Gson throw before the callback runs.
							JsonArray Jarray = parser.parse(jsonData)
									.getAsJsonArray();
							for (JsonElement obj : Jarray) {
								XinlizixunshiPingjiaEntity entity = gson
										.fromJson(
												obj,
												XinlizixunshiPingjiaEntity.class);
								list.add(entity);
							}
							xe.doPingjia(list);
						}
					}
				});
	}

	public void doHttpLiuyan() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page", "1");
		params.addQueryStringParameter("id", strId);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.clinic-app.example/index.php/Home/Dietician/leave_data",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String jsonData = "" + response.result;
						if (jsonData.contains("没有更多")) {
							ToastUtil.showToast(context, "没有数据");
							return;
						}
						Gson gson = new Gson();
						JsonParser parser = new JsonParser();
						JsonArray Jarray = parser.parse(jsonData)
								.getAsJsonArray();
						for (JsonElement obj : Jarray) {
							XinlizixunshiPingjiaEntity entity = gson
									.fromJson(
											obj,
											XinlizixunshiPingjiaEntity.class);
							list.add(entity);
						}
							xe.doPingjia(list);
					}
				});
	}
}
