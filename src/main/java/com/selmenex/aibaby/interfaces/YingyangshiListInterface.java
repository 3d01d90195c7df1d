/*
 * Declares one void callback that delivers a List of YingyangshiListEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.YingyangshiListEntity;

import java.util.List;

public interface YingyangshiListInterface {
    public void doYys(List<YingyangshiListEntity> yingyangshiListEntities);
}
