/*
 * Requests the detail record for one id from the consult details endpoint and forwards the raw
 * reply text to the callback's doHttpByViews method. The id goes as a query parameter on a POST
 * request. A failed request shows a toast without reaching the callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.XinlizixunshiXQInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class XinlizixunshiXQContrller {
	private XinlizixunshiXQInterface xe;
	private Context context;
	private String strId;
	
	public XinlizixunshiXQContrller(Context context,XinlizixunshiXQInterface xe,String strId){
		this.context = context;
		this.xe = xe;
		this.strId = strId;
	}
	
	public void doHttpViews(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", strId);
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.clinic-app.example/index.php/Home/Consult/details"
				, params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						// A null result is forwarded as the four-letter text "null", since it is
						// concatenated onto an empty string.
						String jsonData = "" + response.result;
						xe.doHttpByViews(jsonData);
					}

				});
	}

}
