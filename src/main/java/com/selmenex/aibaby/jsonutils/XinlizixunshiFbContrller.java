/*
 * Sends a user's text post, with optional image attachments, to one of two server endpoints and
 * hands the raw reply to a callback interface. The constructor captures the text, the target id,
 * the image paths and the callback, and opens the "userInfo" preferences. Both send methods build
 * the same multipart body and differ only in the endpoint they post to: consult forum or dietician
 * leave. Replies from either request reach the same liuyan method on the callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.XinlizixunshiFbInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.List;

public class XinlizixunshiFbContrller {
	
	private Context context;
	private String strContent, strId;
	private XinlizixunshiFbInterface xe;
	private List<String> Imgas;
	private SharedPreferences sp;
	
	public XinlizixunshiFbContrller(Context context, String TvContent, XinlizixunshiFbInterface xe, List<String> Imgas, String strId) {
		this.context = context;
		this.xe = xe;
		this.Imgas = Imgas;
		this.strId = strId;
		this.strContent = TvContent;
		sp = sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	/**
	 * Posts to the consult forum endpoint; the call returns at once and the reply arrives later
	 * through the callback.
	 */
	public void httpFabian() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The phone field takes the value saved under USER_ID, or null when nothing has been saved
		// there.
		params.addBodyParameter("phone", sp.getString("USER_ID", null));
		params.addBodyParameter("id", strId);
		params.addBodyParameter("content", strContent);
		// A null image list sends text only; otherwise each path becomes a file part numbered from
		// one, so two paths go out as images1 and images2.
		if(Imgas != null){
			for (int i = 0; i < Imgas.size(); i++) {
				params.addBodyParameter("images" + (i+1),
						new File(Imgas.get(i)), "multipart/form-data");
			}
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.clinic-app.example/index.php/Home/Consult/forum",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						// Concatenating with an empty string turns a null result into the text
						// "null" instead of passing null on.
						String jsonData = "" + response.result;
						xe.liuyan(jsonData);
					}
				});

	}
	
	/**
	 * Builds the same body as httpFabian, but posts it to the dietician leave endpoint.
	 */
	public void httpYYSliuyan() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", sp.getString("USER_ID", null));
		params.addBodyParameter("id", strId);
		params.addBodyParameter("content", strContent);
		if(Imgas != null){
			for (int i = 0; i < Imgas.size(); i++) {
				params.addBodyParameter("images" + (i+1),
						new File(Imgas.get(i)), "multipart/form-data");
			}
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.clinic-app.example/index.php/Home/Dietician/leave",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String jsonData = "" + response.result;
						xe.liuyan(jsonData);
					}
				});

	}

}
