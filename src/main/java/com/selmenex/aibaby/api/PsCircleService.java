/*
 * Declares one GET call to my_forum, the same path MyPostListService uses, with the reply decoded
 * here as PsCircleEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.PsCircleEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PsCircleService {
    @GET("home/myuser/my_forum")
    Call<PsCircleEntity> circles(@QueryMap Map<String, String> queryMap);
}
