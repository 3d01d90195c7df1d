/*
 * Declares one parameterless GET call that fetches start_banner data as a StartPageEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.StartPageEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StartPageService {
    @GET("Home/Index/start_banner")
    Call<StartPageEntity> getStartPageData();
}
