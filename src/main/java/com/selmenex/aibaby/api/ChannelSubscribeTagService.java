/*
 * Posts the chosen channels as URL-encoded form fields to subscribe_tag and parses the reply as a
 * plain BaseEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 选择信息频道接口
 */
public interface ChannelSubscribeTagService {
    @FormUrlEncoded
    @POST("Home/Tag/subscribe_tag")
    Call<BaseEntity> channelTag(@FieldMap Map<String, String> maps);
}
