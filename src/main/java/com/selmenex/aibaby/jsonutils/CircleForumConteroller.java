/*
 * Loads the first page of forum posts for a given form and tag, then shows either the list or an
 * empty-state view. HttpGetByJson posts page, form, phone and tag with xUtils. On success the body
 * is checked for a fixed marker text. If the marker is absent, the body is parsed as a JSON array
 * into CircleForumEntity objects, which are passed with strType to CircleForumInterface.forum. The
 * TextView and MyListView given to the constructor have their visibility toggled directly inside
 * the callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.CircleForumInterface;
import com.selmenex.aibaby.model.CircleForumEntity;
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

public class CircleForumConteroller {

	private TextView tvnull;
	private Context context;
	/**
	 * Held by the instance and never cleared, so a second HttpGetByJson call on the same object
	 * appends to the entries delivered the first time.
	 */
	private List<CircleForumEntity> list = new ArrayList<CircleForumEntity>();
	private MyListView listView;
	private SharedPreferences sp;
	private CircleForumInterface cif;
	private String strType, tag;
	
	public CircleForumConteroller(Context context,CircleForumInterface cif,String strType,String tag,
			TextView tvnull,MyListView listView) {
		this.context=context;
		this.cif=cif;
		this.strType=strType;
		this.tag=tag;
		this.tvnull=tvnull;
		this.listView=listView;
		sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	public void HttpGetByJson() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page","1");
		params.addQueryStringParameter("form", strType);
		// phone carries the stored USER_ID, the same value other controllers here send as name or
		// user_name.
		params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
		params.addQueryStringParameter("tag", tag);
		Log.v("显示", String.valueOf(sp.getString("USER_ID", null)));
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.service.example/index.php/Home/Forum/forum_list",params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0,
                                                  String arg1) {
								ToastUtil.showToast(context, "服务端链接失败");
							}
							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								String jsonData = arg0.result + "";
								// A body containing this marker shows the empty-state text and
								// hides the list, and forum is not called.
								if (jsonData.contains("没有更多")) {
									tvnull.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
								} else {
									tvnull.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
									Gson gson = new Gson();
									JsonParser parser = new JsonParser();
									// The body must be a top-level JSON array; Gson throws if it
									// is an object or not JSON, after the list has already been
									// made visible.
									JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
									for (JsonElement obj : Jarray) {
										CircleForumEntity cEntity = gson.fromJson(
												obj, CircleForumEntity.class);
										list.add(cEntity);
									}
									cif.forum(list, strType);
								}
							}
						});
	}
}
