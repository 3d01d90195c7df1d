/*
 * Fetches favourite doctors by GET from new_collect_list; CollectHospitalNewService calls the same
 * path but parses the reply as hospitals.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.FindDoctorListNewEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CollectDoctorNewService {

    /**
     * 医生收藏列表
     * @param maps
     * @return
     */
    @GET("User/new_collect_list")
    Call<FindDoctorListNewEntity> getCollectDoctorList(@QueryMap Map<String,String> maps);
}
