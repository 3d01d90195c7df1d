/*
 * Declares one GET call to open_stage, sending each entry of the given map as a query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface OpenstageService {
    @GET("Home/Tube/open_stage")
    Call<DelKeyWordHistoryEntity> getOpenStage(@QueryMap Map<String, String> stageMap);
}
