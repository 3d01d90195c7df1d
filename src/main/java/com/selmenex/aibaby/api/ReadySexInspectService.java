/*
 * Declares two POST calls to add_test: one sends form fields, the other sends two file parts in a
 * multipart body, and both decode the reply as ReadySexInspectEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.ReadySexInspectEntity;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ReadySexInspectService  {

    /**
     * Retrofit converts each map value to text through its string conversion before form-encoding
     * it.
     */
    @FormUrlEncoded
    @POST("Home/Tube/add_test")
    Call<ReadySexInspectEntity> submitReadySexInspect(@FieldMap Map<String, Object> queryMap);

    @Multipart
    @POST("Home/Tube/add_test")
    Call<ReadySexInspectEntity> uploadMultipleFiles(@Part MultipartBody.Part file1, @Part MultipartBody.Part file2);

}
