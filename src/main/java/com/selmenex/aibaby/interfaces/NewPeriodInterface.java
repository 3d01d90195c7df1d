/*
 * Declares one void callback that hands over a DelKeyWordHistoryEntity as its result.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

/*
 *作用:重新设置期别的刷新
 */
public interface NewPeriodInterface {
    public void getNewPeriod(DelKeyWordHistoryEntity entity);
}
