/*
 * Posts a new comment for an item id and hands the raw server reply to
 * CommentSendInterfaces.httpReturn. The content and id are fixed at construction, so each
 * different comment needs a new controller. The user id is read from preferences when
 * httpGetByJson runs.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.CommentSendInterfaces;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 评论后获得结果处理
 *
 */
public class CommentSendConteroller {
    
    private Context context;
    private CommentSendInterfaces csif;
    private String  strSendContent, strId;
    private SharedPreferences sp;
	
	public CommentSendConteroller(Context context, CommentSendInterfaces csif,
			String strSendContent,String strId) {
		super();
		this.context = context;
		this.csif = csif;
		this.strSendContent = strSendContent;
		this.strId = strId;
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	public void httpGetByJson(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// These values go as form body fields, unlike the query-string parameters the other xUtils
		// controllers send; the stored USER_ID goes under name.
		params.addBodyParameter("name", sp.getString("USER_ID", null));
		params.addBodyParameter("id", strId);
		params.addBodyParameter("content", strSendContent);
		
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.service.example/index.php/Home/Forum/forum_comment", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(context, "服务端链接失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Concatenation turns a null result into "null"; this class does not judge whether
				// the comment was accepted and leaves that to httpReturn.
				String jsonData = "" + responseInfo.result;
				csif.httpReturn(jsonData);
			}
		});
	}
}
