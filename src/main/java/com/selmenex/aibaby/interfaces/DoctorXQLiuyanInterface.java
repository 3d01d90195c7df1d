/*
 * Receives one code string through its one method, doctorXQ.
 */
package com.selmenex.aibaby.interfaces;

public interface DoctorXQLiuyanInterface {
    void doctorXQ(String code);
}
