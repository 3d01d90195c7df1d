/*
 * GETs index_tag with the map as query parameters and parses the channel tags into a
 * HomeTagEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.HomeTagEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 首页的信息频道
 */
public interface HomeTagsService {
    @GET("Home/Tag/index_tag")
    Call<HomeTagEntity> getHomeTags(@QueryMap Map<String, String> maps);
}
