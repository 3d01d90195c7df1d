/*
 * Declares one void callback that receives a single String argument named GZTYPE.
 */
package com.selmenex.aibaby.interfaces;

public interface PersonageGuanzhuInterface {
    public void doHttpAddGz(String GZTYPE);
}
