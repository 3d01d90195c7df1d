/*
 * Declares a single login operation; implementers receive only a user id string.
 */
package com.selmenex.aibaby.interfaces;

public interface IeUserLogin {

    void pwdLogin(String uid);
}
