/*
 * Loads page 1 of the user's GW list entries from User/plivate and passes the parsed GWListEntity
 * objects to a ShoucangGWListInterface. It shows either a text notice or the list view.
 * doHhttpByGWList sends page and phone as query parameters. A response containing the fixed marker
 * text switches to the notice; any other body is parsed as a JSON array whose elements become
 * entities in order. The controller keeps references to both views, so it must be built with the
 * ones currently on screen.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.ShoucangGWListInterface;
import com.selmenex.aibaby.model.GWListEntity;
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

public class ShoucangGWListContrller {
	private Context context;
	private ShoucangGWListInterface se;
	/**
	 * The same list object is cleared and refilled on each successful load and handed to scGW
	 * every time.
	 */
	private List<GWListEntity> list = new ArrayList<GWListEntity>();
	private MyListView listView;
	private SharedPreferences sp;
	private TextView tvXianshi;

	public ShoucangGWListContrller(Context context,
			ShoucangGWListInterface se, MyListView listView,TextView tvXianshi) {
		super();
		this.context = context;
		this.se = se;
		this.tvXianshi = tvXianshi;
		this.listView = listView;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	public void doHhttpByGWList() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page", "1");
		// USER_ID is read at request time, so a login after construction is picked up on the next
		// call.
		params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.app.example/index.php/Home/User/plivate", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String data) {
						ToastUtil.showToast(context,
								"服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> data) {
						String jsonData = "";
						jsonData += data.result;
						// The marker is checked before parsing, so an empty result never reaches
						// JsonParser, and scGW is not called for it.
						if (jsonData.contains("没有更多")) {
							tvXianshi.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							tvXianshi.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							Gson gson = new Gson();
							GWListEntity entity;
							JsonParser parser = new JsonParser();
							// A non-array body makes getAsJsonArray throw inside the callback.
							JsonArray Jarray = parser.parse(jsonData)
									.getAsJsonArray();
							list.clear();
							for (JsonElement obj : Jarray) {
								entity = gson.fromJson(obj, GWListEntity.class);
								list.add(entity);
							}
							// The callback fires only on this branch, after the views have been
							// switched to show the list.
							se.scGW(list);
						}
					}
				});
	}
}
