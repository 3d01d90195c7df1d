/*
 * Receives a list of FindDoctorListEntity through either getDoctorList or getDoctorFit;
 * implementers must define both methods.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.FindDoctorListEntity;

import java.util.List;

public interface FindDoctorListInterface {
    void getDoctorList(List<FindDoctorListEntity> doctorData);
    void getDoctorFit(List<FindDoctorListEntity> collectData);
}
