/*
 * GETs my_follow with the map as query parameters and parses the follower list into a
 * MyUserFansEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyUserFansEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 *患者或者机构查看关注自己的用户列表
 */
public interface MyFollowFansService {

    @GET("Home/myuser/my_follow")
    Call<MyUserFansEntity>followFans(@QueryMap Map<String, String> maps);
}
