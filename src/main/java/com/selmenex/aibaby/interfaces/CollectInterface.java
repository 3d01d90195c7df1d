/*
 * Receives one code string through collect; HospitalInterface also has a collect method, but it
 * takes an entity.
 */
package com.selmenex.aibaby.interfaces;

public interface CollectInterface {
    void collect(String code);
}
