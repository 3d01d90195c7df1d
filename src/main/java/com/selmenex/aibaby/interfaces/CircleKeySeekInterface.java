/*
 * Receives a list of nested CircleKeySeekEntity.DataBean items through its one method, circleKey.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CircleKeySeekEntity;

import java.util.List;

public interface CircleKeySeekInterface {
    void circleKey(List<CircleKeySeekEntity.DataBean>   getBody);
}
