/*
 * Sends one POST with page set to 1 through xUtils HttpUtils and handles the reply in an anonymous
 * RequestCallBack. A body containing the 没有更多 marker shows tvNull, hides the list and still calls
 * back. Any other body is parsed as a JSON array of GWListEntity, appended to the list field and
 * passed to GWLIstInterface.WGList. A connection failure only shows a toast and leaves both views
 * as they were.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.GWLIstInterface;
import com.selmenex.aibaby.model.GWListEntity;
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
 * Loads page 1 of the IVF adviser (试管顾问) listing and switches between the list view and the
 * tvNull text depending on the reply.
 */
public class WGListContrller {

	private GWLIstInterface ge;
	private TextView tvNull;
	private ListView listView;
	/**
	 * Created once per controller and never cleared, so a second successful call appends to what
	 * the first added; the receiver always gets this same list instance.
	 */
	private List<GWListEntity> list = new ArrayList<GWListEntity>();
	private Context context;

	public WGListContrller(Context context, GWLIstInterface ge, ListView listView, TextView tvNull) {
		this.context = context;
		this.ge = ge;
		this.tvNull = tvNull;
		this.listView = listView;
	}

	public void doHttpGWlist() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Service",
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
							listView.setVisibility(View.GONE);
							// Hands over the list as it stands, so the receiver hears back on the
							// empty branch too.
							ge.WGList(list);
						} else {
							tvNull.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							Gson gson = new Gson();
							JsonParser parser = new JsonParser();
							// The whole body must be a top-level JSON array; each element is
							// mapped to its own GWListEntity.
							JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
							for (JsonElement obj : Jarray) {
								GWListEntity entity = gson.fromJson(obj, GWListEntity.class);
								list.add(entity);
							}
							ge.WGList(list);
						}
					}
				});
	}
}
