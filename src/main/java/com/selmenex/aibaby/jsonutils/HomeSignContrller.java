/*
 * Calls RequestService.login through Retrofit with Gson conversion, keyed by the USER_ID stored in
 * the userInfo preferences, and passes three parts of the BuQianEntity reply to
 * HomeSignInterface.getDate. The preferences are opened in the constructor, but the user id is
 * read on each doHttpSign call, so a value saved after construction is still picked up.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.RequestService;
import com.selmenex.aibaby.interfaces.HomeSignInterface;
import com.selmenex.aibaby.model.BuQianEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeSignContrller {

    private Context context;
    private HomeSignInterface homeSignInterface;
    private SharedPreferences sp;
    public HomeSignContrller(Context context,HomeSignInterface homeSignInterface){
        this.context=context;
        this.homeSignInterface=homeSignInterface;
        sp=context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
    }

    public void doHttpSign(){
        //创建Retrofit对象
        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://api.app-backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //获取接口代理对象
        RequestService requestService=retrofit.create(RequestService.class);

        // getString returns null when USER_ID was never saved, and that null is passed to login
        // unchanged.
        Call<BuQianEntity> login=requestService.login(sp.getString("USER_ID",null));
        //2.发送请求，采用异步任务Callback
        login.enqueue(new Callback<BuQianEntity>() {
            @Override
            public void onResponse(Call<BuQianEntity> call, Response<BuQianEntity> response) {
                //4.使用response获取数据
                if(response.isSuccessful()){
                    //获取数据
                   List<BuQianEntity.UserLoginBean> qiandaos=response.body().getUser_login();
                   // All three values come from the same parsed response through separate body()
                   // calls, and a non-successful HTTP status skips getDate entirely without any
                   // toast.
                   List<BuQianEntity.UserAwardBean> libaos=response.body().getUser_award();
                    //用户积分
                    String integral=response.body().getUser_integral();
                    //接口传值
                    homeSignInterface.getDate(qiandaos,libaos,integral);
                }
            }

            // Network and conversion errors end here and only print a stack trace, so the receiver
            // is never told about a failure.
            @Override
            public void onFailure(Call<BuQianEntity> call, Throwable throwable) {
                //5.在失败中捕获异常
                throwable.printStackTrace();
            }
        });

    }
}
