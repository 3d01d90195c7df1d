/*
 * Declares one form-encoded POST to useradd_classd that sends each map entry as a form field and
 * decodes the reply into the Entity type nested in PsCircleAdapter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.adapter.PsCircleAdapter;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PsCircleAdapterService {

    @FormUrlEncoded
    @POST("home/forum/useradd_classd")
    Call<PsCircleAdapter.Entity> cirlcsAdapter(@FieldMap Map<String, String> queryMap);
}
