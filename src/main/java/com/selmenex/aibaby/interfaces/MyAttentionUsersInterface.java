/*
 * Declares one void callback through which an implementer receives a MyAttentionUsersEntity.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyAttentionUsersEntity;

public interface MyAttentionUsersInterface {
    public void doHttpUsers(MyAttentionUsersEntity entity);
}
