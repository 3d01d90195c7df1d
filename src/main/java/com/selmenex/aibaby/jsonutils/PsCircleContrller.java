/*
 * Loads the first page of circle posts for the stored user through Retrofit's PsCircleService and
 * delivers the decoded PsCircleEntity to the PsCircleIntrface listener. All request parameters are
 * fixed in the constructor from the "userInfo" preferences and the is_best flag. A later change to
 * the stored user ID therefore does not reach an existing instance.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.PsCircleService;
import com.selmenex.aibaby.interfaces.PsCircleIntrface;
import com.selmenex.aibaby.model.PsCircleEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PsCircleContrller {
    private Context context;
    private PsCircleIntrface psIntrface;
    private SharedPreferences sp;
    private String is_bean;
    /**
     * Built once in the constructor and sent unchanged on every psCircleHttp call; user_id holds
     * null when no USER_ID has been stored.
     */
    private Map<String, String>map=new HashMap<String, String>();
    public PsCircleContrller(Context context, PsCircleIntrface psIntrface,String is_best) {
        this.context = context;
        this.psIntrface = psIntrface;
        this.is_bean=is_best;
        // The file is opened in private mode, so only this app can read it; USER_ID is read from
        // it once, below.
        sp=context.getSharedPreferences("userInfo",context.MODE_PRIVATE);
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("is_best",is_best);
        map.put("page","1");
    }
    public void psCircleHttp(){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.sample.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PsCircleService requestService=retrofit.create(PsCircleService.class);
        retrofit2.Call<PsCircleEntity> login=requestService.circles(map);
        login.enqueue(new Callback<PsCircleEntity>() {
            @Override
            public void onResponse(retrofit2.Call<PsCircleEntity> call, Response<PsCircleEntity> response) {
                // Only 2xx replies reach the listener; other status codes are dropped without a
                // toast.
                if (response.isSuccessful()){
                    psIntrface.httpCircles(response.body());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PsCircleEntity> call, Throwable t) {
                t.printStackTrace();
                // Failures print the trace and toast instead of calling the listener.
                ToastUtil.showToast(context,"服务端链接失败");
            }
        });
    }
}
