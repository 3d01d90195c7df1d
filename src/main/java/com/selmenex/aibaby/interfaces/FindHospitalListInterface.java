/*
 * Receives lists of FindHospitalListEntity through hospitalByList and filtrateHospitals, and a
 * single FindHospitalListNewEntity through getCollectHospitalList, so implementers handle both
 * entity types.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.FindHospitalListEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;

import java.util.List;

public interface FindHospitalListInterface {
    void hospitalByList(List<FindHospitalListEntity> list);
    void filtrateHospitals(List<FindHospitalListEntity> lists);
    void getCollectHospitalList(FindHospitalListNewEntity jsons);
}
