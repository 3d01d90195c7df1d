/*
 * Fetches the tag menu a user can subscribe to, based on the user's state stored under ZHUANGTAI
 * in the "userInfo" preferences. The state string picks both the endpoint and the response type.
 * The parsed body goes to one of the two NewTagDyIntrface callbacks, but only on a 2xx response.
 * Each call to doNewHttpByDy builds a new Retrofit instance.
 */
package com.selmenex.aibaby.contrller;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.NewTagDyService;
import com.selmenex.aibaby.interfaces.NewTagDyIntrface;
import com.selmenex.aibaby.model.NewTagDyBeiyunEntity;
import com.selmenex.aibaby.model.NewTagDyEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 订阅标签的菜单：按用户的状态（ZHUANGTAI）取。备孕二胎是一层标签，回调 doNewHttpBeiyunDy；
 * 其它状态是分组的两层标签，回调 doNewHttpDy。
 */
public class NewTagDyContrller {
    private Context context;
    private NewTagDyIntrface intrface;
    private SharedPreferences sp;

    public NewTagDyContrller(Context context, NewTagDyIntrface intrface) {
        this.context = context;
        this.intrface = intrface;
        // Same "userInfo" preferences file that the other controllers read USER_ID from.
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void doNewHttpByDy() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NewTagDyService service = retrofit.create(NewTagDyService.class);
        // Read on every call, so a change of state takes effect on the next request. It is null if
        // nothing was ever stored.
        String status = sp.getString("ZHUANGTAI", null);
        // Putting the literal first means a null status does not throw; it goes to the two-level
        // branch.
        if ("备孕二胎".equals(status)) {
            service.getDyBeiyuns(status).enqueue(new Callback<NewTagDyBeiyunEntity>() {
                @Override
                public void onResponse(Call<NewTagDyBeiyunEntity> call, Response<NewTagDyBeiyunEntity> response) {
                    // Only a 2xx response reaches the interface. Other statuses and failures
                    // produce no callback at all.
                    if (response.isSuccessful()) {
                        intrface.doNewHttpBeiyunDy(response.body());
                    }
                }

                @Override
                public void onFailure(Call<NewTagDyBeiyunEntity> call, Throwable t) {
                    // Network and parse failures are only logged, and the caller gets no callback.
                    t.printStackTrace();
                }
            });
        } else {
            service.getDys(status).enqueue(new Callback<NewTagDyEntity>() {
                @Override
                public void onResponse(Call<NewTagDyEntity> call, Response<NewTagDyEntity> response) {
                    if (response.isSuccessful()) {
                        intrface.doNewHttpDy(response.body());
                    }
                }

                @Override
                public void onFailure(Call<NewTagDyEntity> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }
}
