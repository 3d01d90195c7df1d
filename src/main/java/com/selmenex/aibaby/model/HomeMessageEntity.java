package com.selmenex.aibaby.model;

import java.util.List;

/**
 * One item of the home feed; state picks the row layout, string holds the pictures.
 */
public class HomeMessageEntity {

    private String id;
    private String state;
    private String url;
    private String look;
    private String love;
    private String title;
    private List<String> string;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public String getLook() {
        return look;
    }

    public String getLove() {
        return love;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getString() {
        return string;
    }
}
