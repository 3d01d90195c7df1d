/*
 * Requests home-screen tag data for the current user and passes the NewHomeTagEntity to a
 * NewHomeTagIntrface. doNewHttpByHomeTags reads USER_ID and ZHUANGTAI from preferences on every
 * call, so later changes to either are picked up. It then builds a Retrofit client and enqueues
 * the request.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.NewHomeTagsService;
import com.selmenex.aibaby.interfaces.NewHomeTagIntrface;
import com.selmenex.aibaby.model.NewHomeTagEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewHomeTagsContrller {

    private Context context;
    private NewHomeTagIntrface intrface;
    private SharedPreferences sp;
    /**
     * Reused across calls. put replaces the two keys each time, so the map never grows and always
     * holds the latest preference values.
     */
    private Map<String,String> map = new HashMap<>();

    public NewHomeTagsContrller(Context context, NewHomeTagIntrface intrface) {
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        this.context = context;
        this.intrface = intrface;
    }

    /**
     * 服务端请求方法
     */
    public void doNewHttpByHomeTags(){
        map.put("user_id",sp.getString("USER_ID",null));
        // Either key falls back to null when its preference is not stored.
        map.put("status",sp.getString("ZHUANGTAI",null));

        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mobile-health.example/index.php/") // 设置 请求的服务器的默认url
                .addConverterFactory(GsonConverterFactory.create()) // 设置 Gson数据解析器
                .build();


        // 创建 网络请求接口 的实例
        NewHomeTagsService requestService = retrofit.create(NewHomeTagsService.class);


        //对 发送请求 进行封装
        Call<NewHomeTagEntity> homes = requestService.getNewHomeTags(map);


        homes.enqueue(new Callback<NewHomeTagEntity>() {
            @Override
            public void onResponse(Call<NewHomeTagEntity> call, Response<NewHomeTagEntity> response) {
                // A non-2xx status is ignored without a toast; a successful body is passed on even
                // if it is null.
                if (response.isSuccessful()) {
                        intrface.newHomeTags(response.body());
                }
            }

            @Override
            public void onFailure(Call<NewHomeTagEntity> call, Throwable t) {
                // Transport or conversion errors end here, and the listener is not called.
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端链接失败");
            }
        });
    }

}
