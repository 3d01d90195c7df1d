/*
 * Adds an article to the current user's collection by posting the stored user id and the article
 * id to the article_add endpoint. The raw reply text then goes to CollectInterface.collect. A
 * network failure shows a toast instead, and collect is not called.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.CollectInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class CollectController {

	private Context context;
	private CollectInterface cf;
	private SharedPreferences sp;
	private String strId;
	
	public CollectController(Context context,CollectInterface cf,String strId) {
		this.context=context;
		this.cf=cf;
		this.strId=strId;
		sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}
	/**
	 *文章模块收藏
	 * 
	 */
	public void httpCollect(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// name is the stored USER_ID, null when none has been saved; these are the same parameter
		// names CancelSCContrller sends for removal.
		params.addQueryStringParameter("name", sp.getString("USER_ID", null));
		params.addQueryStringParameter("id", strId);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.service.example/index.php/Home/Collect/article_add",params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0,
                                                  String arg1) {
								ToastUtil.showToast(context, "服务端链接失败");
							}
							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								// Appending an empty string turns a null result into the text
								// "null"; the reply is passed on unparsed for the caller to
								// interpret.
								String jsonData = arg0.result + "";
								cf.collect(jsonData);
							}
						});
	}
}
