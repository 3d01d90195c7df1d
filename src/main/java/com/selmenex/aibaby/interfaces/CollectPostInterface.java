/*
 * Receives a single CollectPostEntity through its one method, collectPosts.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CollectPostEntity;

public interface CollectPostInterface {
    void collectPosts(CollectPostEntity posts);
}
