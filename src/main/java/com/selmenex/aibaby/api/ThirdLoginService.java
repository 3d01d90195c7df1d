/*
 * Declares one form-encoded POST to third_login that sends each map entry as a form field and
 * decodes the reply as ThirdLoginEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.ThirdLoginEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ThirdLoginService {
    /*第三方登录*/
    @FormUrlEncoded
    @POST("Home/User/third_login")
    Call<ThirdLoginEntity> ThirdLoginService(@FieldMap Map<String, String> thirdLoginMap);
}
