/*
 * Declares one void callback that receives a single String named isAtt.
 */
package com.selmenex.aibaby.interfaces;

public interface PersonageGZInterface {
    public void doGuanzhu(String isAtt);
}
