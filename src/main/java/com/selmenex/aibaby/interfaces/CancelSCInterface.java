/*
 * Receives one code string through its one method, doCancelSc.
 */
package com.selmenex.aibaby.interfaces;

public interface CancelSCInterface {
    void doCancelSc(String code);
}
