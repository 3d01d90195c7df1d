/*
 * Fetches the advisers the signed-in user follows and hands the parsed reply to a
 * MyAttentionGwIntrface. It sends the same form shape as the other attention lookups, with where
 * set to adviser. Page is fixed at 1, so this class only ever requests the first page.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.MyAttentionGwService;
import com.selmenex.aibaby.interfaces.MyAttentionGwIntrface;
import com.selmenex.aibaby.model.MyAttentionGwEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyAttentionGwContrller {

    private Context context;
    private SharedPreferences sp;
    private MyAttentionGwIntrface gwIntrface;
    /**
     * The map is built once per controller and the user id is read at construction. A later change
     * to USER_ID is not picked up by an existing instance.
     */
    private Map<String,String> map=new HashMap<>();
    public MyAttentionGwContrller(Context context,MyAttentionGwIntrface gwIntrface){
        this.context=context;
        this.gwIntrface=gwIntrface;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("where","adviser");
        map.put("page","1");
    }
    public void gwContrller(){
        // A new Retrofit instance is built on every call. The base URL ends in a slash, which
        // Retrofit requires before it will resolve relative endpoint paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
                .build();
        MyAttentionGwService requestService = retrofit.create(MyAttentionGwService.class);
        Call<MyAttentionGwEntity> login = requestService.gws(map);
        login.enqueue(new Callback<MyAttentionGwEntity>() {
            @Override
            public void onResponse(Call<MyAttentionGwEntity> call, Response<MyAttentionGwEntity> response) {

                if(response.isSuccessful()){
                    // Only 2xx replies reach this call; other statuses produce neither a callback
                    // nor a toast.
                    gwIntrface.doAttentionGws(response.body());
                }
            }
            @Override
            public void onFailure(Call<MyAttentionGwEntity> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端链接失败");

            }
        });

    }


}
