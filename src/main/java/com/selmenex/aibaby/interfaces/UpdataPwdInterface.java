/*
 * Declares one void callback that hands a FindPwdEntity to the implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.FindPwdEntity;

/*
 *作用:设置密码的数据
 */
public interface UpdataPwdInterface {
    public void doUPwd(FindPwdEntity pwdEntity);
}
