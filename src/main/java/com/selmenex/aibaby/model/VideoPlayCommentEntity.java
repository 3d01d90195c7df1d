/*
 * Read-only holder of five strings for one comment: text, writer image and name, love value and
 * time. Any field never filled stays null.
 */
package com.selmenex.aibaby.model;

/**
 * One comment on a video.
 */
public class VideoPlayCommentEntity {

    private String comment;
    private String images;
    private String love;
    private String name;
    private String time;

    public String getComment() {
        return comment;
    }

    public String getImages() {
        return images;
    }

    public String getLove() {
        return love;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
