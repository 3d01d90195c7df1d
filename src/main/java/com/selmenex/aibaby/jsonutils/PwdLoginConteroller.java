/*
 * Logs in with a phone and password through Retrofit's PwdLoginService and hands the decoded
 * PwdLoginEntity to the PwdLoginIntrface listener. The credentials are copied into the request map
 * at construction time. Each instance therefore sends the same pair however many times
 * HttpByPwdLogins runs.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.PwdLoginService;
import com.selmenex.aibaby.interfaces.PwdLoginIntrface;
import com.selmenex.aibaby.model.PwdLoginEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PwdLoginConteroller {
    private Context context;
    private String strPhone;
    private String strPwd;
    private PwdLoginIntrface iePwdLogin;
    /**
     * Holds the "phone" and "pwd" entries that form the whole request.
     */
    private Map<String,String>map=new HashMap<String, String>();

    public PwdLoginConteroller(Context context, String strPhone, String strPwd,
                               PwdLoginIntrface iePwdLogin) {
        this.context = context;
        this.strPhone = strPhone;
        this.strPwd = strPwd;
        this.iePwdLogin = iePwdLogin;
        map.put("phone",strPhone);
        map.put("pwd",strPwd);
    }
    public void HttpByPwdLogins(){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PwdLoginService requestService=retrofit.create(PwdLoginService.class);
        // The map is passed as built; whether its entries travel as query or form fields is
        // decided by the annotations on PwdLoginService.
        retrofit2.Call<PwdLoginEntity>login=requestService.login(map);
        login.enqueue(new Callback<PwdLoginEntity>() {
            @Override
            public void onResponse(retrofit2.Call<PwdLoginEntity> call, Response<PwdLoginEntity> response) {
                // Non-2xx replies are ignored without a toast, so the listener is not called.
                if (response.isSuccessful()){
                    iePwdLogin.doHttpLogin(response.body());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PwdLoginEntity> call, Throwable t) {
                // Failures print the trace and show a toast, and the listener is not called.
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端连接失败");
            }
        });
    }
}
