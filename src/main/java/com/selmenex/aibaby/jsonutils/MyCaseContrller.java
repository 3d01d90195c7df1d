/*
 * Loads the signed-in user's case record and gives the parsed MyCaseEntity to a MyCaseInterface.
 * It passes the stored user id straight to the getMyCase endpoint. Unlike the map-based
 * controllers, it sends no form map, and a failure is only logged, with no toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.MyCaseService;
import com.selmenex.aibaby.interfaces.MyCaseInterface;
import com.selmenex.aibaby.model.MyCaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyCaseContrller {

    /**
     * This field is public, unlike the others, so code holding the controller can read the same
     * userInfo preferences.
     */
    public SharedPreferences sp;


    private MyCaseInterface mccInterface;

    private Context context;

    public MyCaseContrller(Context context,MyCaseInterface mccInterface){
        this.context=context;
        this.mccInterface=mccInterface;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

    }
    public void getMyCaseData(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
                .build();
        MyCaseService testTubeRecordService = retrofit.create(MyCaseService.class);
        // The id is read at call time, not in the constructor, so a value stored after
        // construction is still used.
        Call<MyCaseEntity> login = testTubeRecordService.getMyCase(sp.getString("USER_ID", null));
        login.enqueue(new Callback<MyCaseEntity>() {
            @Override
            public void onResponse(Call<MyCaseEntity> call, Response<MyCaseEntity> response) {
                if (response.isSuccessful()) {
                    MyCaseEntity entity = response.body();
                    mccInterface.getMyCase(entity);
                }
            }
            @Override
            public void onFailure(Call<MyCaseEntity> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
