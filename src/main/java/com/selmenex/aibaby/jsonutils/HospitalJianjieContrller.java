/*
 * Posts the id given at construction to the Home/Hospital/intro path with xUtils and forwards the
 * raw response text to he.doJianjie, leaving all parsing to that receiver; a connection failure
 * only shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.HospitalJianJieInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HospitalJianjieContrller {

    private Context context;
    private HospitalJianJieInterface he;
    private String strId;
    public HospitalJianjieContrller(Context context, HospitalJianJieInterface he,String id){
        this.context=context;
        this.he=he;
        this.strId=id;
    }

    public void doHttpJianJie(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // strId is fixed in the constructor, so each doHttpJianJie call asks for the same id.
        params.addQueryStringParameter("id",strId);
        String url="https://api.app-backend.example/index.php/Home/Hospital/intro";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                //服务器链接失败
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> objectResponseInfo) {
                // Concatenating with an empty string turns a null result into the text null
                // instead of passing null on.
                String jsonData=""+objectResponseInfo.result;
                he.doJianjie(jsonData);
            }
        });
    }
}
