/*
 * GETs my_follow with the map as query parameters; several interfaces here parse that path into
 * different entity types.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyAttentionDoctorEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 我的关注
 */
public interface MyAttentionDoctorService {
    @GET("Home/myuser/my_follow")
    Call<MyAttentionDoctorEntity> attDoctor(@QueryMap Map<String, String> maps);
}
