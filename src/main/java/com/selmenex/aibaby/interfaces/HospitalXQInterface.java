/*
 * Receives one code string through its one method, doHttpHospitalXQ.
 */
package com.selmenex.aibaby.interfaces;

public interface HospitalXQInterface {
    void doHttpHospitalXQ(String code);
}
