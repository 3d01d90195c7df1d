/*
 * Fetches a chat token for the signed-in user and saves it in the "userInfo" preferences. The
 * constructor reads the user id, nickname and avatar from those preferences into a request map.
 * doHttp sends that map through a Retrofit service and, when the body's code is 200, writes the
 * returned token under "TOKEN". Other code gets the result only through that stored preference, so
 * callers read "TOKEN" after the asynchronous call has finished.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.GetRongYunToKenService;
import com.selmenex.aibaby.model.RongYunToKenEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取融云token
 * <p>
 */

public class GetRongYunToKenContrller {

    private Context context;
    private SharedPreferences sp;
    /**
     * Request parameters, built once in the constructor and keyed by the form names the service
     * receives; a missing preference leaves a null value under its key.
     */
    private Map<String, String> map = new HashMap<String, String>();

    public GetRongYunToKenContrller(Context context) {
        this.context = context;
        /**获取登录信息**/
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // getString throws if a key holds a value that is not a string; the toast reports it, and
        // the map keeps whatever entries were put before the failure.
        try {
            map.put("user_id", sp.getString("USER_ID", null));
            map.put("user_name", sp.getString("USERNAME", null));//昵称
            map.put("img", sp.getString("USERIMAGE", null));//头像
        } catch (Exception e) {
            ToastUtil.showToast(context, "用户信息获取失败");
        }

    }

    /**
     * A new Retrofit client is built on each call and the request is enqueued, so the method
     * returns before any result arrives.
     */
    public void doHttp() {
        //定义Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())//需要的gson解析
                .build();


        //调用接口
        GetRongYunToKenService requestService = retrofit.create(GetRongYunToKenService.class);
        Call<RongYunToKenEntity> login = requestService.getToKen(map);
        login.enqueue(new Callback<RongYunToKenEntity>() {
            //成功和失败
            @Override
            public void onResponse(Call<RongYunToKenEntity> call, Response<RongYunToKenEntity> response) {
                // A non-2xx status ends here with no toast or log.
                if (response.isSuccessful()) {
                    RongYunToKenEntity entity = response.body();
                    Integer iCode = entity.getCode();
                    // The code is compared as a number, so only 200 passes.
                    if (iCode.intValue() == 200) {
                        // commit writes synchronously, so "TOKEN" can be read from the same
                        // preferences as soon as this line returns.
                        sp.edit().putString("TOKEN", entity.getToken()).commit();
                    } else {
                        ToastUtil.showToast(context, "服务端获取Token失败");
                    }

                }

            }

            @Override
            public void onFailure(Call<RongYunToKenEntity> call, Throwable t) {
                t.printStackTrace();

            }

        });

    }
}
