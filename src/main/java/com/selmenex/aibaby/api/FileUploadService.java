/*
 * Uploads files to Home/upload as multipart POSTs with a text part named description and one or
 * two file parts, each of which carries its own name and filename.
 */
package com.selmenex.aibaby.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Both methods return the raw ResponseBody unparsed, which callers must read and close.
 */
public interface FileUploadService {
    //Multipart request with regular FILE
    @Multipart
    @POST("Home/upload")
    Call<ResponseBody> uploadFile(@Part("description") RequestBody description,
                                  @Part MultipartBody.Part file);

    //Multipart request with MUTLIPLE FILE
    @Multipart
    @POST("Home/upload")
    Call<ResponseBody> uploadMultipleFiles(@Part("description") RequestBody description,
                                           @Part MultipartBody.Part file1,
                                           @Part MultipartBody.Part file2);
}
