/*
 * GETs Home/Search/history with the map as query parameters and parses the suggestions into a
 * KeyWordRecommendEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.KeyWordRecommendEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 搜索页->搜索界面->推荐搜索
 */
public interface KeyWordRecommendService {
    @GET("Home/Search/history")
    Call<KeyWordRecommendEntity> keyWordRecommend(@QueryMap Map<String, String> maps);
}
