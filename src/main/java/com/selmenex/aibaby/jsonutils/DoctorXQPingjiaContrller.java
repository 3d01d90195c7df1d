/*
 * Loads the first page of evaluations for one doctor and delivers them as a list of
 * DoctorXQPingjiaEntity. The response text is first checked for the "没有更多" marker. Otherwise it is
 * parsed as a JSON array, and Gson maps each element into the field list, which is then passed to
 * the listener.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.DoctorXQPingjiaInterface;
import com.selmenex.aibaby.model.DoctorXQPingjiaEntity;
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
 * 详情页评价信息接口
 *
 */
public class DoctorXQPingjiaContrller {

    private Context context;
    private DoctorXQPingjiaInterface pingjiaListener;
    /**
     * Shared across calls and only appended to, so calling doPingjia twice on one instance
     * delivers the first page's entries twice.
     */
    private List<DoctorXQPingjiaEntity> list=new ArrayList<>();
    private String strId;
    public DoctorXQPingjiaContrller(Context context,String strId, DoctorXQPingjiaInterface pingjiaListener) {
        this.context = context;
        this.strId=strId;
        this.pingjiaListener = pingjiaListener;
    }

    public void doPingjia() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Always page 1; no later page is requested here.
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("id", strId);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Doctor/comment", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData=""+responseInfo.result;
                // When the marker text appears anywhere in the body, the listener is not called at
                // all.
                if(!jsonData.contains("没有更多")){
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();  //创建json解析器
                    // Any body without the marker must be a JSON array, or Gson throws
                    // IllegalStateException here.
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                    for(JsonElement obj : Jarray )
                    {
                        DoctorXQPingjiaEntity entity = gson.fromJson( obj , DoctorXQPingjiaEntity.class);
                        list.add(entity);
                    }
                    pingjiaListener.doPingjia(list);
                }
            }
        });
    }
}
