/*
 * Receives one code string through its one method, buqian.
 */
package com.selmenex.aibaby.interfaces;

public interface BuQianIntrface {
    void buqian(String code);
}
