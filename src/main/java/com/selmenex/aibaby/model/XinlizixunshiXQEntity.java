/*
 * Read-only holder of three strings: aptitude, images and name. Each stays null if never filled.
 */
package com.selmenex.aibaby.model;

/**
 * Counsellor detail.
 */
public class XinlizixunshiXQEntity {

    private String aptitude;
    private String images;
    private String name;

    public String getAptitude() {
        return aptitude;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }
}
