/*
 * Asks the server about the relation between the current user and another phone, and passes the
 * raw reply string to the listener's isHy method. httpIsHy sends one xUtils POST with the stored
 * USER_ID and the target phone given at construction. Failures only show a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.IsHyPersonage;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class PersonageIsHyContrller {

    private Context context;
    private IsHyPersonage isHyIntrface;
    private SharedPreferences sp;
    private String toPhone;

    public PersonageIsHyContrller(Context context, IsHyPersonage isHyIntrface, String toPhone) {
        this.context = context;
        this.isHyIntrface = isHyIntrface;
        this.toPhone = toPhone;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }


    public void httpIsHy(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Roles are the reverse of the two attention requests: the current user's USER_ID goes
        // under "phone" and the target under "user_phone". For example, USER_ID "A" and toPhone
        // "B" send phone=A and user_phone=B.
        params.addQueryStringParameter("phone",sp.getString("USER_ID",null));
        params.addQueryStringParameter("user_phone",toPhone);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.mobile-health.example/index.php/Home/Friend/friend",params,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String jsonData = ""+arg0.result;
                // Unparsed text; a null result arrives as "null".
                isHyIntrface.isHy(jsonData);
            }
        });
    }
}
