/*
 * Receives a list of AddHyInfoEntity objects through its one method, doHyInfo.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.AddHyInfoEntity;

import java.util.List;

public interface AddHyUserInfoInterface {
    void doHyInfo(List<AddHyInfoEntity> bodyBeanList);
}
