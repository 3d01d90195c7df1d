/*
 * Declares one void callback that receives a single String named zt.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:修改孕状态
 */
public interface UpdataUserInfoInterface {
    public void upZt(String zt);
}
