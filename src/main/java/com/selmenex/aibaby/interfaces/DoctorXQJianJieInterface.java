/*
 * Receives one code string through its one method, doctorJj.
 */
package com.selmenex.aibaby.interfaces;

public interface DoctorXQJianJieInterface {
    void doctorJj(String code);
}
