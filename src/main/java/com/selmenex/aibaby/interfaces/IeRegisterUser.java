/*
 * Receives a single RegisterEntity through its one method, HttpGetByRegister.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.RegisterEntity;

public interface IeRegisterUser {
   void HttpGetByRegister(RegisterEntity body);
}
