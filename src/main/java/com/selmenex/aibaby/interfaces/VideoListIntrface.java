/*
 * Declares one void callback that delivers a List of VideoListEntity, like VideoListInterface.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.VideoListEntity;

import java.util.List;

public interface VideoListIntrface {
    public void doHttpByVideos(List<VideoListEntity> videoListEntities);
}
