/*
 * Receives a single InfoShuntSendEntity through its one method, doSendByTags.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.InfoShuntSendEntity;

public interface InfoShuntSendIntrface {
    void doSendByTags(InfoShuntSendEntity receivedJsons);
}
