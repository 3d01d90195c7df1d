/*
 * Fetches the first page of comments for one article, chosen by the id passed in as strTile, and
 * delivers them as ArticleCommentEntity objects. doHttpByComment posts "page"=1 and "id" with
 * xUtils. On success it parses the JSON array reply into the reused list and calls
 * ArticleCommentInterface.httpComment. When the reply holds the "没有更多" (no more) marker, or the
 * request fails, the interface is not called, so the caller receives nothing in those cases.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.ArticleCommentInterface;
import com.selmenex.aibaby.model.ArticleCommentEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章评论请求
 */

public class ArticleCommentContrller {
    private ArticleCommentInterface interfaces;
    private Context context;
    /**
     * Sent as the "id" parameter of the request.
     */
    private String strTile;
    private List<ArticleCommentEntity> list = new ArrayList<>();

    public ArticleCommentContrller(Context context, ArticleCommentInterface interfaces, String strTile) {
        this.context = context;
        this.interfaces = interfaces;
        this.strTile = strTile;
    }

    public void doHttpByComment() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Fixed to page 1; this class never asks for later pages.
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("id", strTile);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.backend.example/index.php/Home/Articlecomment",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // "" + maps a null result to "null", so contains below does not throw.
                        String jsonData = "" + arg0.result;
                        if (!jsonData.contains("没有更多")) {
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // The reply must be a top-level JSON array, and each element becomes
                            // one entity in array order.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            list.clear();
                            for (JsonElement obj : Jarray) {
                                ArticleCommentEntity entity = gson.fromJson(obj, ArticleCommentEntity.class);
                                // list is cleared before each parse, so a repeated call on the same
                                // instance passes only the newly loaded comments.
                                list.add(entity);
                            }
                            interfaces.httpComment(list);
                        }

                    }
                });

    }

}
