/*
 * Posts an integer state for a video, together with the stored user id, as an xUtils form POST and
 * passes the raw response text to a retrospectLoveIntrface. The state and video id are fixed for
 * each instance, while USER_ID is read from preferences every time doHttpByLove runs. A failure
 * only shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.retrospectLoveIntrface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class RetrospectLoveContrller {
	private Context context;
	private retrospectLoveIntrface loveIntrface;
	private String videoId;
	private SharedPreferences sp;
	/**
	 * Sent as the "state" body field; the constructor places no limit on its range.
	 */
	private int stuts;

	public RetrospectLoveContrller(Context context,
			retrospectLoveIntrface loveIntrface, String videoId, int stuts) {
		super();
		this.context = context;
		this.loveIntrface = loveIntrface;
		this.videoId = videoId;
		this.stuts = stuts;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	public void doHttpByLove() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", sp.getString("USER_ID", null));
		params.addBodyParameter("id", videoId);
		// Prefixing "" converts the int to its decimal text, so 1 is sent as "1".
		params.addBodyParameter("state", "" + stuts);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.app.example/index.php/Home/play/video_love", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String data) {
						ToastUtil.showToast(context,
								"服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> data) {
						String jsonData = "";
						// A null result becomes the text "null" rather than a null argument.
						jsonData += data.result;
						loveIntrface.doLove(jsonData);
					}
				});
	}
}
