/*
 * Declares one GET call to get_tag that sends the given status as a query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.TagDyEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TagDyService {
    @GET("Home/Tag/get_tag")
    Call<TagDyEntity> dys(@Query("status") String status);
}
