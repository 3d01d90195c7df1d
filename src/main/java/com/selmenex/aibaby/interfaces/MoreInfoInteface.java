/*
 * Receives a list of MoreInfoEntity objects through its one method, meHttp.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MoreInfoEntity;

import java.util.List;

public interface MoreInfoInteface {
    void meHttp(List<MoreInfoEntity> meInfos);
}
