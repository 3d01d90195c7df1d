/*
 * Reports tag choices to the server through a Retrofit service and passes the decoded reply to
 * AddTagsSelectIntrface. The constructor stores the tag, type and is_where strings and opens the
 * "userInfo" preferences. doHttpTagsByUpdata then fills the shared map with those values plus the
 * stored USER_ID as "phone", builds a Retrofit client with a Gson converter and enqueues the call.
 * Only a successful HTTP response reaches doAddBlan, and a failure only prints its stack trace.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.AddTagsSelectService;
import com.selmenex.aibaby.interfaces.AddTagsSelectIntrface;
import com.selmenex.aibaby.model.AddTagSelectEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 标签选择
 */

public class AddTgasSelectController {
    private AddTagsSelectIntrface intrface;
    private Context context;
    /**
     * Kept between calls; each call overwrites the same four keys, so a repeat call sends the same
     * parameters again.
     */
    private Map<String, String> map = new HashMap<>();
    private SharedPreferences sp;
    private String strTgas, strType,strIsWhere;

    public AddTgasSelectController(Context context, AddTagsSelectIntrface intrface, String strTgas, String strType,String strIsWhere) {
        this.context = context;
        this.intrface = intrface;
        this.strTgas = strTgas;
        this.strType = strType;
        this.strIsWhere = strIsWhere;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * 标签选择
     */
    public void doHttpTagsByUpdata() {
        // Read at call time; if no USER_ID is stored, null is put under "phone".
        map.put("phone", sp.getString("USER_ID", null));
        map.put("tag", strTgas);
        map.put("type", strType);
        map.put("is_where",strIsWhere);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AddTagsSelectService requestService = retrofit.create(AddTagsSelectService.class);

        Call<AddTagSelectEntity> addTags = requestService.selectTgas(map);

        addTags.enqueue(new Callback<AddTagSelectEntity>() {
            @Override
            public void onResponse(Call<AddTagSelectEntity> call, Response<AddTagSelectEntity> response) {
                // isSuccessful is true only for 2xx codes; any other status is dropped without
                // notice to the interface.
                if (response.isSuccessful()) {
                    intrface.doAddBlan(response.body());
                }

            }

            @Override
            public void onFailure(Call<AddTagSelectEntity> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
