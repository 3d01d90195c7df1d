/*
 * Receives a single CompleteUserEntity through its one method, doComplete.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CompleteUserEntity;

public interface CompleteUserIntrface {
    void doComplete(CompleteUserEntity completeUserEntity);
}
