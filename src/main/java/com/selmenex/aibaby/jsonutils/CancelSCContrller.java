/*
 * Sends a POST to the article_del endpoint with an item id and the stored user id, then hands the
 * raw reply text to the supplied CancelSCInterface. The constructor captures the id and opens the
 * userInfo preferences, after which cancel() can be called. Each call builds a fresh HttpUtils
 * request. A failed request only shows a toast and never reaches the interface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.CancelSCInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class CancelSCContrller {

	private CancelSCInterface ce;
	private Context context;
	private String strId;
	private SharedPreferences sp;
	
	
	public CancelSCContrller(Context context,CancelSCInterface ce,String strId) {
		this.context=context;
		this.ce=ce;
		this.strId=strId;
		sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}
	
	public void cancel(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", strId);
		params.addQueryStringParameter("name", sp.getString("USER_ID", null));
		// The values are sent as query parameters even though the method is POST; name is null
		// when no USER_ID has been saved.
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.service.example/index.php/Home/Collect/article_del",params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0,
                                                  String arg1) {
								ToastUtil.showToast(context, "服务端链接失败");
							}
							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								// Concatenating with an empty string turns a null result into the
								// text "null" rather than passing null on to doCancelSc.
								String jsonData = arg0.result + "";
								ce.doCancelSc(jsonData);
							}
						});
	}
}
