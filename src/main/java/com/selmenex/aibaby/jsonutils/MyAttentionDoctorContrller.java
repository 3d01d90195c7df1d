/*
 * Loads the doctors the signed-in user follows and passes the parsed reply to a
 * MyAttentionDoctorInterface. The constructor builds a fixed form: the user id from the userInfo
 * preferences, where set to doctor, and page 1. doHttpHospital posts that form through Retrofit.
 * On success it delivers the body, and on a connection failure it shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.MyAttentionDoctorService;
import com.selmenex.aibaby.interfaces.MyAttentionDoctorInterface;
import com.selmenex.aibaby.model.MyAttentionDoctorEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyAttentionDoctorContrller {

    private Context context;
    private MyAttentionDoctorInterface doctorInterface;
    private SharedPreferences sp;
    public MyAttentionDoctorContrller(Context context,MyAttentionDoctorInterface doctorInterface){
        this.context=context;
        this.doctorInterface=doctorInterface;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("where","doctor");
        map.put("page","1");
    }
    /**
     * This map is declared after the constructor but still exists before the constructor body
     * runs, because field initialisers run first. That is why the puts above work.
     */
    private Map<String,String> map=new HashMap<>();
   public void doHttpHospital(){
       Retrofit retrofit = new Retrofit.Builder()
               .baseUrl("https://api.service.example/index.php/")
               .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
               .build();
       MyAttentionDoctorService requestService = retrofit.create(MyAttentionDoctorService.class);
       Call<MyAttentionDoctorEntity> login = requestService.attDoctor(map);

       login.enqueue(new Callback<MyAttentionDoctorEntity>() {
           @Override
           public void onResponse(Call<MyAttentionDoctorEntity> call, Response<MyAttentionDoctorEntity> response) {

               // A reply outside 2xx is dropped silently; the interface is told only when the HTTP
               // call succeeds.
               if(response.isSuccessful()){
                   doctorInterface.doHttpDoctors(response.body());
               }
           }
           @Override
           public void onFailure(Call<MyAttentionDoctorEntity> call, Throwable t) {
               t.printStackTrace();
               ToastUtil.showToast(context,"服务端链接失败");

           }
       });

   }

}
