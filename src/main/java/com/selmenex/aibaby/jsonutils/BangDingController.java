/*
 * Asks the server for the current user's binding data through Retrofit, keyed by the stored
 * USER_ID, and passes on the data part when the status reports success. bangdingHttp builds a
 * Retrofit client with a Gson converter and enqueues the bangding call. On a successful HTTP
 * response it checks the body's status code. On failure it prints the stack trace and shows a
 * toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.BangDingService;
import com.selmenex.aibaby.interfaces.BangDingIntrface;
import com.selmenex.aibaby.model.BangDingEntity;
import com.example.toastutil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 绑定请求
 */

public class BangDingController {
    private Context context;
    private BangDingIntrface intrface;
    private SharedPreferences sp;

    public BangDingController(Context context, BangDingIntrface intrface) {
        this.context = context;
        this.intrface = intrface;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void bangdingHttp() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BangDingService requestService = retrofit.create(BangDingService.class);

        // USER_ID is read when the call is made; if it is absent, null is passed to bangding.
        Call<BangDingEntity> login = requestService.bangding(sp.getString("USER_ID", null));

        login.enqueue(new Callback<BangDingEntity>() {
            @Override
            public void onResponse(Call<BangDingEntity> call, Response<BangDingEntity> response) {
                if (response.isSuccessful()) {
                    Integer istatus = response.body().getStatus();
                    // The check works on the decimal text of the status, so 200 passes and so does
                    // any code whose digits contain "200", such as 1200 or 2001. Every other code
                    // shows the error toast instead of calling doBDIntrface.
                    if (istatus.toString().contains("200")) {
                        intrface.doBDIntrface(response.body().getData());
                    } else {
                        ToastUtil.showToast(context, "数据请求错误");
                    }
                }

            }

            @Override
            public void onFailure(Call<BangDingEntity> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast(context, "服务端连接失败");
            }
        });
    }
}
