/*
 * Declares one form-encoded POST to the cycle endpoint, sending each map entry as a form field and
 * reading the reply as DelKeyWordHistoryEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewPeriodService {
    /*月经周期日历记录*/
    @FormUrlEncoded
    @POST("Home/Tube/cycle")
    Call<DelKeyWordHistoryEntity> newPeriodService(@FieldMap Map<String, String> stringMap);
}
