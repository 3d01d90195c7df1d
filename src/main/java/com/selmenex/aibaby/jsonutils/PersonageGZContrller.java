/*
 * Sends one xUtils POST about following another user and hands the raw reply text to a
 * PersonageGZInterface without parsing it. The target phone is fixed at construction. The current
 * user's USER_ID is read from preferences each time doHttpPersonage runs.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.PersonageGZInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class PersonageGZContrller {

    private Context context;
    private PersonageGZInterface pInterface;
    private String toPhone;
    private SharedPreferences sp;

    public PersonageGZContrller(Context context, PersonageGZInterface pInterface,String toPhone) {
        this.context = context;
        this.pInterface = pInterface;
        this.toPhone = toPhone;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void doHttpPersonage(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Parameter roles: the stored USER_ID goes as "user_phone" and the target as "phone". For
        // example, USER_ID "A" and toPhone "B" send user_phone=A and phone=B.
        params.addQueryStringParameter("user_phone", sp.getString("USER_ID",null));
        params.addQueryStringParameter("phone",toPhone);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.mobile-health.example/index.php/Home/User/affirm_attention", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(context,"服务端链接失败");


            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String jsonData = ""+arg0.result;
                // The caller must parse jsonData itself; a null result arrives as the text "null".
                pInterface.doGuanzhu(jsonData);
            }
        });
    }
}
