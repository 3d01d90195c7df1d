/*
 * Declares one GET call to the Tube index endpoint, sending the tel argument as the user_name
 * query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.TestTubeRecordEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 试管流程页面
 */

public interface TestTubeRecordService {

    @GET("Home/Tube/index")
    Call<TestTubeRecordEntity> getTestTubeRecord(@Query("user_name") String tel);
}
