/*
 * Sends one xUtils POST for the phone given at construction and passes the raw reply string to
 * doHttpAddGz. It uses a different path from PersonageGZContrller but the same parameter roles.
 * The current user's USER_ID is read from preferences when doIsAttention runs, and a failure only
 * shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.PersonageGuanzhuInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class PersonageGuanzhuConteller {

    private Context context;
    private String strPhone;
    private PersonageGuanzhuInterface pc;
    private SharedPreferences sp;

    public PersonageGuanzhuConteller(Context context, PersonageGuanzhuInterface pc, String strPhone) {
        this.context = context;
        this.pc = pc;
        this.strPhone = strPhone;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void doIsAttention(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The current user's USER_ID goes under "user_phone" and the target strPhone under
        // "phone". A missing USER_ID gives the null default from getString.
        params.addQueryStringParameter("user_phone",sp.getString("USER_ID",null));
        params.addQueryStringParameter("phone",strPhone);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.mobile-health.example/index.php/Home/User/add_attention", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(context,"服务端链接失败");


            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String jsonData = ""+arg0.result;
                // Passed on unparsed. Concatenating with "" means a null result is delivered as
                // "null" rather than null.
                pc.doHttpAddGz(jsonData);
            }
        });
    }
}
