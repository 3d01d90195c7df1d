/*
 * GETs my_attention with the map as query parameters, parsing the reply into a CollectPostEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CollectPostEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 我的收藏帖子
 */
public interface CollectPostSerivce {
    @GET("home/myuser/my_attention")
    Call<CollectPostEntity> posts(@QueryMap Map<String, String> maps);
}
