/*
 * Declares one void callback that delivers a List of ReadyListEntity; the signature does not
 * exclude empty or null lists.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.ReadyListEntity;

import java.util.List;

/*
 *作用:备孕部分的列表数据
 */
public interface ReadyListInterface {
    public void getReadyList(List<ReadyListEntity> readyListEntities);
}
