/*
 * Adds or removes a video from the user's collection with one POST and returns the server's raw
 * reply to a VideoPlayCollectInterface. The constructor stores the video id and the requested
 * action. doHttpIC maps that action to the state parameter, sends it with the id and the stored
 * USER_ID as phone, and passes the response text to isCollects.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.VideoPlayCollectInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class IsCollectsContrller {
	private VideoPlayCollectInterface hs;
	private SharedPreferences sp;
	private Context context;
	private String strId,state;
	
	public IsCollectsContrller(Context context,VideoPlayCollectInterface hs,String state,String id) {
		super();
		this.context = context;
		this.hs = hs;
		this.state = state;
		strId = id;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

	}

	// 收藏或取消收藏视频
	public void doHttpIC(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", strId);
		params.addBodyParameter("phone", sp.getString("USER_ID",null));
		// "收藏" maps to state=add and "取消" to state=cancel. Any other value sends the request with
		// no state parameter at all.
		if (state.equals("收藏")) {
			params.addBodyParameter("state", "add");
		} else if (state.equals("取消")) {
			params.addBodyParameter("state", "cancel");
		}
			httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Play/video_collect",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A null result reaches isCollects as the string "null".
						String jsonData = "" + responseInfo.result;
						hs.isCollects(jsonData);
					}
				});
	}
}
