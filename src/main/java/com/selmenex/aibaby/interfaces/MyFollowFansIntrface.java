/*
 * Declares one void callback that delivers a MyUserFansEntity to its implementer.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyUserFansEntity;

public interface MyFollowFansIntrface {
    public void getFans(MyUserFansEntity userFansEntity);
}
