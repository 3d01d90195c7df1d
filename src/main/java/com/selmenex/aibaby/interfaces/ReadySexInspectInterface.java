/*
 * Declares one void callback that receives a single String argument and returns nothing.
 */
package com.selmenex.aibaby.interfaces;

/*
 *作用:提交备孕检查的数据
 */
public interface ReadySexInspectInterface {
    public void submitData(String beiyunjianchajian);
}
