/*
 * Read-only holder of one adviser row; every field is a String with a getter and no setter, so an
 * unset field reads as null.
 */
package com.selmenex.aibaby.model;

/**
 * One adviser of a list; rank is a number as text.
 */
public class GWListEntity {

    private String id;
    private String name;
    private String rank;
    private String year;
    private String images;
    private String tag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getYear() {
        return year;
    }

    public String getImages() {
        return images;
    }

    public String getTag() {
        return tag;
    }
}
