/*
 * Fetches video_decomment by GET for one video, sent as the video_id query parameter, into a
 * ForeshowEntity.
 */
package com.selmenex.aibaby.api;

import com.selmenex.aibaby.model.ForeshowEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 点击视频,进入预发
 */
public interface ForeshowService {
    @GET("Home/play/video_decomment")
    Call<ForeshowEntity>doHttp(@Query("video_id") String video_id);
}
