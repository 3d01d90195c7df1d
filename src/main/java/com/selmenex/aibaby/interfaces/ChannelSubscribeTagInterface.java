/*
 * Receives a single BaseEntity through its one method, doSubscribeTag.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.BaseEntity;

public interface ChannelSubscribeTagInterface {
    void doSubscribeTag(BaseEntity body);
}
