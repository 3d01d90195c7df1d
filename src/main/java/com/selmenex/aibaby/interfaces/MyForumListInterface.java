/*
 * Declares one void callback that delivers a List of CircleForumEntity; the signature does not
 * rule out null or empty lists.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CircleForumEntity;

import java.util.List;

public interface MyForumListInterface {
    public void doForumList(List<CircleForumEntity> entities);
}
