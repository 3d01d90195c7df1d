/*
 * Receives a list of GWPJEntity objects through its one method, gwpj.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.GWPJEntity;

import java.util.List;

public interface GWPJInterface {
    void gwpj(List<GWPJEntity> cplist);
}
