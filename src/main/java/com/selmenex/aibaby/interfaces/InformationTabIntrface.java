/*
 * Receives a single InformationTabEntity through its one method, doInformation.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.InformationTabEntity;

public interface InformationTabIntrface {
    void doInformation(InformationTabEntity informationTabEntity);
}
