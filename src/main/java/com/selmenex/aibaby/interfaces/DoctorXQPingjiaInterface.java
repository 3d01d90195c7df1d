/*
 * Receives a list of DoctorXQPingjiaEntity objects through its one method, doPingjia.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DoctorXQPingjiaEntity;

import java.util.List;

public interface DoctorXQPingjiaInterface {
    void doPingjia(List<DoctorXQPingjiaEntity>getBody);
}
