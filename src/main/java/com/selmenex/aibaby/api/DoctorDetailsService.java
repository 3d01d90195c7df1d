/*
 * Fetches a doctor by GET from find_doctor, each map entry becoming a query parameter, into a
 * DoctorDetailsEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DoctorDetailsEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 找医生详情
 */
public interface DoctorDetailsService {
    @GET("Home/Doctor/find_doctor")
    Call<DoctorDetailsEntity>doctors(@QueryMap Map<String, String> maps);
}
