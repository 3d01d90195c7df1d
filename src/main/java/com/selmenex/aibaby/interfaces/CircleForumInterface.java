package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.CircleForumEntity;

import java.util.List;

/**
 * Receives forum entries as a list of CircleForumEntity objects.
 */
public interface CircleForumInterface {
    void forum(List<CircleForumEntity> getbody);
}
