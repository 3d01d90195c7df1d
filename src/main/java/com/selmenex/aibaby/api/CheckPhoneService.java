/*
 * Checks a phone number by GET with the map as query parameters, reusing DelKeyWordHistoryEntity
 * as the type for the reply.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 检查手机号
 */
public interface CheckPhoneService {
    @GET("Home/User/check_phone")
    Call<DelKeyWordHistoryEntity> getCheckResult(@QueryMap Map<String, String> maps);
}
