/*
 * Registers a phone and password through Retrofit's RegisterService and hands the decoded
 * RegisterEntity to the IeRegisterUser listener. The request map is built once in the constructor.
 * It takes a stored APPUID from the "userInfo" preferences as "id" only if one exists at that
 * moment.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.RegisterService;
import com.selmenex.aibaby.interfaces.IeRegisterUser;
import com.selmenex.aibaby.model.RegisterEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterConteroller {
    private Context context;
    private String strPhone;
    private String strPwd;
    private IeRegisterUser ieRegister;
    private Map<String ,String> map=new HashMap<String, String>();
    private SharedPreferences sp;

    public RegisterConteroller(Context context, IeRegisterUser ieRegister,
                               String strPhone, String strPwd) {
        this.context = context;
        this.ieRegister = ieRegister;
        this.strPhone = strPhone;
        this.strPwd = strPwd;
        map.put("phone",strPhone);
        map.put("pwd",strPwd);
        sp=context.getSharedPreferences("userInfo",context.MODE_PRIVATE);
        // With no APPUID stored, "id" is left out of the map entirely rather than sent as null, so
        // the request carries only phone and pwd.
        if (sp.getString("APPUID",null)!=null){
            map.put("id",sp.getString("APPUID",null));
        }
    }
    public void HttpGetByJson(){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RegisterService requestService=retrofit.create(RegisterService.class);
        // The service method is named ready, yet it receives this registration map.
        retrofit2.Call<RegisterEntity> login=requestService.ready(map);
        login.enqueue(new Callback<RegisterEntity>() {
            @Override
            public void onResponse(retrofit2.Call<RegisterEntity> call, Response<RegisterEntity> response) {
                // Only 2xx replies reach the listener; others are dropped without a toast.
                if (response.isSuccessful()){
                    ieRegister.HttpGetByRegister(response.body());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RegisterEntity> call, Throwable t) {
                t.printStackTrace();
                // On failure the trace is printed and a longer toast is shown; the listener is not
                // called.
                ToastUtil.showToast(context,"服务端链接失败，请联系管理员或重试");
            }
        });

    }

}
