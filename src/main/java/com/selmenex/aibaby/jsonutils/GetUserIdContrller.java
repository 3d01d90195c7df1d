/*
 * Looks up a user record by phone number. getHttpByVid sends the phone given to the constructor
 * through a Retrofit service. When the HTTP status is successful, it hands the parsed body to the
 * GetUserIDIntrface callback. Failures are only printed.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.GetUserIdService;
import com.selmenex.aibaby.interfaces.GetUserIDIntrface;
import com.selmenex.aibaby.model.GetUserIdEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetUserIdContrller {
    private Context context;

    /**
     * Only stores the callback and the phone; no request is made until getHttpByVid is called.
     */
    public GetUserIdContrller(Context context, GetUserIDIntrface getIntrface, String strPhone) {
        this.context = context;
        this.getIntrface = getIntrface;
        this.strPhone = strPhone;
    }

    private GetUserIDIntrface getIntrface;
    private String strPhone; // 手机号码

    public void getHttpByVid() {
        //定义Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())//需要的gson解析
                .build();


        //调用接口
        GetUserIdService requestService = retrofit.create(GetUserIdService.class);
        Call<GetUserIdEntity> login = requestService.getVid(strPhone);
        login.enqueue(new Callback<GetUserIdEntity>() {
            //成功和失败
            @Override
            public void onResponse(Call<GetUserIdEntity> call, Response<GetUserIdEntity> response) {
                if (response.isSuccessful()) {
                    getIntrface.doGetVid(response.body());
                }

            }

            @Override
            public void onFailure(Call<GetUserIdEntity> call, Throwable t) {
                // Network and conversion errors are only printed, and doGetVid is not called, so a
                // caller waiting on it gets no signal.
                t.printStackTrace();

            }

        });

    }
}
