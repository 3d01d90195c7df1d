/*
 * Fetches the home banner data by a parameterless GET into an IndexBannerEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.IndexBannerEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IndexBannerService {

    @GET("home/index/index_banner")
    public Call<IndexBannerEntity> getIndexBanner();
}
