/*
 * Declares one void callback that delivers a RenWuListEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.RenWuListEntity;

public interface RenWuInterface {
    public void Renwus(RenWuListEntity entity);
}
