/*
 * Declares one void callback that delivers a single MyAttentionGwEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyAttentionGwEntity;

public interface MyAttentionGwIntrface {
    public void doAttentionGws(MyAttentionGwEntity entities);
}
