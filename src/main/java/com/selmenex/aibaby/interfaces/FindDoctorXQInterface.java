/*
 * Receives one string through its one method, FindDoctorXQ.
 */
package com.selmenex.aibaby.interfaces;

public interface FindDoctorXQInterface {
    void FindDoctorXQ(String jsonobj);
}
