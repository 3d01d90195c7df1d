/*
 * Fetches a dietician introduction for one id and passes the raw response text unchanged to the
 * callback's yysJianjie method. Unlike the other controllers here, its constructor takes the id
 * before the callback. A failure shows a toast and leaves the callback uncalled.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.YingyangshiJianjieInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class YingyangshiJianjieConrller {
	private Context context;
	private String strId;
	private YingyangshiJianjieInterface yysCr;
	
	public YingyangshiJianjieConrller(Context context,String strId,YingyangshiJianjieInterface yysCr){
		this.context = context;
		this.strId = strId;
		this.yysCr = yysCr;
	}
	
	public void doYysJianjie(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The id is sent in the query string, even though the request method is POST.
		params.addQueryStringParameter("id", strId);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.clinic-app.example/index.php/Home/Dietician/intro", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> response) {
						// No parsing happens here; the callback receives the body as text, or
						// "null" when the result is null.
						String jsonData = "" + response.result;
						yysCr.yysJianjie(jsonData);
					}
				});
	}

}
