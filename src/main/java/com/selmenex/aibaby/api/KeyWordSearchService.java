/*
 * Searches articles by GET on list_article, passing the map as query parameters, into a
 * KeyKeywordEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.KeyKeywordEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 首页模块->搜索接口
 */
public interface KeyWordSearchService {
    @GET("Home/Article/list_article")
    Call<KeyKeywordEntity>keyWord(@QueryMap Map<String, String> maps);
}
