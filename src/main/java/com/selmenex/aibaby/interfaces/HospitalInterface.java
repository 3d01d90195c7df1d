/*
 * Receives a DelKeyWordHistoryEntity through collect, unlike CollectInterface's collect, which
 * takes a string.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

public interface HospitalInterface {
   void collect(DelKeyWordHistoryEntity info);
}
