/*
 * Loads one page of home data, with the page number passed as a string query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.HomeMessageEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页数据接口
 */
public interface HomeDataJsonService {
    @GET("Home/Index")
    Call<HomeMessageEntity>hoData(@Query("page")String page);
}
