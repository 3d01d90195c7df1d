/*
 * GETs the shared my_follow path with the map as query parameters and parses the reply as a
 * MyAttentionGwEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyAttentionGwEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 个人主页->点击关注
 */
public interface MyAttentionGwService {
    @GET("Home/myuser/my_follow")
    Call<MyAttentionGwEntity> gws(@QueryMap Map<String, String> maps);
}
