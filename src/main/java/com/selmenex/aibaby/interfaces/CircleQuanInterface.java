/*
 * Receives a list of CircleQuanEntity objects through its one method, doQuan.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CircleQuanEntity;

import java.util.List;

public interface CircleQuanInterface {
     void doQuan(List<CircleQuanEntity> list);
}
