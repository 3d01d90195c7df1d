/*
 * Fetches the signed-in user's friend list and delivers it to a HyListInterface. The constructor
 * opens the "userInfo" preferences. httpHys then sends a POST with the stored USER_ID as the
 * "phone" query parameter, parses the reply as a JSON array of HyListEntity and calls getHy with
 * the result.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.HyListInterface;
import com.selmenex.aibaby.model.HyListEntity;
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

public class HyListContrller {
	private Context context;
	/**
	 * Parsed entries are appended here, and getHy receives this same list object.
	 */
	private List<HyListEntity> list = new ArrayList<HyListEntity>();
	private SharedPreferences sp;
	private HyListInterface ce;
	public HyListContrller(Context context,HyListInterface ce){
		this.context = context;
		this.ce = ce;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}
	public void httpHys(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("phone", sp.getString("USER_ID",null));
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Friend",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// On a network failure only a toast appears, and the interface gets no
						// call.
						ToastUtil.showToast(context, "好友列表服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Concatenating with "" turns a null result into the text "null" instead
						// of a null reference.
						String jsonData = "" + responseInfo.result;
						Gson gson = new Gson();
						JsonParser parser = new JsonParser();
						// A body that is not a JSON array makes getAsJsonArray throw, so getHy is
						// not reached.
						JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
						for (JsonElement obj : Jarray) {
							HyListEntity entity = gson.fromJson(obj, HyListEntity.class);
							list.add(entity);
						}
						ce.getHy(list);
						}
					});
	}
}
