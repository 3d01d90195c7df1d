package com.selmenex.aibaby.model;

import java.util.List;

/**
 * One collected article; type picks the row layout, string holds the pictures.
 */
public class ShouCangEntity {

    private String id;
    private String love;
    private String title;
    private String type;
    private List<String> string;

    public String getId() {
        return id;
    }

    public String getLove() {
        return love;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<String> getString() {
        return string;
    }
}
