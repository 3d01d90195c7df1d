package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.PersonageTieEntity;

import java.util.List;

/*
 *作用:用户的帖子
 */
public interface PersonageTieInterface {
    /**
     * Takes a list of PersonageTieEntity and the type it was asked for; empty or null lists are not ruled out here.
     */
    public void ties(List<PersonageTieEntity> tieEntity, String strType);
}
