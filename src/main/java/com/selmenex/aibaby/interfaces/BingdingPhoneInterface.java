/*
 * Receives a single ThirdLoginEntity through its one method, getBindingPhone.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.ThirdLoginEntity;

public interface BingdingPhoneInterface {
    void getBindingPhone(ThirdLoginEntity loginEntity);
}
