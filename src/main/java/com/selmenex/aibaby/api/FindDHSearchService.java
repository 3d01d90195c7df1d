/*
 * Runs the Hospital/search GET with the caller's query map; the two methods differ only in the
 * entity the reply is parsed into.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.FindDoctorListNewEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 医院医生搜索
 */
public interface FindDHSearchService {
    @GET("Hospital/search")
    Call<FindDoctorListNewEntity> getSearchDoctorList(@QueryMap Map<String, String> maps);

    @GET("Hospital/search")
    Call<FindHospitalListNewEntity> getSearchHospitalList(@QueryMap Map<String, String> maps);
}
