/*
 * Queries the is_need endpoint with the map as query parameters and reads the answer as a
 * CompleteEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CompleteEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface BlanUserCompleteService {

    @GET("Home/Tag/is_need")
    Call<CompleteEntity> selectTgas(@QueryMap Map<String, String> maps);
}
