/*
 * Sends a phone-number login through Retrofit's PhoneLoginService and passes the Gson-decoded
 * PwdLoginEntity to a PwdLoginIntrface listener, the same listener type the password login uses. A
 * new Retrofit instance is built on every PCLogin call.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.PhoneLoginService;
import com.selmenex.aibaby.interfaces.PwdLoginIntrface;
import com.selmenex.aibaby.model.PwdLoginEntity;
import com.example.toastutil.ToastUtil;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PhoneCodeLoginConteroller {
    private Context context;
    private PwdLoginIntrface intrface;
    private String strPhone;

    public PhoneCodeLoginConteroller(Context context, PwdLoginIntrface intrface, String strPhone) {
        this.context = context;
        this.strPhone = strPhone;
        this.intrface = intrface;
    }

    public void PCLogin(){
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PhoneLoginService requestService=retrofit.create(PhoneLoginService.class);
        retrofit2.Call<PwdLoginEntity>login=requestService.login(strPhone);
        login.enqueue(new Callback<PwdLoginEntity>() {
            @Override
            public void onResponse(retrofit2.Call<PwdLoginEntity> call, retrofit2.Response<PwdLoginEntity> response) {
                // Non-2xx replies are dropped with no toast, so the listener hears nothing; a 2xx
                // reply whose body decodes to null is passed on as null.
                if (response.isSuccessful()){
                    intrface.doHttpLogin(response.body());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<PwdLoginEntity> call, Throwable t) {
                // Network and conversion errors end here: the trace is printed and a toast is
                // shown instead of calling the listener.
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端连接失败");
            }
        });
    }
}
