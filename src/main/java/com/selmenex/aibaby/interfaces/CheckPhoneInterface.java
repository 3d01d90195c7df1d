/*
 * Receives a DelKeyWordHistoryEntity through checkPhone, the same argument type used by
 * DelKeyWordIntrface and HospitalInterface.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

public interface CheckPhoneInterface {
    void checkPhone(DelKeyWordHistoryEntity getDate);
}
