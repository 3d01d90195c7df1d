/*
 * GETs my_follow with the map as query parameters and reads the reply as a
 * MyAttentionHospitalEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyAttentionHospitalEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 我的关注
 */
public interface MyAttentionHospitalService {
    @GET("Home/myuser/my_follow")
    Call<MyAttentionHospitalEntity> myHospital(@QueryMap Map<String, String> maps);
}
