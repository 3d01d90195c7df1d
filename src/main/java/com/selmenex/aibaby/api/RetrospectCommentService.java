/*
 * Declares one GET call to the play new_comment endpoint, sending each map entry as a query
 * parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.RetrospectCommentEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RetrospectCommentService {
    @GET("home/play/new_comment")
    Call<RetrospectCommentEntity> rtComment(@QueryMap Map<String, String> queryMap);
}
