/*
 * Receives a FindDoctorListNewEntity through getNewDoctorList; one method can implement both this
 * and FindDoctorListNewInterface.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.FindDoctorListNewEntity;

public interface FindDoctorNewListInterface {
   void getNewDoctorList(FindDoctorListNewEntity findDoctorListNewEntity);
}
