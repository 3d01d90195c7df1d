/*
 * Receives one code string through its one method, getft.
 */
package com.selmenex.aibaby.interfaces;

public interface GetGiftInterface {
    void getft(String code);
}
