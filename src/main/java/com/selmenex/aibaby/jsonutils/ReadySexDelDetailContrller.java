/*
 * Sends tube_id through Retrofit's ReadyDelSexDetailService and passes the decoded
 * DelKeyWordHistoryEntity reply to the DelKeyWordIntrface listener. Failures are only logged: no
 * toast is shown and the listener is not called.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.ReadyDelSexDetailService;
import com.selmenex.aibaby.interfaces.DelKeyWordIntrface;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReadySexDelDetailContrller {
    private Context context;
    private DelKeyWordIntrface intrface;
    private String tube_id;
    private String strStats;
    private SharedPreferences sp;

    /**
     * tube_id is fixed here and is the only value the request carries.
     */
    public ReadySexDelDetailContrller(Context context, DelKeyWordIntrface intrface, String tube_id) {
        this.context = context;
        this.intrface = intrface;
        this.tube_id = tube_id;
        sp=context.getSharedPreferences("userInfo",context.MODE_PRIVATE);
    }
    public void doDelDetail(){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ReadyDelSexDetailService requestService=retrofit.create(ReadyDelSexDetailService.class);
        retrofit2.Call<DelKeyWordHistoryEntity> login=requestService.delReadySexDetial(tube_id);
        login.enqueue(new Callback<DelKeyWordHistoryEntity>() {
            @Override
            public void onResponse(retrofit2.Call<DelKeyWordHistoryEntity> call,
                                   Response<DelKeyWordHistoryEntity> response) {
                // Non-2xx replies are dropped silently, so the listener is called only for 2xx
                // replies.
                if (response.isSuccessful()){
                    intrface.doDelKey(response.body());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<DelKeyWordHistoryEntity> call, Throwable t) {
                // Only the stack trace is printed, so neither the user nor the listener is told of
                // the failure.
                t.printStackTrace();
            }
        });
    }
}
