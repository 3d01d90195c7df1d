/*
 * Declares one form-encoded POST to PwdLogin that sends each map entry as a form field, and its
 * reply type PwdLoginEntity is shared with PhoneLoginService.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.PwdLoginEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PwdLoginService {

    /*手机号码登录(密码)*/
    @FormUrlEncoded
    @POST("Home/User/PwdLogin")
    Call<PwdLoginEntity> login(@FieldMap Map<String, String> stringMap);

}
