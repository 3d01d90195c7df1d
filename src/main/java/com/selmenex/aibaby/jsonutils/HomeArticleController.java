/*
 * Fetches the content of one article. The constructor keeps the article id and opens the
 * "userInfo" preferences. doHttpGetByJson posts the id together with the stored user id, has Gson
 * map the reply into a HomeArticleEntity and hands it to the HomeArticleInterface. A connection
 * failure shows a toast and skips the callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.HomeArticleInterface;
import com.selmenex.aibaby.model.HomeArticleEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 首页：文章控制器
 * 需通过一个id 去解析
 */

public class HomeArticleController {
    public Context context;

    public HomeArticleInterface interfase;
    private SharedPreferences sp;
    private String strId; // id


    public HomeArticleController(Context context, HomeArticleInterface interfase, String strId) {
        this.context = context;
        this.interfase = interfase;
        this.strId = strId;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

    }

    public void doHttpGetByJson() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", strId);//文章Id
        // The user id is read when the request is built, not in the constructor, so a login after
        // construction is still picked up; if nothing is stored, null is sent.
        params.addQueryStringParameter("name", sp.getString("USER_ID",null));//用户ID

        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Article/article_content", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;
                Gson gson = new Gson();

                // The whole body is mapped as one object; a body of "null" gives a null entity,
                // which is passed on as is.
                HomeArticleEntity entity = gson.fromJson(jsonData, HomeArticleEntity.class);
                interfase.doHttpHI(entity);
            }
        });

    }

}
