/*
 * Sends the map as URL-encoded form fields in a POST to add_channel and parses the reply into an
 * AddTagSelectEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.AddTagSelectEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 添加频道
 */
public interface AddTagsSelectService {
    @FormUrlEncoded
    @POST("Home/Article/add_channel")
    Call<AddTagSelectEntity> selectTgas(@FieldMap Map<String, String> parames);
}
