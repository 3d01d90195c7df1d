/*
 * Requests the Home/Hospital/detail data for the id given at construction, sends the stored
 * USER_ID alongside it, and forwards the raw reply text to he.doHttpHospitalXQ. The user id is
 * read from the userInfo preferences on every getHttpJson call, while strId stays fixed.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.HospitalXQInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HospitalXQContrller {

    private Context context;
    private HospitalXQInterface he;
    private String strId;
    private SharedPreferences sp;
    public HospitalXQContrller(Context context,HospitalXQInterface he,String strId){
        this.context=context;
        this.he=he;
        this.strId=strId;
        sp=context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
    }

    /**
     * 获取Json
     * */
    public void getHttpJson(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("id",strId);
        // A missing USER_ID yields null from getString, and that null is passed to the request
        // parameters unchanged.
        params.addQueryStringParameter("user_id",sp.getString("USER_ID",null));
        String url="https://api.app-backend.example/index.php/Home/Hospital/detail";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            // Only a connection failure lands here; the receiver is not called, so it gets no
            // reply at all.
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> objectResponseInfo) {
                String jsonData=""+objectResponseInfo.result;
                he.doHttpHospitalXQ(jsonData);
            }
        });
    }
}
