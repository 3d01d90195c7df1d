/*
 * Posts a channel subscription tag for the current user via Retrofit and reports the decoded
 * BaseEntity to a ChannelSubscribeTagInterface. The constructor builds the request map from the
 * stored user id, the given tag and the ZHUANGTAI preference. doHttpTagsByUpdata then sends that
 * map through a freshly built ChannelSubscribeTagService and enqueues the call.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.ChannelSubscribeTagService;
import com.selmenex.aibaby.interfaces.ChannelSubscribeTagInterface;
import com.selmenex.aibaby.model.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChannelSubscribeTagController {

    private ChannelSubscribeTagInterface intrface;
    private Context context;
    private String tag = "";
    private SharedPreferences sp;
    private Map<String, String> map = new HashMap<String, String>();

    public ChannelSubscribeTagController(Context context,
                                         ChannelSubscribeTagInterface intrface, String tag) {
        this.context = context;
        this.intrface = intrface;
        this.tag = tag;
        sp = context.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        map.put("user_id",sp.getString("USER_ID", null));
        map.put("tag",tag);

        // status is copied from the ZHUANGTAI preference as stored, read once here, and is null if
        // that key was never written.
        map.put("status", sp.getString("ZHUANGTAI", null));
    }

    public void doHttpTagsByUpdata() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/").addConverterFactory(GsonConverterFactory.create())
                .build();
        ChannelSubscribeTagService tagService = retrofit.create(ChannelSubscribeTagService.class);
        Call<BaseEntity> call = tagService.channelTag(map);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // doSubscribeTag is called only for 2xx replies; for other HTTP codes and for
                // network failures the interface hears nothing, and a failure only prints its
                // stack trace.
                if (response.isSuccessful()){
                    intrface.doSubscribeTag(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
