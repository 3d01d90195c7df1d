/*
 * Sends a like for one article with xUtils and forwards the raw reply text to
 * ArticleDZInterface.dz. The constructor takes the article id and opens the "userInfo"
 * preferences, and doDzHttp posts that id with the stored USER_ID as "name". Nothing is parsed
 * here, so reading the result is left to the dz implementation. A failure only shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.ArticleDZInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 点赞
 */

public class ArticleDZController {
    private Context context;
    private String strId;
    private SharedPreferences sp;
    private ArticleDZInterface dzInterface;

    public ArticleDZController(Context context,ArticleDZInterface dzInterface,String strId) {
        this.context = context;
        this.dzInterface = dzInterface;
        this.strId = strId;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

    }

    public void doDzHttp() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", strId);
        // Looked up on each call; null is sent when no USER_ID is stored.
        params.addQueryStringParameter("name", sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.backend.example/index.php/Home/Comment/article_love", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // The "" prefix means dz always gets a non-null string, which is "null"
                        // when the result is null.
                        String jsonData = "" + arg0.result;
                        dzInterface.dz(jsonData);
                    }
                });
    }
}
