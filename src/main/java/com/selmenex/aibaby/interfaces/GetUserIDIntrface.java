/*
 * Receives a single GetUserIdEntity through its one method, doGetVid.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.GetUserIdEntity;

public interface GetUserIDIntrface {
   void doGetVid(GetUserIdEntity body);
}
