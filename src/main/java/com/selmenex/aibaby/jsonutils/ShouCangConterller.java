/*
 * Loads the first page of the user's collected items and hands the parsed ShouCangEntity objects
 * to a ShouCangIntercase. It also toggles between an empty-state layout and a list view.
 * doShouCangList sends name=USER_ID and page=1 through xUtils. On success, a body containing the
 * fixed marker text means there is nothing to show; any other body is parsed as a JSON array. The
 * controller holds the two views it toggles, so it must be built with the views of the screen it
 * updates.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.selmenex.aibaby.interfaces.ShouCangIntercase;
import com.selmenex.aibaby.model.ShouCangEntity;
import com.selmenex.aibaby.myview.MyListView;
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

public class ShouCangConterller {
	private Context context;
	private ShouCangIntercase scInterfasce;
	/**
	 * Reused across calls: it is cleared before each refill, and this same object is passed to the
	 * callback every time.
	 */
	private List<ShouCangEntity> list = new ArrayList<ShouCangEntity>();
	private SharedPreferences sp;
	private MyListView listView;
	private LinearLayout tvNull;

	public ShouCangConterller(Context context, ShouCangIntercase scInterfasce,
			MyListView listView, LinearLayout tvNull) {
		super();
		this.context = context;
		this.scInterfasce = scInterfasce;
		this.listView = listView;
		this.tvNull = tvNull;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	public void doShouCangList() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// addQueryStringParameter places these values on the URL even though the method is POST.
		params.addQueryStringParameter("name", sp.getString("USER_ID", null));
		params.addQueryStringParameter("page", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.app.example/index.php/Home/User/user_collect", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String data) {
						ToastUtil.showToast(context, "服务端链接失败");

					}

					@Override
					public void onSuccess(ResponseInfo<String> data) {
						String jsonData = "";
						jsonData += data.result;
						// The marker check runs before parsing, so an empty result never reaches
						// the JSON parser; doShouCang is then not called and the list keeps its
						// previous contents.
						if (jsonData.contains("没有更多")) {
							tvNull.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							tvNull.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							Gson gson = new Gson();
							ShouCangEntity entity;
							JsonParser parser = new JsonParser();
							// A body that is not a JSON array, such as an error object, makes
							// getAsJsonArray throw inside the callback.
							JsonArray Jarray = parser.parse(jsonData)
									.getAsJsonArray();
							// Clearing here keeps repeated calls from piling up entries; without
							// it a second load of 3 items would give 6.
							list.clear();
							// Each array element becomes one entity, in order, so a three-element
							// array yields a three-item list.
							for (JsonElement obj : Jarray) {
								entity = gson.fromJson(obj,
										ShouCangEntity.class);
								list.add(entity);
							}
							scInterfasce.doShouCang(list);
						}
					}
				});
	}
}
