/*
 * GETs article_list under Home/Tag with the map as query parameters and parses the list into an
 * InformationTabEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.InformationTabEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 首页的信息频道新
 */
public interface HomeNewTagService {
    @GET("Home/Tag/article_list")
    Call<InformationTabEntity>getNewHomeTags(@QueryMap Map<String, String> maps);
}
