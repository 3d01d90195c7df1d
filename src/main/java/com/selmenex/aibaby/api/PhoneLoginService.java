/*
 * Declares one GET call to code_login that sends the number as the phone query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.PwdLoginEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PhoneLoginService {
    /*手机号码登录(验证码)*/
    @GET("Home/User/code_login")
    Call<PwdLoginEntity> login(@Query("phone") String num);
}
