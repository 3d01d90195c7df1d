/*
 * Declares one void callback that delivers a single RetrospectEntity object to the implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.RetrospectEntity;

/*
 *作用:回顾
 */
public interface RetrospectInterface {
    public void doRetrospects(RetrospectEntity retrospectEntities);
}
