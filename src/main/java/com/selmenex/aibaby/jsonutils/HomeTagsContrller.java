/*
 * Sends the current user id and a stored status value as a map to HomeTagsService.getHomeTags
 * through Retrofit, then hands the parsed HomeTagEntity to HomeTagIntrface.homeTags. Both values
 * are read from the userInfo preferences at call time, not in the constructor. Failures are
 * reported with a toast and a log line instead of reaching the receiver.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selmenex.aibaby.api.HomeTagsService;
import com.selmenex.aibaby.interfaces.HomeTagIntrface;
import com.selmenex.aibaby.model.HomeTagEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeTagsContrller {

    /**
     * Kept across calls, but each doHttpByHomeTags overwrites the same two keys, so the map never
     * holds more than user_id and status.
     */
    private Map<String,String> map=new HashMap<>();
    private Context context;
    private HomeTagIntrface intrface;
    private SharedPreferences sp;
    public HomeTagsContrller(Context context,HomeTagIntrface intrface){
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        this.context=context;
        this.intrface=intrface;
    }


    public void doHttpByHomeTags(){
        map.put("user_id",sp.getString("USER_ID",null));
        //4.获取选中的状态
        map.put("status",sp.getString("ZHUANGTAI",null));
        //1.创建Retrofit对象
        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl("https://api.app-backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //2.获取接口代理对象
        HomeTagsService requestService=retrofit.create(HomeTagsService.class);
        Call<HomeTagEntity> homes=requestService.getHomeTags(map);
        //异步任务
        homes.enqueue(new Callback<HomeTagEntity>() {
            @Override
            public void onResponse(Call<HomeTagEntity> call, Response<HomeTagEntity> response) {
                // Only a 2xx response reaches homeTags; any other status is dropped silently,
                // unlike onFailure, which shows a toast.
                if(response.isSuccessful()){
                    intrface.homeTags(response.body());

                }
            }

            @Override
            public void onFailure(Call<HomeTagEntity> call, Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.showToast(context,"服务端链接失败");
                Log.v("显示","失败");
            }
        });
    }
}
