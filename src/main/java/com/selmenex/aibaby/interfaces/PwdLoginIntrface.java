/*
 * Declares one void callback that hands a PwdLoginEntity to the implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.PwdLoginEntity;

/*
 *作用:密码的登陆
 */
public interface PwdLoginIntrface {
    public void doHttpLogin(PwdLoginEntity pwdLoginEntity);
}
