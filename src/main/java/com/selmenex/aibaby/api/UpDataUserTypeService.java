/*
 * Declares one form-encoded POST to save_status that sends each map entry as a form field and
 * decodes the reply as CompleteEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CompleteEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpDataUserTypeService {
    @FormUrlEncoded
    @POST("Home/Tag/save_status")
    Call<CompleteEntity> setUserType(@FieldMap Map<String, String> statusMap);
}
