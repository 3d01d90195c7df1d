/*
 * Sends one request to HospitalCollectService.collect with the his_id and is_show values given at
 * construction plus the stored USER_ID, and passes the DelKeyWordHistoryEntity reply to
 * hf.collect. All three values are fixed in the constructor, so repeated httpCollect calls resend
 * the same map. A different id or flag needs a new controller.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.HospitalCollectService;
import com.selmenex.aibaby.interfaces.HospitalInterface;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HospitalCollectController {

    private Context context;
    private String strId;
    private String is_show;
    private Map<String,String> map=new HashMap<>();
    private SharedPreferences sp;
    private HospitalInterface hf;
    public HospitalCollectController(Context context,HospitalInterface hf,String strId,String is_show){

        this.context=context;
        this.hf=hf;
        this.strId=strId;
        this.is_show=is_show;
        //获取SharedPreferences对象
        sp=context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
       //赋值
        map.put("his_id",strId);
        // USER_ID is read only once, here; if it is saved or changed after construction, this
        // controller still sends the old value, or null if it was absent.
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("is_show",is_show);
    }

    public void httpCollect(){
        //创建Retrofit对象
        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://api.app-backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //获取接口代理对象
        HospitalCollectService requestService=retrofit.create(HospitalCollectService.class);

        Call<DelKeyWordHistoryEntity> login=requestService.collect(map);
        //2.发送请求，采用异步任务Callback
        login.enqueue(new Callback<DelKeyWordHistoryEntity>() {
            // Non-2xx responses and onFailure both end without calling hf, so the receiver is told
            // nothing when the request does not succeed.
            @Override
            public void onResponse(Call<DelKeyWordHistoryEntity> call, Response<DelKeyWordHistoryEntity> response) {
                //4.使用response获取数据
                if(response.isSuccessful()){
                   hf.collect(response.body());
                }
            }

            @Override
            public void onFailure(Call<DelKeyWordHistoryEntity> call, Throwable throwable) {
                //5.在失败中捕获异常
                throwable.printStackTrace();
            }
        });
    }

}
