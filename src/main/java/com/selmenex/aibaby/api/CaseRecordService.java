/*
 * Fetches case records by GET, turning each map entry into one query parameter; Retrofit rejects
 * null keys or values.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CaseRecordEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CaseRecordService {

    /**
     * 求助者查看病例记录
     * @param maps
     * @return
     */
    @GET("Home/Tube/tube_log")
    Call<CaseRecordEntity> getCaseRecord(@QueryMap Map<String,String> maps);

}
