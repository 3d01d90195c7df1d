/*
 * Loads the first page of the user's points details and delivers it to a JifenXQIntrface as
 * JifenXQEntity objects. doJifen posts page=1 and the stored USER_ID as phone query parameters. On
 * success it either shows a no-data toast, or parses the body as a JSON array into the list field
 * and calls doHttpJFXQ with it. When the no-data branch runs, the interface is not called and the
 * earlier list stays as it was.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.JifenXQIntrface;
import com.selmenex.aibaby.model.JifenXQEntity;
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

public class JiFenXQController {
	private Context context;
	/**
	 * The list lives as long as the controller; each successful doJifen call replaces its
	 * entries.
	 */
	private List<JifenXQEntity> list = new ArrayList<JifenXQEntity>();
	private JifenXQIntrface intrface;
	private SharedPreferences sp;

	public JiFenXQController(Context context, JifenXQIntrface intrface) {
		super();
		this.context = context;
		this.intrface = intrface;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

	}

	public void doJifen() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page", "1");
		params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.service.example/index.php/Home/Task/integral", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String jsonData = "" + responseInfo.result;
						// A body containing "没有更多" is treated as no data and never reaches the
						// array parser.
						if (jsonData.contains("没有更多")) {
							ToastUtil.showToast(context,"暂无数据");
						} else {
							Gson gson = new Gson();
							JsonParser parser = new JsonParser();
							JsonArray Jarray = parser.parse(jsonData)
									.getAsJsonArray();
							// Clearing happens only after parsing succeeds. A body that is not a
							// JSON array throws from getAsJsonArray first and leaves the previous
							// entries in place.
							list.clear();
							for (JsonElement obj : Jarray) {
								JifenXQEntity entity = gson.fromJson(obj,
										JifenXQEntity.class);
								list.add(entity);
							}
							intrface.doHttpJFXQ(list);
						}
					}
				});

	}
}
