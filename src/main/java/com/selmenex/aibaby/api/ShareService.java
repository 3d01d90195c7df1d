/*
 * Declares one GET call to the share endpoint that sends no parameters.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.ShareEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ShareService {
    /*分享*/
    @GET("Home/Task/share")
    Call<ShareEntity> share();
}
