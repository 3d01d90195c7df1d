/*
 * Declares one void callback that receives a single String argument and returns nothing.
 */
package com.selmenex.aibaby.interfaces;

public interface YingyangshiXQInterface {
    public void getYysXQ(String entity);
}
