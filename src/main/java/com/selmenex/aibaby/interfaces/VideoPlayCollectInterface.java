/*
 * Declares one void callback that receives a single String named isCollect.
 */
package com.selmenex.aibaby.interfaces;

public interface VideoPlayCollectInterface {
    public void isCollects(String isCollect);
}
