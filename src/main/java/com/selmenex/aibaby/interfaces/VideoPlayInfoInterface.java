/*
 * Declares one void callback that receives a single String named tjbMessage.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:视频终点的图片跳转
 */
public interface VideoPlayInfoInterface {
    public void doPlayInfo(String tjbMessage);
}
