/*
 * Declares one void callback that delivers a List of VideoListEntity, the same payload
 * VideoListIntrface uses.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.VideoListEntity;

import java.util.List;

/*
 *作用:视频首页用的接口
 */
public interface VideoListInterface {
    public void doHttpVideo(List<VideoListEntity> videoListEntities);
}
