/*
 * Declares one void callback that receives a single String named code.
 */
package com.selmenex.aibaby.interfaces;

public interface UpdataAPKInterface {
    public void getVCode(String code);
}
