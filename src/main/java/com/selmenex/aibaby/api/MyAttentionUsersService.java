/*
 * Queries my_follow by GET, each map entry one query parameter, parsing the reply into a
 * MyAttentionUsersEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyAttentionUsersEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 个人主页->点击关注
 */
public interface MyAttentionUsersService {
    @GET("home/myuser/my_follow")
    Call<MyAttentionUsersEntity> httpUsers(@QueryMap Map<String, String> maps);
}
