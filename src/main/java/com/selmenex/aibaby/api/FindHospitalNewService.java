/*
 * GETs his_list with the map as query parameters, parsing into FindHospitalListNewEntity, which
 * hospital search and favourites also use.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.FindHospitalListNewEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface FindHospitalNewService {

    /**
     * 找医院列表
     * @param maps
     * @return
     */
    @GET("Hospital/his_list")
    Call<FindHospitalListNewEntity> getList(@QueryMap Map<String,String> maps);
}
