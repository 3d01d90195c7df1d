/*
 * Receives a single DoctorCollectEntity through its one method, isCollect.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DoctorCollectEntity;

public interface DoctorCollectIntrface {
    void isCollect(DoctorCollectEntity code);
}
