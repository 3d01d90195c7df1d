/*
 * Posts the Object-valued map as form fields to up_user_info, each value turned into a string, and
 * reads a CompleteUserSendEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CompleteUserSendEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 完善资料
 */
public interface CompleteWornUserService {
    @FormUrlEncoded
    @POST("Home/Tag/up_user_info")
    Call<CompleteUserSendEntity> selectTgas(@FieldMap Map<String, Object> maps);
}
