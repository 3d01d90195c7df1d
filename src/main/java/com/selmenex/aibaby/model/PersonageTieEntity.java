/*
 * Read-only holder for one post's fields, all kept as strings, including look and time, so any
 * counting or date handling falls to the reader. A field never filled stays null, and its getter
 * returns it unchanged.
 */
package com.selmenex.aibaby.model;

/**
 * One post of another user.
 */
public class PersonageTieEntity {

    private String comment;
    private String id;
    private String images;
    private String look;
    private String name;
    private String tag;
    private String time;
    private String title;

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getLook() {
        return look;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
