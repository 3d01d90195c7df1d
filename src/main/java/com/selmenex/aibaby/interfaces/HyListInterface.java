/*
 * Receives a list of HyListEntity objects through its one method, getHy.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.HyListEntity;

import java.util.List;

public interface HyListInterface {
      void getHy(List<HyListEntity> hlist);
}
