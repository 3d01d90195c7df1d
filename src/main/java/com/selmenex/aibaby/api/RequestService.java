/*
 * Declares one GET call to login_time that sends the given phone as the phone query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.BuQianEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RequestService {
    /*手机页面登录(补签)*/
    @GET("Home/Login/login_time")
    Call<BuQianEntity> login(@Query("phone") String phone);
}
