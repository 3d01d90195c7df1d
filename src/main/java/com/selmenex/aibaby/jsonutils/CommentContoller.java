/*
 * Requests a forum item's content by id and hands the raw response text to
 * CommentInterface.comment without parsing it. The constructor stores the id and the "userInfo"
 * preferences. doHttp sends the id together with the stored user id, and shows a toast on failure.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.CommentInterface;
import com.selmenex.aibaby.model.ConnentEntity;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论信息获取控制器
 *
 */
public class CommentContoller {
    
    private Context context;
    
    /**
     * Never filled in this class; the callback receives text, not entries.
     */
    private List<ConnentEntity> list = new ArrayList<>();
    
    private String id;
    
    private CommentInterface cif;
    
    private SharedPreferences sp;

    public CommentContoller(Context context, String id, CommentInterface cif) {
        super();
        this.context = context;
        this.id = id;
        this.cif = cif;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }
    
    public void doHttp(){
    	HttpUtils httpUtils = new HttpUtils();
    	RequestParams params = new RequestParams();
    	params.addQueryStringParameter("id", id);
    	// The stored USER_ID is sent under the parameter name phone and is null when nothing is
    	// stored.
    	params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
    	httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Forum/content", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(context, "服务端链接失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A null result becomes the text "null" through concatenation, so cif.comment
				// always receives a non-null string and must do any parsing itself.
				String jsonData="" + responseInfo.result;
                cif.comment(jsonData);
			}
		});
    }
}
