/*
 * Fetches tags by GET, passing the given status as the status query parameter, into a
 * CompleteUserEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CompleteUserEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 完善资料-择业
 */
public interface CompleteUserService {
    @GET("Home/Tag/get_tag")
    Call<CompleteUserEntity> complete(@Query("status") String status);
}
