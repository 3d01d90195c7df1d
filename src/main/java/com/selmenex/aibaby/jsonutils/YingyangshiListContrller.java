/*
 * Loads the first page of the dietician list, turns each JSON array element into a
 * YingyangshiListEntity and hands the list to the callback's doYys method. It also controls two
 * views passed in by the caller, an empty-state text and the ListView. After a successful reply,
 * exactly one of the two is shown. Failures only show a toast and leave both views as they were.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.YingyangshiListInterface;
import com.selmenex.aibaby.model.YingyangshiListEntity;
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

public class YingyangshiListContrller {

	private YingyangshiListInterface ye;
	private TextView tvNull;
	private ListView listView;
	/**
	 * Persists across calls and is only appended to, so a second doHttpYys adds its entries after
	 * those of the first.
	 */
	private List<YingyangshiListEntity> list = new ArrayList<YingyangshiListEntity>();
	private Context context;

	public YingyangshiListContrller(Context context, YingyangshiListInterface ye,
			ListView listView, TextView tvNull) {
		this.context = context;
		this.ye = ye;
		this.tvNull = tvNull;
		this.listView = listView;
	}

	public void doHttpYys() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-app.example/index.php/Home/Dietician",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> response) {
						String jsonData = "" + response.result;
						// A reply containing the fixed marker phrase shows the empty text and
						// hides the list, and the callback is not called.
						if (jsonData.contains("没有更多")) {
							tvNull.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							tvNull.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							Gson gson = new Gson();
							JsonParser parser = new JsonParser();
							// Non-array or malformed text makes Gson throw here, after the views
							// have already been switched to show the list.
							JsonArray Jarray = parser.parse(jsonData)
									.getAsJsonArray();
							for (JsonElement obj : Jarray) {
								YingyangshiListEntity entity = gson.fromJson(
										obj, YingyangshiListEntity.class);
								list.add(entity);
							}
							ye.doYys(list);
						}
					}
				});

	}

}
