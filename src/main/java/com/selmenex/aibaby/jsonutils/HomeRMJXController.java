/*
 * Fetches page 1 of the hot_article endpoint with an xUtils HttpUtils POST, turns each element of
 * the returned JSON array into a HomeRMJXEntity and hands the list to HomeRMJXInterface.ABBJX. The
 * caller builds the controller with a Context, used for the failure toast, and a receiver, then
 * calls httpABBJX. Results arrive only through that callback, never as a return value.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.HomeRMJXInterface;
import com.selmenex.aibaby.model.HomeRMJXEntity;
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

public class HomeRMJXController {

    public Context context;
    public HomeRMJXInterface homeInterface;
    /**
     * Never cleared, so a second httpABBJX call appends its entities after those of the first, and
     * the same list object is passed to ABBJX again.
     */
    private List<HomeRMJXEntity> list=new ArrayList<>();
    public HomeRMJXController(Context context,HomeRMJXInterface homeInterface){
        this.context=context;
        this.homeInterface=homeInterface;
    }

    public void httpABBJX(){
        HttpUtils httpUtils=new HttpUtils();
        //请求参数
        RequestParams params=new RequestParams();
        //添加请求只请求第一页数据
        params.addQueryStringParameter("page","1");

        //开始请求
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app-backend.example/index.php/Home/Index/hot_article",params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                //服务端连接失败
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> objectResponseInfo) {
                //服务端链接成功时
                String jsonData=""+objectResponseInfo.result;
                //创建对象Gson对象
                Gson gson=new Gson();
                JsonParser parser=new JsonParser();
                // A body that is not a JSON array makes getAsJsonArray throw before ABBJX is
                // called; this includes a JSON object and the text null, which the empty-string
                // concatenation above produces when result is null.
                JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();

                for(JsonElement obj :Jarray){
                    HomeRMJXEntity entity=gson.fromJson(obj,HomeRMJXEntity.class);
                    //添加到集合
                    list.add(entity);
                }
                homeInterface.ABBJX(list);
            }
        });
    }
}
