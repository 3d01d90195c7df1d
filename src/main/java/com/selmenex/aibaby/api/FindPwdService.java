/*
 * Posts the map as URL-encoded form fields to UserForget and parses the reply into a
 * FindPwdEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.FindPwdEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 找回密码
 */
public interface FindPwdService {
    @FormUrlEncoded
    @POST("Home/User/UserForget")
    Call<FindPwdEntity> upPwd(@FieldMap Map<String, String> maps);
}
