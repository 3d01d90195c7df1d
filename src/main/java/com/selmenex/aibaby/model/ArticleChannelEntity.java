package com.selmenex.aibaby.model;

import java.util.List;

/**
 * One article of a channel list; state "1"/"2"/other picks the row layout.
 */
public class ArticleChannelEntity {

    private String id;
    private String love;
    private String state;
    private String title;
    private List<String> images;

    public String getId() {
        return id;
    }

    public String getLove() {
        return love;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImages() {
        return images;
    }
}
