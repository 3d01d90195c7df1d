/*
 * Receives a single CollectVideoEntity through its one method, doHttpVideo.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CollectVideoEntity;

public interface CollectVideoIntrface {
    void doHttpVideo(CollectVideoEntity liebiao);
}
