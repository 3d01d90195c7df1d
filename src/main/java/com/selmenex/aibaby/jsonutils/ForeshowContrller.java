/*
 * Loads the entity for one video id through Retrofit and hands the Gson-decoded ForeshowEntity to
 * ForshowIntrface. Unlike the list controllers, it touches no views and shows no message: a reply
 * outside the 2xx range is ignored, and a network or decoding failure only prints a stack trace.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.ForeshowService;
import com.selmenex.aibaby.interfaces.ForshowIntrface;
import com.selmenex.aibaby.model.ForeshowEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForeshowContrller {
    private Context context;
    private ForshowIntrface foreshowInteface;
    private String videoId;

    public ForeshowContrller(Context context, ForshowIntrface foreshowInteface,
            String videoId) {
        this.context = context;
        this.foreshowInteface = foreshowInteface;
        this.videoId = videoId;
    }

    public void doHttpByForeshow() {
        // This base URL stops one path segment above the Home/ base used by the other Retrofit
        // controllers, so doHttp's path is resolved from index.php/.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.clinic-service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ForeshowService requestService = retrofit.create(ForeshowService.class);
        Call<ForeshowEntity> login = requestService.doHttp(videoId);
        login.enqueue(new Callback<ForeshowEntity>() {
            @Override
            public void onResponse(Call<ForeshowEntity> call, Response<ForeshowEntity> response) {
                if (response.isSuccessful()){
                    // body() is passed on as Gson produced it; no fields are checked here.
                    foreshowInteface.forshows(response.body());
                }
            }

            @Override
            public void onFailure(Call<ForeshowEntity> call, Throwable t) {
                // Failures are only printed, so the callback is never called and the user sees
                // nothing.
                t.printStackTrace();
            }
        });

    }

}
