/*
 * Sends one request to open a stage for the logged-in user. The constructor fixes the parameter
 * map, so every openStage call on one instance repeats the same request. The body of a 2xx
 * response goes to getOpenstageResult, and a network failure shows a toast.
 */
package com.selmenex.aibaby.contrller;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.toastutil.ToastUtil;
import com.selmenex.aibaby.api.OpenstageService;
import com.selmenex.aibaby.interfaces.OpenstageInterface;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 试管记录：在当前周期开启新阶段（stage 为 "1".."5"），结果回调 getOpenstageResult。
 */
public class OpenstageContrller {
    private Context context;
    private OpenstageInterface intrface;
    private SharedPreferences sp;
    /**
     * Built once in the constructor and reused by every openStage call.
     */
    private Map<String, String> map = new HashMap<String, String>();

    public OpenstageContrller(Context context, OpenstageInterface intrface, String cycle, String stage) {
        this.context = context;
        this.intrface = intrface;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // USER_ID is read only once, here, so a later change of login does not affect this
        // instance.
        map.put("user_name", sp.getString("USER_ID", null));
        map.put("cycle", cycle);
        map.put("stage", stage);
    }

    /**
     * Builds a new Retrofit instance on each call and sends the request asynchronously. Callbacks
     * arrive later on Retrofit's callback thread.
     */
    public void openStage() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        OpenstageService service = retrofit.create(OpenstageService.class);
        service.getOpenStage(map).enqueue(new Callback<DelKeyWordHistoryEntity>() {
            @Override
            public void onResponse(Call<DelKeyWordHistoryEntity> call, Response<DelKeyWordHistoryEntity> response) {
                // Non-2xx responses are dropped without a callback or a toast.
                if (response.isSuccessful()) {
                    intrface.getOpenstageResult(response.body());
                }
            }

            @Override
            public void onFailure(Call<DelKeyWordHistoryEntity> call, Throwable t) {
                t.printStackTrace();
                // Only network or parse failures reach this point, not HTTP error statuses.
                ToastUtil.showToast(context, "服务端链接失败");
            }
        });
    }
}
