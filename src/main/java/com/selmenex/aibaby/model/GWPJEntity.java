/*
 * Read-only holder of one comment's content, author name, picture and time, all Strings that stay
 * null unless set from outside.
 */
package com.selmenex.aibaby.model;

/**
 * One comment on an adviser.
 */
public class GWPJEntity {

    private String content;
    private String images;
    private String name;
    private String time;

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
