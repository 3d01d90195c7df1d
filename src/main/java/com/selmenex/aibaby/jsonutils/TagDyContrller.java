/*
 * Fetches the tag list for the user's status and hands the parsed reply to a TagDyIntrface. The
 * constructor reads the stored status once and turns it into a code, so a controller made before
 * the status changes keeps the old code. doHttpByDy then sends that code through TagDyService and
 * calls back only on a successful HTTP response.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.TagDyService;
import com.selmenex.aibaby.interfaces.TagDyIntrface;
import com.selmenex.aibaby.model.TagDyEntity;
import com.example.toastutil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 资讯分流的标签动态：按用户状态取标签列表
 */
public class TagDyContrller {
    private Context context;
    private TagDyIntrface dyIntrface;
    /**
     * Status code set in the constructor; it stays null when the stored status matches none of the
     * three known values.
     */
    private String strVStatus;

    /**
     * The stored ZHUANGTAI is mapped to its code: "不孕难孕" gives "1", "试管婴儿" gives "2", "备孕二胎"
     * gives "3". Any other or missing value leaves the code null, and Retrofit then drops it.
     */
    public TagDyContrller(Context context, TagDyIntrface dyIntrface) {
        this.context = context;
        this.dyIntrface = dyIntrface;
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The default is the empty string, so the equals checks below never run on null.
        String strStatus = sp.getString("ZHUANGTAI", "");
        if (strStatus.equals("不孕难孕")) {
            strVStatus = "1";
        } else if (strStatus.equals("试管婴儿")) {
            strVStatus = "2";
        } else if (strStatus.equals("备孕二胎")) {
            strVStatus = "3";
        }
    }

    public void doHttpByDy() {
        // A new Retrofit client is built on each call; nothing is cached between requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        TagDyService requestService = retrofit.create(TagDyService.class);
        Call<TagDyEntity> call = requestService.dys(strVStatus);
        call.enqueue(new Callback<TagDyEntity>() {
            @Override
            public void onResponse(Call<TagDyEntity> call, Response<TagDyEntity> response) {
                // Non-2xx responses are dropped; the body is handed on unchecked.
                if (response.isSuccessful()) {
                    dyIntrface.doHttpDy(response.body());
                }
            }

            @Override
            public void onFailure(Call<TagDyEntity> call, Throwable t) {
                // On failure dyIntrface is never called; the user only sees the toast.
                t.printStackTrace();
                ToastUtil.showToast(context, "服务端链接失败");
            }
        });
    }
}
