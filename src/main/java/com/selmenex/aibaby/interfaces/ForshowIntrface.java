/*
 * Receives a single ForeshowEntity through its one method, forshows.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.ForeshowEntity;

public interface ForshowIntrface {
    void forshows(ForeshowEntity body);
}
