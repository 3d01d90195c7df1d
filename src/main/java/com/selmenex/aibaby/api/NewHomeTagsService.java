/*
 * Declares one GET call to new_index_tag, and each entry of the given map becomes a query
 * parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.NewHomeTagEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface NewHomeTagsService {
    @GET("Home/Tag/new_index_tag")
    Call<NewHomeTagEntity> getNewHomeTags(@QueryMap Map<String, String> queryMap);
}
