/*
 * Declares one form-encoded POST to add_user_tag that sends each map entry as a form field and
 * decodes the reply as BaseEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubmitTagService {
    @FormUrlEncoded
    @POST("Home/Tag/add_user_tag")
    Call<BaseEntity> getSubmitResult(@FieldMap Map<String, String> submitMap);
}
