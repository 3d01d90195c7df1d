/*
 * Posts the map as URL-encoded form fields to up_tag and parses the reply into an
 * InfoShuntSendEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.InfoShuntSendEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 完善资料-分流
 */
public interface InfoShuntSendService {
    @FormUrlEncoded
    @POST("Home/Tag/up_tag")
    Call<InfoShuntSendEntity> doSendShunt(@FieldMap Map<String, String> maps);
}
