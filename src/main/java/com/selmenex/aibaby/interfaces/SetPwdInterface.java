/*
 * Declares one void callback that receives a String named pwd and returns nothing.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:设置密码的监听
 */
public interface SetPwdInterface {
    public void doSetPwd(String pwd);
}
