/*
 * Posts a new user status for the stored USER_ID and passes the parsed CompleteEntity to
 * UpDataUserTypeIntrface.doUpDataic. The constructor fixes both fields in the request map, so each
 * controller sends one status. HttpUpUser can be called again and resends the same map. Only 2xx
 * replies reach the interface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.UpDataUserTypeService;
import com.selmenex.aibaby.interfaces.UpDataUserTypeIntrface;
import com.selmenex.aibaby.model.CompleteEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 修改用户状态（不孕难孕、试管婴儿、备孕二胎）
 */
public class UpdataTypeConteroller {
    private Context context;
    private UpDataUserTypeIntrface typeIntrface;
    /**
     * Holds user_id and status, both set once in the constructor.
     */
    private Map<String, String> map = new HashMap<>();

    public UpdataTypeConteroller(Context context, UpDataUserTypeIntrface typeIntrface, String strType) {
        this.context = context;
        this.typeIntrface = typeIntrface;
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing USER_ID or type makes Retrofit fail the call before it is sent.
        map.put("user_id", sp.getString("USER_ID", null));
        // strType is sent exactly as given; unlike the tag request, no mapping to a code is done
        // here.
        map.put("status", strType);
    }

    public void HttpUpUser() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        UpDataUserTypeService service = retrofit.create(UpDataUserTypeService.class);
        Call<CompleteEntity> call = service.setUserType(map);
        call.enqueue(new Callback<CompleteEntity>() {
            @Override
            public void onResponse(Call<CompleteEntity> call, Response<CompleteEntity> response) {
                if (response.isSuccessful()) {
                    // The body is passed on unchecked; the caller decides from it whether the
                    // change was accepted.
                    typeIntrface.doUpDataic(response.body());
                }
            }

            @Override
            public void onFailure(Call<CompleteEntity> call, Throwable t) {
                t.printStackTrace();
                // doUpDataic is not called on failure, so the caller sees no result, only the
                // toast.
                ToastUtil.showToast(context, "服务端连接失败");
            }
        });
    }
}
