/*
 * Requests a token by GET, each map entry becoming one query parameter, and parses the reply into
 * a RongYunToKenEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.RongYunToKenEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 获取融云TOKEN接口
 */
public interface GetRongYunToKenService {
    @GET("Home/Rongcloud/get_token")
    Call<RongYunToKenEntity> getToKen(@QueryMap Map<String, String> maps);
}
