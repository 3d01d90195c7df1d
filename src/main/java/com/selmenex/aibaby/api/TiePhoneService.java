/*
 * Declares one form-encoded POST to tie_phone that sends each map entry as a form field and
 * decodes the reply as DelKeyWordHistoryEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TiePhoneService {

    /*绑定手机*/
    @FormUrlEncoded
    @POST("Home/User/tie_phone")
    Call<DelKeyWordHistoryEntity> tiePhone(@FieldMap Map<String, String> tieMap);
}
