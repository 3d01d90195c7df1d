/*
 * Searches circle content by keyword for the current user via Retrofit and routes the reply by its
 * status field. The constructor fixes page 1, the stored user name and the search text under
 * key_world in the map, and doHttpSeekKey sends that map through a new CircleKeySeekService.
 * Status 200 hands the data list to CircleKeySeekInterface. Status 201 shows a no-data toast, and
 * any other status shows the server's own message.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.CircleKeySeekService;
import com.selmenex.aibaby.interfaces.CircleKeySeekInterface;
import com.selmenex.aibaby.model.CircleKeySeekEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CircleKeySeekController {

    private String strSeekKey;
    private CircleKeySeekInterface seekInterface;
    private Context context;
    private SharedPreferences sp;
    private Map<String, String> map = new HashMap<String, String>();

    public CircleKeySeekController(Context context,
                                   CircleKeySeekInterface seekInterface, String strSeekKey) {
        this.context = context;
        this.seekInterface = seekInterface;
        this.strSeekKey = strSeekKey;
        sp = context.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        map.put("page", "1");
        map.put("user_name", sp.getString("USER_ID", null));
        map.put("key_world", strSeekKey);
    }

    public void doHttpSeekKey() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/").addConverterFactory(GsonConverterFactory.create())
                .build();
        CircleKeySeekService taskService = retrofit.create(CircleKeySeekService.class);
        Call<CircleKeySeekEntity> call = taskService.circleService(map);
        call.enqueue(new Callback<CircleKeySeekEntity>() {
            @Override
            public void onResponse(Call<CircleKeySeekEntity> call,
                                   Response<CircleKeySeekEntity> response) {
                // Non-2xx replies take none of the branches below and show nothing.
                if (response.isSuccessful()) {
                    Integer status = response.body().getStatus();
                    // The status is compared as text: for 200, "200" contains "200" and this
                    // branch runs; for 201, "201" fails this test and matches the next one.
                    if (status.toString().contains("200")) {
                        List<CircleKeySeekEntity.DataBean> list = response.body().getData();
                        seekInterface.circleKey(list);
                    } else if (status.toString().contains("201")) {
                        ToastUtil.showToast(context, "暂无相关数据");
                    } else {
                        ToastUtil.showToast(context, response.body().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<CircleKeySeekEntity> call, Throwable t) {
                // Unlike the other Retrofit controllers here, a network failure is also shown to
                // the user as a toast.
                t.printStackTrace();
                ToastUtil.showToast(context, "网络请求失败");
            }
        });
    }
}
