/*
 * GETs doc_list with the map as query parameters and parses the result into
 * FindDoctorListNewEntity, the type search and favourites also return.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.FindDoctorListNewEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface FindDoctorNewService {

    /**
     * 找医生列表
     * @param maps
     * @return
     */
    @GET("Doctor/doc_list")
    Call<FindDoctorListNewEntity> jpMessage(@QueryMap Map<String,String> maps);

}
