/*
 * Fetches the best_information data by GET and parses it into a FindDoctorFragmentEntity for the
 * home page.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.FindDoctorFragmentEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页交互界面接口
 */
public interface FindDoctorFragmentService {
    @GET("Home/Index/best_information")
    Call<FindDoctorFragmentEntity>jpMessage(@Query("")String select);
}
