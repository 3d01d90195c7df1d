/*
 * Declares one GET call to select_tube, sending each map entry as a query parameter and decoding
 * the reply as ReadySexInspectDetailsEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ReadySexDetailService {

    @GET("Home/Tube/select_tube")
    Call<ReadySexInspectDetailsEntity> getReadySexDetail(@QueryMap Map<String, String> queryMap);
}
