/*
 * Declares one void callback that hands a MyCaseEntity to the implementing class.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyCaseEntity;

public interface MyCaseInterface {
    public void getMyCase(MyCaseEntity myCaseEntity);
}
