/*
 * Declares one GET call to list_task that sends the phone number as the phone query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.RenWuListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RenWuService { /*任务列表*/
    @GET("Home/Task/list_task")
    Call<RenWuListEntity> renWu(@Query("phone") String phone);

}
