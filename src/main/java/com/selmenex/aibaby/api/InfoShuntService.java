/*
 * Posts the map as URL-encoded form fields to upd_channel; the reply is parsed as a
 * CompleteEntity, like the profile completion call.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CompleteEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 完善资料-分流
 */
public interface InfoShuntService {
    @FormUrlEncoded
    @POST("Home/User/upd_channel")
    Call<CompleteEntity> doShunt(@FieldMap Map<String, String> maps);
}
