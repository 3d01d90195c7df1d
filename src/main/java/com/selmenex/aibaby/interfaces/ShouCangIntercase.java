/*
 * Declares one callback that delivers a List of ShouCangEntity; the method is implicitly public.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.ShouCangEntity;

import java.util.List;

public interface ShouCangIntercase {
    void doShouCang(List<ShouCangEntity> data);
}
