/*
 * Calls the add_attention endpoint with a GET through xUtils. The target phone goes as user_phone
 * and the signed-in user's id as fans_user. The raw reply text goes back to a
 * MyFollowFansWatchInterface together with the list position given at construction. Parsing the
 * reply is left to the interface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.MyFollowFansWatchInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MyFollowFansWatchContrller {

    private Context context;
    private MyFollowFansWatchInterface fansWatchInterface;
    private SharedPreferences sp;
    private String phone;
    /**
     * Echoed back unchanged with the reply, so the result can be matched to the row that started
     * the request.
     */
    private int position;

    public MyFollowFansWatchContrller(Context context,MyFollowFansWatchInterface fansWatchInterface,String phone,int position){
        this.context=context;
        this.fansWatchInterface=fansWatchInterface;
        this.phone=phone;
        this.position=position;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }
   public void doHttp(){
       HttpUtils httpUtils=new HttpUtils();
       RequestParams params=new RequestParams();
       params.addQueryStringParameter("user_phone",phone);
       params.addQueryStringParameter("fans_user",sp.getString("USER_ID",null));
       httpUtils.send(HttpRequest.HttpMethod.GET, "https://api.service.example/home/user/add_attention", params, new RequestCallBack<String>() {
           @Override
           public void onFailure(HttpException e, String s) {
               ToastUtil.showToast(context,"服务端链接失败");
           }

           @Override
           public void onSuccess(ResponseInfo<String> responseInfo) {
               // Concatenating with an empty string turns a null result into the text null instead
               // of passing null on.
               String jsonData=""+responseInfo.result;
               fansWatchInterface.changeFansWatch(position,jsonData);
           }

       });
   }
}
