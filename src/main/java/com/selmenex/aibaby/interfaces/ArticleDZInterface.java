/*
 * Receives one code string through its one method, dz.
 */
package com.selmenex.aibaby.interfaces;

public interface ArticleDZInterface {
    void dz(String code);
}
