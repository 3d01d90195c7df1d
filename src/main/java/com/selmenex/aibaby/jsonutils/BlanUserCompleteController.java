/*
 * Sends the user's status value with the stored USER_ID to the profile-completion endpoint through
 * Retrofit and hands the decoded CompleteEntity to CompleteInterface. The constructor reads
 * USER_ID and fills the map when the object is built, so a USER_ID saved afterwards is not seen by
 * this instance. doHttpIsBlan only builds the client and enqueues the call. Only 2xx responses
 * reach complete, and a network failure prints the trace and shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.BlanUserCompleteService;
import com.selmenex.aibaby.interfaces.CompleteInterface;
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
 * 用户完善资料接口
 */

public class BlanUserCompleteController {

    private Context context;
    private CompleteInterface completeInterface;
    private SharedPreferences sp;
    private String strUserStuts;
    /**
     * Holds the keys "user_id" and "status"; if USER_ID is missing, null is stored under
     * "user_id".
     */
    private Map<String, String> map = new HashMap<>();

    public BlanUserCompleteController(Context context, CompleteInterface completeInterface, String strUserStuts) {
        this.context = context;
        this.completeInterface = completeInterface;
        this.strUserStuts = strUserStuts;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("user_id", sp.getString("USER_ID", null));
        map.put("status", strUserStuts);
    }

    /**
     * 是否需要完善用户资料
     */
    public void doHttpIsBlan() {
        // A new Retrofit instance is built on every call, so nothing carries over between requests
        // except the map.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BlanUserCompleteService requestService = retrofit.create(BlanUserCompleteService.class);

        Call<CompleteEntity> login = requestService.selectTgas(map);

        login.enqueue(new Callback<CompleteEntity>() {
            @Override
            public void onResponse(Call<CompleteEntity> call, Response<CompleteEntity> response) {
                // Non-2xx responses fall through silently, so complete is called only for
                // successful HTTP codes.
                if (response.isSuccessful()) {
                    completeInterface.complete(response.body());
                }

            }

            @Override
            public void onFailure(Call<CompleteEntity> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端连接失败");
            }
        });
    }
}
