/*
 * Loads the first page of home forum posts for one tag. doHttps posts page 1 with the tag given to
 * the constructor. If the body contains the server's no-more-data text, it shows a toast instead
 * of parsing. Otherwise it reads the body as a JSON array, turns each element into a
 * HomeMessageEntity and passes the new list to the HomeDataJsonInterface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.HomeDataJsonInterface;
import com.selmenex.aibaby.model.HomeMessageEntity;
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
 * 返回首页论坛数据
 * 按 tag 请求第一页
 */

public class HomeDataJsonContoller {

    private Context context;
    private HomeDataJsonInterface he;
    private SharedPreferences sp;

    public HomeDataJsonContoller(Context context, HomeDataJsonInterface he, String tag) {
        this.context = context;
        this.he = he;
        this.tag = tag;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

    }

    private String tag;
    private List<HomeMessageEntity> list = new ArrayList<HomeMessageEntity>();


    public void doHttps() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The page is fixed at "1", so every call fetches the same first page.
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("tag", tag);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Index", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "下拉服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;
                // This is a plain substring test on the raw text, made before parsing. The marker
                // text anywhere in the body, even inside a post, counts as the end of the data,
                // and homeMessages is not called.
                if (jsonData.contains("没有更多")) {
                    ToastUtil.showToast(context, "暂无更多数据");
                } else {

                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();//由json包中取出JsonArray
                    // Each array element becomes one entity, and the list keeps the order the
                    // server sent.
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                    list = new ArrayList<HomeMessageEntity>();
                    for (JsonElement obj : Jarray) {
                        HomeMessageEntity entity = gson.fromJson(obj, HomeMessageEntity.class);
                        list.add(entity); //添加到集合
                    }
                    // list is rebuilt on each call, so it holds only the page just loaded.
                    he.homeMessages(list);
                }
            }
        });
    }
}
