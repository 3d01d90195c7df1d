/*
 * Receives a single DelKeyWordHistoryEntity through its one method, doDelKey.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

public interface DelKeyWordIntrface {
    void doDelKey(DelKeyWordHistoryEntity s);
}
