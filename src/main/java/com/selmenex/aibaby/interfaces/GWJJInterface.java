/*
 * Receives one string through its one method, doGetByJJ.
 */
package com.selmenex.aibaby.interfaces;

public interface GWJJInterface {
    void doGetByJJ(String s);
}
