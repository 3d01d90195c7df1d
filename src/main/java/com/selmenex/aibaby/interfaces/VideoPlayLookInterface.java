/*
 * Declares one void callback that receives a single String named look.
 */
package com.selmenex.aibaby.interfaces;

public interface VideoPlayLookInterface {
    public void doHttpLook(String look);
}
