/*
 * Receives a single DoctorXQAttentionEntity through its one method, doDcotorAttention.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DoctorXQAttentionEntity;

public interface DoctorXQAttentionIntrface {
    void doDcotorAttention(DoctorXQAttentionEntity info);
}
