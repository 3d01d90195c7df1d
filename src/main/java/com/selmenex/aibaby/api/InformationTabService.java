/*
 * Fetches channel articles by GET, each map entry becoming one query parameter, into an
 * InformationTabEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.InformationTabEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 信息页->频道数据
 */
public interface InformationTabService {
    @GET("Home/Article/list_articlea")
    Call<InformationTabEntity>information(@QueryMap Map<String, String> maps);
}
