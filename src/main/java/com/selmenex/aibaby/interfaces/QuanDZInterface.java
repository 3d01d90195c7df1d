/*
 * Declares one void callback that delivers a List of QuanZDEntity objects to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.QuanZDEntity;

import java.util.List;

/*
 *作用:朋友圈点赞刷新
 */
public interface QuanDZInterface {
    public void doZd(List<QuanZDEntity> quanZDEntities);
}
