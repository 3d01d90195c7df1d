/*
 * Searches the forum by GET, each map entry becoming a query parameter, and parses the results
 * into a CircleKeySeekEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CircleKeySeekEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 生活圈
 */
public interface CircleKeySeekService {
    @GET("Home/Forum/search_forum")
    Call<CircleKeySeekEntity>circleService(@QueryMap Map<String, String> maps);
}
