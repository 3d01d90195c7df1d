/*
 * Looks up the given phone number with a GET, sending it as the user_phone query parameter, and
 * returns a BangDingEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.BangDingEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 绑定手机号接口
 */
public interface BangDingService {
    @GET("Home/User/select_third")
    Call<BangDingEntity> bangding(@Query("user_phone") String phone);
}
