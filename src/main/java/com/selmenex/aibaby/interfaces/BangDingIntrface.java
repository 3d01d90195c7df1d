/*
 * Receives a list of strings through its one method, doBDIntrface.
 */
package com.selmenex.aibaby.interfaces;

import java.util.List;

public interface BangDingIntrface {
    void doBDIntrface(List<String> list);
}
