/*
 * Receives a FindDoctorListNewEntity through getNewDoctorList, the same signature
 * FindDoctorNewListInterface declares.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.FindDoctorListNewEntity;

public interface FindDoctorListNewInterface {
    void getNewDoctorList(FindDoctorListNewEntity doctorList);
}
