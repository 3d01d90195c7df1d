/*
 * Fetches the signed-in user's profile with xUtils HttpUtils and hands the Gson-parsed
 * MyUserInfoEntity to a MyUserInfoInterface. The constructor only opens the preferences.
 * doUserInfo reads USER_ID at call time, so each call uses the value stored at that moment.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.MyUserInfoInterface;
import com.selmenex.aibaby.model.MyUserInfoEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MyUserInfoContrller {

    private Context context;
    private SharedPreferences sp;
    private MyUserInfoInterface userInfo;

    public MyUserInfoContrller(Context context, MyUserInfoInterface userInfo) {
        this.context = context;
        this.userInfo = userInfo;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void doUserInfo(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Sent as a query string parameter even though the method is POST. getString falls back to
        // null when no USER_ID is stored.
        params.addQueryStringParameter("phone",sp.getString("USER_ID",null));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.mobile-health.example/index.php/Home/Friend/user_intro", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(context,"本人信息服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // Concatenating with "" turns a null result into the text "null". Gson parses that
                // to a null entity, so doMyInfo can receive null.
                String jsonData = ""+arg0.result;
                Gson gson = new Gson();
                MyUserInfoEntity entity = gson.fromJson(jsonData,MyUserInfoEntity.class);
                userInfo.doMyInfo(entity);
            }
        });
    }
}
