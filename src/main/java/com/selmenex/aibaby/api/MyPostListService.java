/*
 * Declares one GET call that fetches a listing from my_forum, sending each map entry as a query
 * parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyPostListEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MyPostListService {

    /**
     * 我的帖子列表
     */
    @GET("home/myuser/my_forum")
    Call<MyPostListEntity> myPostCall(@QueryMap Map<String, String> queryMap);
}
