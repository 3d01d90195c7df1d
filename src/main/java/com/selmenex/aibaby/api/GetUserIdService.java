/*
 * Looks up a user by phone number, sent as the phone query parameter, returning a GetUserIdEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.GetUserIdEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 根据手机号获取用户ID
 */
public interface GetUserIdService {

    @GET("Home/User/GetUserId")
    Call<GetUserIdEntity> getVid(@Query("phone") String phone);

}
