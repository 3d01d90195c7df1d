package com.selmenex.aibaby.model;

/**
 * User part of a HyListEntity row: nickname and avatar.
 */
public class HyUserEntity {

    private String images;
    private String name;

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }
}
