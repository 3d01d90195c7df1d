/*
 * Declares one void callback that receives a single String named msg.
 */
package com.selmenex.aibaby.interfaces;

public interface UserInfoDataInterface {
    public void doHttpChick(String msg);
}
