/*
 * Receives a single CompleteUserSendEntity through its one method, doSendHttpCode.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CompleteUserSendEntity;

public interface CompleteUserSendIntrface {
    void doSendHttpCode(CompleteUserSendEntity sendEntity);
}
