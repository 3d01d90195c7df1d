/*
 * Declares one void callback that delivers a MyPostListEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyPostListEntity;

public interface MyPostListInterface {
    public void doMyPostList(MyPostListEntity myPostListEntity);
}
