/*
 * Declares one void callback that receives a single String named UserId.
 */
package com.selmenex.aibaby.interfaces;

public interface UpdataTypeInterface {
    public void UpUser(String UserId);
}
