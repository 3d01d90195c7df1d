/*
 * Sends the map as query parameters to new_collect_list, the path CollectDoctorNewService also
 * uses, and parses the reply as a FindHospitalListNewEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.FindHospitalListNewEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CollectHospitalNewService {

    /**
     * 医院收藏列表
     * @param maps
     * @return
     */
    @GET("User/new_collect_list")
    Call<FindHospitalListNewEntity> getCollectHospitalList(@QueryMap Map<String,String> maps);
}
