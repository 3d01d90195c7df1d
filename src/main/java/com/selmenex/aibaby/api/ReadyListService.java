/*
 * Declares one GET call to check_log, and its single map argument is bound to the user_name query
 * parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.ReadyListEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReadyListService {
    @GET("Home/Tube/check_log")
    Call<ReadyListEntity> getReadyList(@Query("user_name")Map<String, String> userMap);
}
