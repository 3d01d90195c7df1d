/*
 * Declares three GET calls to the same user_info tag endpoint that differ only in the entity the
 * response body is decoded into, so the caller picks the method that matches the reply shape it
 * expects.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.MyNewStateBeiyunEntity;
import com.selmenex.aibaby.model.MyNewStateBuyunEntity;
import com.selmenex.aibaby.model.MyNewStateShiguanEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MyNewStateService {

    @GET("Home/Tag/user_info")
    Call<MyNewStateBeiyunEntity> getMyNewStaeBeiyunTag(@QueryMap Map<String, String> queryMap);

    @GET("Home/Tag/user_info")
    Call<MyNewStateBuyunEntity> getMyNewStaeBuyunTag(@QueryMap Map<String, String> queryMap);

    /*我的-试管日记*/
    @GET("Home/Tag/user_info")
    Call<MyNewStateShiguanEntity> getMyNewStaeShiguanTag(@QueryMap Map<String, String> queryMap);
}
