/*
 * Loads the content of one inspection record for the user. The constructor builds the request map
 * once, and getReadySexDetail sends it through a newly built Retrofit instance. The body of a 2xx
 * response goes to getReadySexDetails. Failures are only logged, so the caller then gets no
 * callback.
 */
package com.selmenex.aibaby.contrller;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.ReadySexDetailService;
import com.selmenex.aibaby.interfaces.ReadySexInspectDetailsInterface;
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 试管记录：取一项检查的记录内容（检查项、备注、图片）。tube_id 为 null 时取该项目在本周期的记录，
 * 否则取这一条记录。结果回调 getReadySexDetails。
 */
public class ReadySexDetailsContrller {
    private Context context;
    private ReadySexInspectDetailsInterface intrface;
    private SharedPreferences sp;
    private Map<String, String> map = new HashMap<String, String>();

    public ReadySexDetailsContrller(Context context, ReadySexInspectDetailsInterface intrface,
                                    String project_id, String cycle, String tube_id) {
        this.context = context;
        this.intrface = intrface;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // USER_ID is read once, when the controller is made.
        map.put("user_name", sp.getString("USER_ID", null));
        map.put("project_id", project_id);
        map.put("cycle", cycle);
        // When tube_id is null the key is left out entirely rather than sent empty. That is what
        // selects the per-cycle lookup instead of a single record.
        if (tube_id != null) {
            map.put("tube_id", tube_id);
        }
    }

    public void getReadySexDetail() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ReadySexDetailService service = retrofit.create(ReadySexDetailService.class);
        service.getReadySexDetail(map).enqueue(new Callback<ReadySexInspectDetailsEntity>() {
            @Override
            public void onResponse(Call<ReadySexInspectDetailsEntity> call, Response<ReadySexInspectDetailsEntity> response) {
                // Non-2xx responses are dropped, and getReadySexDetails is not called.
                if (response.isSuccessful()) {
                    intrface.getReadySexDetails(response.body());
                }
            }

            @Override
            public void onFailure(Call<ReadySexInspectDetailsEntity> call, Throwable t) {
                // Failures are only logged, with no toast, unlike OpenstageContrller.
                t.printStackTrace();
            }
        });
    }
}
