/*
 * Declares one void callback that delivers a List of VideoPlayCommentEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.VideoPlayCommentEntity;

import java.util.List;

/*
 *作用:视频评论
 */
public interface VideoPlayPlInterface {
    public void doVPComment(List<VideoPlayCommentEntity> entities);
}
