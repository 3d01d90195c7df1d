package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CircleForumEntity;

import java.util.List;

/**
 * Receives forum entries as a list of CircleForumEntity objects, with the type they were asked for.
 */
public interface CircleForumInterface {
    void forum(List<CircleForumEntity> getbody, String strType);
}
