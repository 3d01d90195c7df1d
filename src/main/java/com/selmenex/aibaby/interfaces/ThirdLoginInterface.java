/*
 * Declares one void callback that delivers a ThirdLoginEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.ThirdLoginEntity;

public interface ThirdLoginInterface {
    public void getIsRegist(ThirdLoginEntity entity);
}
