package com.selmenex.aibaby.model;

/**
 * User part of an AddHyInfoEntity row: nickname and avatar.
 */
public class AddUserInfoEntity {

    private String images;
    private String name;

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }
}
