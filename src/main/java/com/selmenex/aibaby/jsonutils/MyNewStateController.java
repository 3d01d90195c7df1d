/*
 * Loads one of three state-specific records, chosen by the status string given at construction,
 * and passes it to the matching method of a MyNewStateInterface. The constructor stores status and
 * also puts it in the request map under "status". getStateData builds a Retrofit client and
 * branches on status to pick both the service method and the response type. Each branch enqueues
 * asynchronously and reports through its own listener method, while every failure shows the same
 * toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.MyNewStateService;
import com.selmenex.aibaby.interfaces.MyNewStateInterface;
import com.selmenex.aibaby.model.MyNewStateBeiyunEntity;
import com.selmenex.aibaby.model.MyNewStateBuyunEntity;
import com.selmenex.aibaby.model.MyNewStateShiguanEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyNewStateController {

    private  Context context;
    private String status;
    private MyNewStateInterface mInterface;
    /**
     * Holds only the status key, and the same map is sent whichever branch runs.
     */
    private Map<String,String> map = new HashMap<>();

    /**
     * status must not be null, because getStateData calls equals on it.
     */
    public MyNewStateController(Context context, MyNewStateInterface mInterface, String status) {
        this.context = context;
        this.mInterface = mInterface;
        this.status = status;

        map.put("status",status);
    }

    /**
     * 连接服务端方法
     */
    public void getStateData(){
        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mobile-health.example/index.php/") // 设置 请求的服务器的默认url
                .addConverterFactory(GsonConverterFactory.create()) // 设置 Gson数据解析器
                .build();


        // 创建 网络请求接口 的实例
        MyNewStateService myService = retrofit.create(MyNewStateService.class);

        // Mapping: "1" goes to getMyNewStaeBuyunTag and getStateBuyunData, "2" to the Shiguan
        // pair, and "3" to the Beiyun pair. Any other value, for example "0", matches no branch,
        // so no request is sent and the listener is never called.
        if (status.equals("1")){
            //对 发送请求 进行封装
            final Call<MyNewStateBuyunEntity> login = myService.getMyNewStaeBuyunTag(map);
            login.enqueue(new Callback<MyNewStateBuyunEntity>() {
                @Override
                public void onResponse(Call<MyNewStateBuyunEntity> call, Response<MyNewStateBuyunEntity> response) {
                    // A non-2xx status skips the listener silently. A 2xx body may still be null
                    // and is passed on as is.
                    if (response.isSuccessful()){
                        MyNewStateBuyunEntity response1 = response.body();
                        mInterface.getStateBuyunData(response1);
                    }

                }

                @Override
                public void onFailure(Call<MyNewStateBuyunEntity> call, Throwable t) {
                    t.printStackTrace();
                    ToastUtil.showToast(context,"服务端链接失败");
                }
            });
        }else if (status.equals("2")){
            //对 发送请求 进行封装
            final Call<MyNewStateShiguanEntity> login = myService.getMyNewStaeShiguanTag(map);
            login.enqueue(new Callback<MyNewStateShiguanEntity>() {
                @Override
                public void onResponse(Call<MyNewStateShiguanEntity> call, Response<MyNewStateShiguanEntity> response) {
                    // Same pattern as the "1" branch; only the response type and listener method
                    // differ.
                    if (response.isSuccessful()){
                        MyNewStateShiguanEntity response1 = response.body();
                        mInterface.getStateShiguanData(response1);
                    }

                }

                @Override
                public void onFailure(Call<MyNewStateShiguanEntity> call, Throwable t) {
                    t.printStackTrace();
                    ToastUtil.showToast(context,"服务端链接失败");
                }
            });
        }else if (status.equals("3")){
            //对 发送请求 进行封装
            final Call<MyNewStateBeiyunEntity> login = myService.getMyNewStaeBeiyunTag(map);
            login.enqueue(new Callback<MyNewStateBeiyunEntity>() {
                @Override
                public void onResponse(Call<MyNewStateBeiyunEntity> call, Response<MyNewStateBeiyunEntity> response) {
                    if (response.isSuccessful()){
                        MyNewStateBeiyunEntity response1 = response.body();
                        mInterface.getStateBeiyunData(response1);
                    }

                }

                @Override
                public void onFailure(Call<MyNewStateBeiyunEntity> call, Throwable t) {
                    t.printStackTrace();
                    ToastUtil.showToast(context,"服务端链接失败");
                }
            });
        }

    }
}
