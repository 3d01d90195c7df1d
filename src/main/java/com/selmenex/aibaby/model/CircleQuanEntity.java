/*
 * Gson fills the private fields from same-named JSON keys; only getters exist, and a missing key
 * leaves its field null.
 */
package com.selmenex.aibaby.model;

/**
 * One post of a circle.
 */
public class CircleQuanEntity {

    /**
     * Fields match CircleForumEntity one for one, all kept as Strings.
     */
    private String id;
    private String title;
    private String comment;
    private String images;
    private String look;
    private String name;
    private String tag;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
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
}
