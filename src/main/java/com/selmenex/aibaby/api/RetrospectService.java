/*
 * Declares one GET call to video_decomment that sends each map entry as a query parameter and
 * decodes the reply as RetrospectEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.RetrospectEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RetrospectService {
    /*回顾*/
    @GET("home/play/video_decomment")
    Call<RetrospectEntity> dort(@QueryMap Map<String, String> queryMap);
}
