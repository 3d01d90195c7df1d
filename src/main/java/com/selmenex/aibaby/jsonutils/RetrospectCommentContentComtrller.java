/*
 * Posts a comment on a video to the server and hands the raw response text to a
 * RetrospectCommentContentIntrface callback. The constructor stores the video id and comment text
 * and opens the "userInfo" preferences. doHttpBySendContent then reads USER_ID at send time and
 * sends a form POST through xUtils. It either shows a failure toast or forwards the reply body
 * unparsed.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.RetrospectCommentContentIntrface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class RetrospectCommentContentComtrller {
	private Context context;
	private RetrospectCommentContentIntrface ccIntrface;
	private String videoId;
	private String sendContent;
	/**
	 * Kept open so that USER_ID is looked up on each send instead of being fixed when the object
	 * is built.
	 */
	private SharedPreferences sp;

	public RetrospectCommentContentComtrller(Context context,
			RetrospectCommentContentIntrface ccIntrface, String videoId,
			String sendContent) {
		super();
		this.context = context;
		this.ccIntrface = ccIntrface;
		this.videoId = videoId;
		this.sendContent = sendContent;
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	public void doHttpBySendContent() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The user id is sent under the key "phone"; getString yields null when USER_ID was never
		// stored.
		params.addBodyParameter("phone", sp.getString("USER_ID", null));
		params.addBodyParameter("id", videoId);
		params.addBodyParameter("comment", sendContent);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.app.example/index.php/Home/play/video_comment", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String data) {
						ToastUtil.showToast(context, "签到服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> data) {
						String jsonData = "";
						// Concatenating onto "" turns a null result into the text "null", so the
						// callback always receives a non-null string.
						jsonData += data.result;

						ccIntrface.doRComment(jsonData);

					}
				});

	}
}
