/*
 * Receives a list of JifenXQEntity objects through its one method, doHttpJFXQ.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.JifenXQEntity;

import java.util.List;

public interface JifenXQIntrface {
    void doHttpJFXQ(List<JifenXQEntity> body);
}
