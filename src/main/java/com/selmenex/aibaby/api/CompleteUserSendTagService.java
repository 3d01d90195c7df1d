/*
 * Posts the map to add_user_info as form fields; its values are Objects, so Retrofit turns each
 * into a string, by default with toString(), before encoding.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CompleteUserSendEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 完善医院 信息接口
 */
public interface CompleteUserSendTagService {
    @FormUrlEncoded
    @POST("Home/Tag/add_user_info")
    Call<CompleteUserSendEntity> selectTgas(@FieldMap Map<String, Object> maps);
}
