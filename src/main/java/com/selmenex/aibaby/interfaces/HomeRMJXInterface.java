/*
 * Receives a list of HomeRMJXEntity objects through its one method, ABBJX.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HomeRMJXEntity;

import java.util.List;

public interface HomeRMJXInterface {
    void ABBJX(List<HomeRMJXEntity>list);
}
