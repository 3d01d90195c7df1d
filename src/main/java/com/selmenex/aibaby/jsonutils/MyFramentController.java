/*
 * Fetches one user-scoped record from the server and hands it to a MyFramentInterface listener.
 * The constructor reads the stored USER_ID once and puts it into a request map. doHttp then builds
 * a Retrofit client, asks MyFramentService for the call and enqueues it, so the result arrives
 * later in a callback rather than as a return value.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.MyFramentService;
import com.selmenex.aibaby.interfaces.MyFramentInterface;
import com.selmenex.aibaby.model.MyFramentDataEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFramentController {

    private SharedPreferences sp;
    private Context context;
    private MyFramentInterface myFramentInterface;
    /**
     * Filled once in the constructor, so a USER_ID saved after construction is not seen by later
     * doHttp calls. If no USER_ID is stored, getString returns its null default and "phone"
     * carries null.
     */
    private Map<String,String> map = new HashMap<>();

    public MyFramentController(Context context, MyFramentInterface myFramentInterface) {
        this.context = context;
        this.myFramentInterface = myFramentInterface;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        map.put("phone",sp.getString("USER_ID",null));
    }
    public void doHttp(){
        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mobile-health.example/") // 设置 请求的服务器的默认url
                .addConverterFactory(GsonConverterFactory.create()) // 设置 Gson数据解析器
                .build();


        // 创建 网络请求接口 的实例
        MyFramentService requestService = retrofit.create(MyFramentService.class);


        //对 发送请求 进行封装
        Call<MyFramentDataEntity> login = requestService.getMyFramentData(map);


        login.enqueue(new Callback<MyFramentDataEntity>() {
            @Override
            public void onResponse(Call<MyFramentDataEntity> call, Response<MyFramentDataEntity> response) {
                // Only a 2xx status reaches the listener; other statuses are dropped with no
                // toast. onFailure covers only transport or conversion errors.
                if (response.isSuccessful()) {
                        myFramentInterface.getMyFramentData(response.body());
                }
            }

            @Override
            public void onFailure(Call<MyFramentDataEntity> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端连接失败");
            }
        });
    }
}
