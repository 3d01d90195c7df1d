/*
 * Fetches the first page of the signed-in user's fans and passes the parsed MyUserFansEntity to a
 * MyFollowFansIntrface through getFans. The constructor fills a form with user_id, where set to
 * fans, and page 1, and getMyCaseData posts it through Retrofit. A failed call is only logged and
 * a reply outside 2xx reaches no one, so the caller gets no signal in either case.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.MyFollowFansService;
import com.selmenex.aibaby.interfaces.MyFollowFansIntrface;
import com.selmenex.aibaby.model.MyUserFansEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFollowFansController {

    private SharedPreferences sp;

    private MyFollowFansIntrface myFollowFansIntrface;

    private Context context;
    /**
     * Filled once in the constructor. The user id inside is whatever USER_ID held at that moment,
     * or null.
     */
    private Map<String, String> map = new HashMap<String, String>();
    public MyFollowFansController(Context context, MyFollowFansIntrface myFollowFansIntrface) {
        this.context = context;
        this.myFollowFansIntrface=myFollowFansIntrface;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("user_id", sp.getString("USER_ID", null));
        map.put("where", "fans");
        map.put("page", "1");
    }
      public void getMyCaseData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
                .build();
        MyFollowFansService testTubeRecordService = retrofit.create(MyFollowFansService.class);
        Call<MyUserFansEntity> login = testTubeRecordService.followFans(map);
        login.enqueue(new Callback<MyUserFansEntity>() {
            @Override
            public void onResponse(Call<MyUserFansEntity> call, Response<MyUserFansEntity> response) {
                if (response.isSuccessful()) {
                    MyUserFansEntity entity = response.body();
                    myFollowFansIntrface.getFans(entity);
                }
            }
            @Override
            public void onFailure(Call<MyUserFansEntity> call, Throwable t) {
                // Unlike the attention controllers, no toast is shown here; the only trace is the
                // printed stack.
                t.printStackTrace();
            }
        });
    }
}
