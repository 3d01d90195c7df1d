/*
 * Fetches the task list for the stored user through Retrofit's RenWuService and passes the decoded
 * RenWuListEntity to the RenWuInterface listener.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.RenWuService;
import com.selmenex.aibaby.interfaces.RenWuInterface;
import com.selmenex.aibaby.model.RenWuListEntity;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RenWuController {
    private Context context;
    private RenWuInterface renWuInterface;
    private SharedPreferences sp;

    public RenWuController(Context context, RenWuInterface renWuInterface) {
        this.context = context;
        this.renWuInterface = renWuInterface;
        sp=context.getSharedPreferences("userInfo",context.MODE_PRIVATE);
    }

    public void renwuByHttpClict(){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RenWuService requestService=retrofit.create(RenWuService.class);
        // USER_ID is read when the call is made, not at construction, so it reflects the latest
        // stored value; it is null if none is stored.
        retrofit2.Call<RenWuListEntity> login=requestService.renWu(sp.getString("USER_ID",null));
        login.enqueue(new Callback<RenWuListEntity>() {
            @Override
            public void onResponse(retrofit2.Call<RenWuListEntity> call, Response<RenWuListEntity> response) {
                // Non-2xx replies are dropped silently.
                if (response.isSuccessful()){
                    renWuInterface.Renwus(response.body());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<RenWuListEntity> call, Throwable t) {
                // Failures are only logged: no toast is shown and the listener is not called.
                t.printStackTrace();
            }
        });
    }
}
