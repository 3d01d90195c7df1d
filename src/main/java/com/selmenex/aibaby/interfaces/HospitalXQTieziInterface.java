/*
 * Receives a list of HospitalXQTieziEntity objects through its one method, hospitalIssue.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HospitalXQTieziEntity;

import java.util.List;

public interface HospitalXQTieziInterface {
   void hospitalIssue(List<HospitalXQTieziEntity> getDate);
}
