/*
 * Receives a single MyAttentionHospitalEntity through its one method, doHospital.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyAttentionHospitalEntity;

public interface MyAttentHospitalInterface {
    void doHospital(MyAttentionHospitalEntity getData);
}
