/*
 * Declares one form-encoded POST to new_register that sends each map entry as a form field and
 * decodes the reply as RegisterEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.RegisterEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterService {
    /*新注册*/
    @FormUrlEncoded
    @POST("Home/User/new_register")
    Call<RegisterEntity> ready(@FieldMap Map<String, String> stringMap);
}
