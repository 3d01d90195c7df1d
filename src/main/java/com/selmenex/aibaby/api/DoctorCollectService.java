/*
 * Posts the map as URL-encoded form fields to doc_collect and parses the reply into a
 * DoctorCollectEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.DoctorCollectEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DoctorCollectService {
    @FormUrlEncoded
    @POST("Home/Doctor/doc_collect")
    Call<DoctorCollectEntity> doCollect(@FieldMap Map<String, String> maps);
}
