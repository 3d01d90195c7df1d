/*
 * Posts the map as URL-encoded form fields to del_history and parses the reply into
 * DelKeyWordHistoryEntity, a type CheckPhoneService and HospitalCollectService also use.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 删除搜索历史
 */
public interface DelKeyWordService {
    @FormUrlEncoded
    @POST("Home/Search/del_history")
    Call<DelKeyWordHistoryEntity> delKeyWord(@FieldMap Map<String, String> maps);
}
