/*
 * Declares one void callback that passes a DelKeyWordHistoryEntity, the same type
 * NewPeriodInterface uses.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

/*
 *作用:重新设置周期刷新数据
 */
public interface OpenstageInterface {
    public void getOpenstageResult(DelKeyWordHistoryEntity entity);
}
