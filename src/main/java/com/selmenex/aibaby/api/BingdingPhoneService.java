/*
 * Submits registration data as URL-encoded form fields to third_register and parses the server's
 * reply into a ThirdLoginEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.ThirdLoginEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BingdingPhoneService {
    @FormUrlEncoded
    @POST("Home/User/third_register")
    Call<ThirdLoginEntity> postInfo(@FieldMap Map<String, String> maps);
}
