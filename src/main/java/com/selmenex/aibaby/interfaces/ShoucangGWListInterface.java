/*
 * Declares one void callback that delivers a List of GWListEntity to the implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.GWListEntity;

import java.util.List;

/*
 *作用:收藏后更新状态的全局刷新
 */
public interface ShoucangGWListInterface {
    public void scGW(List<GWListEntity> data);
}
