/*
 * GETs the shared my_attention path with the map as query parameters, parsing the reply into a
 * CollectVideoEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CollectVideoEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 视频收藏
 */
public interface CollectVideoService {
    @GET("home/myuser/my_attention")
    Call<CollectVideoEntity> videos(@QueryMap Map<String, String> maps);
}
