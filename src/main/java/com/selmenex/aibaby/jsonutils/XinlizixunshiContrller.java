/*
 * Sends one POST with page set to 1 through xUtils HttpUtils and handles the reply in an anonymous
 * RequestCallBack. A body containing the 没有更多 marker only shows tvNull and hides the list. Any
 * other body is parsed as a JSON array of XinlizixunshiEntity, appended to the list field and
 * passed to XinlizixunshiInterface.doZxs. A connection failure shows a toast and changes no view.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.XinlizixunshiInterface;
import com.selmenex.aibaby.model.XinlizixunshiEntity;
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

/**
 * Loads page 1 of the psychological counsellor (心理咨询师) listing and switches between the list
 * view and the tvNull text depending on the reply.
 */
public class XinlizixunshiContrller {

	private XinlizixunshiInterface xe;
	private TextView tvNull;
	private ListView listView;
	/**
	 * Created once per controller and never cleared, so repeated calls keep adding to the entries
	 * from earlier replies.
	 */
	private List<XinlizixunshiEntity> list = new ArrayList<XinlizixunshiEntity>();
	private Context context;

	public XinlizixunshiContrller(Context context, XinlizixunshiInterface xe, ListView listView, TextView tvNull) {
		this.context = context;
		this.xe = xe;
		this.tvNull = tvNull;
		this.listView = listView;
	}

	public void httpGetByzxs() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Consult",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						// Concatenating with "" turns a null result into the text "null" instead
						// of throwing on contains.
						String jsonData = "" + response.result;
						if (jsonData.contains("没有更多")) {
							tvNull.setVisibility(View.VISIBLE);
							// Unlike the data branch, the interface is not called here, so the
							// receiver gets no callback for an empty listing.
							listView.setVisibility(View.GONE);
						} else {
							tvNull.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							Gson gson = new Gson();
							JsonParser parser = new JsonParser();
							// The body must be a top-level JSON array; each element becomes one
							// XinlizixunshiEntity.
							JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
							for (JsonElement obj : Jarray) {
								XinlizixunshiEntity entity = gson.fromJson(obj, XinlizixunshiEntity.class);
								list.add(entity);
							}
							// Called only after every element is added, so the receiver sees the
							// full page at once.
							xe.doZxs(list);
						}
					}
				});
	}
}
