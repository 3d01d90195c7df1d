/*
 * Receives one string through its one method, getYzm.
 */
package com.selmenex.aibaby.interfaces;

public interface IeGetYmz {
    void getYzm(String yzm);
}
