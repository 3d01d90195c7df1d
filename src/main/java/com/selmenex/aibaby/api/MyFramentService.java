/*
 * Fetches the user data for the personal page by GET from home/user/index, each map entry becoming
 * one query parameter.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyFramentDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MyFramentService {

    /**
     * 获取我的界面用户数据
     *
     * @param map
     * @return
     */
    @GET("home/user/index")
    Call<MyFramentDataEntity> getMyFramentData(@QueryMap Map<String, String> map);
}
