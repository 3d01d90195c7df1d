/*
 * Declares one void callback that delivers a MyFragmentEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyFragmentEntity;

/*
 *作用:用户信息
 */
public interface PersonageUserInfoInteface {
    public void pus(MyFragmentEntity myFragmentEntity);
}
