/*
 * Requests the current user's post list and delivers the parsed MyPostListEntity to a
 * MyPostListInterface. The constructor fixes all request parameters: the stored USER_ID, the
 * caller's is_best value and page "1". doHttpPosts builds a Retrofit client and enqueues the call,
 * so the result arrives in a callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.MyPostListService;
import com.selmenex.aibaby.interfaces.MyPostListInterface;
import com.selmenex.aibaby.model.MyPostListEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 我的---我的帖子
 */

public class MyPostListContrller {

    private Context context;
    private MyPostListInterface psIntrface;
    private SharedPreferences sp;
    /**
     * Built once, and page is always "1", so repeated doHttpPosts calls on one instance fetch the
     * same first page.
     */
    private Map<String,String> map = new HashMap<>();
    private String is_best;

    public MyPostListContrller(Context context, MyPostListInterface psIntrface,String is_best) {
        this.context = context;
        this.psIntrface = psIntrface;
        this.is_best = is_best;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        // If no USER_ID is stored, getString returns the null default and "user_id" carries null.
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("is_best",is_best);
        map.put("page","1");
    }

    /**
     * 服务端请求的方法
     */
    public void doHttpPosts(){
        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mobile-health.example/") // 设置 请求的服务器的默认url
                .addConverterFactory(GsonConverterFactory.create()) // 设置 Gson数据解析器
                .build();


        // 创建 网络请求接口 的实例
        MyPostListService requestService = retrofit.create(MyPostListService.class);


        //对 发送请求 进行封装
        Call<MyPostListEntity> login = requestService.myPostCall(map);


        login.enqueue(new Callback<MyPostListEntity>() {
            @Override
            public void onResponse(Call<MyPostListEntity> call, Response<MyPostListEntity> response) {
                    // Only 2xx responses reach doMyPostList; other statuses produce neither a
                    // callback nor a toast.
                    if (response.isSuccessful()){
                        psIntrface.doMyPostList(response.body());
                    }
            }

            @Override
            public void onFailure(Call<MyPostListEntity> call, Throwable t) {
                // Network or conversion errors end here, with a stack trace and a toast instead of
                // a listener call.
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端链接失败");
            }
        });
    }
}
