/*
 * Receives a single CompleteEntity through its one method, complete.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CompleteEntity;

public interface CompleteInterface {
    void complete(CompleteEntity getDate);
}
