/*
 * Declares one void callback that receives a String named code and returns nothing.
 */
package com.selmenex.aibaby.interfaces;

public interface TerraceStatisticsInterface {
    public void terraceCode(String code);
}
