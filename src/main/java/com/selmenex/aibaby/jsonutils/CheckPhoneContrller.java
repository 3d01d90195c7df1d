/*
 * Asks the server about a phone number through Retrofit and returns the result, decoded as a
 * DelKeyWordHistoryEntity, to a CheckPhoneInterface. The only request parameter is the phone
 * passed to the constructor. doHttps builds a new Retrofit client and CheckPhoneService each time
 * and enqueues the call.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.CheckPhoneService;
import com.selmenex.aibaby.interfaces.CheckPhoneInterface;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CheckPhoneContrller {

    public SharedPreferences sp;
    private Context context;
    private CheckPhoneInterface cpInterface;
    private Map<String, String> map = new HashMap<String, String>();

    public CheckPhoneContrller(Context context,
                               CheckPhoneInterface cpInterface, String phone) {
        this.context = context;
        this.cpInterface = cpInterface;
        // No preferences are read, so the request carries only this phone string exactly as
        // passed, null included.
        map.put("phone", phone);
    }

    public void doHttps() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/").addConverterFactory(GsonConverterFactory.create())
                .build();
        CheckPhoneService cService = retrofit.create(CheckPhoneService.class);
        Call<DelKeyWordHistoryEntity> call = cService.getCheckResult(map);
        call.enqueue(new Callback<DelKeyWordHistoryEntity>() {
            @Override
            public void onResponse(Call<DelKeyWordHistoryEntity> call,
                                   Response<DelKeyWordHistoryEntity> response) {
                // checkPhone runs only for 2xx replies; on a network failure the throwable is
                // printed and the caller receives nothing.
                if (response.isSuccessful()) {
                    DelKeyWordHistoryEntity entity = response.body();
                    cpInterface.checkPhone(entity);
                }
            }

            @Override
            public void onFailure(Call<DelKeyWordHistoryEntity> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
