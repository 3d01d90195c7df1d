/*
 * Receives a single FindDoctorFragmentEntity through its one method, findDoctorHttp.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.FindDoctorFragmentEntity;

public interface FindDoctorFragmentIntrface {
    void findDoctorHttp(FindDoctorFragmentEntity body);
}
