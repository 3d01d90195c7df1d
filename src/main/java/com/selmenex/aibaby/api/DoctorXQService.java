/*
 * GETs doctor_info with the map as query parameters and parses the reply into a DoctorXQEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DoctorXQEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DoctorXQService {
    @GET("Home/Doctor/doctor_info")
    Call<DoctorXQEntity> doctor_xq(@QueryMap Map<String, String> maps);
}
