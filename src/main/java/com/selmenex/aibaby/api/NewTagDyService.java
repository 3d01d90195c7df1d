/*
 * Declares two GET calls to subscribe_menu that send the same status query parameter but decode
 * the reply into different entity types.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.NewTagDyBeiyunEntity;
import com.selmenex.aibaby.model.NewTagDyEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewTagDyService {
    @GET("Home/Tag/subscribe_menu")
    Call<NewTagDyBeiyunEntity> getDyBeiyuns(@Query("status") String status);

    @GET("Home/Tag/subscribe_menu")
    Call<NewTagDyEntity> getDys(@Query("status") String status);
}
