/*
 * Fetches the first page of case records for the stored user through Retrofit and passes the
 * Gson-decoded CaseRecordEntity to a CaseRecordInterface. The constructor fills the parameter map
 * once with user_name and page 1, so every doHttps call on an instance sends the same values. Each
 * call builds its own Retrofit instance and CaseRecordService proxy and enqueues the request
 * asynchronously.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.CaseRecordService;
import com.selmenex.aibaby.interfaces.CaseRecordInterface;
import com.selmenex.aibaby.model.CaseRecordEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CaseRecordContrller {

    public SharedPreferences sp;
    private Context context;
    private CaseRecordInterface crInterface;
    private Map<String, String> map = new HashMap<String, String>();

    public CaseRecordContrller(Context context,
                               CaseRecordInterface crInterface) {
        this.context = context;
        this.crInterface = crInterface;
        sp = context.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        // USER_ID is read only once, at construction, so a value saved later is not seen by this
        // instance; it is null when nothing was stored.
        map.put("user_name", sp.getString("USER_ID", null));
        map.put("page", "1");
    }

    public void doHttps() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/").addConverterFactory(GsonConverterFactory.create())
                .build();
        CaseRecordService cService = retrofit.create(CaseRecordService.class);
        Call<CaseRecordEntity> call = cService.getCaseRecord(map);
        call.enqueue(new Callback<CaseRecordEntity>() {
            @Override
            public void onResponse(Call<CaseRecordEntity> call,
                                   Response<CaseRecordEntity> response) {
                // Only 2xx replies reach getCaseRecord; other HTTP codes and network failures end
                // at the stack trace, so the caller gets no notice.
                if (response.isSuccessful()) {
                    CaseRecordEntity entity = response.body();
                    crInterface.getCaseRecord(entity);
                }
            }
            @Override
            public void onFailure(Call<CaseRecordEntity> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
