/*
 * Sends a third-party login identity to the server and hands the parsed reply to
 * ThirdLoginInterface.getIsRegist. One constructor fills the shared request map from stored
 * preferences; the other fills it from values the caller passes in. getTestTubeRecord then posts
 * whatever the map holds. Only 2xx replies reach the interface; a transport or conversion failure
 * shows a toast instead.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.ThirdLoginService;
import com.selmenex.aibaby.interfaces.ThirdLoginInterface;
import com.selmenex.aibaby.model.ThirdLoginEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 第三方登录（微信、微博、QQ）
 */
public class ThirdLoginController {
    private Context context;
    private ThirdLoginInterface loginInterface;
    /**
     * Request fields keyed by the server's parameter names; filled once per controller and sent
     * again unchanged if the call is repeated.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Sends the platform identity last stored by the login screen (USERID, USERNAME, USERIMAGE).
     * No platform name is stored, so is_where is not sent.
     */
    public ThirdLoginController(Context context, ThirdLoginInterface loginInterface) {
        this.context = context;
        this.loginInterface = loginInterface;
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // USERID is a different key from the USER_ID that the other requests read.
        map.put("third_id", sp.getString("USERID", null));
        map.put("user_images", sp.getString("USERIMAGE", null));
        map.put("user_name", sp.getString("USERNAME", null));
    }

    /**
     * is_where is "wechat", "blog" or "qq". A null value makes Retrofit fail the call before it is
     * sent, which ends in the failure toast.
     */
    public ThirdLoginController(Context context, ThirdLoginInterface loginInterface, String third_id, String is_where, String user_images, String user_name) {
        this.context = context;
        this.loginInterface = loginInterface;
        map.put("third_id", third_id);
        map.put("is_where", is_where);
        map.put("user_images", user_images);
        map.put("user_name", user_name);
    }

    /**
     * Posts the login map through ThirdLoginService, building a new Retrofit client against the
     * backend host on each call.
     */
    public void getTestTubeRecord() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ThirdLoginService service = retrofit.create(ThirdLoginService.class);
        Call<ThirdLoginEntity> call = service.ThirdLoginService(map);
        call.enqueue(new Callback<ThirdLoginEntity>() {
            @Override
            public void onResponse(Call<ThirdLoginEntity> call, Response<ThirdLoginEntity> response) {
                if (response.isSuccessful()) {
                    // The body is passed on unchecked; what to do with it is left to the
                    // interface.
                    loginInterface.getIsRegist(response.body());
                }
            }

            @Override
            public void onFailure(Call<ThirdLoginEntity> call, Throwable t) {
                t.printStackTrace();
                // A failure never reaches loginInterface, so the login screen gets no result at
                // all, only this toast.
                ToastUtil.showToast(context, "服务端连接失败");
            }
        });
    }
}
