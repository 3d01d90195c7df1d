/*
 * Receives a DoctorXQEntity through doctorInterface, which overloads DocTitleIntrface's method of
 * the same name.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DoctorXQEntity;

public interface DoctorXQIntrface {
    void doctorInterface(DoctorXQEntity doctorXQEntity);
}
