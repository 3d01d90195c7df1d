/*
 * Declares one form-encoded POST to del_log that sends the given id as the single tube_id field
 * and decodes the reply as DelKeyWordHistoryEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReadyDelSexDetailService {
    @FormUrlEncoded
    @POST("Home/Tube/del_log")
    Call<DelKeyWordHistoryEntity> delReadySexDetial(@Field("tube_id") String id);
}
