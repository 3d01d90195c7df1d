/*
 * Receives a single DoctorDetailsEntity through its one method, doHttpDoctors.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DoctorDetailsEntity;

public interface DoctorDetailInterface {
   void doHttpDoctors(DoctorDetailsEntity doctorDetailsEntities);
}
