/*
 * Declares one void callback that receives a String named msg and returns nothing.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:签到
 */
public interface SignInInterface {
    public void SignIn(String msg);
}
