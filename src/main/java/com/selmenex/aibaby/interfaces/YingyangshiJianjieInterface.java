/*
 * Declares one void callback that receives a single String named intrduce.
 */
package com.selmenex.aibaby.interfaces;

public interface YingyangshiJianjieInterface {
    public void yysJianjie(String intrduce);
}
