/*
 * Declares one void callback that delivers a CompleteEntity through a parameter named ic.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CompleteEntity;

/*
 *作用:修改用户类型的接口
 */
public interface UpDataUserTypeIntrface {
    public void doUpDataic(CompleteEntity ic);
}
