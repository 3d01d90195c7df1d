/*
 * Receives one code string through its one method, doHttpToKen.
 */
package com.selmenex.aibaby.interfaces;

public interface GetRongYunToKenIntrface {
   void doHttpToKen(String code);
}
