/*
 * Declares one void callback that hands over a BaseEntity as its result.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.BaseEntity;

/*
 *作用:提交明细的接口
 */
public interface SubmitNewStateTagInterface {
    public void getResult(BaseEntity result);
}
