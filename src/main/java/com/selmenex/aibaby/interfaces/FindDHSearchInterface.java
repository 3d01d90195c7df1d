/*
 * Receives two kinds of result, a FindHospitalListNewEntity through findHospitalSearchList and a
 * FindDoctorListNewEntity through findDoctorSearchList; implementers must define both.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.FindDoctorListNewEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;

public interface FindDHSearchInterface {
    void findHospitalSearchList(FindHospitalListNewEntity jsons);
    void findDoctorSearchList(FindDoctorListNewEntity jsons);
}
