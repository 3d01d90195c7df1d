/*
 * Receives a single AddTagSelectEntity through its one method, doAddBlan.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.AddTagSelectEntity;

public interface AddTagsSelectIntrface {
    void doAddBlan(AddTagSelectEntity body);
}
