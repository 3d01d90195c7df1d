/*
 * Declares one void callback that receives a single String argument and returns nothing.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:视频播放页面的发表评论的接口
 */
public interface VideoPlayCommentInterface {
    public void vpComment(String entity);
}
