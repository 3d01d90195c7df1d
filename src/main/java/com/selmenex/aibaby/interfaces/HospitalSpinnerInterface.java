/*
 * Receives a list of HospitalSpinnerEntity objects through its one method, getSpinnerByList.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HospitalSpinnerEntity;

import java.util.List;

public interface HospitalSpinnerInterface {
    void getSpinnerByList(List<HospitalSpinnerEntity> list);
}
