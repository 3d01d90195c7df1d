/*
 * Fetches doctor titles by GET from doc_title and parses them into a DocTitleEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DocTitleEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 医生职称
 */
public interface DoctorTitleService {
    @GET("Home/Doctor/doc_title")
    Call<DocTitleEntity>doctor_xq(@Query("") String select);
}
