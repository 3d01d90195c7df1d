/*
 * GETs my_attention with the map as query parameters; CollectPostSerivce and CollectVideoService
 * parse that same path into their own types.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.CollectJournalismEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 我的收藏----新闻
 */
public interface CollectJournalismService {
    @GET("home/myuser/my_attention")
    Call<CollectJournalismEntity> csHttp(@QueryMap Map<String, String> maps);
}
