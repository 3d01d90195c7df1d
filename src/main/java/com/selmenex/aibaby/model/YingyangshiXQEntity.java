/*
 * Read-only holder of three strings: images, name and rank. Each stays null if never filled.
 */
package com.selmenex.aibaby.model;

/**
 * Dietician detail.
 */
public class YingyangshiXQEntity {

    private String images;
    private String name;
    private String rank;

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }
}
