/*
 * Posts profile data as URL-encoded form fields to user_info; Retrofit fails on null map keys or
 * values.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CompleteEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 完善资料
 */
public interface CompleteService {
    @FormUrlEncoded
    @POST("Home/User/user_info")
    Call<CompleteEntity> complete(@FieldMap Map<String, String> maps);
}
