/*
 * Receives a single FindHospitalListNewEntity through its one method, hospitalNewList.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.FindHospitalListNewEntity;

public interface FindHospitalListNewInterface {
     void hospitalNewList(FindHospitalListNewEntity hospitalList);
}
