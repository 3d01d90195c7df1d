/*
 * Fetches case data by GET for the given user name, sent as the user_name query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyCaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyCaseService {

    /**
     * 病例管理
     * @param userName
     * @return
     */
    @GET("Home/Tube/illness")
    Call<MyCaseEntity>getMyCase(@Query("user_name") String userName);
}
