/*
 * Receives a list of GWListEntity objects through its one method, WGList.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.GWListEntity;

import java.util.List;

public interface GWLIstInterface {
    void WGList(List<GWListEntity> list);
}
