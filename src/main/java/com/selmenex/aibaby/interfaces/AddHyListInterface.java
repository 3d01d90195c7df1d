/*
 * Receives an id string and an int list position through either of its two methods, tongyi or
 * jujue.
 */
package com.selmenex.aibaby.interfaces;

public interface AddHyListInterface {
   void tongyi(String id, int position);
   void jujue(String id, int position);
}
