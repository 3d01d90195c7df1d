/*
 * Posts the map as URL-encoded form fields to his_collect; the reply reuses
 * DelKeyWordHistoryEntity, the same type the search-history delete returns.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HospitalCollectService {

    /**
     * 有编号的医院收藏
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Hospital/his_collect")
    Call<DelKeyWordHistoryEntity> collect(@FieldMap Map<String, String> maps);
}
