/*
 * Receives a list of nested KeyKeywordEntity.DataBean items through its one method, doKeySearch.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.KeyKeywordEntity;

import java.util.List;

public interface KeySearchIntrface {
    void doKeySearch(List<KeyKeywordEntity.DataBean> bodyBeanList);
}
